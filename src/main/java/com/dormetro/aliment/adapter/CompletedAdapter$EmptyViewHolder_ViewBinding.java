/*
 * Binds the single message text view of the completed-list empty holder by id and releases it on
 * unbind. It uses tv_message, not the tv_no_comment id of the comment rows.
 */
package com.dormetro.aliment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;

public class CompletedAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private CompletedAdapter.EmptyViewHolder target;

  @UiThread
  public CompletedAdapter$EmptyViewHolder_ViewBinding(CompletedAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'messageTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletedAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the link already null, a repeat unbind throws here.
    this.target = null;

    target.messageTextView = null;
  }
}
