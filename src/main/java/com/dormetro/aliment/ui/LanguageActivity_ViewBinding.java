/*
 * Connects LanguageActivity to its layout. It looks up the picker text, the language field and the
 * proceed button, and assigns the first two to the activity's fields. It routes their clicks and
 * editor actions to the activity's handlers. unbind undoes all of this and may run only once.
 */
package com.dormetro.aliment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.aliment.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  /**
   * Each of these fields keeps a bound view so that unbind can detach its listener later.
   */
  private View view2131296711;

  private View view2131296380;

  private View view2131296716;

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the source, naming the field and method
    // in its message.
    view = Utils.findRequiredView(source, R.id.tv_pick_lang, "field 'tv_pick_lang' and method 'onClickViewLanguage'");
    target.tv_pick_lang = Utils.castView(view, R.id.tv_pick_lang, "field 'tv_pick_lang'", TextView.class);
    view2131296711 = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one, so a quick
    // double tap opens the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewLanguage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_language, "field 'et_language' and method 'onTappingNext'");
    target.et_language = Utils.castView(view, R.id.et_language, "field 'et_language'", EditText.class);
    view2131296380 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onTappingNext(p0, p1, p2);
      }
    });
    // tv_proceed has no field on the activity; only its click handler is wired.
    view = Utils.findRequiredView(source, R.id.tv_proceed, "method 'onClickStartSurvey'");
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartSurvey(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageActivity target = this.target;
    // A second unbind call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pick_lang = null;
    target.et_language = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    ((TextView) view2131296380).setOnEditorActionListener(null);
    view2131296380 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
  }
}
