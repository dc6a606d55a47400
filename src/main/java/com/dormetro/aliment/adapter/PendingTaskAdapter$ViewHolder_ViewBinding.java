/*
 * Connects PendingTaskAdapter's row holder to its layout. The constructor looks up eight views by
 * id and assigns each to the holder: the question text, the create-task and comment labels, the
 * answer radio group with its three buttons, and the edit label. unbind detaches the target and
 * then nulls all eight fields.
 */
package com.dormetro.aliment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;

public class PendingTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PendingTaskAdapter.ViewHolder target;

  @UiThread
  public PendingTaskAdapter$ViewHolder_ViewBinding(PendingTaskAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The question field is looked up under the id tv_name, the same id named by the holder's
    // annotation.
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_question'", TextView.class);
    target.tv_create_task = Utils.findRequiredViewAsType(source, R.id.tv_create_task, "field 'tv_create_task'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.rg_question = Utils.findRequiredViewAsType(source, R.id.rg_question, "field 'rg_question'", RadioGroup.class);
    target.rb_no = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rb_no'", RadioButton.class);
    target.rb_yes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rb_yes'", RadioButton.class);
    target.rb_comment = Utils.findRequiredViewAsType(source, R.id.rb_comment, "field 'rb_comment'", RadioButton.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingTaskAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared first, a repeated unbind reaches the null check and throws.
    this.target = null;

    target.tv_question = null;
    target.tv_create_task = null;
    target.tv_comment = null;
    target.rg_question = null;
    target.rb_no = null;
    target.rb_yes = null;
    target.rb_comment = null;
    target.tv_edit = null;
  }
}
