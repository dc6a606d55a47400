/*
 * Binds ThanksActivity's message view through ButterKnife, searching the window's decor view
 * unless another root is given, and clears it on unbind.
 */
package com.dormetro.aliment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;

public class ThanksActivity_ViewBinding implements Unbinder {
  private ThanksActivity target;

  @UiThread
  public ThanksActivity_ViewBinding(ThanksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThanksActivity_ViewBinding(ThanksActivity target, View source) {
    this.target = target;

    // This lookup is required: a missing tv_message or a view that is not a TextView throws.
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThanksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_message = null;
  }
}
