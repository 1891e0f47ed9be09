/*
 * Handles a login attempt: hashes the password with MD5, sends it through UserModelImpl and parses
 * the raw reply twice. A first parse as plain BaseBean reads only the code; on success a typed
 * parse extracts UserBean, which is saved as JSON through SpManager before startConect runs and
 * the view is told. Every failure ends in a toast and leaves stored login state untouched.
 */
package com.dalbelix.android.ui.base.presenter;

import com.dalbelix.android.bean.BaseBean;
import com.dalbelix.android.bean.UserBean;
import com.dalbelix.android.config.HttpConfig;
import com.dalbelix.android.http.HttpHelper;
import com.dalbelix.android.http.NetObserver;
import com.dalbelix.android.manager.SpManager;
import com.dalbelix.android.model.UserModelImpl;
import com.dalbelix.android.ui.HopeApplication;
import com.dalbelix.android.ui.base.BaseMvpPresenter;
import com.dalbelix.android.ui.base.view.ILoginView;
import com.dalbelix.android.utils.Md5Utils;
import com.dalbelix.android.utils.StringUtils;
import com.dalbelix.android.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.rxhttp.lib.gson.GsonSerializer;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public class LoginPresenter extends BaseMvpPresenter<ILoginView> {
    private UserModelImpl mUserModelImpl = new UserModelImpl();

    /**
     * OrderPresenter also mixes this into its order token, so changing it changes that token too.
     */
    public static final String CONST_KEY = "123456";

    public void login(String name, String password){
        // Progress is hidden again on both the success and the failure path below.
        getPView().showProgress();
        mUserModelImpl.login(name, getMd5Password(password), new NetObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                getPView().hideProgress();
                String resultStr = "";
                try {
                    // A response body can be read only once, so its text is kept in resultStr for
                    // both parses; on an IOException it stays empty and the empty check below
                    // reports failure.
                    resultStr = result.string();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (null == result || StringUtils.isEmpty(resultStr)) {
                    ToastUtils.showToast("登录失败:数据异常");
                    return;
                }

                BaseBean signBean = GsonSerializer.getInstance().fromJsonSafe(resultStr,BaseBean.class);
                if (signBean == null){
                    ToastUtils.showToast("登录失败:数据异常");
                    return;
                }

                // Only Code_Success leads to saving; any other code is turned into a message by
                // HttpHelper.
                if (signBean.getCode() == HttpConfig.Code_Success) {
                    Type type = new TypeToken<BaseBean<UserBean>>() {}.getType();
                    BaseBean<UserBean> userBean = GsonSerializer.getInstance().fromJsonSafe(resultStr,type);
                    if (userBean != null && userBean.getData()!= null){
                        // Only the data part is stored, which is what SpManager.getUserInfo parses
                        // back and isLogined tests.
                        SpManager.getInstence().setLoginInfo(GsonSerializer.getInstance().toJson(userBean.getData()));
                        HopeApplication.getInstance().startConect();
                        getPView().onLoginSuccess();
                    }else {
                        ToastUtils.showToast("登录失败:数据异常");
                    }
                } else {
                    ToastUtils.showToast(HttpHelper.getErrMessageByCode(signBean.getCode()));
                }
            }

            @Override
            public void onFailed(Throwable t) {
                getPView().hideProgress();
                ToastUtils.showToast(t.getMessage());
            }
        });
    }

    private String getMd5Password(String str){
        return Md5Utils.getMd5Str(str);
    }
}
