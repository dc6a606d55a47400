/*
 * Edits the SOAP connection settings: namespace, method name, URL, user name and password. setData
 * fills the five fields from the SoapSettingModel in PreferenceData, or from the built-in defaults
 * when none is returned. Saving swaps each empty field for its default, stores a new model, shows
 * a toast and closes the screen a second later.
 */
package com.dormetro.aliment.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetro.aliment.R;
import com.dormetro.aliment.model.SoapSettingModel;
import com.dormetro.aliment.preferences.PreferenceData;

public class SoapSettingActivity extends BaseActivity {

    /**
     * These defaults prefill the form when no setting is stored and replace any field left empty
     * on save.
     */
    String URL = "http://nav.example/DynamicsNAV90/WS/Sample%20Company/Codeunit/SampleLoyaltyIntegration";
    String NAMESPACE =  "urn:microsoft-dynamics-schemas/codeunit/SampleLoyaltyIntegration";
    String SOAP_ACTION = "urn:microsoft-dynamics-schemas/codeunit/SampleLoyaltyIntegration/MemberMgmt";
    String METHOD_NAME = "MemberMgmt";
    String USER_NAME = "Administrator";
    String PASSWORD = "<password>";

    @BindView(R.id.et_namespace)
    EditText et_namespace;

    @BindView(R.id.et_method)
    EditText et_method;

    @BindView(R.id.et_url)
    EditText et_url;

    @BindView(R.id.et_username)
    EditText et_username;

    @BindView(R.id.et_password)
    EditText et_password;

    @BindView(R.id.tv_save)
    TextView save;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soap_setting);
        setupUI(findViewById(R.id.main_parent));
        // Binding has to come before setData, which writes to the bound EditText fields.
        setUnBinder(ButterKnife.bind(this));
        setUp();
        setData();
    }

    @Override
    protected void setUp() {

        setUpToolbar();
    }

    private void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Server Setting");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setData(){

        SoapSettingModel soapSetting = new PreferenceData().getSoapSetting(this);
        // With no stored model, the form shows the defaults, so saving without edits stores them.
        if (soapSetting != null){
            et_namespace.setText(soapSetting.getNamespace());
            et_method.setText(soapSetting.getMethodName());
            et_url.setText(soapSetting.getUrl());
            et_username.setText(soapSetting.getSoapUserName());
            et_password.setText(soapSetting.getSoapPassword());
        } else {
            et_namespace.setText(NAMESPACE);
            et_method.setText(METHOD_NAME);
            et_url.setText(URL);
            et_username.setText(USER_NAME);
            et_password.setText(PASSWORD);
        }
    }

    @OnClick(R.id.tv_save)
    void clickOnSetting(){
        saveSettingData();
    }

    /**
     * An empty field takes its default, then all five settings are saved.
     */
    private void saveSettingData(){
        String ns = et_namespace.getText().toString();
        String ms = et_method.getText().toString();
        String us = et_url.getText().toString();
        String uns = et_username.getText().toString();
        String ps = et_password.getText().toString();

        // TextUtils.isEmpty only treats zero-length text as empty, so a field holding only spaces
        // is saved as typed.
        if(TextUtils.isEmpty(us)){
            us = URL;
        }
        if(TextUtils.isEmpty(ns)){
            ns = NAMESPACE;
        }
        if(TextUtils.isEmpty(ms)){
            ms = METHOD_NAME;
        }
        if(TextUtils.isEmpty(uns)){
            uns = USER_NAME;
        }
        if(TextUtils.isEmpty(ps)){
            ps = PASSWORD;
        }
        // Arguments are namespace, URL, method, user name and password, not the order the fields
        // are read in.
        SoapSettingModel soapSettingModel = new SoapSettingModel(ns,us,ms,uns,ps);
        new PreferenceData().saveSoapSetting(this,soapSettingModel);
        Toast.makeText(this, "Setting saved", Toast.LENGTH_SHORT).show();

        // The Handler is created on the main thread, so onBackPressed runs there about one second
        // after the save.
        new Handler().postDelayed(this::onBackPressed, 1000);
    }
}
