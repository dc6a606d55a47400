/*
 * Binds the message text view of the completed-task comment empty row by its id and clears it
 * again on unbind. The holder must come from a layout that contains that id, or the lookup fails.
 */
package com.dormetro.aliment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;

public class CompleteTaskCommentAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private CompleteTaskCommentAdapter.EmptyViewHolder target;

  @UiThread
  public CompleteTaskCommentAdapter$EmptyViewHolder_ViewBinding(CompleteTaskCommentAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'messageTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteTaskCommentAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the link first makes a repeated unbind throw instead of writing to a released
    // holder.
    this.target = null;

    target.messageTextView = null;
  }
}
