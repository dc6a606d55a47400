/*
 * Wires a search result row holder to its layout: the constructor puts the row's tv_name view into
 * the holder, and unbind nulls it. Unbinding twice throws, since the target is cleared on the
 * first call.
 */
package com.dormetro.aliment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;
import com.dormetro.aliment.widgets.TypefaceTextView;

public class SearchAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.MyViewHolder target;

  @UiThread
  public SearchAdapter$MyViewHolder_ViewBinding(SearchAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Lookup fails if the row lacks tv_name or if that view is not a TypefaceTextView.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TypefaceTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
  }
}
