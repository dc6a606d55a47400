/*
 * Binds nine view fields of SurveyFragment from its inflated layout and connects five of those
 * views to its handlers. The amount field gets an editor-action listener, and the proceed, name,
 * table and barcode views get debounced click listeners. A view that is both a field and a handler
 * source is looked up once and then cast to its field type. It is also kept in a private field, so
 * unbind can detach its listener after the fragment's references are nulled. A second call to
 * unbind throws.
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

public class SurveyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind, and unbind uses a null value to detect a repeated
   * call.
   */
  private SurveyFragment target;

  /**
   * Typed as a plain View, and unbind casts it back to TextView to remove the editor-action
   * listener.
   */
  private View viewEtAmount;

  private View viewTvProceed;

  private View viewTvPickName;

  private View viewTvPickTable;

  private View viewBarcodeImage;

  @UiThread
  public SurveyFragment_ViewBinding(final SurveyFragment target, View source) {
    this.target = target;

    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_table = Utils.findRequiredViewAsType(source, R.id.et_table, "field 'et_table'", EditText.class);
    target.et_invoice = Utils.findRequiredViewAsType(source, R.id.et_invoice, "field 'et_invoice'", EditText.class);
    View view;
    // The description names both the field and the handler, so the exception for a missing view
    // tells which binding failed.
    view = Utils.findRequiredView(source, R.id.et_amount, "field 'et_amount' and method 'onTappingNext'");
    // castView throws if the found view is not an EditText.
    target.et_amount = Utils.castView(view, R.id.et_amount, "field 'et_amount'", EditText.class);
    viewEtAmount = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onTappingNext(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_proceed, "field 'tv_proceed' and method 'onClickProceed'");
    target.tv_proceed = Utils.castView(view, R.id.tv_proceed, "field 'tv_proceed'", TextView.class);
    viewTvProceed = view;
    // The debouncing listener lets only the first of two rapid taps through, so the survey is not
    // submitted twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProceed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pick_name, "field 'tv_pick_name' and method 'onClickPickName'");
    target.tv_pick_name = Utils.castView(view, R.id.tv_pick_name, "field 'tv_pick_name'", TextView.class);
    viewTvPickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPickName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pick_table, "field 'tv_pick_table' and method 'onClickPickTable'");
    target.tv_pick_table = Utils.castView(view, R.id.tv_pick_table, "field 'tv_pick_table'", TextView.class);
    viewTvPickTable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPickTable(p0);
      }
    });
    // The barcode image needs the fragment field as well as the click handler, so it is found once
    // and then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.barcodeImageId, "field 'barcodeImageId' and method 'onBarCodeImageClick'");
    target.barcodeImageId = Utils.castView(view, R.id.barcodeImageId, "field 'barcodeImageId'", ImageView.class);
    viewBarcodeImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBarCodeImageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that a repeated unbind is caught by the check above.
    this.target = null;

    target.et_name = null;
    target.et_code = null;
    target.et_table = null;
    target.et_invoice = null;
    target.et_amount = null;
    target.tv_proceed = null;
    target.tv_pick_name = null;
    target.tv_pick_table = null;
    target.barcodeImageId = null;

    ((TextView) viewEtAmount).setOnEditorActionListener(null);
    viewEtAmount = null;
    // Removing each listener drops the anonymous class's reference to the fragment held by the
    // view.
    viewTvProceed.setOnClickListener(null);
    viewTvProceed = null;
    viewTvPickName.setOnClickListener(null);
    viewTvPickName = null;
    viewTvPickTable.setOnClickListener(null);
    viewTvPickTable = null;
    viewBarcodeImage.setOnClickListener(null);
    viewBarcodeImage = null;
  }
}
