/*
 * Signs a user in against the web service and opens MainActivity on success. A tap on tv_login or
 * the Done key on the password field reaches onClickLogin, which trims the inputs and calls login.
 * login checks the network and the input, sends a LoginRequest through WebServiceManager and keeps
 * the Call in loginResponseCall, so a new attempt or onDestroy can cancel it. The enqueued
 * callback uses the success code and the user's enabled apps to decide between storing the user
 * data through loadDataToPreference and leaving, or showing a message. The settings icon opens
 * SoapSettingActivity.
 */
package com.dormetro.aliment.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.dormetro.aliment.R;
import com.dormetro.aliment.app.AppLog;
import com.dormetro.aliment.app.AppState;
import com.dormetro.aliment.preferences.PreferenceData;
import com.dormetro.aliment.utils.AppConstants;
import com.dormetro.aliment.utils.CommonUtils;
import com.dormetro.aliment.web.Connector;
import com.dormetro.aliment.web.WebServiceManager;
import com.dormetro.aliment.web.request.LoginRequest;
import com.dormetro.aliment.web.response.LoginResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {
    public static final String TAG = LoginActivity.class.getSimpleName();

    @BindView(R.id.et_user_name)
    EditText et_user_name;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_soap_setting)
    ImageView tv_setting;

    /**
     * Holds only the latest call; it is replaced on each login attempt.
     */
    private Call<LoginResponse> loginResponseCall;

    public static Intent getStartIntent(Context context){
        return new Intent(context, LoginActivity.class);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setupUI(findViewById(R.id.main_parent));
        setUnBinder(ButterKnife.bind(this));
        setUp();

    }

    @OnClick(R.id.tv_soap_setting)
    void onClickSoapSetting(){
        startActivity(new Intent(this, SoapSettingActivity.class));
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @OnClick(R.id.tv_login)
    void onClickLogin(){
        hideKeyboard();

        // A call that has already been executed is cancelled before a new one starts; in every
        // branch login then runs with the trimmed user name and password.
        if(loginResponseCall!=null) {
            if(loginResponseCall.isExecuted()) {
                loginResponseCall.cancel();
                login(et_user_name.getText().toString().trim(),et_password.getText().toString().trim());
            }else {
                login(et_user_name.getText().toString().trim(),et_password.getText().toString().trim());
            }
        }else {
            login(et_user_name.getText().toString().trim(),et_password.getText().toString().trim());
        }
    }
    @OnEditorAction(R.id.et_password)
    boolean onTappingNext(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onClickLogin();
            return true;
        }
        return false;
    }
    @Override
    protected void setUp() {

    }
    private void login(String userName, String password){
        // Checks run in order: no network, then empty user name, then empty password; the first
        // failure shows its message and nothing is sent.
        if(!isNetworkConnected(this)){
            onError(R.string.connection_error);
            return;
        }
        if(userName==null || userName.isEmpty()){
            onError(R.string.empty_user_name);
            return;
        }else if (password==null || password.isEmpty()){
            onError(R.string.empty_password);
            return;
        }
        PreferenceData preferenceData = new PreferenceData();
        // The stored device token is sent along with the credentials.
        String deviceToken = preferenceData.getmDeviceToken(this);
        showLoading();
        // The button stays disabled and shows the loading text until the callback re-enables it.
        submitButtonEnable(false);
        WebServiceManager webServiceManager = new WebServiceManager();
        // Each field passes through CommonUtils.getBase64Field, while getHashCode receives the raw
        // values in the same order: user name, password, token, the "ANDROID" string and the app
        // version name.
        loginResponseCall =  webServiceManager.login(new LoginRequest(CommonUtils.getBase64Field(userName),
                CommonUtils.getBase64Field(password),
                CommonUtils.getBase64Field(deviceToken),
                CommonUtils.getBase64Field("ANDROID"),
                CommonUtils.getBase64Field(CommonUtils.getVersionName()),
                CommonUtils.getHashCode(userName,password,deviceToken,"ANDROID",CommonUtils.getVersionName())));

        loginResponseCall.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                // Loading and the button are reset before the cancel check, so even a cancelled
                // call's response restores them.
                hideLoading();
                submitButtonEnable(true);
                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            LoginResponse loginResponse = response.body();
                            if (loginResponse != null) {
                                if (loginResponse.getSuccess() == AppConstants.API_SUCCESS_CODE) {
                                    // clearConnection on the shared Connector runs for every
                                    // successful login code, before the app check.
                                    Connector.getInstance().clearConnection();
                                    // At least one of the survey, checklist or task flags must
                                    // equal "1" to enter the app; otherwise the user stays here
                                    // with an error message. A null user data object or null flag
                                    // throws here and is caught below as the generic error.
                                    if(loginResponse.getUserData().getSurveyApp().equals("1") ||
                                            loginResponse.getUserData().getChecklistApp().equals("1") ||
                                            loginResponse.getUserData().getTaskApp().equals("1")){
                                        // User data is saved before MainActivity starts, and
                                        // finish removes the login screen from the back stack.
                                        loadDataToPreference(loginResponse);
                                        startActivity(MainActivity.getStartIntent(LoginActivity.this));
                                        finish();
                                        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                        showMessage(loginResponse.getMsg());
                                    }else {
                                        showMessage(getString(R.string.error_no_enable_apps));
                                    }
                                } else if (loginResponse.getSuccess() == AppConstants.API_ERROR_CODE) {
                                    showMessage(loginResponse.getMsg());
                                }
                            } else {
                                onError(getString(R.string.some_error));
                            }
                        } else if (!response.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                    onError(getString(R.string.some_error));
                }
            }

            @Override
            public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                hideLoading();
                // Cancellation also lands in onFailure, so the button (unbound once onDestroy has
                // run) and an error are touched only for calls that were not cancelled.
                if (!call.isCanceled()) submitButtonEnable(true);
                AppLog.showErrorLog(t.toString());
                if (!call.isCanceled()) {
                    onError(t.toString());
                }
            }
        });
    }

    /**
     * Writes the user data, logged-in flag, user id and token both to stored preferences and to
     * the in-memory AppState. Exceptions are only logged, so the caller still opens MainActivity
     * if saving fails partway.
     */
    private void loadDataToPreference(LoginResponse response){
        try {
            PreferenceData preferenceData = new PreferenceData();
            preferenceData.saveUserData(this,response.getUserData());
            preferenceData.setmPrefLoggedInStatus(this,true);
            preferenceData.setmPrefUserId(this,response.getUserData().getUserId());
            preferenceData.setmPrefAccessToken(this,response.getUserData().getToken());

            AppState.getInstance().setUserData(response.getUserData());
            AppState.getInstance().setmLoggedInStatus(true);
            AppState.getInstance().setmToken(response.getUserData().getToken());
            AppState.getInstance().setmUserId(response.getUserData().getUserId());
        }catch (Exception e){
            AppLog.showErrorLog(e.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a pending login from acting on this screen after it is gone, since
        // onResponse ignores cancelled calls.
        if(loginResponseCall!=null){
            loginResponseCall.cancel();
        }
    }
    
    /**
     * Toggles the enabled state and the text together: true shows the login label, false shows the
     * loading label.
     */
    private void submitButtonEnable(boolean isEnable){
        tv_login.setEnabled(isEnable);
        tv_login.setText(getString(isEnable? R.string.login:R.string.loading));
    }
}
