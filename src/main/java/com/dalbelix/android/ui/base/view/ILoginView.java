/*
 * View callbacks for the outcome of a login attempt, with failure text.
 */
package com.dalbelix.android.ui.base.view;

import com.dalbelix.android.ui.base.BaseMvpView;

public interface ILoginView extends BaseMvpView {
    void onLoginSuccess();

    void onLoginFailed(String errorMsg);
}
