/*
 * Fills the two view fields of SubmittedTaskActivity from its layout and clears them on unbind.
 * The one-argument constructor searches the window's decor view, so it finds every view that the
 * activity has inflated.
 */
package com.dormetro.aliment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;

public class SubmittedTaskActivity_ViewBinding implements Unbinder {
  private SubmittedTaskActivity target;

  @UiThread
  public SubmittedTaskActivity_ViewBinding(SubmittedTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmittedTaskActivity_ViewBinding(SubmittedTaskActivity target, View source) {
    this.target = target;

    // Throws if the id is missing under the source view or the view is not of the requested class.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_date_submitted = Utils.findRequiredViewAsType(source, R.id.tv_date_submitted, "field 'tv_date_submitted'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmittedTaskActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_date_submitted = null;
  }
}
