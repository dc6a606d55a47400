/*
 * Collects a customer's mobile number and dial code, asks the server whether that customer exists,
 * and then either continues the survey or submits it. Input from the proceed view or the
 * keyboard's done action goes through callVerifyCustomer and verifyCustomer, which validate the
 * number, write it into the SendSurveyRequest shared through AppState and start checkCustomer. For
 * a known customer, the response fills the shared request and a dialog offers either the feedback
 * screen or immediate submission through submitFeedbackData. An unknown customer goes to
 * CustomerInfoActivity instead. Both calls disable the proceed view while running, retry
 * themselves after a token-expired reply and are cancelled in onDestroy.
 */
package com.dormetro.aliment.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.mukesh.countrypicker.Country;
import com.mukesh.countrypicker.CountryPicker;
import com.dormetro.aliment.R;
import com.dormetro.aliment.app.AppLog;
import com.dormetro.aliment.app.AppState;
import com.dormetro.aliment.preferences.PreferenceData;
import com.dormetro.aliment.utils.AppConstants;
import com.dormetro.aliment.utils.CommonUtils;
import com.dormetro.aliment.web.Connector;
import com.dormetro.aliment.web.WebServiceManager;
import com.dormetro.aliment.web.request.CheckCustomerRequest;
import com.dormetro.aliment.web.request.SendSurveyRequest;
import com.dormetro.aliment.web.response.CheckCustomerResponse;
import com.dormetro.aliment.web.response.SendSurveyResponse;

