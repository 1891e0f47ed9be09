/*
 * Main screen view contract; it adds nothing to BaseMvpView.
 */
package com.dalbelix.android.ui.base.view;

import com.dalbelix.android.ui.base.BaseMvpView;

public interface IMainView extends BaseMvpView {
}
