/*
 * Connects the fragment's two view fields to views in its inflated layout, and later clears them.
 * The constructor looks up each id in source and fails if a view is missing or has the wrong type.
 * unbind sets both fields back to null and may run only once.
 */
package com.dormetro.aliment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;

public class PendingChecklistFragment_ViewBinding implements Unbinder {
  private PendingChecklistFragment target;

  @UiThread
  public PendingChecklistFragment_ViewBinding(PendingChecklistFragment target, View source) {
    this.target = target;

    target.rv_pending = Utils.findRequiredViewAsType(source, R.id.rv_pending, "field 'rv_pending'", RecyclerView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingChecklistFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_pending = null;
    target.swipe_refresh_layout = null;
  }
}
