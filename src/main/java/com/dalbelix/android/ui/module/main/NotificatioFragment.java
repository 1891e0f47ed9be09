/*
 * Lists saved notifications vertically. initViews loads the adapter from SpManager, then
 * subscribes to UpdateNotificationEvent and reloads the whole list from SpManager on each event,
 * using nothing from the event itself. onDestroy disposes the subscription.
 */
package com.dalbelix.android.ui.module.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalbelix.android.R;
import com.dalbelix.android.manager.SpManager;
import com.dalbelix.android.rxbus.RxBus;
import com.dalbelix.android.rxbus.event.UpdateNotificationEvent;
import com.dalbelix.android.ui.base.BaseMvpFragment;
import com.dalbelix.android.ui.common.adapter.NotificationAdapter;
import com.dalbelix.android.utils.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

public class NotificatioFragment extends BaseMvpFragment {


    RecyclerView rvData;

    private NotificationAdapter mNotificationAdapter;
    private Disposable mRxBusSubscribe;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        rvData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mNotificationAdapter = new NotificationAdapter();
        rvData.setAdapter(mNotificationAdapter);
        mNotificationAdapter.setNewData(SpManager.getInstence().getNotification());
        // Drops any earlier subscription so running initViews again leaves only one.
        if (mRxBusSubscribe != null && !mRxBusSubscribe.isDisposed()) {
            mRxBusSubscribe.dispose();
        }
        mRxBusSubscribe = RxBus.get().toObservable(UpdateNotificationEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notificationEvent -> {
                    // Reads storage again rather than the event, so the list shows whatever was
                    // last saved.
                    mNotificationAdapter.setNewData(SpManager.getInstence().getNotification());
                });
    }

    @Override
    public void onDestroy() {
        // Disposing here stops reloads into the adapter once the fragment is destroyed.
        if (mRxBusSubscribe != null && !mRxBusSubscribe.isDisposed()) {
            mRxBusSubscribe.dispose();
        }
        super.onDestroy();
    }
}