import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IdentificationActivity extends BaseActivity {
    public static final String TAG = "IdentificationActivity";
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.tv_country_code)
    TextView tv_country_code;
    @BindView(R.id.tv_proceed)
    TextView tv_proceed;
    @BindView(R.id.rl_mobile_input)
    RelativeLayout rl_mobile_input;
    private CountryPicker mCountryPicker;
    /**
     * Kept so callVerifyCustomer and onDestroy can cancel the lookup in flight; it is replaced
     * each time checkIfCustomerExist starts a new one.
     */
    private Call<CheckCustomerResponse> customerResponseCall;
    /**
     * Held only so onDestroy can cancel a pending survey submission.
     */
    private Call<SendSurveyResponse> sendSurveyResponseCall;
    private SparseIntArray answerArray;

    /**
     * The intent carries no extras; the data this screen needs is read from AppState.
     */
    public static Intent getStartIntent(Context context){
        return new Intent(context, IdentificationActivity.class);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identification);
        setupUI(findViewById(R.id.main_parent));
        // Binding runs after setContentView because the binder searches the window for required
        // views and throws if any is missing. setUp then uses the bound fields.
        setUnBinder(ButterKnife.bind(this));
        setUp();
    }

    @Override
    protected void setUp() {
        setUpToolbar();
        // The input row and the number field are forced left-to-right so the dial code and the
        // digits keep their order when the app runs in a right-to-left locale.
        ViewCompat.setLayoutDirection(rl_mobile_input, ViewCompat.LAYOUT_DIRECTION_LTR);
        ViewCompat.setLayoutDirection(et_mobile, ViewCompat.LAYOUT_DIRECTION_LTR);
        mCountryPicker = CountryPicker.newInstance("Select Country");
        List<Country> countryList = Country.getAllCountries();
        mCountryPicker.setCountriesList(countryList);
        // Choosing a country only replaces the dial code text and closes the picker; the name,
        // code and flag are not used.
        mCountryPicker.setListener((name, code, dialCode, flagDrawableResID) -> {
            tv_country_code.setText(dialCode);
            mCountryPicker.dismiss();
        });
        // The initial dial code comes from CommonUtils.getCountryCodeISD and is sent as the
        // country code unless the user picks another.
        tv_country_code.setText(CommonUtils.getCountryCodeISD(this));

    }

    @OnClick(R.id.tv_proceed)
    void onClickStartSurvey(View view) {
        callVerifyCustomer();
    }

    @OnClick(R.id.tv_country_code)
    void onClickCountryCode(View view) {
        mCountryPicker.show(getSupportFragmentManager(), "COUNTRY_PICKER");
    }

    /**
     * Only IME_ACTION_DONE starts verification and consumes the event; returning false for other
     * actions leaves them to the field's default handling.
     */
    @OnEditorAction(R.id.et_mobile)
    boolean onTappingNext(TextView view, int action, KeyEvent event) {
        if (action == EditorInfo.IME_ACTION_DONE) {
            callVerifyCustomer();
            return true;
        }
        return false;
    }

    /**
     * Every branch ends in verifyCustomer. The only difference is that a lookup already started is
     * cancelled first, and its callback then sees isCanceled and skips handling the reply.
     */
    private void callVerifyCustomer() {
        if (customerResponseCall != null) {
            if (customerResponseCall.isExecuted()) {
                customerResponseCall.cancel();
                verifyCustomer();
            } else {
                verifyCustomer();
            }
        } else {
            verifyCustomer();
        }
    }

    private void setUpToolbar() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.identification));
        }
    }

    /**
     * Stops without sending a request if the number fails isValid, which shows its own error, or
     * if AppState holds no SendSurveyRequest. Otherwise the trimmed number is stored on the shared
     * request before the lookup.
     */
    private void verifyCustomer() {
        hideKeyboard();
        if (!isValid()) return;
        SendSurveyRequest sendSurveyRequest = AppState.getInstance().getmSendSurveyRequest();
        if (sendSurveyRequest == null) return;
        sendSurveyRequest.setMobileNumber(et_mobile.getText().toString().trim());
        AppState.getInstance().setmSendSurveyRequest(sendSurveyRequest);
        // The dial code and the number are read from the views again, trimmed, and passed
        // separately.
        checkIfCustomerExist(tv_country_code.getText().toString().trim(), et_mobile.getText().toString().trim());

    }

    private void checkIfCustomerExist(String code, String mobile) {
        // With no network the error is shown and nothing else changes: loading is not shown and
        // the proceed view stays enabled.
        if (!isNetworkConnected(this)) {
            onError(getString(R.string.connection_error));
            return;
        }
        String brandId = String.valueOf(AppState.getInstance().getUserData().getBrandId());
        CheckCustomerRequest request = new CheckCustomerRequest();
        // Request fields pass through CommonUtils.getBase64Field, while getHashCode receives the
        // unconverted brandId and mobile; the dial code is not part of the hash.
        request.setBrandId(CommonUtils.getBase64Field(brandId));
        request.setMobileNumber(CommonUtils.getBase64Field(mobile));
        request.setmCountryCode(CommonUtils.getBase64Field(code));
        request.setHashCode(CommonUtils.getHashCode(brandId, mobile));
        // The token is read from AppState on every call, so a retry after a token-expired reply
        // sends the refreshed token.
        request.setToken(AppState.getInstance().getmToken());
        showLoading();
        submitButtonEnable(false);
        // The new call replaces the field so that a later cancel reaches the latest lookup.
        customerResponseCall = new WebServiceManager().checkCustomer(request);
        customerResponseCall.enqueue(new Callback<CheckCustomerResponse>() {
            @Override
            public void onResponse(@NonNull Call<CheckCustomerResponse> call,
                                   @NonNull Response<CheckCustomerResponse> response) {
                // Reset first so the proceed view is usable again whatever branch below runs,
                // including one that throws.
                hideLoading();
                submitButtonEnable(true);
                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            CheckCustomerResponse checkCustomerResponse = response.body();
                            if (checkCustomerResponse != null) {
                                // getSuccess selects one of three paths: success, an error message
                                // from the server, or a token expiry that triggers a retry. Any
                                // other code is dropped silently.
                                if (checkCustomerResponse.getSuccess() == AppConstants.API_SUCCESS_CODE) {
                                    Connector.getInstance().clearConnection();
                                    // isExist chooses the path: a known customer's details are
                                    // copied into the shared request and confirmation is asked,
                                    // while an unknown customer is sent to CustomerInfoActivity.
                                    if (checkCustomerResponse.getIsExist() == AppConstants.CUSTOMER_EXIST) {
                                        SendSurveyRequest sendSurveyRequest = AppState.getInstance().getmSendSurveyRequest();
                                        sendSurveyRequest.setCustomerId(String.valueOf(checkCustomerResponse.getCustomerId()));
                                        sendSurveyRequest.setFirstName(checkCustomerResponse.getCustomerInfo().getFirstName());
                                        sendSurveyRequest.setFamilyName(checkCustomerResponse.getCustomerInfo().getFamilyName());
                                        sendSurveyRequest.setCustomerEmailId(checkCustomerResponse.getCustomerInfo().getEmailId());
                                        sendSurveyRequest.setGender(checkCustomerResponse.getCustomerInfo().getGender());
                                        sendSurveyRequest.setDateofbirth(checkCustomerResponse.getCustomerInfo().getDateOfBirth());
                                        sendSurveyRequest.setNationality(String.valueOf(checkCustomerResponse.getCustomerInfo().getNationalityId()));
                                        sendSurveyRequest.setOrganisationId(String.valueOf(checkCustomerResponse.getCustomerInfo().getOrganizationId()));
                                        sendSurveyRequest.setOrganisationText(String.valueOf(checkCustomerResponse.getCustomerInfo().getOrganization()));
                                        sendSurveyRequest.setOrganizationIdNumber(String.valueOf(checkCustomerResponse.getCustomerInfo().getOrganizationIdNumber()));
                                        // The server's number replaces the one typed in
                                        // verifyCustomer, so the stored mobile may differ from the
                                        // field.
                                        sendSurveyRequest.setMobileNumber(String.valueOf(checkCustomerResponse.getCustomerInfo().getMobileNumber()));
                                        AppState.getInstance().setmSendSurveyRequest(sendSurveyRequest);
                                        // The full customer info object is also kept in AppState
                                        // alongside the copied fields.
                                        AppState.getInstance().setCustomerInfo(checkCustomerResponse.getCustomerInfo());
                                        showConfirmationDialog();
                                    } else if (checkCustomerResponse.getIsExist() == AppConstants.CUSTOMER_NOT_EXIST) {
                                        // A customer looked up before on this survey is no longer the one.
                                        AppState.getInstance().getmSendSurveyRequest().setCustomerId(null);
                                        AppState.getInstance().setCustomerInfo(null);
                                        startActivity(CustomerInfoActivity.getStartIntent(IdentificationActivity.this));
                                        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                    }
                                } else if (checkCustomerResponse.getSuccess() == AppConstants.API_ERROR_CODE) {
                                    showMessage(checkCustomerResponse.getMsg());
                                } else if (checkCustomerResponse.getSuccess() == AppConstants.API_TOKEN_EXPIRE) {
                                    // The new token is stored in memory and in preferences, then
                                    // verifyCustomer reruns the whole lookup with it, validation
                                    // included.
                                    AppState.getInstance().setmToken(checkCustomerResponse.getToken());
                                    new PreferenceData().setmPrefAccessToken(IdentificationActivity.this, checkCustomerResponse.getToken());
                                    verifyCustomer();
                                }
                            } else {
                                // A successful HTTP reply with no body counts as an error, as does
                                // any non-successful status below.
                                onError(getString(R.string.some_error));
                            }
                        } else if (!response.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown while reading the body is only logged; no message
                    // reaches the user.
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<CheckCustomerResponse> call, @NonNull Throwable e) {
                if (!call.isCanceled()) hideLoading();
                // A call cancelled in onDestroy also ends here; the isCanceled checks keep it silent
                // and off the closed screen's dialog and button, which is unbound by then.
                if (!call.isCanceled()) submitButtonEnable(true);
                AppLog.showErrorLog(e.toString());
                if (!call.isCanceled()) onError(getString(R.string.api_retry_error));
            }
        });
    }

    /**
     * The dialog cannot be dismissed with back or an outside tap, so the user must choose: yes
     * opens FeedbackActivity to continue the survey, and no submits what the shared request
     * already holds.
     */
    private void showConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.ask_fill_servey));
        builder.setCancelable(false);
        builder.setNegativeButton(getString(R.string.no), (dialogInterface, i) -> {
            submitFeedbackData();
        });
        builder.setPositiveButton(getString(R.string.yes), (dialogInterface, i) -> {
            startActivity(FeedbackActivity.getStartIntent(this));
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Builds a fresh SendSurveyRequest from the shared one and the logged-in user's data, then
     * sends it. It relies on AppState's request being non-null, which verifyCustomer checked
     * before the lookup.
     */
    private void submitFeedbackData() {
        hideKeyboard();
        if (!isNetworkConnected(this)) {
            onError(getString(R.string.connection_error));
            return;
        }
        SendSurveyRequest sendSurveyRequest = AppState.getInstance().getmSendSurveyRequest();
        String userId = String.valueOf(AppState.getInstance().getmUserId());
        String brandId = String.valueOf(AppState.getInstance().getUserData().getBrandId());
        String countryId = String.valueOf(AppState.getInstance().getUserData().getCountryId());
        String cityId = String.valueOf(AppState.getInstance().getUserData().getCityId());
        String branchId = String.valueOf(AppState.getInstance().getUserData().getBranchId());
        String waiterId = sendSurveyRequest.getWaiterId();
        String waiteCode = sendSurveyRequest.getWaiterCode();
        String tableId = sendSurveyRequest.getTableNumber();
        String invId = sendSurveyRequest.getInvoiceNumber();
        String invAmount = sendSurveyRequest.getInvoiceAmount();
        String lanId = sendSurveyRequest.getLang();
        String mobileNumber = sendSurveyRequest.getMobileNumber();
        String organisationId = sendSurveyRequest.getOrganisationId();
        String organisationText = sendSurveyRequest.getOrganisationText();
        // Customer fields are converted here, while the ids above are converted inside the
        // constructor call, because the plain userId to waiterId values are also needed
        // unconverted for the hash.
        String firstName = CommonUtils.getBase64Field(sendSurveyRequest.getFirstName());
        String familyName = CommonUtils.getBase64Field(sendSurveyRequest.getFamilyName());
        String emailId = CommonUtils.getBase64Field(sendSurveyRequest.getCustomerEmailId());
        String gender = CommonUtils.getBase64Field(sendSurveyRequest.getGender());
        String dob = CommonUtils.getBase64Field(sendSurveyRequest.getDateofbirth());
        String nationality = CommonUtils.getBase64Field(sendSurveyRequest.getNationality());
        String emiratesId = CommonUtils.getBase64Field(sendSurveyRequest.getOrganizationIdNumber());
        // When the shared request has no customer id, the empty string is sent as is, not
        // converted.
        String customerId = "";

        if (sendSurveyRequest.getCustomerId() != null) {
            customerId = CommonUtils.getBase64Field(sendSurveyRequest.getCustomerId());
        }
        // Arguments are positional, so their order must match the SendSurveyRequest constructor.
        // Two slots receive fixed empty values, and the hash covers the six plain values from
        // userId to waiterId.
        SendSurveyRequest request = new SendSurveyRequest(CommonUtils.getBase64Field(userId),
                CommonUtils.getBase64Field(brandId),
                CommonUtils.getBase64Field(countryId),
                CommonUtils.getBase64Field(cityId),
                CommonUtils.getBase64Field(branchId),
                CommonUtils.getBase64Field(waiterId),
                CommonUtils.getBase64Field(waiteCode),
                CommonUtils.getBase64Field(tableId),
                CommonUtils.getBase64Field(invId),
                CommonUtils.getBase64Field(invAmount),
                CommonUtils.getBase64Field(lanId),
                CommonUtils.getBase64Field(mobileNumber),
                CommonUtils.getBase64Field(organisationId),
                CommonUtils.getBase64Field(""),
                "",
                CommonUtils.getHashCode(userId, brandId, countryId, cityId, branchId, waiterId),
                AppState.getInstance().getmToken(),
                CommonUtils.getBase64Field(organisationText), customerId, firstName, familyName, emailId, gender, nationality, dob, emiratesId);

        // The proceed view shows the loading text and stays disabled until the callback resets it.
        showLoading();
        submitButtonEnable(false);
        sendSurveyResponseCall = new WebServiceManager().sendSurvey(request);
        sendSurveyResponseCall.enqueue(new Callback<SendSurveyResponse>() {
            @Override
            public void onResponse(@NonNull Call<SendSurveyResponse> call,
                                   @NonNull Response<SendSurveyResponse> response) {
                hideLoading();
                submitButtonEnable(true);
                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            SendSurveyResponse sendSurveyResponse = response.body();
                            if (sendSurveyResponse != null) {
                                if (sendSurveyResponse.getSuccess() == AppConstants.API_SUCCESS_CODE) {
                                    // On success, the shared request and customer info are cleared
                                    // before ThanksActivity opens, so no finished survey stays in
                                    // AppState. The task extra tells the thanks screen the task
                                    // was survey.
                                    Connector.getInstance().clearConnection();
                                    showMessage(sendSurveyResponse.getMsg());
                                    AppState.getInstance().setmSendSurveyRequest(null);
                                    AppState.getInstance().setCustomerInfo(null);
                                    Intent intent = ThanksActivity.getStartIntent(IdentificationActivity.this);
                                    intent.putExtra("task", "survey");
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);


                                } else if (sendSurveyResponse.getSuccess() == AppConstants.API_ERROR_CODE) {
                                    showMessage(sendSurveyResponse.getMsg());
                                } else if (sendSurveyResponse.getSuccess() == AppConstants.API_TOKEN_EXPIRE) {
                                    // Same token handling as the lookup: store the new token, then
                                    // rebuild and resend the whole request, which reads the token
                                    // again.
                                    AppState.getInstance().setmToken(sendSurveyResponse.getToken());
                                    new PreferenceData().setmPrefAccessToken(IdentificationActivity.this, sendSurveyResponse.getToken());
                                    submitFeedbackData();
                                }
                            } else {
                                onError(getString(R.string.some_error));
                            }
                        } else if (!response.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onResponse: " + e.toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<SendSurveyResponse> call, @NonNull Throwable e) {
                if (!call.isCanceled()) hideLoading();
                if (!call.isCanceled()) submitButtonEnable(true);
                // Failures are logged even when the call was cancelled; only the UI updates are
                // skipped.
                Log.e(TAG, "onFailure: " + e.toString());
                if (!call.isCanceled()) onError(getString(R.string.api_retry_error));
            }
        });
    }

    /**
     * Empty input and an invalid number each show their own error and put focus back on the field.
     * For example, 12345 is non-empty but fails isValidMobile because it has only five characters.
     */
    private boolean isValid() {
        if (et_mobile.getText().toString().trim().isEmpty()) {
            onError(getString(R.string.error_empty_phone));
            et_mobile.requestFocus();
            return false;
        } else if (!isValidMobile(et_mobile.getText().toString().trim())) {
            onError(getString(R.string.error_incorrect_phone));
            et_mobile.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Pattern.matches needs the entire string to match, so the first test rejects only input made
     * wholly of letters, such as abcdef. Length must be 6 to 13 characters inclusive, so 0501234
     * (7 characters) passes.
     */
    private boolean isValidMobile(String phone) {
        return !Pattern.matches("[a-zA-Z]+", phone) && phone.length() >= 6 && phone.length() <= 13;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is handled like the back key, and the item is still passed to the
        // superclass.
        int id = item.getItemId();
        if (id == android.R.id.home)
           onBackPressed();
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // Leaves the screen with the reverse slide animation, then forces the app locale to en
        // through CommonUtils.forceLocale.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        CommonUtils.forceLocale(this, "en");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both calls are cancelled here; their onFailure then stays silent because of the
        // isCanceled checks.
        if (customerResponseCall != null) customerResponseCall.cancel();
        if (sendSurveyResponseCall != null) sendSurveyResponseCall.cancel();
    }

    /**
     * The proceed view's text doubles as the busy indicator: the loading text while a call runs,
     * the proceed text otherwise.
     */
    private void submitButtonEnable(boolean isEnable) {
        if (isEnable) {
            tv_proceed.setEnabled(true);
            tv_proceed.setText(getString(R.string.proceed));
        } else {
            tv_proceed.setEnabled(false);
            tv_proceed.setText(getString(R.string.loading));
        }
    }
}
