/*
 * Attaches the layout views to StaffSelectionActivity. It fills etName, and clicks on tv_pick_name
 * and tv_proceed both go to onViewClicked. Both clicked views are stored in fields so unbind can
 * remove their listeners later. unbind clears the target, its field and both views, and a second
 * call throws.
 */
package com.dormetro.aliment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;
import com.dormetro.aliment.widgets.TypefaceEditText;

public class StaffSelectionActivity_ViewBinding implements Unbinder {
  private StaffSelectionActivity target;

  private View view2131296712;

  private View view2131296716;

  @UiThread
  public StaffSelectionActivity_ViewBinding(StaffSelectionActivity target) {
    // With no root view given, the window's decor view is searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffSelectionActivity_ViewBinding(final StaffSelectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if et_name is missing or is not a TypefaceEditText. The label
    // string is used in that error message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TypefaceEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_pick_name, "method 'onViewClicked'");
    view2131296712 = view;
    // DebouncingOnClickListener ignores a click that comes before an earlier one has been handled,
    // so both buttons share this guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_proceed, "method 'onViewClicked'");
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffSelectionActivity target = this.target;
    // target is set to null just below, so any later call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;

    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
  }
}
