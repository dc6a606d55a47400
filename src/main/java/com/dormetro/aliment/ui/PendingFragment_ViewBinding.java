/*
 * Connects PendingFragment's annotated fields and click handlers to the views of its layout, and
 * undoes that on unbind. The constructor looks up each required view, which fails if the view is
 * absent. It stores each clickable view in a field and attaches a debouncing listener that
 * forwards clicks to the matching fragment method. unbind clears the fragment's view fields and
 * every listener; a second call throws.
 */
package com.dormetro.aliment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.dormetro.aliment.R;

public class PendingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a repeated call.
   */
  private PendingFragment target;

  /**
   * These seven fields keep the clickable views, so unbind can detach their listeners later.
   */
  private View view2131296690;

  private View view2131296408;

  private View view2131296417;

  private View view2131296409;

  private View view2131296410;

  private View view2131296412;

  private View view2131296411;

  @UiThread
  public PendingFragment_ViewBinding(final PendingFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the view is absent or of another type; the text names the field
    // for that error.
    target.rv_pending = Utils.findRequiredViewAsType(source, R.id.rv_pending, "field 'rv_pending'", RecyclerView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.fab_filter = Utils.findRequiredViewAsType(source, R.id.fab_filter, "field 'fab_filter'", FloatingActionMenu.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_create_task, "method 'onClickCreateTask'");
    view2131296690 = view;
    // DebouncingOnClickListener drops clicks that come right after another, so a quick double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCreateTask(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_all, "method 'onClickAll'");
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAll(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_self, "method 'onClickSelf'");
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSelf(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_assigned, "method 'onClickAssigned'");
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAssigned(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_assigned_to, "method 'onClickAssignedTo'");
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAssignedTo(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_category, "method 'onClickCategory'");
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCategory(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_branch, "method 'onClickBranch'");
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBranch(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingFragment target = this.target;
    // The first call clears target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these is what the fragment's null checks on fab_filter and swipe_refresh_layout
    // depend on after unbind.
    target.rv_pending = null;
    target.swipe_refresh_layout = null;
    target.fab_filter = null;
    target.tv_message = null;

    // Removing each listener stops the views from keeping the fragment reachable through the click
    // handlers.
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
  }
}
