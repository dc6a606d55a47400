/*
 * Binds a customer-details form to fields of a CustomerInfoActivity and routes its events to the
 * activity's handlers through the ButterKnife library. The constructor resolves every id under a
 * root view and stores the text fields, labels and layout rows in the activity. For the
 * interactive views it also keeps the view privately and attaches a listener: an editor-action
 * listener on the email field and debounced click listeners on the org, picker and submit views.
 * unbind reverses this once: it nulls the activity's fields, then detaches each listener and drops
 * the kept view.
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

public class CustomerInfoActivity_ViewBinding implements Unbinder {
  /**
   * Target activity; null after unbind, which makes a repeated unbind throw.
   */
  private CustomerInfoActivity target;

  /**
   * Views with attached listeners, held only so that unbind can detach them.
   */
  private View view7f090077;

  private View view7f0901d4;

  private View view7f0901c6;

  private View view7f0901c9;

  private View view7f0901c5;

  private View view7f0901d1;

  @UiThread
  public CustomerInfoActivity_ViewBinding(CustomerInfoActivity target) {
    // Searches the window's whole decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerInfoActivity_ViewBinding(final CustomerInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the quoted field name if the id is
    // missing or the view has another type.
    target.et_fName = Utils.findRequiredViewAsType(source, R.id.et_fName, "field 'et_fName'", EditText.class);
    target.et_lName = Utils.findRequiredViewAsType(source, R.id.et_lName, "field 'et_lName'", EditText.class);
    // The email view fills a field and also carries a listener, so one lookup is cast for the
    // field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.et_email, "field 'et_email' and method 'onTappingNext'");
    target.et_email = Utils.castView(view, R.id.et_email, "field 'et_email'", EditText.class);
    view7f090077 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The handler's boolean goes back to the text view unchanged: true marks the keyboard
        // action as consumed, and false lets the text view apply its default handling, such as
        // moving focus for a next action.
        return target.onTappingNext(textView, actionId, event);
      }
    });
    target.et_org_name = Utils.findRequiredViewAsType(source, R.id.et_org_name, "field 'et_org_name'", EditText.class);
    // tv_view_org is both a field and a click target; its clicks reach onClickViewOrgs through the
    // debounced listener, so quick repeat taps are dropped.
    view = Utils.findRequiredView(source, R.id.tv_view_org, "field 'tv_view_org' and method 'onClickViewOrgs'");
    target.tv_view_org = Utils.castView(view, R.id.tv_view_org, "field 'tv_view_org'", TextView.class);
    view7f0901d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViewOrgs(clicked);
      }
    });
    target.et_card = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'et_card'", EditText.class);
    target.et_gender = Utils.findRequiredViewAsType(source, R.id.et_gender, "field 'et_gender'", EditText.class);
    target.et_dob = Utils.findRequiredViewAsType(source, R.id.et_dob, "field 'et_dob'", EditText.class);
    target.et_nationality = Utils.findRequiredViewAsType(source, R.id.et_nationality, "field 'et_nationality'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // Labels and layout rows are bound as fields only, with no listeners, so unbind just nulls
    // them.
    target.lbl_fName = Utils.findRequiredViewAsType(source, R.id.lbl_fName, "field 'lbl_fName'", TextView.class);
    target.lbl_lName = Utils.findRequiredViewAsType(source, R.id.lbl_lName, "field 'lbl_lName'", TextView.class);
    target.lbl_email = Utils.findRequiredViewAsType(source, R.id.lbl_email, "field 'lbl_email'", TextView.class);
    target.lbl_gender = Utils.findRequiredViewAsType(source, R.id.lbl_gender, "field 'lbl_gender'", TextView.class);
    target.lbl_nationality = Utils.findRequiredViewAsType(source, R.id.lbl_nationality, "field 'lbl_nationality'", TextView.class);
    target.lbl_org = Utils.findRequiredViewAsType(source, R.id.lbl_org, "field 'lbl_org'", TextView.class);
    target.lbl_org_code = Utils.findRequiredViewAsType(source, R.id.lbl_org_code, "field 'lbl_org_code'", TextView.class);
    target.lbl2_org_code = Utils.findRequiredViewAsType(source, R.id.lbl2_org_code, "field 'lbl2_org_code'", TextView.class);
    target.lbl_code = Utils.findRequiredViewAsType(source, R.id.lbl_code, "field 'lbl_code'", TextView.class);
    target.lbl_dob = Utils.findRequiredViewAsType(source, R.id.lbl_dob, "field 'lbl_dob'", TextView.class);
    target.rl_nationality = Utils.findRequiredViewAsType(source, R.id.rl_nationality, "field 'rl_nationality'", RelativeLayout.class);
    target.rl_gender = Utils.findRequiredViewAsType(source, R.id.rl_gender, "field 'rl_gender'", RelativeLayout.class);
    target.rl_dob = Utils.findRequiredViewAsType(source, R.id.rl_dob, "field 'rl_dob'", RelativeLayout.class);
    target.rl_org = Utils.findRequiredViewAsType(source, R.id.rl_org, "field 'rl_org'", RelativeLayout.class);
    // The picker views are bound for their click handlers alone and get no activity field.
    view = Utils.findRequiredView(source, R.id.tv_pick_gender, "method 'onClickPickGender'");
    view7f0901c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPickGender(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pick_nationality, "method 'onClickPickNationality'");
    view7f0901c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPickNationality(clicked);
      }
    });
    // The description names the handler as spelled on the activity, onClickPicDob, and appears in
    // the exception if this id is missing.
    view = Utils.findRequiredView(source, R.id.tv_pick_dob, "method 'onClickPicDob'");
    view7f0901c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPicDob(clicked);
      }
    });
    // Submit forwards to onClickStartSurvey; the debounced listener keeps a double tap from
    // reaching it twice in quick succession.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClickStartSurvey'");
    view7f0901d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickStartSurvey(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerInfoActivity target = this.target;
    // Throws if this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled so the activity no longer refers to views of the released layout.
    target.et_fName = null;
    target.et_lName = null;
    target.et_email = null;
    target.et_org_name = null;
    target.tv_view_org = null;
    target.et_card = null;
    target.et_gender = null;
    target.et_dob = null;
    target.et_nationality = null;
    target.et_code = null;
    target.lbl_fName = null;
    target.lbl_lName = null;
    target.lbl_email = null;
    target.lbl_gender = null;
    target.lbl_nationality = null;
    target.lbl_org = null;
    target.lbl_org_code = null;
    target.lbl2_org_code = null;
    target.lbl_code = null;
    target.lbl_dob = null;
    target.rl_nationality = null;
    target.rl_gender = null;
    target.rl_dob = null;
    target.rl_org = null;

    ((TextView) view7f090077).setOnEditorActionListener(null);
    // Each listener is detached before its kept view reference is dropped, so a view that outlives
    // the binding can no longer call into the activity.
    view7f090077 = null;
    view7f0901d4.setOnClickListener(null);
    view7f0901d4 = null;
    view7f0901c6.setOnClickListener(null);
    view7f0901c6 = null;
    view7f0901c9.setOnClickListener(null);
    view7f0901c9 = null;
    view7f0901c5.setOnClickListener(null);
    view7f0901c5 = null;
    view7f0901d1.setOnClickListener(null);
    view7f0901d1 = null;
  }
}
