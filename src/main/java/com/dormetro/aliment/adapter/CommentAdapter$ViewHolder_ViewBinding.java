/*
 * Fills the four view fields of a comment row holder (name, date, author text and a nested image
 * list) from the inflated row, and unbind clears them again. The holder's own fields are written
 * directly, so the constructor must run before any bind touches those fields.
 */
package com.dormetro.aliment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.ViewHolder target;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so the row layout must carry all four ids.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_comment_by = Utils.findRequiredViewAsType(source, R.id.tv_comment_by, "field 'tv_comment_by'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.comment_image_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the link first makes any later unbind fail at the check above.
    this.target = null;

    target.tv_name = null;
    target.tv_date = null;
    target.tv_comment_by = null;
    target.mRecyclerview = null;
  }
}
