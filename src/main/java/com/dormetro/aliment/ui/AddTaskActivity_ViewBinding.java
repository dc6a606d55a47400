/*
 * Connects AddTaskActivity's view fields and click handlers to its layout. The constructor finds
 * each view by id, stores it in the activity's field, and attaches listeners that forward clicks
 * and priority changes to the activity's methods; views that have a listener are also kept here.
 * unbind undoes all of it: it clears the activity's fields, removes every listener and forgets the
 * kept views. The one-argument constructor searches the window's decor view, so the layout must
 * already be set on the activity.
 */
package com.dormetro.aliment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;

public class AddTaskActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AddTaskActivity target;

  /**
   * Each view that gets a listener is kept so unbind can remove it; the city, branch and category
   * pickers have no field in the activity, so these are their only references.
   */
  private View view_iv_upload_image;
  private View view_iv_remove;
  private View view_tv_create;
  private View view_tv_pick_dept;
  private View view_tv_pick_date;
  private View view_tv_pick_city;
  private View view_tv_pick_branch;
  private View view_tv_pick_category;
  private View view_rb_low;
  private View view_rb_medium;
  private View view_rb_high;

  /**
   * Searches the whole window, so the layout must be set before this runs.
   */
  @UiThread
  public AddTaskActivity_ViewBinding(AddTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTaskActivity_ViewBinding(final AddTaskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not an EditText; the quoted text names the field in that message.
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    target.et_dept = Utils.findRequiredViewAsType(source, R.id.et_dept, "field 'et_dept'", EditText.class);
    target.et_city = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'et_city'", EditText.class);
    target.et_branch = Utils.findRequiredViewAsType(source, R.id.et_branch, "field 'et_branch'", EditText.class);
    target.et_category = Utils.findRequiredViewAsType(source, R.id.et_category, "field 'et_category'", EditText.class);
    target.et_date = Utils.findRequiredViewAsType(source, R.id.et_date, "field 'et_date'", EditText.class);
    // The upload image is both a field and a click target, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.iv_upload_image, "field 'iv_upload_image' and method 'onClickImage'");
    target.iv_upload_image = Utils.castView(view, R.id.iv_upload_image, "field 'iv_upload_image'", ImageView.class);
    view_iv_upload_image = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled on the main
    // thread, so a quick double tap calls onClickImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage(p0);
      }
    });
    target.iv_upload_icon = Utils.findRequiredViewAsType(source, R.id.iv_upload_icon, "field 'iv_upload_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_remove, "field 'iv_remove' and method 'onClickRemove'");
    target.iv_remove = Utils.castView(view, R.id.iv_remove, "field 'iv_remove'", ImageView.class);
    view_iv_remove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRemove(p0);
      }
    });
    target.rg_priority = Utils.findRequiredViewAsType(source, R.id.rg_priority, "field 'rg_priority'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_create, "field 'tv_create' and method 'onClickSave'");
    target.tv_create = Utils.castView(view, R.id.tv_create, "field 'tv_create'", TextView.class);
    view_tv_create = view;
    // Debouncing matters most here: a double tap on create does not call onClickSave twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pick_dept, "field 'tv_pick_dept' and method 'onClickPickDept'");
    target.tv_pick_dept = Utils.castView(view, R.id.tv_pick_dept, "field 'tv_pick_dept'", TextView.class);
    view_tv_pick_dept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPickDept(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pick_date, "field 'tv_pick_date' and method 'onClickPickDate'");
    target.tv_pick_date = Utils.castView(view, R.id.tv_pick_date, "field 'tv_pick_date'", TextView.class);
    view_tv_pick_date = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPickDate(p0);
      }
    });
    // Bound only to a method: the activity holds no field for the city picker.
    view = Utils.findRequiredView(source, R.id.tv_pick_city, "method 'onClickPickCity'");
    view_tv_pick_city = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPickCity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pick_branch, "method 'onClickPickBranch'");
    view_tv_pick_branch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPickBranch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pick_category, "method 'onClickPickCategory'");
    view_tv_pick_category = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPickCategory(p0);
      }
    });
    // The three priority buttons share onChangedPriority. In a RadioGroup, moving the check from
    // low to high fires it twice, once as (rb_low, false) and once as (rb_high, true), so the
    // handler must look at the checked flag.
    view = Utils.findRequiredView(source, R.id.rb_low, "method 'onChangedPriority'");
    view_rb_low = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onChangedPriority(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_medium, "method 'onChangedPriority'");
    view_rb_medium = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onChangedPriority(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_high, "method 'onChangedPriority'");
    view_rb_high = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onChangedPriority(button, checked);
      }
    });
  }

  /**
   * Must be called at most once; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so a repeated unbind fails fast.
    this.target = null;

    // Nulls every view field so the activity no longer holds its views once unbound.
    target.et_title = null;
    target.et_desc = null;
    target.et_dept = null;
    target.et_city = null;
    target.et_branch = null;
    target.et_category = null;
    target.et_date = null;
    target.iv_upload_image = null;
    target.iv_upload_icon = null;
    target.iv_remove = null;
    target.rg_priority = null;
    target.tv_create = null;
    target.tv_pick_dept = null;
    target.tv_pick_date = null;

    // Each listener holds the activity, so it is removed before the kept view reference is
    // dropped.
    view_iv_upload_image.setOnClickListener(null);
    view_iv_upload_image = null;
    view_iv_remove.setOnClickListener(null);
    view_iv_remove = null;
    view_tv_create.setOnClickListener(null);
    view_tv_create = null;
    view_tv_pick_dept.setOnClickListener(null);
    view_tv_pick_dept = null;
    view_tv_pick_date.setOnClickListener(null);
    view_tv_pick_date = null;
    view_tv_pick_city.setOnClickListener(null);
    view_tv_pick_city = null;
    view_tv_pick_branch.setOnClickListener(null);
    view_tv_pick_branch = null;
    view_tv_pick_category.setOnClickListener(null);
    view_tv_pick_category = null;
    ((CompoundButton) view_rb_low).setOnCheckedChangeListener(null);
    // The radio buttons had checked-change listeners, not click listeners, so those are what get
    // removed.
    view_rb_low = null;
    ((CompoundButton) view_rb_medium).setOnCheckedChangeListener(null);
    view_rb_medium = null;
    ((CompoundButton) view_rb_high).setOnCheckedChangeListener(null);
    view_rb_high = null;
  }
}
