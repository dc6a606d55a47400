/*
 * Binds the five EditText fields and the save TextView of SoapSettingActivity by id, failing fast
 * on a missing or mistyped view. Taps on the save view reach clickOnSetting through a debouncing
 * listener. The one-argument constructor binds against the activity's window decor view. unbind
 * clears every field, detaches the listener and drops the target, so a second call throws.
 */
package com.dormetro.aliment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;

public class SoapSettingActivity_ViewBinding implements Unbinder {
  private SoapSettingActivity target;

  private View saveView;

  @UiThread
  public SoapSettingActivity_ViewBinding(SoapSettingActivity target) {
    // The decor view is the window's root, so every id in the activity's layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoapSettingActivity_ViewBinding(final SoapSettingActivity target, View source) {
    this.target = target;

    View view;
    target.et_namespace = Utils.findRequiredViewAsType(source, R.id.et_namespace, "field 'et_namespace'", EditText.class);
    target.et_method = Utils.findRequiredViewAsType(source, R.id.et_method, "field 'et_method'", EditText.class);
    target.et_url = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'et_url'", EditText.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'save' and method 'clickOnSetting'");
    target.save = Utils.castView(view, R.id.tv_save, "field 'save'", TextView.class);
    // Kept so unbind can remove the listener from the same view it was set on.
    saveView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled on
    // the main thread, so a quick double tap calls clickOnSetting once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnSetting();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SoapSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_namespace = null;
    target.et_method = null;
    target.et_url = null;
    target.et_username = null;
    target.et_password = null;
    target.save = null;

    // Removing the listener stops a late tap from calling into the activity after unbinding.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
