/*
 * Connects a CompletedFragment to the views under a root view. Five fragment fields receive
 * required views, and five filter buttons get debounced click listeners that forward to the
 * fragment's handler methods. The constructor runs on the UI thread after the layout exists.
 * unbind reverses every step: it nulls the fragment fields and detaches the listeners, and a
 * second call throws.
 */
package com.dormetro.aliment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.dormetro.aliment.R;

public class CompletedFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value is what marks the bindings as already cleared.
   */
  private CompletedFragment target;

  /**
   * Each view field below keeps a clicked view so that unbind can detach its listener later.
   */
  private View view7f0900bc;

  private View view7f0900bb;

  private View view7f0900b5;

  private View view7f0900b4;

  private View view7f0900ba;

  @UiThread
  public CompletedFragment_ViewBinding(final CompletedFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is absent from the
    // layout or the view has a different class.
    target.rv_submitted = Utils.findRequiredViewAsType(source, R.id.rv_submitted, "field 'rv_submitted'", RecyclerView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'lyParent'", RelativeLayout.class);
    target.fab_filter = Utils.findRequiredViewAsType(source, R.id.fab_filter, "field 'fab_filter'", FloatingActionMenu.class);
    // Only click handlers are wired to these buttons, so the views are not stored on the fragment,
    // only in this binding.
    view = Utils.findRequiredView(source, R.id.fab_all, "method 'onClickAll'");
    view7f0900bc = view;
    // A debouncing listener discards a tap that arrives while an earlier debounced click is still
    // being handled, so rapid taps do not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAll(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_date_range, "method 'onClickDate'");
    view7f0900bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_assigned_to, "method 'onClickAssignedTo'");
    view7f0900b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAssignedTo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_category, "method 'onClickCategory'");
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCategory(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_branch, "method 'onClickBranch'");
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBranch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletedFragment target = this.target;
    // unbind may run only once per binding, and a repeated call fails here before touching
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_submitted = null;
    target.swipe_refresh_layout = null;
    target.tv_message = null;
    target.lyParent = null;
    target.fab_filter = null;

    // Removing each listener drops the anonymous class that captured the fragment, so the view no
    // longer references it.
    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
  }
}
