/*
 * Shows a feedback survey for the pending survey request held in AppState, collects the answers,
 * and sends them. Questions come from the local Realm store through DatabaseManager for the
 * request's language, and are fetched over Retrofit and saved when none are stored. The adapter
 * reports answers through onChangeAnswerArray into a SparseIntArray, which submitFeedbackData
 * turns into a JSON string inside a Base64-encoded SendSurveyRequest. A first submit runs
 * CallWebService to register the customer with a SOAP service and then always calls
 * startSurveyRequest; after a token-expiry reply, the resend skips the SOAP step. On success the
 * pending request and customer info are cleared and ThanksActivity opens.
 */
package com.dormetro.aliment.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.dormetro.aliment.R;
import com.dormetro.aliment.adapter.SurveyFeedbackAdapter;
import com.dormetro.aliment.app.AlimentApp;
import com.dormetro.aliment.app.AppLog;
import com.dormetro.aliment.app.AppState;
import com.dormetro.aliment.db.DatabaseManager;
import com.dormetro.aliment.model.QuestionModel;
import com.dormetro.aliment.model.SoapSettingModel;
import com.dormetro.aliment.preferences.PreferenceData;
import com.dormetro.aliment.utils.AppConstants;
import com.dormetro.aliment.utils.CommonUtils;
import com.dormetro.aliment.web.Connector;
import com.dormetro.aliment.web.WebServiceManager;
import com.dormetro.aliment.web.request.SendSurveyRequest;
import com.dormetro.aliment.web.request.SurveyFeedbackReq;
import com.dormetro.aliment.web.response.SendSurveyResponse;
import com.dormetro.aliment.web.response.SurveyFeedbackResponse;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalDate;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.NtlmTransport;

import retrofit2.Call;
import retrofit2.Response;

public class FeedbackActivity extends BaseActivity implements SurveyFeedbackAdapter.Callback {

    public static final String TAG = "FeedbackActivity";

    /**
     * The four views below are injected by ButterKnife.bind in onCreate, so they are null until
     * then.
     */
    @BindView(R.id.et_comment)
    EditText et_comment;

    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;

    /**
     * The adapter receives this same list instance, so addAll followed by notifyDataSetChanged is
     * how loaded questions reach the screen.
     */
    private ArrayList<QuestionModel> mList = new ArrayList<>();
    private SurveyFeedbackAdapter mSurveyFeedbackAdapter;
    /**
     * Both Retrofit calls are kept so that onDestroy can cancel whichever is still pending.
     */
    private Call<SurveyFeedbackResponse> surveyFeedbackResponseCall;
    private Call<SendSurveyResponse> sendSurveyResponseCall;
    /**
     * Set only through the adapter callback, so it stays null until the first answer; submit
     * treats null or empty as no feedback.
     */
    private SparseIntArray answerArray;
    /**
     * Wraps the Realm instance from setUp, which onDestroy closes.
     */
    private DatabaseManager mDatabaseManager;
    private Realm realm;

    /**
     * Filled on each submit from AppState and the pending request, then encoded into the outgoing
     * request.
     */
    private String userId, brandId, countryId, cityId, branchId, waiterId, waiterCode, tableNumber, invoiceNumber,
            invoiceAmount, lang, mobileNumber, organisationId, organisationText;

