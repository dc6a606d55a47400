/*
 * Connects PendingAdapter's row holder to the views of its row layout. The constructor looks up
 * the clickable container and six text views by id, casts each to its declared type and writes it
 * into the holder's field. unbind later nulls those same seven fields, so the holder stops
 * referencing the views.
 */
package com.dormetro.aliment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;

public class PendingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PendingAdapter.ViewHolder target;

  @UiThread
  public PendingAdapter$ViewHolder_ViewBinding(PendingAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from the inflated row, the call fails instead
    // of leaving the field null.
    target.rl_next = Utils.findRequiredViewAsType(source, R.id.rl_next, "field 'rl_next'", RelativeLayout.class);
    target.tv_issue_name = Utils.findRequiredViewAsType(source, R.id.tv_issue_name, "field 'tv_issue_name'", TextView.class);
    target.tv_priority = Utils.findRequiredViewAsType(source, R.id.tv_priority, "field 'tv_priority'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_branch = Utils.findRequiredViewAsType(source, R.id.tv_branch, "field 'tv_branch'", TextView.class);
    target.tv_completed = Utils.findRequiredViewAsType(source, R.id.tv_completed, "field 'tv_completed'", TextView.class);
    target.tv_datetime = Utils.findRequiredViewAsType(source, R.id.tv_datetime, "field 'tv_datetime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above and throw instead of
    // running twice.
    this.target = null;

    target.rl_next = null;
    target.tv_issue_name = null;
    target.tv_priority = null;
    target.tv_status = null;
    target.tv_branch = null;
    target.tv_completed = null;
    target.tv_datetime = null;
  }
}
