/*
 * Wires PendingChecklistAdapter's empty-state holder to its layout: the constructor finds the
 * message text view by id and places it in the holder, and unbind nulls it again.
 */
package com.dormetro.aliment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;

public class PendingChecklistAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private PendingChecklistAdapter.EmptyViewHolder target;

  @UiThread
  public PendingChecklistAdapter$EmptyViewHolder_ViewBinding(
      PendingChecklistAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'messageTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingChecklistAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first means a second unbind throws at the check above.
    this.target = null;

    target.messageTextView = null;
  }
}
