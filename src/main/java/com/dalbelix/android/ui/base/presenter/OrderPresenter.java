/*
 * Fetches one page of orders for the view. It rebuilds the request token from the stored user,
 * sends the request through OrderModelImpl, and hands the view either the order list with the
 * caller's workType or a failure call. Every failure path also shows a toast.
 */
package com.dalbelix.android.ui.base.presenter;

import com.dalbelix.android.bean.BaseBean;
import com.dalbelix.android.bean.OrderBean;
import com.dalbelix.android.bean.UserBean;
import com.dalbelix.android.config.HttpConfig;
import com.dalbelix.android.http.HttpHelper;
import com.dalbelix.android.http.NetObserver;
import com.dalbelix.android.manager.SpManager;
import com.dalbelix.android.model.OrderModelImpl;
import com.dalbelix.android.ui.base.BaseMvpPresenter;
import com.dalbelix.android.ui.base.view.IOrderView;
import com.dalbelix.android.utils.Md5Utils;
import com.dalbelix.android.utils.ToastUtils;

import java.util.List;

public class OrderPresenter extends BaseMvpPresenter<IOrderView> {
    private OrderModelImpl mOrderModelImpl = new OrderModelImpl();
    public  void getOrder(String userName, String sign, int orderStatus, int page, int workType){
        UserBean userBean = SpManager.getInstence().getUserInfo();
        // The token is the MD5 of authToken, userName, CONST_KEY and userId joined in that order
        // with no separator, so it follows whatever user SpManager last stored.
        String token = Md5Utils.getMd5Str(userBean.getAuthToken() + userBean.getUserName() + LoginPresenter.CONST_KEY + userBean.getUserId());
        mOrderModelImpl.getOrder(userName, token, orderStatus, page, new NetObserver<BaseBean<List<OrderBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<OrderBean>> result) {
                if (null == result) {
                    ToastUtils.showToast("登录失败:数据异常");
                    getPView().onOrderFailed();
                    return;
                }
                // A success code with null data counts as a failure, so onOrderSuccess always gets
                // a non-null list.
                if (result.getCode() == HttpConfig.Code_Success && result.getData() != null) {
                    // workType is not sent to the server; it only goes back to the view with the
                    // result.
                    getPView().onOrderSuccess(result.getData(),workType);
                } else {
                    ToastUtils.showToast(HttpHelper.getErrMessageByCode(result.getCode()));
                    getPView().onOrderFailed();
                }
            }

            @Override
            public void onFailed(Throwable t) {
                ToastUtils.showToast(t.getMessage());
                getPView().onOrderFailed();
            }
        });
    }
}
