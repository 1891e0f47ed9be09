/*
 * Fragment counterpart of the activity base: it inflates and binds the layout in onCreateView,
 * creates the presenter there, and tears both down in onDestroyView, so the presenter lives with
 * the view rather than the fragment. Progress calls go to the host activity.
 */
package com.dalbelix.android.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalbelix.android.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseMvpFragment<V extends BaseMvpView, P extends BaseMvpPresenter<V>> extends Fragment implements BaseMvpView {
    private P mPresenter;
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // Binds against rootView because the fragment's own view is not set until onCreateView
        // returns.
        mUnbinder = ButterKnife.bind(this, rootView);
        // 未给泛型参数的fragment没有presenter
        mPresenter = BaseMvpPresenter.create(this);
        initViews(rootView);
        return rootView;
    }

    protected abstract int getLayoutId();

    protected void initViews(View rootView) {
    }

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter.detachView();
        }
        mUnbinder.unbind();
        super.onDestroyView();
    }

    /**
     * The host activity must implement BaseMvpView or the cast throws; a detached fragment has no
     * activity to forward to.
     */
    @Override
    public void showProgress() {
        ((BaseMvpView) getActivity()).showProgress();
    }

    @Override
    public void hideProgress() {
        ((BaseMvpView) getActivity()).hideProgress();
    }

    @Override
    public void onMessage(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public Context getMvpContext() {
        // getContext and getActivity return null while the fragment is not attached.
        return getContext();
    }

    @Override
    public Activity getMvpActivity() {
        return getActivity();
    }
}
