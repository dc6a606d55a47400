/*
 * Looks up the activity's submit TextView and list RecyclerView, throwing if either is missing,
 * and sends submit clicks to onClickSubmit through a debouncing listener. unbind clears the fields
 * and the click listener.
 */
package com.dormetro.aliment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;

public class PendingTaskActivity_ViewBinding implements Unbinder {
  private PendingTaskActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view2131296721;

  @UiThread
  public PendingTaskActivity_ViewBinding(PendingTaskActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PendingTaskActivity_ViewBinding(final PendingTaskActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClickSubmit'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view2131296721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingTaskActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_submit = null;
    target.rv_list = null;

    view2131296721.setOnClickListener(null);
    view2131296721 = null;
  }
}
