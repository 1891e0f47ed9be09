/*
 * Shows each notification's content text in a RecyclerView row inflated from item_notification;
 * the list given to setNewData becomes the adapter's data as is.
 */
package com.dalbelix.android.ui.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbelix.android.R;
import com.dalbelix.android.bean.NotificationBean;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    private List<NotificationBean> mData = new ArrayList<>();

    public void setNewData(List<NotificationBean> data) {
        // The caller's list is kept by reference, not copied, so changing it later needs another
        // notify call; a null list makes getItemCount throw.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvContent.setText(mData.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder so binding only has to set text.
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
