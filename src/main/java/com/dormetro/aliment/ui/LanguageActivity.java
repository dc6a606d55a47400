/*
 * Lets the user pick a survey language and then moves on to identification. Tapping tv_pick_lang
 * opens SearchActivity for a result, and onActivityResult turns the returned SearchModel into
 * languageModel and shows its name. Proceeding, by the tv_proceed click or the keyboard's Done
 * action, goes through setLanguage. setLanguage needs languageModel to be set and a survey request
 * to exist in AppState. It writes the language id into that request, switches the app locale and
 * starts IdentificationActivity.
 */
package com.dormetro.aliment.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.dormetro.aliment.R;
import com.dormetro.aliment.app.AppState;
import com.dormetro.aliment.model.LanguageModel;
import com.dormetro.aliment.model.SearchModel;
import com.dormetro.aliment.utils.CommonUtils;
import com.dormetro.aliment.web.request.SendSurveyRequest;

public class LanguageActivity extends BaseActivity {
    public static final String TAG = LanguageActivity.class.getSimpleName();
    /**
     * Request code passed to startActivityForResult in onClickViewLanguage and matched in
     * onActivityResult to recognise the language pick.
     */
    private static final int REQUEST_LANGUAGE = 102;

    @BindView(R.id.et_language)
    EditText et_language;
    @BindView(R.id.tv_pick_lang)
    TextView tv_pick_lang;
    /**
     * Stays null until a pick returns; isValid relies on that to refuse proceeding without a
     * choice.
     */
    private LanguageModel languageModel;


    public static Intent getStartIntent(Context mContext){
        return new Intent(mContext,LanguageActivity.class);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupUI and ButterKnife.bind, since both look up views in
        // it.
        setContentView(R.layout.activity_language);
        setupUI(findViewById(R.id.main_parent));
        setUnBinder(ButterKnife.bind(this));
        setUp();

    }

    @OnClick(R.id.tv_proceed)
    void onClickStartSurvey(View view){
        setLanguage();

    }

    @OnEditorAction(R.id.et_language)
    boolean onTappingNext(TextView textView, int actionId, KeyEvent event) {
        // Only the Done action proceeds, and it returns true to consume the event; any other
        // action returns false so the keyboard handles it as usual.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            setLanguage();
            return true;
        }
        return false;
    }

    @Override
    protected void setUp() {
        setUpToolbar();
    }
    @OnClick(R.id.tv_pick_lang)
    void onClickViewLanguage(View view){
        Intent intent = SearchActivity.getStartIntent(this);
        // The "key_list" extra, set to "language", is what SearchActivity receives with this
        // intent.
        intent.putExtra("key_list","language");
        startActivityForResult(intent,REQUEST_LANGUAGE);
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
    }

    private void setUpToolbar(){
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.language));
        }
    }

    private void setLanguage(){
        hideKeyboard();
        if(!isValid()){
            return;
        }

        // With no survey request in AppState the method returns without any message and the screen
        // stays open.
        SendSurveyRequest request = AppState.getInstance().getmSendSurveyRequest();
        if (request == null){
            return;
        }
        // The id is stored as text, so an id of 2 becomes "2".
        request.setLang(String.valueOf(languageModel.getLangId()));
        AppState.getInstance().setmSendSurveyRequest(request);
        // Id 2 forces the "ar" locale; any other id, for example 1, falls back to "en".
        if(languageModel.getLangId() == 2)
            CommonUtils.forceLocale(this, "ar");
        else
            CommonUtils.forceLocale(this, "en");
        startActivity(IdentificationActivity.getStartIntent(this));
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    private boolean isValid(){
        if(languageModel==null){
            onError(getString(R.string.error_empty_language));
            return false;
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow is routed through onBackPressed to get the same closing animation, and
        // the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish runs after the default back handling, followed by the reverse slide animation.
        finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that were cancelled or carry no data leave languageModel unchanged.
        if(resultCode == RESULT_OK && data!=null){
            if (requestCode == REQUEST_LANGUAGE){
                SearchModel searchModel = data.getParcelableExtra("search");
                // A fresh LanguageModel replaces any earlier pick, copying the id and name from
                // the returned SearchModel.
                languageModel = new LanguageModel();
                languageModel.setLangId(searchModel.getId());
                languageModel.setLangName(searchModel.getName());
                et_language.setText(languageModel.getLangName());
            }
        }
    }
}
