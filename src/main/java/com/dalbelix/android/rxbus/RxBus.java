/*
 * Process-wide event bus: post pushes any object into one subject, and toObservable hands
 * subscribers only events of the class they ask for. A PublishSubject delivers only events posted
 * after subscribing.
 */
package com.dalbelix.android.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    private static final RxBus mInstance = new RxBus();
    // 事件来自socket线程和主线程，序列化后再分发
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    public static RxBus get() {
        return mInstance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }
}
