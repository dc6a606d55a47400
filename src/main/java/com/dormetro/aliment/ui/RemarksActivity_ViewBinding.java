/*
 * Wires RemarksActivity's views from a root view into its fields and routes clicks on the save
 * view to onClickSaveOrUpdate. Unbinding clears those fields and the listener again.
 */
package com.dormetro.aliment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;

public class RemarksActivity_ViewBinding implements Unbinder {
  private RemarksActivity target;

  private View tvSaveView;

  @UiThread
  public RemarksActivity_ViewBinding(RemarksActivity target) {
    // With no explicit root, the view lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemarksActivity_ViewBinding(final RemarksActivity target, View source) {
    this.target = target;

    View view;
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClickSaveOrUpdate'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    tvSaveView = view;
    // The debouncing listener filters rapid repeat clicks, so a fast double tap on Save does not
    // submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSaveOrUpdate(p0);
      }
    });
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.task_update_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemarksActivity target = this.target;
    // Target is cleared at the start, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_comment = null;
    target.tv_save = null;
    target.tv_comment = null;
    target.recyclerView = null;

    // The click listener is removed so the view no longer holds a reference back to the activity.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
