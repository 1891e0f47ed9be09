/*
 * Finds the fragment's RecyclerView by id in the given root view and clears it on unbind. There is
 * only the two-argument constructor, so the caller must pass the fragment's root view.
 */
package com.dalbelix.android.ui.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelix.android.R;

public class NotificatioFragment_ViewBinding implements Unbinder {
  private NotificatioFragment target;

  @UiThread
  public NotificatioFragment_ViewBinding(NotificatioFragment target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificatioFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
  }
}
