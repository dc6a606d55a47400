/*
 * Fills the name and date text views of a completed-task row from the inflated view by id, and
 * unbind sets both back to null. The constructor must succeed before any bind, since the holder
 * reads only these two fields.
 */
package com.dormetro.aliment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;

public class CompletedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CompletedAdapter.ViewHolder target;

  @UiThread
  public CompletedAdapter$ViewHolder_ViewBinding(CompletedAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletedAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the link first makes a second unbind throw at the check above.
    this.target = null;

    target.tv_name = null;
    target.tv_date = null;
  }
}
