/*
 * Wires a submitted checklist row holder to its two text views, tv_name and tv_date, when the
 * constructor runs. unbind nulls both fields and drops the target, so it may be called only once.
 */
package com.dormetro.aliment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;

public class SubmittedChecklistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubmittedChecklistAdapter.ViewHolder target;

  @UiThread
  public SubmittedChecklistAdapter$ViewHolder_ViewBinding(
      SubmittedChecklistAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or if the view is not a TextView;
    // tv_date is looked up only after tv_name.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmittedChecklistAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_date = null;
  }
}
