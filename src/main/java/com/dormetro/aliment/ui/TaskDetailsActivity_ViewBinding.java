/*
 * Connects TaskDetailsActivity's annotated fields and click methods to views in its layout through
 * ButterKnife. The constructor looks up each view by id, assigns it to the activity, and wires the
 * two clickable views to the activity's handlers. unbind later undoes all of this, and it may run
 * only once.
 */
package com.dormetro.aliment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;

public class TaskDetailsActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private TaskDetailsActivity target;

  /**
   * Kept so that unbind can remove the click listener from tv_task_update.
   */
  private View view2131296722;

  /**
   * Kept so that unbind can remove the click listener from tv_mark.
   */
  private View view2131296700;

  @UiThread
  public TaskDetailsActivity_ViewBinding(TaskDetailsActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailsActivity_ViewBinding(final TaskDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type throws an exception that names
    // the field given in the quoted text.
    target.tv_issue_name = Utils.findRequiredViewAsType(source, R.id.tv_issue_name, "field 'tv_issue_name'", TextView.class);
    target.tv_assign_to = Utils.findRequiredViewAsType(source, R.id.tv_assign_to, "field 'tv_assign_to'", TextView.class);
    target.tv_assign_by = Utils.findRequiredViewAsType(source, R.id.tv_assign_by, "field 'tv_assign_by'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_priority = Utils.findRequiredViewAsType(source, R.id.tv_priority, "field 'tv_priority'", TextView.class);
    target.iv_upload_image = Utils.findRequiredViewAsType(source, R.id.iv_upload_image, "field 'iv_upload_image'", ImageView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_date_created = Utils.findRequiredViewAsType(source, R.id.tv_date_created, "field 'tv_date_created'", TextView.class);
    target.due_date = Utils.findRequiredViewAsType(source, R.id.due_date, "field 'due_date'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_task_update, "method 'onClickTaskUpdate'");
    view2131296722 = view;
    // DebouncingOnClickListener drops repeated taps in quick succession, so a burst of taps calls
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTaskUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mark, "method 'onClickMarkAsCompleted'");
    view2131296700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMarkAsCompleted();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailsActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_issue_name = null;
    target.tv_assign_to = null;
    target.tv_assign_by = null;
    target.tv_category = null;
    target.tv_desc = null;
    target.tv_priority = null;
    target.iv_upload_image = null;
    target.rv_list = null;
    target.tv_date_created = null;
    target.due_date = null;
    target.scrollView = null;

    // Removing the listeners means the views no longer hold a reference to the activity through
    // them.
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131296700.setOnClickListener(null);
    view2131296700 = null;
  }
}
