/*
 * Order list screen: a tab strip picks an order status and a RecyclerView shows the orders, loaded
 * page by page through the presenter. A tab change loads page 1 as a refresh, and reaching the
 * bottom asks for the next page. The presenter answers with the work type it was given, and only
 * then does the page counter move, so mPage always names the last page shown.
 */
package com.dalbelix.android.ui.module.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalbelix.android.R;
import com.dalbelix.android.bean.OrderBean;
import com.dalbelix.android.manager.SpManager;
import com.dalbelix.android.ui.base.BaseMvpFragment;
import com.dalbelix.android.ui.base.presenter.OrderPresenter;
import com.dalbelix.android.ui.base.view.IOrderView;
import com.dalbelix.android.ui.common.adapter.OrderAdapter;
import com.dalbelix.android.ui.common.view.OrderTab;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseMvpFragment<IOrderView, OrderPresenter> implements IOrderView {
    private static final int WORK_REFRESH = 0; //切换标签，加载第一页
    private static final int WORK_LOAD_MORE = 1; //滑到底部，加载下一页

    private OrderAdapter mOrderAdapter;
    private int mOrderStatus;
    /**
     * Last page successfully shown for the current tab; a failed load leaves it alone, so the same
     * page is asked for again on the next scroll.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        RecyclerView rvOrder = rootView.findViewById(R.id.rv_order);
        rvOrder.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mOrderAdapter = new OrderAdapter();
        rvOrder.setAdapter(mOrderAdapter);
        rvOrder.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires once scrolling stops with no room left to scroll down, that is, at the
                // bottom. Example: with page 1 shown, this asks for page 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    loadOrder(mPage + 1, WORK_LOAD_MORE);
                }
            }
        });

        OrderTab orderTab = rootView.findViewById(R.id.order_tab);
        List<OrderTab.TabBean> tabs = new ArrayList<>();
        for (String title : getResources().getStringArray(R.array.order_status_titles)) {
            tabs.add(new OrderTab.TabBean(title));
        }
        orderTab.setData(tabs);
        // 标签位置即order_status，0为全部
        orderTab.setOnTabSelectListener(position -> {
            mOrderStatus = position;
            loadOrder(1, WORK_REFRESH);
        });
        orderTab.setSelect(0);
    }

    private void loadOrder(int page, int workType) {
        getPresenter().getOrder(SpManager.getInstence().getUserInfo().getUserName(), null, mOrderStatus, page, workType);
    }

    @Override
    public void onOrderSuccess(List<OrderBean> list, int workType) {
        if (workType == WORK_REFRESH) {
            // Example: a load-more result moves mPage from 1 to 2 and appends; a refresh puts it
            // back to 1 and replaces the list.
            mPage = 1;
            mOrderAdapter.setNewData(list);
        } else {
            mPage++;
            mOrderAdapter.addData(list);
        }
    }

    @Override
    public void onOrderFailed() {
        // 失败时列表保持不变，提示已由presenter给出
    }
}
