/*
 * Wires a submitted task row holder to its views: the constructor fills tv_name, tv_create_task,
 * tv_status and iv_thumbnail from the row. It also attaches a debounced click listener to the
 * thumbnail that calls the holder's onClickThumbnail. The thumbnail view is kept in a field so
 * unbind can remove that listener as well as null the holder's fields. A second unbind throws,
 * because the target is cleared on the first.
 */
package com.dormetro.aliment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;

public class SubmittedTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubmittedTaskAdapter.ViewHolder target;

  /**
   * Keeps the thumbnail view that carries the click listener, so unbind can detach it later.
   */
  private View view2131296461;

  @UiThread
  public SubmittedTaskAdapter$ViewHolder_ViewBinding(SubmittedTaskAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_create_task = Utils.findRequiredViewAsType(source, R.id.tv_create_task, "field 'tv_create_task'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // Fetched first as a plain View so the same object can be cast into iv_thumbnail and also
    // receive the listener; it throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_thumbnail, "field 'iv_thumbnail' and method 'onClickThumbnail'");
    target.iv_thumbnail = Utils.castView(view, R.id.iv_thumbnail, "field 'iv_thumbnail'", ImageView.class);
    view2131296461 = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a rapid double tap calls onClickThumbnail only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickThumbnail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmittedTaskAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_create_task = null;
    target.tv_status = null;
    target.iv_thumbnail = null;

    // Detaching the listener stops the thumbnail from calling into the holder after unbind.
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
  }
}
