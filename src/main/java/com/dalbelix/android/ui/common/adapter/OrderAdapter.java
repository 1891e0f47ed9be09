/*
 * Backs the order RecyclerView with its own list: setNewData replaces the contents, addData
 * appends a page, and each row shows order number, status text, time and total with fixed labels.
 */
package com.dalbelix.android.ui.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbelix.android.R;
import com.dalbelix.android.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {
    /**
     * Owned here; incoming lists are copied in with addAll, so callers keep their own lists, and a
     * null list throws in either method.
     */
    private final List<OrderBean> mData = new ArrayList<>();

    public void setNewData(List<OrderBean> data) {
        // Clearing and then reusing addData gives a single notifyDataSetChanged for the whole
        // swap.
        mData.clear();
        addData(data);
    }

    public void addData(List<OrderBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderBean bean = mData.get(position);
        holder.tvOrderSn.setText("订单号 " + bean.getOrderSn());
        holder.tvStatus.setText(bean.getOrderStatusString());
        holder.tvTime.setText(bean.getOrderTime());
        // Whatever getOrderAmountTotal returns is appended unformatted after the yuan sign.
        holder.tvTotal.setText("合计 ￥" + bean.getOrderAmountTotal());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvOrderSn;
        private TextView tvStatus;
        private TextView tvTime;
        private TextView tvTotal;

        /**
         * Views are looked up once when the holder is made and reused on every bind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            tvOrderSn = itemView.findViewById(R.id.tv_order_sn);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvTotal = itemView.findViewById(R.id.tv_total);
        }
    }
}
