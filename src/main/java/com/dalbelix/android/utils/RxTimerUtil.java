/*
 * Runs one-shot and repeating callbacks on the main thread, each filed under a string tag so it
 * can be cancelled later. Starting work under a tag first cancels whatever that tag held, so one
 * tag never has two live timers.
 */
package com.dalbelix.android.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class RxTimerUtil {
    private static RxTimerUtil mInstance;
    /**
     * Guarded by the synchronized methods; a finished one-shot timer stays here until its tag is
     * reused or cancelled.
     */
    private final Map<String, Disposable> mDisposables = new HashMap<>();

    public static RxTimerUtil getInstance() {
        if (mInstance == null) {
            synchronized (RxTimerUtil.class) {
                if (mInstance == null) {
                    mInstance = new RxTimerUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * milliSeconds毫秒后在主线程执行一次
     */
    public synchronized void timer(String tag, long milliSeconds, Consumer<Long> next) {
        cancelByTag(tag);
        mDisposables.put(tag, Observable.timer(milliSeconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next));
    }

    /**
     * 每隔milliSeconds毫秒在主线程执行
     */
    public synchronized void interval(String tag, long milliSeconds, Consumer<Long> next) {
        cancelByTag(tag);
        // Example: interval("t", 1000, c) calls c with 0 after one second, then with 1, 2 and so
        // on each second.
        mDisposables.put(tag, Observable.interval(milliSeconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next));
    }

    public synchronized void cancelByTag(String tag) {
        Disposable disposable = mDisposables.remove(tag);
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
