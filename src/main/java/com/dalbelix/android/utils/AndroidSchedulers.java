/*
 * Thin wrapper returning RxAndroid's main-thread scheduler under this package's name.
 */
package com.dalbelix.android.utils;

import io.reactivex.Scheduler;

public class AndroidSchedulers {

    public static Scheduler mainThread() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
