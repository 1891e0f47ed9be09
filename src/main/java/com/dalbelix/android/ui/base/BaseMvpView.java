/*
 * Calls every presenter may make on its view: progress, messages, Context and Activity.
 */
package com.dalbelix.android.ui.base;

import android.app.Activity;
import android.content.Context;

public interface BaseMvpView {
    void showProgress();

    void hideProgress();

    void onMessage(String msg);

    Context getMvpContext();

    Activity getMvpActivity();
}
