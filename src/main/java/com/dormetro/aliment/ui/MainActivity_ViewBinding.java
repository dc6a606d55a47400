/*
 * Connects MainActivity's annotated fields and click handlers to views under a given root view.
 * Each field is looked up by id and type-checked, failing with the quoted field name if the view
 * is missing or of the wrong type. Each clickable view gets a debouncing listener that forwards to
 * the matching activity method. The clickable views are kept in fields so that unbind can detach
 * their listeners; unbind also nulls every bound field and works only once.
 */
package com.dormetro.aliment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;
import com.dormetro.aliment.widgets.TypefaceButton;
import com.dormetro.aliment.widgets.TypefaceTextView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings were already released.
   */
  private MainActivity target;

  /**
   * Each holds a view whose click listener is set in the constructor, kept only so unbind can
   * remove that listener.
   */
  private View view2131296438;
  private View view2131296437;
  private View view2131296303;
  private View view2131296307;
  private View view2131296306;
  private View view2131296436;
  private View view2131296683;
  private View view2131296586;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the activity's decor view as the root, so every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.info_view, "field 'infoView'", LinearLayout.class);
    // One lookup serves both a field and a click handler, so the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.btn_survey, "field 'btn_survey' and method 'onClickSurvey'");
    target.btn_survey = Utils.castView(view, R.id.btn_survey, "field 'btn_survey'", TypefaceButton.class);
    view2131296306 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the current
    // click has been handled, so near-simultaneous taps on two buttons run only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSurvey(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_checklist, "field 'btn_checklist' and method 'onClickCheckList'");
    target.btn_checklist = Utils.castView(view, R.id.btn_checklist, "field 'btn_checklist'", TypefaceButton.class);
    view2131296303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCheckList(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_task_mgt, "field 'btn_task_mgt' and method 'onClickTask'");
    target.btn_task_mgt = Utils.castView(view, R.id.btn_task_mgt, "field 'btn_task_mgt'", TypefaceButton.class);
    view2131296307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTask(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onClickCloseDialog'");
    target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TypefaceTextView.class);
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCloseDialog(clicked);
      }
    });
    target.rv_info = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'rv_info'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_notifications, "field 'rl_notifications' and method 'onClickNotifications'");
    target.rl_notifications = Utils.castView(view, R.id.rl_notifications, "field 'rl_notifications'", RelativeLayout.class);
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickNotifications(clicked);
      }
    });
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    // ib_right_menu, ib_logout and ib_info have click handlers but no fields, so they are looked
    // up without a type check or cast.
    view = Utils.findRequiredView(source, R.id.ib_right_menu, "method 'onClickRightMenu'");
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickRightMenu(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_logout, "method 'onClickLogout'");
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLogout(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_info, "method 'onClickInfo'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickInfo(clicked);
      }
    });
  }

  /**
   * A second call throws IllegalStateException. Nulling the fields drops the activity's view
   * references, and removing the listeners stops the views from holding the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mToolbar = null;
    target.mDrawer = null;
    target.infoView = null;
    target.btn_survey = null;
    target.btn_checklist = null;
    target.btn_task_mgt = null;
    target.tv_close = null;
    target.rv_info = null;
    target.rl_notifications = null;
    target.tv_count = null;

    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
  }
}
