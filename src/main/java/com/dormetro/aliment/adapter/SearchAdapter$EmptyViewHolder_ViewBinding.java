/*
 * Wires the search list's empty-state holder to its layout: the constructor finds tv_message in
 * the row and stores it in messageTextView, and unbind clears that field again. A second unbind
 * throws, because the target reference is dropped the first time.
 */
package com.dormetro.aliment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;

public class SearchAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.EmptyViewHolder target;

  @UiThread
  public SearchAdapter$EmptyViewHolder_ViewBinding(SearchAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    // Fails at once if the row has no tv_message view, or if that view is not a TextView.
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'messageTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
  }
}
