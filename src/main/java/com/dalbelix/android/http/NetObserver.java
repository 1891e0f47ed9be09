/*
 * Adapts an RxJava Observer to two callbacks: each emitted value goes to onSuccess and an error
 * goes to onFailed, while subscription and completion are ignored.
 */
package com.dalbelix.android.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class NetObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailed(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T result);

    public abstract void onFailed(Throwable t);
}
