/*
 * Wires each @BindView field of ViewTaskActivity to the view with the matching id inside a root
 * view, and clears those fields again on unbind. The one-argument constructor uses the window's
 * decor view as the root, and the two-argument one looks up every field, checking each view's
 * type. unbind nulls the target and every field, and rejects a second call.
 */
package com.dormetro.aliment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;

public class ViewTaskActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind, which marks the bindings as
   * cleared.
   */
  private ViewTaskActivity target;

  @UiThread
  public ViewTaskActivity_ViewBinding(ViewTaskActivity target) {
    // The decor view contains the content view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewTaskActivity_ViewBinding(ViewTaskActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field in the given description when the id is
    // absent or the view has another type.
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_priority = Utils.findRequiredViewAsType(source, R.id.tv_priority, "field 'tv_priority'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_branch = Utils.findRequiredViewAsType(source, R.id.tv_branch, "field 'tv_branch'", TextView.class);
    target.tv_dept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tv_dept'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.iv_issued = Utils.findRequiredViewAsType(source, R.id.iv_issued, "field 'iv_issued'", ImageView.class);
    target.iv_fixed = Utils.findRequiredViewAsType(source, R.id.iv_fixed, "field 'iv_fixed'", ImageView.class);
    target.tv_date_created = Utils.findRequiredViewAsType(source, R.id.tv_date_created, "field 'tv_date_created'", TextView.class);
    target.tv_date_submitted = Utils.findRequiredViewAsType(source, R.id.tv_date_submitted, "field 'tv_date_submitted'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_issue_name = Utils.findRequiredViewAsType(source, R.id.tv_issue_name, "field 'tv_issue_name'", TextView.class);
    target.tv_assigned_to = Utils.findRequiredViewAsType(source, R.id.tv_assigned_to, "field 'tv_assigned_to'", TextView.class);
    target.ll_issue = Utils.findRequiredViewAsType(source, R.id.ll_issue, "field 'll_issue'", LinearLayout.class);
    // Some ids differ from field names, for example comment_layout binds ll_comment and
    // task_completion_date binds tv_com_date.
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'll_comment'", LinearLayout.class);
    target.ll_taskupdatecomment = Utils.findRequiredViewAsType(source, R.id.taskupdatecomment, "field 'll_taskupdatecomment'", LinearLayout.class);
    target.tv_comment_message = Utils.findRequiredViewAsType(source, R.id.comment_message, "field 'tv_comment_message'", TextView.class);
    target.tv_com_date = Utils.findRequiredViewAsType(source, R.id.task_completion_date, "field 'tv_com_date'", TextView.class);
    target.tv_com_by = Utils.findRequiredViewAsType(source, R.id.task_completed_by, "field 'tv_com_by'", TextView.class);
    target.tv_post_by = Utils.findRequiredViewAsType(source, R.id.task_posted_by, "field 'tv_post_by'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewTaskActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    // Each field is nulled so the activity stops referencing its views after unbind.
    target.tv_desc = null;
    target.tv_priority = null;
    target.tv_city = null;
    target.tv_branch = null;
    target.tv_dept = null;
    target.tv_category = null;
    target.iv_issued = null;
    target.iv_fixed = null;
    target.tv_date_created = null;
    target.tv_date_submitted = null;
    target.tv_status = null;
    target.tv_issue_name = null;
    target.tv_assigned_to = null;
    target.ll_issue = null;
    target.ll_comment = null;
    target.ll_taskupdatecomment = null;
    target.tv_comment_message = null;
    target.tv_com_date = null;
    target.tv_com_by = null;
    target.tv_post_by = null;
    target.rv_list = null;
  }
}
