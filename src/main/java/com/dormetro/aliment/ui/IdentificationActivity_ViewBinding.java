/*
 * Binds IdentificationActivity's fields to the views of its layout and routes three kinds of input
 * to it. The mobile field's editor action goes to onTappingNext, and clicks on the country code
 * and proceed views go to onClickCountryCode and onClickStartSurvey. unbind clears the four fields
 * and the three listeners and throws if called a second time.
 */
package com.dormetro.aliment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;

public class IdentificationActivity_ViewBinding implements Unbinder {
  private IdentificationActivity target;

  private View etMobileView;

  private View countryCodeView;

  private View proceedView;

  @UiThread
  public IdentificationActivity_ViewBinding(IdentificationActivity target) {
    // Looks up views in the window's decor view, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentificationActivity_ViewBinding(final IdentificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method if the id is absent, so
    // the layout must contain each of these ids.
    view = Utils.findRequiredView(source, R.id.et_mobile, "field 'et_mobile' and method 'onTappingNext'");
    target.et_mobile = Utils.castView(view, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    etMobileView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onTappingNext(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tv_country_code' and method 'onClickCountryCode'");
    target.tv_country_code = Utils.castView(view, R.id.tv_country_code, "field 'tv_country_code'", TextView.class);
    countryCodeView = view;
    // Repeated fast taps are dropped by the debouncing listener, so one burst of taps asks the
    // country picker to show only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountryCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_proceed, "field 'tv_proceed' and method 'onClickStartSurvey'");
    target.tv_proceed = Utils.castView(view, R.id.tv_proceed, "field 'tv_proceed'", TextView.class);
    proceedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartSurvey(p0);
      }
    });
    target.rl_mobile_input = Utils.findRequiredViewAsType(source, R.id.rl_mobile_input, "field 'rl_mobile_input'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mobile = null;
    target.tv_country_code = null;
    target.tv_proceed = null;
    target.rl_mobile_input = null;

    ((TextView) etMobileView).setOnEditorActionListener(null);
    etMobileView = null;
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    proceedView.setOnClickListener(null);
    proceedView = null;
  }
}
