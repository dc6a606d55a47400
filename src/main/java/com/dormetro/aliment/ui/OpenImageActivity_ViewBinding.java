/*
 * Connects OpenImageActivity's toolbar and zoomable image view to views found by id, with the
 * decor view as the default root. unbind clears both fields and may run only once.
 */
package com.dormetro.aliment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jsibbold.zoomage.ZoomageView;
import com.dormetro.aliment.R;

public class OpenImageActivity_ViewBinding implements Unbinder {
  private OpenImageActivity target;

  @UiThread
  public OpenImageActivity_ViewBinding(OpenImageActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenImageActivity_ViewBinding(OpenImageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field imageView is bound to the view with id myZoomageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.myZoomageView, "field 'imageView'", ZoomageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenImageActivity target = this.target;
    // Throws on a repeated unbind, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imageView = null;
  }
}
