/*
 * An image view that shows one of two drawables, given as XML attributes, depending on a boolean
 * state, and can flip that state on click. initView reads both resource ids and the starting
 * state, then applies it. setImgSelect swaps the drawable, and setImgClickListener toggles the
 * state and reports the result.
 */
package com.dalbelix.android.ui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.dalbelix.android.R;

public class SelectorImageView extends AppCompatImageView {
    /**
     * Same default as the selector_checked attribute, so code-created views also start selected.
     */
    private boolean mSelect = true;
    private int selectImgId;
    private int unSelectImgId;

    public SelectorImageView(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public SelectorImageView(Context context) {
        this(context, null);
    }

    public SelectorImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context mContext, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray selectorImgView = getContext().obtainStyledAttributes(attrs, R.styleable.SelectorImageView);
            // An absent attribute yields 0, which setImgSelect treats as no image for that state.
            selectImgId = selectorImgView.getResourceId(R.styleable.SelectorImageView_selector_image_selected, 0);
            unSelectImgId = selectorImgView.getResourceId(R.styleable.SelectorImageView_selector_image_normal, 0);
            mSelect = selectorImgView.getBoolean(R.styleable.SelectorImageView_selector_checked, true);
            selectorImgView.recycle();
        }
        setImgSelect(mSelect);
    }

    /**
     * 设置图片选中状态
     */
    public void setImgSelect(boolean select) {
        // The state only changes when a drawable exists for it: with no normal image,
        // setImgSelect(false) leaves mSelect true and the image unchanged.
        if (select && selectImgId != 0) {
            mSelect = select;
            setImageResource(selectImgId);
        }
        if (!select && unSelectImgId != 0) {
            mSelect = select;
            setImageResource(unSelectImgId);
        }
    }

    /**
     * Replaces any earlier click listener; the callback reads getImgSelect after the toggle, so it
     * reports the state actually kept.
     */
    public void setImgClickListener(OnImgSelectListener onImgSelectListener) {
        setOnClickListener(view -> {
            setImgSelect(!mSelect);
            onImgSelectListener.onSelect(getImgSelect());

        });
    }

    public boolean getImgSelect() {
        return mSelect;
    }

    public interface OnImgSelectListener {
        void onSelect(boolean isSelect);
    }
}
