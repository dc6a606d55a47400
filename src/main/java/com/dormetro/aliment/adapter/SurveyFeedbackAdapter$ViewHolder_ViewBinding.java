/*
 * Binds and unbinds the two views of a SurveyFeedbackAdapter row. The constructor looks up
 * tv_question and ll_child in the row view and stores them on the holder, and unbind clears them
 * again.
 */
package com.dormetro.aliment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;

public class SurveyFeedbackAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SurveyFeedbackAdapter.ViewHolder target;

  @UiThread
  public SurveyFeedbackAdapter$ViewHolder_ViewBinding(SurveyFeedbackAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
    target.ll_child = Utils.findRequiredViewAsType(source, R.id.ll_child, "field 'll_child'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyFeedbackAdapter.ViewHolder target = this.target;
    // Unbinding works only once, because target is already null on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_question = null;
    target.ll_child = null;
  }
}
