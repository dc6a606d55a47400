/*
 * Binds the views of a SubmittedChecklistFragment layout to the fragment's fields and connects
 * four filter buttons to its click handlers, then reverses all of it in unbind. The constructor
 * looks up each view by id under the given source view, and the lookups throw if a required view
 * is missing or has the wrong type. The four button views are also kept in private fields, because
 * unbind needs them to detach the listeners after the fragment's own references are gone. unbind
 * may run only once, and a second call throws.
 */
package com.dormetro.aliment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.dormetro.aliment.R;

public class SubmittedChecklistFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses a null value to detect that the
   * bindings were already cleared.
   */
  private SubmittedChecklistFragment target;

  /**
   * Held only so unbind can remove the click listener from this button, and the three fields below
   * serve the same purpose for their buttons.
   */
  private View viewFabAll;

  private View viewFabBranch;

  private View viewFabDateRange;

  private View viewFabChecklistType;

  @UiThread
  public SubmittedChecklistFragment_ViewBinding(final SubmittedChecklistFragment target,
      View source) {
    this.target = target;

    target.rv_submitted = Utils.findRequiredViewAsType(source, R.id.rv_submitted, "field 'rv_submitted'", RecyclerView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.fab_filter = Utils.findRequiredViewAsType(source, R.id.fab_filter, "field 'fab_filter'", FloatingActionMenu.class);
    // Reused for each button lookup, with every view copied into its own field before the variable
    // is overwritten.
    View view;
    view = Utils.findRequiredView(source, R.id.fab_all, "method 'onClickAll'");
    viewFabAll = view;
    // The debouncing listener ignores a click that arrives before clicks are re-enabled on the
    // main thread, so a quick double tap calls onClickAll only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAll(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_branch, "method 'onClickBranch'");
    viewFabBranch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBranch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_date_range, "method 'onClickDateRange'");
    viewFabDateRange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateRange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_checklist_type, "method 'onClickChecklistType'");
    viewFabChecklistType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChecklistType(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmittedChecklistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so any later unbind call hits the check above.
    this.target = null;

    target.rv_submitted = null;
    target.swipe_refresh_layout = null;
    target.progressBar = null;
    target.tv_message = null;
    target.fab_filter = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so the
    // detached views no longer keep it reachable.
    viewFabAll.setOnClickListener(null);
    viewFabAll = null;
    viewFabBranch.setOnClickListener(null);
    viewFabBranch = null;
    viewFabDateRange.setOnClickListener(null);
    viewFabDateRange = null;
    viewFabChecklistType.setOnClickListener(null);
    viewFabChecklistType = null;
  }
}
