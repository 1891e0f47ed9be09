/*
 * Shows short toasts with the application context, switching to the main looper when called from
 * another thread.
 */
package com.dalbelix.android.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dalbelix.android.ui.HopeApplication;

public class ToastUtils {

    /**
     * 任意线程可调用，在主线程显示
     */
    public static void showToast(String msg) {
        Runnable show = () -> Toast.makeText(HopeApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        // Already on the main thread, the toast shows at once instead of after a post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
