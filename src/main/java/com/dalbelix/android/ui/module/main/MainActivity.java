/*
 * Main screen after login: two tabs swap a notification fragment and an order fragment in one
 * container, a volume icon opens VolumeDialog, and a logout button returns to login. initView
 * restores fragments by tag after recreation, wires clicks, shows the first tab, and subscribes to
 * VolumeEvent so the icon follows the dialog's switch. switchTabByPosition hides both fragments,
 * then adds or shows the chosen one in a single transaction. onDestroy disposes the subscription
 * and dismisses the dialog.
 */
package com.dalbelix.android.ui.module.main;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalbelix.android.R;
import com.dalbelix.android.bean.UserBean;
import com.dalbelix.android.config.ARouterConfig;
import com.dalbelix.android.manager.SpManager;
import com.dalbelix.android.rxbus.RxBus;
import com.dalbelix.android.rxbus.event.VolumeEvent;
import com.dalbelix.android.ui.HopeApplication;
import com.dalbelix.android.ui.base.BaseMvpActivity;
import com.dalbelix.android.ui.base.presenter.MainPresenter;
import com.dalbelix.android.ui.base.view.IMainView;
import com.dalbelix.android.ui.common.view.SelectorImageView;
import com.dalbelix.android.ui.common.view.VolumeDialog;
import com.dalbelix.android.utils.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

@Route(path = ARouterConfig.activity_main)
public class MainActivity extends BaseMvpActivity<IMainView, MainPresenter> implements IMainView {
    TextView tvNotification;
    TextView tvOrder;
    TextView tvName;
    TextView tvLogout;
    SelectorImageView volumeView;
    FrameLayout mContainer;
    /**
     * -1 means no tab shown yet, so the first switchTabByPosition(0) is not skipped by the
     * equality check.
     */
    private int currentPosition = -1;
    private NotificatioFragment mNotificatioFragment;
    private OrderFragment mOrderFragment;
    private VolumeDialog volumeDialog;
    private Disposable mRxBusSubscribe;

    @Override
    protected int initContentView() {
        return R.layout.activity_main;


    }

    @Override
    protected void initView() {
        super.initView();
        // Keeps the screen on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // After recreation the fragment manager has re-added the fragments, so they are found by
        // the same simple-name tags used when adding them; otherwise switching would add second
        // copies.
        if (mSavedState != null) {
            mNotificatioFragment = (NotificatioFragment) getSupportFragmentManager().findFragmentByTag(NotificatioFragment.class.getSimpleName());
            mOrderFragment = (OrderFragment) getSupportFragmentManager().findFragmentByTag(OrderFragment.class.getSimpleName());
        }
        volumeDialog = new VolumeDialog(this);
        tvNotification.setOnClickListener(v -> switchTabByPosition(0));
        tvOrder.setOnClickListener(v -> switchTabByPosition(1));
        volumeView.setOnClickListener(v -> {
            if (volumeDialog != null) {
                volumeDialog.show();
            }

        });

        tvLogout.setOnClickListener(v -> {
            // Logout disconnects, clears all saved preferences, and restarts at the login screen
            // in a new, cleared task.
            HopeApplication.getInstance().disConnect();
            SpManager.getInstence().clear();
            ARouter.getInstance().build(ARouterConfig.activity_login)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation();
            finish();
        });
        switchTabByPosition(0);
        UserBean userInfo = SpManager.getInstence().getUserInfo();
        if (userInfo != null) {
            tvName.setText("账户 " + userInfo.getUserName());
        }
        // Disposes any earlier subscription so a repeated initView never leaves two listeners.
        if (mRxBusSubscribe != null && !mRxBusSubscribe.isDisposed()) {
            mRxBusSubscribe.dispose();
        }
        mRxBusSubscribe = RxBus.get().toObservable(VolumeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(volumeEvent -> {
                    if (volumeView != null) {
                        volumeView.setImgSelect(volumeEvent.isVolume());
                    }

                });
        // Sets the icon from the saved flag once; later changes arrive through the subscription
        // above.
        volumeView.setImgSelect(SpManager.getInstence().isVolume());

    }


    public void switchTabByPosition(int position) {
        // A tap on the tab already shown does nothing.
        if (currentPosition == position) {
            return;
        }
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Both fragments are hidden first so only the chosen one ends up visible; e.g. the first
        // tap on tab 1 hides the notification fragment and adds a new OrderFragment.
        hideFragment(mFragmentTransaction);
        // A position other than 0 or 1 matches no case, leaving both fragments hidden while
        // currentPosition still takes the value.
        switch (position) {
            case 0:
                tvNotification.setSelected(true);
                tvOrder.setSelected(false);
                if (mNotificatioFragment == null) {
                    mNotificatioFragment = new NotificatioFragment();
                    mFragmentTransaction.add(R.id.layout_container, mNotificatioFragment, NotificatioFragment.class.getSimpleName());
                } else {
                    mFragmentTransaction.show(mNotificatioFragment);
                }

                break;
            case 1:
                tvNotification.setSelected(false);
                tvOrder.setSelected(true);
                if (mOrderFragment == null) {
                    mOrderFragment = new OrderFragment();
                    mFragmentTransaction.add(R.id.layout_container, mOrderFragment, OrderFragment.class.getSimpleName());
                } else {
                    mFragmentTransaction.show(mOrderFragment);
                }

                break;

        }
        currentPosition = position;
        mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Commits even after state has been saved, accepting that this change may be lost if the
        // activity is restored.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (mNotificatioFragment != null) {
            transaction.hide(mNotificatioFragment);
        }
        if (mOrderFragment != null) {
            transaction.hide(mOrderFragment);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops VolumeEvent callbacks from touching views of a destroyed activity.
        if (mRxBusSubscribe != null && !mRxBusSubscribe.isDisposed()) {
            mRxBusSubscribe.dispose();
        }
        if (volumeDialog != null) {
            volumeDialog.dismiss();
        }
        super.onDestroy();
    }

}
