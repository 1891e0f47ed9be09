/*
 * Base activity that wires a view to its presenter: it inflates the layout, binds views with
 * ButterKnife, builds the presenter from the P type argument and forwards each lifecycle step to
 * it. It also supplies the shared BaseMvpView behaviour of a progress dialog, toasts and the
 * context getters.
 */
package com.dalbelix.android.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dalbelix.android.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseMvpActivity<V extends BaseMvpView, P extends BaseMvpPresenter<V>> extends FragmentActivity implements BaseMvpView {
    protected Bundle mSavedState;
    private P mPresenter;
    private Unbinder mUnbinder;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedState = savedInstanceState;
        // The layout must be set before ButterKnife binds, since binding looks up the views in it.
        setContentView(initContentView());
        mUnbinder = ButterKnife.bind(this);
        // 由泛型参数P创建presenter，子类无需自己创建
        mPresenter = BaseMvpPresenter.create(this);
        // initView runs after binding and presenter creation, so subclasses can use both, and
        // before onCreated, so the presenter starts with a ready view.
        initView();
        mPresenter.onCreated();
    }

    protected abstract int initContentView();

    protected void initView() {
    }

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.onStop();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first so no window is left showing once the activity is gone;
        // the presenter hears of destruction before it loses its view, and views are unbound last.
        hideProgress();
        mPresenter.onDestroy();
        mPresenter.detachView();
        mUnbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        // Created once and reused on later calls.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("加载中...");
        }
        mProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onMessage(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public Context getMvpContext() {
        return this;
    }

    @Override
    public Activity getMvpActivity() {
        return this;
    }
}
