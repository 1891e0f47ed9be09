/*
 * Order list callbacks; workType is echoed back so the view knows whether to replace or append.
 */
package com.dalbelix.android.ui.base.view;

import com.dalbelix.android.bean.OrderBean;
import com.dalbelix.android.ui.base.BaseMvpView;

import java.util.List;

public interface IOrderView extends BaseMvpView {
    void onOrderSuccess(List<OrderBean> list, int workType);

    void onOrderFailed();
}