    /**
     * Builds a plain explicit intent with no extras; every input is read from AppState instead.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, FeedbackActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Views must be bound before setUp, because setUp configures the toolbar, list and comment
        // box.
        setUnBinder(ButterKnife.bind(this));
        setUp();
    }

    @OnClick(R.id.tv_submit)
    void onClickSubmit() {
        // Every branch ends in a fresh non-token-expiry submit; an already executed send is
        // cancelled first, so its late response is ignored by the isCanceled check in
        // startSurveyRequest.
        if (sendSurveyResponseCall != null) {
            if (sendSurveyResponseCall.isExecuted()) {
                sendSurveyResponseCall.cancel();
                submitFeedbackData(false);
            } else {
                submitFeedbackData(false);
            }
        } else {
            submitFeedbackData(false);
        }
    }

    /**
     * The Done key on the comment field acts like the submit button; returning true consumes the
     * action, and other actions fall through to the default handling.
     */
    @OnEditorAction(R.id.et_comment)
    boolean onTappingNext(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onClickSubmit();
            return true;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies menu_item_edit, handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.feedback_menu_item, menu);
        return true;
    }

    @Override
    protected void setUp() {
        setUpToolbar();
        // The Realm instance must exist before DatabaseManager is built, and the list must be set
        // up before getLocalData adds questions to it.
        realm = AlimentApp.getRealmDatabaseInstance();
        mDatabaseManager = new DatabaseManager(this, realm);
        setUpList();
        getLocalData();
    }

    private void setUpList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(linearLayoutManager);
        mSurveyFeedbackAdapter = new SurveyFeedbackAdapter(this, mList);
        rv_list.setAdapter(mSurveyFeedbackAdapter);
        rv_list.setNestedScrollingEnabled(false);
        mSurveyFeedbackAdapter.setCallback(this);
    }

    @SuppressLint("CheckResult")
    private void getLocalData() {
        // The comment box stays hidden until at least one question is shown.
        ll_comment.setVisibility(View.GONE);
        // Without a pending survey request no questions are loaded and the list stays empty.
        if (AppState.getInstance().getmSendSurveyRequest() != null) {
            // The pending request's language string doubles as the numeric language id for both
            // the local lookup and the web fetch.
            int langId = Integer.parseInt(AppState.getInstance().getmSendSurveyRequest().getLang());
            try {
                // Stored questions are shown directly; an empty result triggers the web fetch.
                // Errors delivered through the stream are only logged, while an exception thrown
                // while subscribing also falls back to the fetch.
                mDatabaseManager.getQuestionsData(langId).subscribe(response -> {
                    if (response.getQuestions() != null && response.getQuestions().size() > 0) {
                        mList.addAll(response.getQuestions());
                        mSurveyFeedbackAdapter.notifyDataSetChanged();
                        ll_comment.setVisibility(View.VISIBLE);
                    } else {
                        getQuestionData(langId);
                    }
                }, throwable -> AppLog.showErrorLog(throwable.toString()));
            } catch (Exception e) {
                AppLog.showErrorLog(e.toString());
                getQuestionData(langId);
            }
        }
    }

    /**
     * Fetches the questions for one language from the web service, saves them locally and shows
     * them. On token expiry it stores the new token and restarts from getLocalData.
     */
    private void getQuestionData(int langId) {
        hideKeyboard();
        // When offline, an error is shown and no loading indicator is started.
        if (!isNetworkConnected(this)) {
            onError(getString(R.string.connection_error));
            return;
        }
        // This brandId and lang are locals that shadow the fields of the same names; the fields
        // are not touched here.
        String brandId = String.valueOf(AppState.getInstance().getUserData().getBrandId());
        String lang = String.valueOf(langId);

        showLoading();
        // brandId and lang are sent Base64-encoded, together with a hash of their plain values and
        // the current token.
        surveyFeedbackResponseCall = new WebServiceManager().feedbackQuestion(new SurveyFeedbackReq(CommonUtils.getBase64Field(brandId),
                CommonUtils.getBase64Field(lang), CommonUtils.getHashCode(brandId, lang), AppState.getInstance().getmToken()));
        surveyFeedbackResponseCall.enqueue(new retrofit2.Callback<SurveyFeedbackResponse>() {
            @Override
            public void onResponse(@NonNull Call<SurveyFeedbackResponse> call, @NonNull Response<SurveyFeedbackResponse> response) {
                hideLoading();
                try {
                    if (response.isSuccessful()) {
                        SurveyFeedbackResponse surveyFeedbackResponse = response.body();
                        if (surveyFeedbackResponse != null) {
                            if (surveyFeedbackResponse.getSuccess() == AppConstants.API_SUCCESS_CODE) {
                                Connector.getInstance().clearConnection();
                                if (surveyFeedbackResponse.getQuestions() != null && surveyFeedbackResponse.getQuestions().size() > 0) {
                                    // Questions are written to the database first and the returned
                                    // copy is displayed, so a later getLocalData finds them
                                    // locally.
                                    SurveyFeedbackResponse savedResponse = mDatabaseManager.copyOrUpdateQuestions(surveyFeedbackResponse);
                                    if (savedResponse.getQuestions() != null && savedResponse.getQuestions().size() > 0) {
                                        mList.addAll(savedResponse.getQuestions());
                                        mSurveyFeedbackAdapter.notifyDataSetChanged();
                                        ll_comment.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else if (surveyFeedbackResponse.getSuccess() == AppConstants.API_ERROR_CODE) {
                                showMessage(surveyFeedbackResponse.getMsg());
                            } else if (surveyFeedbackResponse.getSuccess() == AppConstants.API_TOKEN_EXPIRE) {
                                // The new token goes both into AppState for the retry and into
                                // preferences for later sessions, then the whole local-then-remote
                                // lookup runs again.
                                AppState.getInstance().setmToken(surveyFeedbackResponse.getToken());
                                new PreferenceData().setmPrefAccessToken(FeedbackActivity.this, surveyFeedbackResponse.getToken());
                                getLocalData();
                            }
                        } else {
                            onError(getString(R.string.some_error));
                        }
                    } else if (!response.isSuccessful()) {
                        onError(getString(R.string.some_error));
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }

            }

            @Override
            public void onFailure(@NonNull Call<SurveyFeedbackResponse> call, @NonNull Throwable t) {
                // A network failure hides the loader and asks the user to retry; nothing is
                // retried automatically.
                hideLoading();
                AppLog.showErrorLog(t.toString());
                onError(getString(R.string.api_retry_error));
            }
        });
    }

    /**
     * The toolbar's home arrow is handled as android.R.id.home in onOptionsItemSelected.
     */
    private void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.feedback_title));
        }
    }

    /**
     * The request that startSurveyRequest sends. submitFeedbackData uses a local of the same name
     * for the AppState request and assigns this field through this.
     */
    SendSurveyRequest sendSurveyRequest;

    /**
     * Builds and sends the survey from the pending AppState request plus the answers and comment.
     * caseTokenExpired is true only for the resend after a token refresh, which skips the SOAP
     * registration.
     */
    private void submitFeedbackData(boolean caseTokenExpired) {
        if (!isNetworkConnected(FeedbackActivity.this)) {
            hideLoading();
            onError(getString(R.string.connection_error));
            return;
        }
        SendSurveyRequest sendSurveyRequest = AppState.getInstance().getmSendSurveyRequest();
        // With no pending survey request in AppState (it is cleared once the survey is sent), nothing is sent.
        if (sendSurveyRequest == null) return;
        // The location and user ids come from the logged-in user data, while the waiter, table,
        // invoice and customer values come from the pending request.
        userId = String.valueOf(AppState.getInstance().getmUserId());
        brandId = String.valueOf(AppState.getInstance().getUserData().getBrandId());
        countryId = String.valueOf(AppState.getInstance().getUserData().getCountryId());
        cityId = String.valueOf(AppState.getInstance().getUserData().getCityId());
        branchId = String.valueOf(AppState.getInstance().getUserData().getBranchId());
        waiterId = sendSurveyRequest.getWaiterId();
        waiterCode = sendSurveyRequest.getWaiterCode();
        tableNumber = sendSurveyRequest.getTableNumber();
        invoiceNumber = sendSurveyRequest.getInvoiceNumber();
        invoiceAmount = sendSurveyRequest.getInvoiceAmount();
        lang = sendSurveyRequest.getLang();
        mobileNumber = sendSurveyRequest.getMobileNumber();
        organisationId = sendSurveyRequest.getOrganisationId();
        organisationText = sendSurveyRequest.getOrganisationText();
        // customerId is Base64-encoded here, and stays the empty string when absent, so it is
        // passed to the constructor without further encoding.
        customerId = "";
        if (sendSurveyRequest.getCustomerId() != null) {
            customerId = CommonUtils.getBase64Field(sendSurveyRequest.getCustomerId());
        }
        customerFirstName = sendSurveyRequest.getFirstName();
        custoomerLastName = sendSurveyRequest.getFamilyName();
        customerEmail = sendSurveyRequest.getCustomerEmailId();
        customerGender = sendSurveyRequest.getGender();
        customerDOB = sendSurveyRequest.getDateofbirth();
        customerNationality = sendSurveyRequest.getNationality();
        customerOgrsIDNum = sendSurveyRequest.getOrganizationIdNumber();
        // The phone number sent over SOAP is the same mobile number sent in the survey.
        customerPhoneNo = sendSurveyRequest.getMobileNumber();

        // A comment of only spaces becomes the empty string before encoding.
        String comment = "";
        if (!et_comment.getText().toString().trim().isEmpty()) {
            comment = et_comment.getText().toString().trim();
        }

        if (answerArray != null && answerArray.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            // SparseIntArray iterates in ascending key order, so {7→2, 3→5} yields
            // [{"questionId":3,"answer":5},{"questionId":7,"answer":2}].
            for (int i = 0; i < answerArray.size(); i++) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("questionId", answerArray.keyAt(i));
                    jsonObject.put("answer", answerArray.valueAt(i));
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    AppLog.showErrorLog(e.toString());
                }
            }

            // The answers JSON, the hash and the token go into the request as they are; every
            // other field is Base64-encoded. The hash covers the plain userId, brandId, countryId,
            // cityId, branchId and waiterId.
            String answers = jsonArray.toString();
            this.sendSurveyRequest = new SendSurveyRequest(CommonUtils.getBase64Field(userId),
                    CommonUtils.getBase64Field(brandId), CommonUtils.getBase64Field(countryId),
                    CommonUtils.getBase64Field(cityId), CommonUtils.getBase64Field(branchId),
                    CommonUtils.getBase64Field(waiterId), CommonUtils.getBase64Field(waiterCode),
                    CommonUtils.getBase64Field(tableNumber), CommonUtils.getBase64Field(invoiceNumber),
                    CommonUtils.getBase64Field(invoiceAmount), CommonUtils.getBase64Field(lang),
                    CommonUtils.getBase64Field(mobileNumber), CommonUtils.getBase64Field(organisationId),
                    CommonUtils.getBase64Field(comment), answers, CommonUtils.getHashCode(userId, brandId, countryId, cityId,
                    branchId, waiterId), AppState.getInstance().getmToken(), CommonUtils.getBase64Field(organisationText), customerId, CommonUtils.getBase64Field(customerFirstName), CommonUtils.getBase64Field(custoomerLastName),
                    CommonUtils.getBase64Field(customerEmail), CommonUtils.getBase64Field(customerGender), CommonUtils.getBase64Field(customerNationality), CommonUtils.getBase64Field(customerDOB), CommonUtils.getBase64Field(customerOgrsIDNum));

            showLoading();
            // Block touches while the survey is being sent; submitButtonEnable(true) lets them in again
            FeedbackActivity.this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


            // The button shows the loading text and stays disabled until a reply arrives or the
            // send fails.
            submitButtonEnable(false);
            if (caseTokenExpired) {
                startSurveyRequest();
            } else {
                // The first send registers the customer over SOAP; CallWebService then sends the survey.
                callWebService = new CallWebService();
                callWebService.execute();
            }
        } else {
            // With no answers, nothing is sent, and touches and the button are left as they were.
            onError(R.string.error_empty_feedback);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home behaves like Back. Edit opens CustomerInfoActivity with CLEAR_TOP and SINGLE_TOP,
        // so an existing instance below is reused instead of stacked, and this screen finishes.
        switch (item.getItemId()) {
            case android.R.id.home:
                FeedbackActivity.this.onBackPressed();
                break;

            case R.id.menu_item_edit:
                Intent intent = CustomerInfoActivity.getStartIntent(this);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                FeedbackActivity.this.startActivity(intent);
                FeedbackActivity.this.overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
                FeedbackActivity.this.finish();
                break;
        }

        // The superclass result is returned for every item, handled or not.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the activity is finished and the reverse slide
        // animation is set.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void onChangeAnswerArray(SparseIntArray answerArray) {
        this.answerArray = answerArray;
    }

    @Override
    protected void onDestroy() {
        // Pending Retrofit calls and the SOAP task are cancelled, the locale is reset to the
        // device default, and the Realm from setUp is closed.
        super.onDestroy();
        if (surveyFeedbackResponseCall != null) {
            surveyFeedbackResponseCall.cancel();
        }
        if (sendSurveyResponseCall != null) {
            sendSurveyResponseCall.cancel();
        }
        if (callWebService != null) {
            callWebService.cancel(true);
        }
        CommonUtils.forceLocale(this, Locale.getDefault().getDisplayLanguage());
        realm.close();
    }

    /**
     * Enabling also clears the FLAG_NOT_TOUCHABLE that submitFeedbackData sets; disabling does not
     * set it, the caller does.
     */
    private void submitButtonEnable(boolean isEnable) {
        if (isEnable) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            tv_submit.setEnabled(true);
            tv_submit.setText(getString(R.string.submit));
        } else {
            tv_submit.setEnabled(false);
            tv_submit.setText(getString(R.string.loading));
        }
    }


    /**
     * Formats year, month and day with slashes and English digits, whatever the device locale.
     */
    private static String getSOAPDateString(Date date) {
        return new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(date);
    }


    /**
     * Sends the request held in the sendSurveyRequest field, so that field must be built first by
     * submitFeedbackData.
     */
    private void startSurveyRequest() {
        sendSurveyResponseCall = new WebServiceManager().sendSurvey(sendSurveyRequest);
        sendSurveyResponseCall.enqueue(new retrofit2.Callback<SendSurveyResponse>() {
            @Override
            public void onResponse(@NonNull Call<SendSurveyResponse> call, @NonNull Response<SendSurveyResponse> response) {
                // The button and touches are restored on every response, cancelled or not, before
                // the reply is examined.
                submitButtonEnable(true);
                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            SendSurveyResponse mSendSurveyResponse = response.body();
                            if (mSendSurveyResponse != null) {
                                if (mSendSurveyResponse.getSuccess() == AppConstants.API_SUCCESS_CODE) {
                                    hideLoading();
                                    Connector.getInstance().clearConnection();
                                    showMessage(mSendSurveyResponse.getMsg());
                                    // Clearing the pending request means a later submit or
                                    // getLocalData on this screen does nothing; this activity is
                                    // not finished here.
                                    AppState.getInstance().setmSendSurveyRequest(null);
                                    AppState.getInstance().setCustomerInfo(null);
                                    Intent surveyIntent = ThanksActivity.getStartIntent(FeedbackActivity.this);
                                    surveyIntent.putExtra("task", "survey");
                                    FeedbackActivity.this.startActivity(surveyIntent);
                                    FeedbackActivity.this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                } else if (mSendSurveyResponse.getSuccess() == AppConstants.API_ERROR_CODE) {
                                    hideLoading();
                                    showMessage(mSendSurveyResponse.getMsg());
                                } else if (mSendSurveyResponse.getSuccess() == AppConstants.API_TOKEN_EXPIRE) {
                                    AppState.getInstance().setmToken(mSendSurveyResponse.getToken());
                                    new PreferenceData().setmPrefAccessToken(FeedbackActivity.this, mSendSurveyResponse.getToken());
                                    submitFeedbackData(true);
                                }
                            } else {
                                hideLoading();
                                onError(getString(R.string.some_error));
                            }
                        } else {
                            hideLoading();
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    hideLoading();
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<SendSurveyResponse> call, @NonNull Throwable t) {
                hideLoading();
                // A call cancelled in onDestroy leaves the button alone: it is unbound by then.
                if (!call.isCanceled()) submitButtonEnable(true);
                AppLog.showErrorLog(t.toString());
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }


    /**
     * Default SOAP endpoint values, overwritten in doInBackground whenever a SOAP setting is
     * stored in preferences.
     */
    String URL = "http://soap-host.example/DynamicsNAV90/WS/Sample%20Company/Codeunit/SampleLoyaltyIntegration";
    String NAMESPACE = "urn:microsoft-dynamics-schemas/codeunit/SampleLoyaltyIntegration";
    String SOAP_ACTION = "urn:microsoft-dynamics-schemas/codeunit/SampleLoyaltyIntegration/MemberMgmt";
    String METHOD_NAME = "MemberMgmt";
    String USER_NAME = "Administrator";
    String PASSWORD = "YOUR_SOAP_PASSWORD";
    /**
     * Holds the SOAP reply text, or the exception message when the call fails.
     */
    private String result;
    /**
     * The customer fields below are written by submitFeedbackData before CallWebService starts and
     * read on its background thread.
     */
    private String customerId;
    private String customerFirstName;
    private String custoomerLastName;
    private String customerGender;
    private String customerDOB;
    private String customerOgrsIDNum;
    private String customerEmail;
    private String customerPhoneNo;
    private String customerNationality;

    // Registers the customer with the SOAP loyalty service, then sends the survey.
    class CallWebService extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            // A SOAP 1.1 envelope with MarshalDate registered so the Date-typed birthDate property
            // can be serialised.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            new MarshalDate().register(envelope);
            SoapSettingModel soapSettingModel = new PreferenceData().getSoapSetting(FeedbackActivity.this);
            if (soapSettingModel != null) {
                NAMESPACE = soapSettingModel.getNamespace();
                METHOD_NAME = soapSettingModel.getMethodName();
                URL = soapSettingModel.getUrl();
                SOAP_ACTION = NAMESPACE + "/" + METHOD_NAME;
                USER_NAME = soapSettingModel.getSoapUserName();
                PASSWORD = soapSettingModel.getSoapPassword();
            }

            // The action is rebuilt after the settings load so it always matches the namespace and
            // method in use: namespace "urn:x" with method "M" gives "urn:x/M".
            SOAP_ACTION = NAMESPACE + "/" + METHOD_NAME;
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            try {

                // The date of birth must be in yyyy-MM-dd form; a null or differently formatted
                // value makes parse throw, so the SOAP call is skipped and result holds the
                // exception message.
                SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                Calendar mCalendar = Calendar.getInstance(Locale.ENGLISH);
                mCalendar.setTime(mFormat.parse(customerDOB));
                // The time fields are zeroed so only the calendar date goes out.
                mCalendar.set(Calendar.HOUR, 0);
                mCalendar.set(Calendar.MINUTE, 0);
                mCalendar.set(Calendar.SECOND, 0);
                Date birthDate = mCalendar.getTime();
                // birthDate is added as a typed PropertyInfo so the registered MarshalDate handles
                // it.
                PropertyInfo propertyInfo = new PropertyInfo();
                propertyInfo.setValue(birthDate);
                propertyInfo.setName("birthDate");
                propertyInfo.setType(Date.class);

                request.addProperty("firstName", customerFirstName);

                request.addProperty("lastName", custoomerLastName);

                request.addProperty("mobileNo", customerPhoneNo);

                request.addProperty("email", customerEmail);

                request.addProperty(propertyInfo);

                request.addProperty("nationality", customerNationality);

                request.addProperty("newRegistration", true);

                request.addProperty("receiptNo", "00000ASM05000001349");

                // dotNet makes ksoap2 write the parameters in the form .NET-style services expect.
                envelope.implicitTypes = true;
                envelope.bodyOut = request;
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);


                NtlmTransport androidHttpTransport = new NtlmTransport(URL);
                Log.e("request url", "@@@@ " + URL);
                Log.e("request namespace", "@@@@ " + NAMESPACE);
                Log.e("request method", "@@@@ " + METHOD_NAME);
                Log.e("request soap action", "@@@@ " + SOAP_ACTION);

                Log.e("request ", "@@invoiceNumber@@ " + invoiceNumber);

                // NTLM credentials are set only when both user name and password are non-empty;
                // otherwise the call is made without them.
                if (USER_NAME.length() > 0 && PASSWORD.length() > 0) {
                    androidHttpTransport.setCredentials(USER_NAME, PASSWORD, "", "");
                    androidHttpTransport.call(SOAP_ACTION, envelope);

                } else {
                    androidHttpTransport.call(SOAP_ACTION, envelope);
                }
                Log.e("response data11", "@@@@ " + envelope.getResponse());
                // A reply that is not a SoapPrimitive throws ClassCastException, which the catch
                // turns into result.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                result = response.toString();
                Log.e("response data", "@@@@ " + envelope.getResponse());
                Log.e("response data", "@@@@ " + result);
            } catch (Exception e) {
                result = e.getMessage();
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {

            Log.e("response data", "@@@@ " + result);

            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startSurveyRequest();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startSurveyRequest();
                        Log.e("response data", "@@@@ " + e.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Kept so that onDestroy can cancel it. A new instance is created for each first send, since
     * an AsyncTask runs only once.
     */
    CallWebService callWebService;

}
