/*
 * Connects LoginActivity to its layout. It finds the user name field, password field, login button
 * and settings icon, and assigns them to the activity's fields. It routes the password field's
 * editor action and the two clicks to the activity's handlers. unbind clears the fields and
 * listeners and may run only once.
 */
package com.dormetro.aliment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These fields keep the views that carry listeners so unbind can remove them; et_user_name has
   * no listener and is not kept.
   */
  private View view2131296388;

  private View view2131296699;

  private View view2131296719;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step, throwing if the id is missing or the
    // view has another type.
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'et_password' and method 'onTappingNext'");
    target.et_password = Utils.castView(view, R.id.et_password, "field 'et_password'", EditText.class);
    view2131296388 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onTappingNext(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClickLogin'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    view2131296699 = view;
    // Debouncing drops a second tap that arrives right after the first, so a fast double tap
    // reaches onClickLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_soap_setting, "field 'tv_setting' and method 'onClickSoapSetting'");
    target.tv_setting = Utils.castView(view, R.id.tv_soap_setting, "field 'tv_setting'", ImageView.class);
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSoapSetting();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first; then each kept view loses its listener, so none of them still
    // references the activity.
    target.et_user_name = null;
    target.et_password = null;
    target.tv_login = null;
    target.tv_setting = null;

    ((TextView) view2131296388).setOnEditorActionListener(null);
    view2131296388 = null;
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
  }
}
