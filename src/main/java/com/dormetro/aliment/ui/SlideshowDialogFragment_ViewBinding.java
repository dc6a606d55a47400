/*
 * Binds the fragment's image view and close label by id, failing fast if either is missing or of
 * the wrong type; unbind clears both and the target, so a second unbind throws.
 */
package com.dormetro.aliment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;

public class SlideshowDialogFragment_ViewBinding implements Unbinder {
  private SlideshowDialogFragment target;

  @UiThread
  public SlideshowDialogFragment_ViewBinding(SlideshowDialogFragment target, View source) {
    this.target = target;

    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.lblClose = Utils.findRequiredViewAsType(source, R.id.lbl_close, "field 'lblClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlideshowDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment holding views after its view hierarchy is gone.
    target.iv_image = null;
    target.lblClose = null;
  }
}
