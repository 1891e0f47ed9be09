/*
 * Presenter for IMainView with no behaviour beyond the inherited base.
 */
package com.dalbelix.android.ui.base.presenter;

import com.dalbelix.android.ui.base.BaseMvpPresenter;
import com.dalbelix.android.ui.base.view.IMainView;

public class MainPresenter extends BaseMvpPresenter<IMainView> {
}
