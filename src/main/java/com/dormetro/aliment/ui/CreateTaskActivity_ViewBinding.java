/*
 * Binds the views of a task-creation screen to fields of a CreateTaskActivity and routes their
 * events to the activity's handler methods, using the ButterKnife library. The constructor finds
 * each view by id under a root view and stores it in the activity's field. For views that have
 * handlers, it also keeps the view in a private field and attaches a listener that forwards to the
 * activity. unbind undoes both halves: it nulls the activity's fields, then detaches each listener
 * and drops the kept view. Binding must happen on the UI thread after the layout is set, and
 * unbind may run only once per binding.
 */
package com.dormetro.aliment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;

public class CreateTaskActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private CreateTaskActivity target;

  /**
   * Views kept only so unbind can detach the listeners attached to them; each is set once in the
   * constructor and cleared in unbind.
   */
  private View view7f090135;

  private View view7f090136;

  private View view7f090134;

  private View view7f0900cc;

  private View view7f0901c2;

  private View view7f0901c0;

  private View view7f0901c4;

  private View view7f0901c1;

  private View view7f0901ce;

  private View view7f090146;

  @UiThread
  public CreateTaskActivity_ViewBinding(CreateTaskActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole window
    // can be found; the content view must already be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateTaskActivity_ViewBinding(final CreateTaskActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is absent from
    // the layout or the view has another type, so a layout change that drops or retypes a view
    // fails here, at bind time.
    target.iv_upload_icon = Utils.findRequiredViewAsType(source, R.id.iv_upload_icon, "field 'iv_upload_icon'", ImageView.class);
    target.iv_upload_image = Utils.findRequiredViewAsType(source, R.id.iv_upload_image, "field 'iv_upload_image'", ImageView.class);
    target.et_city = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'et_city'", EditText.class);
    target.et_dept = Utils.findRequiredViewAsType(source, R.id.et_dept, "field 'et_dept'", EditText.class);
    target.et_category = Utils.findRequiredViewAsType(source, R.id.et_category, "field 'et_category'", EditText.class);
    target.et_branch = Utils.findRequiredViewAsType(source, R.id.et_branch, "field 'et_branch'", EditText.class);
    target.et_concern = Utils.findRequiredViewAsType(source, R.id.et_concern, "field 'et_concern'", EditText.class);
    // All three priority buttons forward to the same onChangedPriority and pass the button itself,
    // so the handler tells them apart by that argument; it is called whenever the checked state
    // changes, with checked saying which way.
    view = Utils.findRequiredView(source, R.id.rb_low, "field 'rb_low' and method 'onChangedPriority'");
    target.rb_low = Utils.castView(view, R.id.rb_low, "field 'rb_low'", RadioButton.class);
    view7f090135 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onChangedPriority(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_medium, "field 'rb_medium' and method 'onChangedPriority'");
    target.rb_medium = Utils.castView(view, R.id.rb_medium, "field 'rb_medium'", RadioButton.class);
    view7f090136 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onChangedPriority(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_high, "field 'rb_high' and method 'onChangedPriority'");
    target.rb_high = Utils.castView(view, R.id.rb_high, "field 'rb_high'", RadioButton.class);
    view7f090134 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onChangedPriority(button, checked);
      }
    });
    // The debouncing wrapper ignores a repeat tap that arrives before the previous click has been
    // handled, so a quick double tap reaches onClickRemove once.
    view = Utils.findRequiredView(source, R.id.iv_remove, "field 'iv_remove' and method 'onClickRemove'");
    target.iv_remove = Utils.castView(view, R.id.iv_remove, "field 'iv_remove'", ImageView.class);
    view7f0900cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickRemove(clicked);
      }
    });
    // Views bound only for a click handler get no activity field; the kept private field is the
    // one reference unbind needs to detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_pick_city, "method 'onClickPickCity'");
    view7f0901c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPickCity(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pick_branch, "method 'onClickPickBranch'");
    view7f0901c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPickBranch(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pick_dept, "method 'onClickPickDept'");
    view7f0901c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPickDept(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pick_category, "method 'onClickPickCategory'");
    view7f0901c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPickCategory(clicked);
      }
    });
    // Save goes through the same debounced path, so rapid repeated taps reach onClickSave once
    // until the first click has been processed.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClickSave'");
    view7f0901ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSave(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_image, "method 'onClickImage'");
    view7f090146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickImage(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTaskActivity target = this.target;
    // A second unbind fails here instead of running on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps, so if a later step throws, this binding is already
    // marked as released.
    this.target = null;

    // Nulling the activity's fields stops it holding views of the released layout; code in the
    // activity that reads these fields after unbind sees null.
    target.iv_upload_icon = null;
    target.iv_upload_image = null;
    target.et_city = null;
    target.et_dept = null;
    target.et_category = null;
    target.et_branch = null;
    target.et_concern = null;
    target.rb_low = null;
    target.rb_medium = null;
    target.rb_high = null;
    target.iv_remove = null;

    ((CompoundButton) view7f090135).setOnCheckedChangeListener(null);
    // Each listener is detached before its kept reference is dropped, so a view that outlives this
    // binding no longer calls into the released activity.
    view7f090135 = null;
    ((CompoundButton) view7f090136).setOnCheckedChangeListener(null);
    view7f090136 = null;
    ((CompoundButton) view7f090134).setOnCheckedChangeListener(null);
    view7f090134 = null;
    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;
    view7f0901c2.setOnClickListener(null);
    view7f0901c2 = null;
    view7f0901c0.setOnClickListener(null);
    view7f0901c0 = null;
    view7f0901c4.setOnClickListener(null);
    view7f0901c4 = null;
    view7f0901c1.setOnClickListener(null);
    view7f0901c1 = null;
    view7f0901ce.setOnClickListener(null);
    view7f0901ce = null;
    view7f090146.setOnClickListener(null);
    view7f090146 = null;
  }
}
