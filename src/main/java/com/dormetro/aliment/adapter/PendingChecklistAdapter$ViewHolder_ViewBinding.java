/*
 * Binds PendingChecklistAdapter's row holder: the constructor looks up the name and date text
 * views by id and assigns them to the holder. unbind detaches the target and then clears both
 * fields, so the binding can be released only once.
 */
package com.dormetro.aliment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;

public class PendingChecklistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PendingChecklistAdapter.ViewHolder target;

  @UiThread
  public PendingChecklistAdapter$ViewHolder_ViewBinding(PendingChecklistAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each view must exist in the row layout; a missing id makes the lookup fail.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingChecklistAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_date = null;
  }
}
