/*
 * Login screen that checks both fields are filled in, hands them to the presenter, and moves to
 * the main screen when the presenter reports success or a saved login already exists. Its three
 * view fields are assigned by LoginActivity_ViewBinding.
 */
package com.dalbelix.android.ui.module.login;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalbelix.android.R;
import com.dalbelix.android.config.ARouterConfig;
import com.dalbelix.android.manager.SpManager;
import com.dalbelix.android.ui.base.BaseMvpActivity;
import com.dalbelix.android.ui.base.presenter.LoginPresenter;
import com.dalbelix.android.ui.base.view.ILoginView;
import com.dalbelix.android.utils.ApkUtils;
import com.dalbelix.android.utils.RxTimerUtil;
import com.dalbelix.android.utils.StringUtils;
import com.dalbelix.android.utils.ToastUtils;

@Route(path = ARouterConfig.activity_login)
public class LoginActivity extends BaseMvpActivity<ILoginView, LoginPresenter> implements ILoginView {


    /**
     * Not private, so the generated binding class in the same package can assign these fields.
     */
    EditText etAccount;
    EditText etPwd;
    TextView tvLogin;

    @Override
    protected int initContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        // Each tap first calls startBattery, then validates; an empty account returns before the
        // password is checked, so at most one toast is shown.
        tvLogin.setOnClickListener(v -> {
            startBattery();
            if (StringUtils.isEmpty(etAccount.getText().toString())) {
                ToastUtils.showToast("账号不能为空");
                return;
            }
            if (StringUtils.isEmpty(etPwd.getText().toString())) {
                ToastUtils.showToast("密码不能为空");
                return;
            }
            getPresenter().login(etAccount.getText().toString(), etPwd.getText().toString());
        });
        // A saved login skips the form and goes straight to the main screen, which also finishes
        // this activity.
        if (SpManager.getInstence().isLogined()) {
            onLoginSuccess();
        }
    }

    @Override
    public void onLoginSuccess() {
        // 此处在跳转的时候加了标识符 FLAG_ACTIVITY_NEW_TASK和FLAG_ACTIVITY_CLEAR_TASK，新建一个任务栈同时清空之前的任务栈
        ARouter.getInstance().build(ARouterConfig.activity_main)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
        finish();
    }

    @Override
    public void onLoginFailed(String errorMsg) {
        // Shows the presenter's message unchanged.
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    public void installApk() {
        // The installed flag is saved before the 2000 ms timer fires, so later calls do nothing
        // even if the delayed install does not complete.
        if (!SpManager.getInstence().isInstalled()) {
            SpManager.getInstence().setInstall(true);
            RxTimerUtil.getInstance().timer("apk", 2000L, time -> {
                ApkUtils.installApk("xiaoai.apk", getExternalCacheDir().getAbsolutePath(), this);
            });
        }
    }

    public void startBattery() {
        Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
        // resolveActivity returns null when no activity handles this action, so the start is
        // skipped instead of throwing ActivityNotFoundException.
        ResolveInfo info = getPackageManager().resolveActivity(intent, 0);
        if (info != null) {
            startActivity(intent);
        }
    }
}
