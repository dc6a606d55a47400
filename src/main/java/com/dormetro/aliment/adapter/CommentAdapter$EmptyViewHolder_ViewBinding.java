/*
 * Looks up the one message text view of a comment empty-row holder by id and stores it in the
 * holder; unbind later drops both the holder link and that field.
 */
package com.dormetro.aliment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;

public class CommentAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.EmptyViewHolder target;

  @UiThread
  public CommentAdapter$EmptyViewHolder_ViewBinding(CommentAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'messageTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.EmptyViewHolder target = this.target;
    // A second unbind finds the link already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
  }
}
