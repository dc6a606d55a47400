/*
 * Wires PendingAdapter's empty-state holder to its layout: the constructor looks up the message
 * text view by id and stores it in the holder, and unbind releases it.
 */
package com.dormetro.aliment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;

public class PendingAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private PendingAdapter.EmptyViewHolder target;

  @UiThread
  public PendingAdapter$EmptyViewHolder_ViewBinding(PendingAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'messageTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingAdapter.EmptyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
  }
}
