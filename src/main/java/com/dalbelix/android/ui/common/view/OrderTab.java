/*
 * A horizontal strip of equal-width tabs built on a RecyclerView. Construction inflates the tab
 * layout into this view and installs a private adapter. setData, setOnTabSelectListener and
 * setSelect pass straight through to that adapter. The adapter keeps the selected index and the
 * listener, and marks the selected item's title and bottom view as selected on each bind. It
 * rebinds every item whenever the list or the selection changes, whether from setSelect or from a
 * tap on an item.
 */
package com.dalbelix.android.ui.common.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbelix.android.R;
import com.dalbelix.android.utils.DeviceUtils;

import java.util.List;

public class OrderTab extends LinearLayout {
    private RecyclerView mRecyclerView;
    private TabAdapter mTabAdapter;

    public OrderTab(Context context) {
        this(context, null);
    }

    public OrderTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initLayout runs once for any way the view is
     * created.
     */
    public OrderTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        // attachToRoot is true, so the layout's root becomes a child of this LinearLayout and the
        // RecyclerView is then found inside it by its id.
        mRecyclerView = LayoutInflater.from(getContext()).inflate(R.layout.tab_order, this, true).findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL, false));
        mTabAdapter = new TabAdapter();
        mRecyclerView.setAdapter(mTabAdapter);
    }

    public void setData(List<TabBean> data) {
        if (mTabAdapter != null) {
            mTabAdapter.setData(data);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        if (mTabAdapter != null) {
            mTabAdapter.setOnTabSelectListener(onTabSelectListener);
        }
    }

    /**
     * The listener is called even when position equals the current selection, and position is not
     * checked against the list size.
     */
    public void setSelect(int position) {
        if (mTabAdapter != null) {
            mTabAdapter.setSelect(position);
        }
    }

    /**
     * Holds one tab's title; OrderTab keeps the list passed to setData by reference.
     */
    public static class TabBean {
        private String title;

        public TabBean(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }

    private class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {
        private List<TabBean> mData;
        private Context mContext;
        /**
         * Starts at 0, so the first tab is drawn as selected until setSelect or a tap changes it.
         */
        private int currentItem;
        private OnTabSelectListener mOnTabSelectListener;

        public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
            this.mOnTabSelectListener = onTabSelectListener;
        }

        /**
         * Calls the listener before rebinding, while a tap rebinds first and then calls it; either
         * way all items are redrawn so only the new index shows as selected.
         */
        public void setSelect(int position) {
            currentItem = position;
            if (mOnTabSelectListener != null) {
                mOnTabSelectListener.onTabSelected(currentItem);
            }
            notifyDataSetChanged();
        }

        public void setData(List<TabBean> data) {
            this.mData = data;
            notifyDataSetChanged();
        }

        @Override
        public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Captured here because setData in the holder needs it for the screen width; a holder
            // is always created before it is bound, so it is set by then.
            mContext = parent.getContext();
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab, parent, false);
            return new TabViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TabViewHolder holder, int position) {
            holder.setData(mData.get(position), position);
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        public class TabViewHolder extends RecyclerView.ViewHolder {
            private TextView tvTitle;
            private View vBottom;
            private RelativeLayout rlItem;

            public TabViewHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_title);
                vBottom = itemView.findViewById(R.id.v_bottom);
                rlItem = itemView.findViewById(R.id.rl_item);
            }

            public void setData(TabBean tabBean, int position) {
                // Width is the screen width split evenly by tab count, e.g. 1080 px over 3 tabs
                // gives 360 px each. Items are only bound when getItemCount is above zero, so the
                // size is never zero here. It is set on every bind, so reused holders follow a
                // later setData with another count.
                itemView.getLayoutParams().width = DeviceUtils.getScreenWidth(mContext) / mData.size();
                // Title and bottom view share the same selected flag, leaving their look to the
                // layout's state selectors.
                tvTitle.setSelected(currentItem == position);
                vBottom.setSelected(currentItem == position);
                tvTitle.setText(tabBean.getTitle());
                // The listener captures the bound position; since every selection change calls
                // notifyDataSetChanged, each holder is rebound and gets a fresh listener with its
                // current position.
                rlItem.setOnClickListener(v -> {
                    currentItem = position;
                    notifyDataSetChanged();
                    if (mOnTabSelectListener != null) {
                        mOnTabSelectListener.onTabSelected(currentItem);
                    }
                });
            }
        }
    }
}
