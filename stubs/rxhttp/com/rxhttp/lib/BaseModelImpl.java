/*
 * Stand-in for BaseModelImpl of the rxhttp library, which no registry serves: runs a request on
 * an IO thread and delivers its result on Android's main thread.
 */
package com.rxhttp.lib;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BaseModelImpl {

    protected <T> void requestNetwork(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
