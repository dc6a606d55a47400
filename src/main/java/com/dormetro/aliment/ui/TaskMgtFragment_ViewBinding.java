/*
 * Binds TaskMgtFragment's pager and tab strip from the fragment's inflated view through
 * ButterKnife, and clears them again on unbind.
 */
package com.dormetro.aliment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;

public class TaskMgtFragment_ViewBinding implements Unbinder {
  private TaskMgtFragment target;

  @UiThread
  public TaskMgtFragment_ViewBinding(TaskMgtFragment target, View source) {
    this.target = target;

    // Both views are required; a missing id or a wrong view type throws.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskMgtFragment target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
