/*
 * Collects a customer's details before a survey is sent. On start it asks the server which fields
 * to show, hides the others and records each field's state in an int flag, then prefills the form
 * from the customer record held in AppState. Gender, nationality and organisation come back from
 * SearchActivity picks, and the birth date comes from a date picker. Submitting validates the
 * shown fields, writes them into the shared survey request and customer record in AppState, and
 * asks whether to fill in the survey. Choosing no sends the customer's details to a SOAP service
 * in a background task and then sends the survey request over Retrofit; a token-expired reply
 * stores the new token and repeats only the Retrofit step.
 */
package com.dormetro.aliment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.dormetro.aliment.R;
import com.dormetro.aliment.app.AppLog;
import com.dormetro.aliment.app.AppState;
import com.dormetro.aliment.model.GenderModel;
import com.dormetro.aliment.model.NationalityModel;
import com.dormetro.aliment.model.OrganisationModel;
import com.dormetro.aliment.model.SearchModel;
import com.dormetro.aliment.model.SoapSettingModel;
import com.dormetro.aliment.preferences.PreferenceData;
import com.dormetro.aliment.utils.AppConstants;
import com.dormetro.aliment.utils.CommonUtils;
import com.dormetro.aliment.web.Connector;
import com.dormetro.aliment.web.WebServiceManager;
import com.dormetro.aliment.web.request.CustomerFieldsRequest;
import com.dormetro.aliment.web.request.SendSurveyRequest;
import com.dormetro.aliment.web.response.CheckCustomerResponse;
import com.dormetro.aliment.web.response.CustomerFieldsResponse;
import com.dormetro.aliment.web.response.SendSurveyResponse;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalDate;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.NtlmTransport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the picker's date listener, so onDateSet receives the chosen date.
 */
public class CustomerInfoActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * onActivityResult uses these request codes to tell which SearchActivity pick has returned, so
     * each must differ from the others.
     */
    private static final int REQUEST_GENDER = 101;
    private static final int REQUEST_NATIONALITY = 102;
    private static final int REQUEST_ORGS = 103;

    public static final String TAG = "CustomerInfoActivity";

    /**
     * Background SOAP task for the current send, kept so onDestroy can cancel it. It stays null
     * until the first submit that is not a token retry.
     */
    CallWebService callWebService;

    /**
     * Pending field-setup call, held so onDestroy can cancel it.
     */
    private Call<CustomerFieldsResponse> customerResponseCall;

    @BindView(R.id.et_fName)
    EditText et_fName;
    @BindView(R.id.et_lName)
    EditText et_lName;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.et_gender)
    EditText et_gender;
    @BindView(R.id.et_dob)
    EditText et_dob;
    @BindView(R.id.et_nationality)
    EditText et_nationality;
    @BindView(R.id.et_org_name)
    EditText et_org_name;
    @BindView(R.id.et_card)
    EditText et_card;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.rl_gender)
    RelativeLayout rl_gender;
    @BindView(R.id.rl_dob)
    RelativeLayout rl_dob;
    @BindView(R.id.rl_nationality)
    RelativeLayout rl_nationality;
    @BindView(R.id.rl_org)
    RelativeLayout rl_org;
    @BindView(R.id.tv_view_org)
    TextView tv_view_org;
    @BindView(R.id.lbl_fName)
    TextView lbl_fName;
    @BindView(R.id.lbl_lName)
    TextView lbl_lName;
    @BindView(R.id.lbl_email)
    TextView lbl_email;
    @BindView(R.id.lbl_gender)
    TextView lbl_gender;
    @BindView(R.id.lbl_dob)
    TextView lbl_dob;
    @BindView(R.id.lbl_nationality)
    TextView lbl_nationality;
    @BindView(R.id.lbl_org)
    TextView lbl_org;
    @BindView(R.id.lbl_org_code)
    TextView lbl_org_code;
    @BindView(R.id.lbl2_org_code)
    TextView lbl2_org_code;
    @BindView(R.id.lbl_code)
    TextView lbl_code;

    /**
     * Per-field flags set by handleResponseData: 1 when the server enables the field, otherwise 0.
     * They start at 0. Until the field list arrives, or for a key the server leaves out, isValid
     * skips that field and startSurvey sends "" for gender, nationality and organisation.
     */
    int fName;
    int lName;
    int email;
    int gender;
    int dob;
    int nationality;
    int orgs;
    int orgsId;
    int vCode;

    /**
     * Birth date as yyyy-MM-dd text, set by onDateSet or the prefill. An empty string means no
     * date was chosen, which isValid rejects when dob is 1.
     */
    private String dateOfBirth = "";
    /**
     * Mobile number sent in the SOAP call. startSurvey copies it from the shared survey request
     * before the send.
     */
    private String phoneNo = "";

    /**
     * Current picks, from the prefill or from SearchActivity. Each is null until a pick is made,
     * which isValid treats as missing.
     */
    private GenderModel genderModel;
    private NationalityModel nationalityModel;
    private OrganisationModel organisationModel;

    /**
     * Pending survey send, cancelled in onDestroy.
     */
    private Call<SendSurveyResponse> sendSurveyResponseCall;
    /**
     * submitFeedbackData builds this request and startSurveyRequest sends it. Each
     * submitFeedbackData call replaces it, so a token retry carries the new token.
     */
    SendSurveyRequest sendSurveyRequest;

    /**
     * submitFeedbackData copies these raw values from AppState. CallWebService reads them on its
     * worker thread, so they must be set before execute runs.
     */
    private String userId, brandId, countryId, cityId, branchId,
            waiterId, waiterCode, tableNumber, invoiceNumber, invoiceAmount, lang, mobileNumber,
            organisationId, organisationText, customerId, customerFirstName,
            custoomerLastName, customerEmail, customerGender, customerDOB,
            customerNationality, customerOgrsIDNum;

    /**
     * Plain intent with no extras; the screen reads its data from AppState.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, CustomerInfoActivity.class);
    }

    /**
     * Default SOAP endpoint values. doInBackground replaces all of them with the stored SOAP
     * setting when one exists, and the replacement stays in these fields for later sends.
     */
    String URL = "http://loyalty.example/DynamicsNAV90/WS/Sample%20Restaurant%20%26%20cafe/Codeunit/SampleLoyaltyIntegration";
    String NAMESPACE = "urn:microsoft-dynamics-schemas/codeunit/SampleLoyaltyIntegration";
    String SOAP_ACTION = "urn:microsoft-dynamics-schemas/codeunit/SampleLoyaltyIntegration/MemberMgmt";

    String METHOD_NAME = "MemberMgmt";
    String USER_NAME = "YOUR_SOAP_USER_NAME", PASSWORD = "YOUR_SOAP_PASSWORD";

    /**
     * The layout must be set before ButterKnife binds its views, and binding must come before
     * setUp, which changes those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_info);
        setupUI(findViewById(R.id.main_parent));
        setUnBinder(ButterKnife.bind(this));
        setUp();

    }

    @Override
    protected void setUp() {
        setUpToolbar();
        // Right-aligns the picker fields for Arabic. Locale.equals compares language, country and
        // variant, so only a bare "ar" locale matches; "ar" with a country does not.
        if (getResources().getConfiguration().locale.equals(new Locale("ar"))) {
            et_gender.setGravity(Gravity.RIGHT);
            et_dob.setGravity(Gravity.RIGHT);
            et_nationality.setGravity(Gravity.RIGHT);
            et_org_name.setGravity(Gravity.RIGHT);
        }
        setViewsUponServer();
    }

    /**
     * Asks the server which customer fields are enabled, sending the brand id wrapped by
     * CommonUtils.getBase64Field, a hash built from the raw brand id, and the current token. On
     * success the field list goes to handleResponseData. On a token-expired code the method stores
     * the new token and calls itself again, and it repeats for as long as the server keeps
     * answering with that code.
     */
    private void setViewsUponServer() {
        // With no network the views keep their layout defaults and every flag stays 0.
        if (!isNetworkConnected(CustomerInfoActivity.this)) {
            onError(getString(R.string.connection_error));
            return;
        }
        String brandId = String.valueOf(AppState.getInstance().getUserData().getBrandId());
        CustomerFieldsRequest request = new CustomerFieldsRequest();
        request.setBrandId(CommonUtils.getBase64Field(brandId));
        request.setHashCode(CommonUtils.getHashCode(brandId));
        request.setToken(AppState.getInstance().getmToken());
        // Every response hides this loading indicator, and so does any failure that is not a
        // cancel.
        showLoading();
        customerResponseCall = new WebServiceManager().customerFields(request);
        customerResponseCall.enqueue(new Callback<CustomerFieldsResponse>() {
            @Override
            public void onResponse(@NonNull Call<CustomerFieldsResponse> call, @NonNull Response<CustomerFieldsResponse> response) {
                hideLoading();
                try {
                    if (response.isSuccessful()) {
                        CustomerFieldsResponse fieldsResponse = response.body();
                        if (fieldsResponse != null) {
                            // A success value that matches none of the three codes leaves the
                            // screen as it is, with loading already hidden.
                            if (fieldsResponse.getSuccess() == AppConstants.API_SUCCESS_CODE) {
                                Connector.getInstance().clearConnection();
                                handleResponseData(fieldsResponse.getCustomerFields());
                            } else if (fieldsResponse.getSuccess() == AppConstants.API_ERROR_CODE) {
                                showMessage(fieldsResponse.getMsg());
                            } else if (fieldsResponse.getSuccess() == AppConstants.API_TOKEN_EXPIRE) {
                                // The new token goes into both AppState and preferences before the
                                // retry, because the retry reads it from AppState.
                                AppState.getInstance().setmToken(fieldsResponse.getToken());
                                new PreferenceData().setmPrefAccessToken(CustomerInfoActivity.this, fieldsResponse.getToken());
                                setViewsUponServer();
                            }
                        } else {
                            onError(getString(R.string.some_error));
                        }
                    } else if (!response.isSuccessful()) {
                        onError(getString(R.string.some_error));
                    }
                } catch (Exception ex) {
                    AppLog.showErrorLog(ex.toString());
                    onError(getString(R.string.some_error));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CustomerFieldsResponse> call, @NonNull Throwable t) {
                // A call cancelled in onDestroy also ends here; it leaves the closed screen alone.
                if (call.isCanceled()) return;
                hideKeyboard();
                hideLoading();
                AppLog.showErrorLog(t.toString());
                onError(getString(R.string.api_retry_error));
            }
        });
    }

    /**
     * Applies each field's status: 1 shows its label and input and sets its flag to 1, and any
     * other status hides them and sets 0. Keys not matched below are ignored, and a key listed
     * twice takes its last status. The prefill runs after this loop, so its organisation-id rule
     * can override the organizationidnumber visibility: with status 1 but a stored organisation id
     * of 0, the card field ends up hidden.
     */
    private void handleResponseData(List<CustomerFieldsResponse.CustomerField> customerFields) {
        for (CustomerFieldsResponse.CustomerField customerField : customerFields) {
            // Key names are compared exactly, so case and spelling must match the server's keys.
            if (customerField.getKeyName().equals("firstname")) {
                if (customerField.getStatus() == 1) {
                    lbl_fName.setVisibility(View.VISIBLE);
                    et_fName.setVisibility(View.VISIBLE);
                    fName = 1;
                } else {
                    lbl_fName.setVisibility(View.GONE);
                    et_fName.setVisibility(View.GONE);
                    fName = 0;
                }
            } else if (customerField.getKeyName().equals("familyname")) {
                if (customerField.getStatus() == 1) {
                    lbl_lName.setVisibility(View.VISIBLE);
                    et_lName.setVisibility(View.VISIBLE);
                    lName = 1;
                } else {
                    lbl_lName.setVisibility(View.GONE);
                    et_lName.setVisibility(View.GONE);
                    lName = 0;
                }
            } else if (customerField.getKeyName().equals("emailaddress")) {
                if (customerField.getStatus() == 1) {
                    lbl_email.setVisibility(View.VISIBLE);
                    et_email.setVisibility(View.VISIBLE);
                    email = 1;
                } else {
                    lbl_email.setVisibility(View.GONE);
                    et_email.setVisibility(View.GONE);
                    email = 0;
                }
            } else if (customerField.getKeyName().equals("gender")) {
                if (customerField.getStatus() == 1) {
                    lbl_gender.setVisibility(View.VISIBLE);
                    rl_gender.setVisibility(View.VISIBLE);
                    gender = 1;
                } else {
                    lbl_gender.setVisibility(View.GONE);
                    rl_gender.setVisibility(View.GONE);
                    gender = 0;
                }
            } else if (customerField.getKeyName().equals("dateofbirth")) {
                if (customerField.getStatus() == 1) {
                    lbl_dob.setVisibility(View.VISIBLE);
                    rl_dob.setVisibility(View.VISIBLE);
                    dob = 1;
                } else {
                    lbl_dob.setVisibility(View.GONE);
                    rl_dob.setVisibility(View.GONE);
                    dob = 0;
                }
            } else if (customerField.getKeyName().equals("nationality")) {
                if (customerField.getStatus() == 1) {
                    lbl_nationality.setVisibility(View.VISIBLE);
                    rl_nationality.setVisibility(View.VISIBLE);
                    nationality = 1;
                } else {
                    lbl_nationality.setVisibility(View.GONE);
                    rl_nationality.setVisibility(View.GONE);
                    nationality = 0;
                }
            } else if (customerField.getKeyName().equals("organization")) {
                if (customerField.getStatus() == 1) {
                    lbl_org.setVisibility(View.VISIBLE);
                    rl_org.setVisibility(View.VISIBLE);
                    orgs = 1;
                } else {
                    lbl_org.setVisibility(View.GONE);
                    rl_org.setVisibility(View.GONE);
                    orgs = 0;
                }
            } else if (customerField.getKeyName().equals("organizationidnumber")) {
                // The card field has two labels, and both follow its visibility.
                if (customerField.getStatus() == 1) {
                    lbl_org_code.setVisibility(View.VISIBLE);
                    lbl2_org_code.setVisibility(View.VISIBLE);
                    et_card.setVisibility(View.VISIBLE);
                    orgsId = 1;
                } else {
                    lbl_org_code.setVisibility(View.GONE);
                    lbl2_org_code.setVisibility(View.GONE);
                    et_card.setVisibility(View.GONE);
                    orgsId = 0;
                }
            } else if (customerField.getKeyName().equals("verificationcode")) {
                if (customerField.getStatus() == 1) {
                    lbl_code.setVisibility(View.VISIBLE);
                    et_code.setVisibility(View.VISIBLE);
                    vCode = 1;
                } else {
                    lbl_code.setVisibility(View.GONE);
                    et_code.setVisibility(View.GONE);
                    vCode = 0;
                }
            }
        }

        // The prefill comes from the customer record in AppState, which an earlier submit on this
        // screen also writes. With no record the fields stay empty.
        CheckCustomerResponse.CustomerInfo customerInfo = AppState.getInstance().getCustomerInfo();
        if (customerInfo != null) {
            setInitialData(customerInfo);
        }
    }

    /**
     * "Male" in any case maps to id 1. Every other value, including "", maps to 2. A null gender
     * leaves the name unset, so validation asks for one.
     */
    private void setInitialData(CheckCustomerResponse.CustomerInfo customerInfo) {
        genderModel = new GenderModel();
        genderModel.setGenderName(customerInfo.getGender());
        genderModel.setGenderId("Male".equalsIgnoreCase(customerInfo.getGender()) ? 1 : 2);
        et_gender.setText(genderModel.getGenderName());

        nationalityModel = new NationalityModel();
        nationalityModel.setNationalityId(customerInfo.getNationalityId());
        nationalityModel.setNationalityName(customerInfo.getNationality());
        et_nationality.setText(nationalityModel.getNationalityName());

        organisationModel = new OrganisationModel();
        organisationModel.setOrganisationId(customerInfo.getOrganizationId());
        organisationModel.setOrganisationName(customerInfo.getOrganization());
        et_org_name.setText(organisationModel.getOrganisationName());

        // An organisation id of 0 hides the card number fields, the same rule onActivityResult
        // applies to a fresh pick.
        if (customerInfo.getOrganizationId() == 0) {
            lbl_org_code.setVisibility(View.GONE);
            lbl2_org_code.setVisibility(View.GONE);
            et_card.setVisibility(View.GONE);
        } else {
            lbl_org_code.setVisibility(View.VISIBLE);
            lbl2_org_code.setVisibility(View.VISIBLE);
            et_card.setVisibility(View.VISIBLE);
        }

        // The text fields are filled directly. dateOfBirth also gets the stored value, because
        // isValid and the send read dateOfBirth, not et_dob.
        et_fName.setText(customerInfo.getFirstName());
        et_lName.setText(customerInfo.getFamilyName());
        et_dob.setText(customerInfo.getDateOfBirth());
        dateOfBirth = customerInfo.getDateOfBirth();
        et_card.setText(customerInfo.getOrganizationIdNumber());
        et_email.setText(customerInfo.getEmailId());
        phoneNo = customerInfo.getMobileNumber();
    }

    private void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The up arrow then reaches onOptionsItemSelected as android.R.id.home.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.customer_info_title);
        }
    }

    //region CLICK
    @OnClick(R.id.rl_gender)
    void onClickPickGender(View view) {
        // The key_list extra tells SearchActivity which list to offer: gender, nationality or orgs
        // in these handlers. The pick returns to onActivityResult under the matching request code.
        Intent intent = SearchActivity.getStartIntent(CustomerInfoActivity.this);
        intent.putExtra("key_list", "gender");
        startActivityForResult(intent, REQUEST_GENDER);
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
    }

    @OnClick(R.id.rl_nationality)
    void onClickPickNationality(View view) {
        Intent intent = SearchActivity.getStartIntent(CustomerInfoActivity.this);
        intent.putExtra("key_list", "nationality");
        startActivityForResult(intent, REQUEST_NATIONALITY);
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
    }

    @OnClick(R.id.rl_dob)
    void onClickPicDob(View view) {
        getDateFromDatePicker();
    }

    /**
     * Opens the date picker on today's date; the choice reaches onDateSet through this activity as
     * the listener.
     */
    private void getDateFromDatePicker() {

        Calendar now = Calendar.getInstance();

        DatePickerDialog dpd = DatePickerDialog.newInstance(
                CustomerInfoActivity.this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH));

        dpd.initialize(
                CustomerInfoActivity.this,
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setAccentColor(Color.parseColor("#1d7196"));
        dpd.setTitle("Select date of birth");
        dpd.show(getFragmentManager(), "DatePicker");
    }


    /**
     * The organisation pick opens from tv_view_org, not from the rl_org row.
     */
    @OnClick(R.id.tv_view_org)
    void onClickViewOrgs(View view) {
        Intent intent = SearchActivity.getStartIntent(CustomerInfoActivity.this);
        intent.putExtra("key_list", "orgs");
        startActivityForResult(intent, REQUEST_ORGS);
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
    }

    @OnClick(R.id.tv_submit)
    void onClickStartSurvey(View view) {
        startSurvey();
    }

    /**
     * Only the Done action on the email field submits. Returning false for other actions lets the
     * keyboard handle them as usual.
     */
    @OnEditorAction(R.id.et_email)
    boolean onTappingNext(TextView editText, int actionId, KeyEvent keyEvent) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                startSurvey();
                return true;
        }
        return false;
    }

    /**
     * Validates the form, then fills the shared request held in AppState. Fields already set on
     * it, such as the mobile number read below, are kept. Disabled fields are sent as "".
     */
    private void startSurvey() {
        // The keyboard is hidden before any early return, so it closes even when validation fails.
        hideKeyboard();
        // With no pending survey request in AppState (it is cleared once the survey is sent), nothing is sent.
        if (AppState.getInstance().getmSendSurveyRequest() == null) return;
        if (!isValid())
            return;

        SendSurveyRequest sendSurveyRequest = AppState.getInstance().getmSendSurveyRequest();
        if (sendSurveyRequest == null) {
            sendSurveyRequest = new SendSurveyRequest();
        }
        // Names and email are copied whatever their flags, so a hidden field still sends any text
        // it holds, such as a prefilled value.
        sendSurveyRequest.setFirstName(et_fName.getText().toString().trim());
        sendSurveyRequest.setFamilyName(et_lName.getText().toString().trim());
        sendSurveyRequest.setCustomerEmailId(et_email.getText().toString().trim());
        if (gender == 1 && genderModel != null) {
            sendSurveyRequest.setGender(genderModel.getGenderName());
        } else {
            sendSurveyRequest.setGender("");
        }
        // The request carries the nationality id as text, for example "12", while the gender goes
        // as its name.
        if (nationality == 1 && nationalityModel != null) {
            sendSurveyRequest.setNationality(String.valueOf(nationalityModel.getNationalityId()));
        } else {
            sendSurveyRequest.setNationality("");
        }
        // The birth date is sent as the yyyy-MM-dd text from onDateSet or the prefill, even when
        // the dob field is hidden.
        sendSurveyRequest.setDateofbirth(dateOfBirth);
        // The card text fills both the organisation text and the id number.
        if (orgs == 1 && organisationModel != null) {
            sendSurveyRequest.setOrganisationId(String.valueOf(organisationModel.getOrganisationId()));
            sendSurveyRequest.setOrganisationText(et_card.getText().toString().trim());
            sendSurveyRequest.setOrganizationIdNumber(et_card.getText().toString().trim());
        } else {
            sendSurveyRequest.setOrganisationId("");
            sendSurveyRequest.setOrganisationText("");
            sendSurveyRequest.setOrganizationIdNumber("");
        }

        // The request read from AppState is changed in place and stored back.
        AppState.getInstance().setmSendSurveyRequest(sendSurveyRequest);

        // A fresh customer record mirrors what was sent, so coming back to this screen prefills
        // the same choices through handleResponseData.
        CheckCustomerResponse.CustomerInfo customerInfo = new CheckCustomerResponse.CustomerInfo();
        customerInfo.setFirstName(et_fName.getText().toString().trim());
        customerInfo.setFamilyName(et_lName.getText().toString().trim());
        customerInfo.setEmailId(et_email.getText().toString().trim());
        if (gender == 1 && genderModel != null) {
            customerInfo.setGender(genderModel.getGenderName());
        } else {
            customerInfo.setGender("");
        }
        // CustomerInfo holds the nationality's id and name, as the server's record does, so a
        // prefill from it sends the same id again.
        if (nationality == 1 && nationalityModel != null) {
            customerInfo.setNationalityId(nationalityModel.getNationalityId());

            customerInfo.setNationality(String.valueOf(nationalityModel.getNationalityName()));

        } else {
            customerInfo.setNationalityId(0);

            customerInfo.setNationality(String.valueOf(""));
        }
        customerInfo.setDateOfBirth(dateOfBirth);
        if (orgs == 1 && organisationModel != null) {
            customerInfo.setOrganizationId(organisationModel.getOrganisationId());
            customerInfo.setOrganization(organisationModel.getOrganisationName());
            customerInfo.setOrganizationIdNumber(et_card.getText().toString().trim());
        } else {
            customerInfo.setOrganizationId(0);
            customerInfo.setOrganization("");
            customerInfo.setOrganizationIdNumber("");
        }
        // The mobile number comes from the shared request, which this method does not change;
        // phoneNo keeps it for the SOAP call.
        phoneNo = sendSurveyRequest.getMobileNumber();
        customerInfo.setMobileNumber(phoneNo);
        AppState.getInstance().setCustomerInfo(customerInfo);

        // Nothing is sent yet; the dialog chooses between the feedback screen and an immediate
        // send.
        showConfirmationDialog();
    }

    /**
     * Checks the enabled fields in order and stops at the first problem, showing its message; only
     * text fields get focus. Email is checked first for presence, then for form. The card number
     * is required only when orgsId is 1 and the picked organisation has a non-zero id.
     */
    private boolean isValid() {
        if (fName == 1) {
            if (et_fName.getText().toString().trim().isEmpty()) {
                onError(getString(R.string.error_empty_f_name));
                et_fName.requestFocus();
                return false;
            }
        }
        if (lName == 1) {
            if (et_lName.getText().toString().trim().isEmpty()) {
                onError(getString(R.string.error_empty_l_name));
                et_lName.requestFocus();
                return false;
            }
        }
        if (email == 1) {
            if (et_email.getText().toString().trim().isEmpty()) {
                onError(getString(R.string.error_empty_email));
                et_email.requestFocus();
                return false;
            }
        }

        if (email == 1) {
            if (!CommonUtils.isEmailValid(et_email.getText().toString().trim())) {
                onError(getString(R.string.error_invalid_email));
                et_email.requestFocus();
                return false;
            }
        }
        if (gender == 1) {
            if (genderModel == null || genderModel.getGenderName() == null) {
                onError(getString(R.string.error_select_gender));
                return false;
            }
        }

        if (dob == 1) {
            if (dateOfBirth.isEmpty()) {
                onError(getString(R.string.error_date_of_birth));
                return false;
            }
        }
        if (nationality == 1) {
            if (nationalityModel == null) {
                onError(getString(R.string.error_nationality));
                return false;
            }
        }
        if (orgs == 1) {
            if (organisationModel == null) {
                onError(getString(R.string.error_organisation));
                return false;
            }
        }
        // For example, with orgsId 1, an organisation picked with id 0 and an empty card, the
        // check passes. With id 5 instead, it fails with the card message.
        if (orgsId == 1) {
            if (organisationModel != null) {
                if (organisationModel.getOrganisationId() != 0) {
                    if (et_card.getText().toString().trim().isEmpty()) {
                        onError(getString(R.string.error_empty_orgs_card));
                        return false;
                    }
                }
            }
        }
        if (vCode == 1) {
            if (et_code.getText().toString().trim().isEmpty()) {
                onError(getString(R.string.error_verify_code));
                return false;
            }
        }
        // The code must equal the waiter code in the shared request exactly, with only the typed
        // text trimmed. That request is non-null here because startSurvey returns early without
        // it.
        if (vCode == 1) {
            if (!et_code.getText().toString().trim().equals(AppState.getInstance().getmSendSurveyRequest().getWaiterCode())) {
                onError(getString(R.string.error_mismatch_code));
                et_code.requestFocus();
                return false;
            }
        }

        return true;
    }
    //endregion

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so it gets the same exit animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    /**
     * The calls still on their way end with the screen, so no callback touches its unbound views or
     * opens the next screen from it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (customerResponseCall != null) {
            customerResponseCall.cancel();
        }
        if (callWebService != null) {
            // cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, so no survey
            // send follows a SOAP call that outlives the screen.
            callWebService.cancel(true);
        }
        if (sendSurveyResponseCall != null) {
            sendSurveyResponseCall.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data changes nothing and keeps any earlier choice.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_GENDER) {
                // Each pick builds a new model from the SearchModel's id and name, replacing the
                // previous one.
                SearchModel searchModel = data.getParcelableExtra("search");
                genderModel = new GenderModel();
                genderModel.setGenderId(searchModel.getId());
                genderModel.setGenderName(searchModel.getName());
                et_gender.setText(genderModel.getGenderName());
            } else if (requestCode == REQUEST_NATIONALITY) {
                SearchModel searchModel = data.getParcelableExtra("search");
                nationalityModel = new NationalityModel();
                nationalityModel.setNationalityId(searchModel.getId());
                nationalityModel.setNationalityName(searchModel.getName());
                et_nationality.setText(nationalityModel.getNationalityName());
            } else if (requestCode == REQUEST_ORGS) {
                SearchModel searchModel = data.getParcelableExtra("search");
                organisationModel = new OrganisationModel();
                organisationModel.setOrganisationId(searchModel.getId());
                organisationModel.setOrganisationName(searchModel.getName());
                et_org_name.setText(organisationModel.getOrganisationName());
                // An organisation id of 0 hides the card number and its labels, and isValid then
                // skips the card check; any other id shows them.
                if (searchModel.getId() == 0) {
                    lbl_org_code.setVisibility(View.GONE);
                    lbl2_org_code.setVisibility(View.GONE);
                    et_card.setVisibility(View.GONE);
                } else {
                    lbl_org_code.setVisibility(View.VISIBLE);
                    lbl2_org_code.setVisibility(View.VISIBLE);
                    et_card.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, hence the +1. For example, year 1990, month 0 and day
        // 5 give "1990-01-05". This is the same yyyy-MM-dd layout that doInBackground parses back,
        // written in ASCII digits whatever the device's locale.
        String date = year + "-" + String.format(Locale.ENGLISH, "%02d", monthOfYear + 1) + "-" + String.format(Locale.ENGLISH, "%02d", dayOfMonth);
        et_dob.setText(date);
        dateOfBirth = date;
    }

    /**
     * Asks whether to fill in the survey. setCancelable(false) forces a choice: no sends the data
     * now without the survey, and yes opens FeedbackActivity while this screen stays open beneath
     * it.
     */
    private void showConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.ask_fill_servey));
        builder.setCancelable(false);
        builder.setNegativeButton(getString(R.string.no), (dialog, which) -> {
            submitFeedbackData(false);
        });
        builder.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
            Intent intent = FeedbackActivity.getStartIntent(CustomerInfoActivity.this);
            // CLEAR_TOP with SINGLE_TOP reuses an existing FeedbackActivity in the task, finishing
            // the activities above it, instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            CustomerInfoActivity.this.startActivity(intent);
            CustomerInfoActivity.this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Rebuilds sendSurveyRequest from the shared request in AppState and the user data. Each value
     * is kept raw in the fields for the SOAP task and passed through CommonUtils.getBase64Field
     * into the request. The hash uses the raw user, brand, country, city, branch and waiter ids.
     * When caseTokenExpired is true the method goes straight to the Retrofit send, so a retry
     * after a token refresh does not repeat the SOAP call.
     */
    private void submitFeedbackData(boolean caseTokenExpired) {
        if (!isNetworkConnected(CustomerInfoActivity.this)) {
            // hideLoading matters on the token retry, where loading is already showing.
            hideLoading();
            onError(getString(R.string.connection_error));
            return;
        }
        // Precondition: the shared request in AppState is set. startSurvey checks this before
        // showing the dialog that leads here.
        SendSurveyRequest surveyRequest = AppState.getInstance().getmSendSurveyRequest();

        userId = String.valueOf(AppState.getInstance().getmUserId());
        brandId = String.valueOf(AppState.getInstance().getUserData().getBrandId());
        countryId = String.valueOf(AppState.getInstance().getUserData().getCountryId());
        cityId = String.valueOf(AppState.getInstance().getUserData().getCityId());
        branchId = String.valueOf(AppState.getInstance().getUserData().getBranchId());
        waiterId = surveyRequest.getWaiterId();
        waiterCode = surveyRequest.getWaiterCode();
        tableNumber = surveyRequest.getTableNumber();
        invoiceNumber = surveyRequest.getInvoiceNumber();
        invoiceAmount = surveyRequest.getInvoiceAmount();
        lang = surveyRequest.getLang();
        mobileNumber = surveyRequest.getMobileNumber();
        organisationId = surveyRequest.getOrganisationId();
        organisationText = surveyRequest.getOrganisationText();
        // customerId stays an unwrapped "" when the shared request has none; otherwise it is
        // wrapped like the other fields.
        customerId = "";
        customerFirstName = surveyRequest.getFirstName();
        custoomerLastName = surveyRequest.getFamilyName();
        customerEmail = surveyRequest.getCustomerEmailId();
        customerGender = surveyRequest.getGender();
        customerDOB = surveyRequest.getDateofbirth();
        customerNationality = surveyRequest.getNationality();
        customerOgrsIDNum = surveyRequest.getOrganizationIdNumber();

        if (surveyRequest.getCustomerId() != null) {
            customerId = CommonUtils.getBase64Field(surveyRequest.getCustomerId());
        }
        // The arguments are positional, so their order must match the SendSurveyRequest
        // constructor. The token is read from AppState at this moment, which after a refresh is
        // the new one.
        sendSurveyRequest = new SendSurveyRequest(
                CommonUtils.getBase64Field(userId),
                CommonUtils.getBase64Field(brandId),
                CommonUtils.getBase64Field(countryId),
                CommonUtils.getBase64Field(cityId),
                CommonUtils.getBase64Field(branchId),
                CommonUtils.getBase64Field(waiterId),
                CommonUtils.getBase64Field(waiterCode),
                CommonUtils.getBase64Field(tableNumber),
                CommonUtils.getBase64Field(invoiceNumber),
                CommonUtils.getBase64Field(invoiceAmount),
                CommonUtils.getBase64Field(lang),
                CommonUtils.getBase64Field(mobileNumber),
                CommonUtils.getBase64Field(organisationId),
                CommonUtils.getBase64Field(""),
                "",
                CommonUtils.getHashCode(userId, brandId, countryId, cityId, branchId, waiterId),
                AppState.getInstance().getmToken(),
                CommonUtils.getBase64Field(organisationText),
                customerId,
                CommonUtils.getBase64Field(customerFirstName),
                CommonUtils.getBase64Field(custoomerLastName),
                CommonUtils.getBase64Field(customerEmail),
                CommonUtils.getBase64Field(customerGender),
                CommonUtils.getBase64Field(customerNationality),
                CommonUtils.getBase64Field(customerDOB),
                CommonUtils.getBase64Field(customerOgrsIDNum)
        );
        showLoading();
        // Loading stays up across both steps, and the outcomes in startSurveyRequest hide it.
        if (caseTokenExpired) {
            startSurveyRequest();
        } else {
            // The first send registers the customer over SOAP; CallWebService then sends the survey.
            callWebService = new CallWebService();
            callWebService.execute();
        }

    }

    /**
     * Sends the prepared request. Success clears the shared request and the customer record, then
     * opens ThanksActivity with task "survey". A token-expired code stores the new token and
     * rebuilds the request through submitFeedbackData(true), with loading still shown.
     */
    private void startSurveyRequest() {

        sendSurveyResponseCall = new WebServiceManager().sendSurvey(sendSurveyRequest);
        sendSurveyResponseCall.enqueue(new Callback<SendSurveyResponse>() {
            @Override
            public void onResponse(@NonNull Call<SendSurveyResponse> call, @NonNull Response<SendSurveyResponse> response) {
                try {
                    // The response of a cancelled call is ignored.
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            SendSurveyResponse sendSurveyResponse = response.body();
                            if (sendSurveyResponse != null) {
                                if (sendSurveyResponse.getSuccess() == AppConstants.API_SUCCESS_CODE) {
                                    hideLoading();
                                    Connector.getInstance().clearConnection();
                                    showMessage(sendSurveyResponse.getMsg());
                                    // Clearing the shared request ends this flow: a later
                                    // startSurvey returns at once until a new request is put into
                                    // AppState.
                                    AppState.getInstance().setmSendSurveyRequest(null);
                                    AppState.getInstance().setCustomerInfo(null);
                                    Intent intent = ThanksActivity.getStartIntent(CustomerInfoActivity.this);
                                    intent.putExtra("task", "survey");
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                } else if (sendSurveyResponse.getSuccess() == AppConstants.API_ERROR_CODE) {
                                    hideLoading();
                                    showMessage(sendSurveyResponse.getMsg());

                                } else if (sendSurveyResponse.getSuccess() == AppConstants.API_TOKEN_EXPIRE) {
                                    // submitFeedbackData(true) rebuilds the request with this
                                    // token and resends it without the SOAP step.
                                    AppState.getInstance().setmToken(sendSurveyResponse.getToken());
                                    new PreferenceData().setmPrefAccessToken(CustomerInfoActivity.this, sendSurveyResponse.getToken());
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
                    // An exception while handling the reply hides loading and is only logged, so
                    // no message is shown.
                    hideLoading();
                    Log.e(TAG, "onResponse: " + e.toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<SendSurveyResponse> call, @NonNull Throwable t) {
                if (!call.isCanceled()) hideLoading();
                Log.e(TAG, "onFailure: " + t.toString());
                // A call cancelled in onDestroy leaves the closed screen's loading dialog and
                // views alone; the retry message appears only for real failures.
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }

            }
        });
    }

    private static String getSOAPDateString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        return sdf.format(date);
    }

    private String result;

    /**
     * AsyncTask that sends the customer's details to the SOAP service on a worker thread, then
     * starts the Retrofit send on the main thread. It reads the activity fields that
     * submitFeedbackData filled. Its String result is either the SOAP reply text or an exception
     * message.
     */
    class CallWebService extends AsyncTask<String, Void, String> {
        @Override
        protected void onPostExecute(String result) {
            Log.e("response data", "@@@@ " + result);
            try {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(CustomerInfoActivity.this, "" + result, Toast.LENGTH_LONG).show();
                        startSurveyRequest();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    public void run() {
                        startSurveyRequest();
                        Log.e("response data", "@@@@ " + e.getMessage());
                        Toast.makeText(CustomerInfoActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            }
        }

        @Override
        protected String doInBackground(String... params) {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            // MarshalDate lets the envelope write the birthDate property as a Date.
            new MarshalDate().register(envelope);
            PreferenceData preferenceData = new PreferenceData();
            SoapSettingModel soapSettingModel = preferenceData.getSoapSetting(CustomerInfoActivity.this);
            if (soapSettingModel != null) {
                NAMESPACE = soapSettingModel.getNamespace();
                METHOD_NAME = soapSettingModel.getMethodName();
                URL = soapSettingModel.getUrl();
                SOAP_ACTION = NAMESPACE + "/" + METHOD_NAME;
                USER_NAME = soapSettingModel.getSoapUserName();
                PASSWORD = soapSettingModel.getSoapPassword();
            }
            SOAP_ACTION = NAMESPACE + "/" + METHOD_NAME;
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            try {
                // customerDOB must use the yyyy-MM-dd layout that onDateSet writes; for example,
                // "1990-01-05" parses to 5 January 1990. An empty or different value makes parse
                // throw, and the catch returns the exception message without calling the service.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                Calendar cal = Calendar.getInstance(Locale.ENGLISH);
                cal.setTime(df.parse(customerDOB));
                cal.set(Calendar.HOUR, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);

                Date birthDate = cal.getTime();
                PropertyInfo prop = new PropertyInfo();
                prop.setValue(birthDate);
                prop.setName("birthDate");
                prop.setType(Date.class);
                Log.e("current date", "@@@@ " + birthDate);

                // The property names are the service's parameter names. phoneNo comes from
                // startSurvey, not from the fields that submitFeedbackData fills.
                request.addProperty("firstName", customerFirstName);
                request.addProperty("lastName", custoomerLastName);
                request.addProperty("mobileNo", phoneNo);
                request.addProperty("email", customerEmail);
                Log.e("current date", "@@@@ " + birthDate);
                request.addProperty(prop);
                request.addProperty("nationality", customerNationality);
                request.addProperty("newRegistration", true);
                request.addProperty("receiptNo", "00000ASM05000001349");
                // dotNet and implicitTypes are ksoap2 settings that control how the body is
                // written: elements qualified by the namespace and no type attributes.
                envelope.implicitTypes = true;
                envelope.bodyOut = request;
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                NtlmTransport ht = new NtlmTransport(URL);
                Log.e("request url", "@@@@ " + URL);
                Log.e("request namespace", "@@@@ " + NAMESPACE);
                Log.e("request method", "@@@@ " + METHOD_NAME);
                Log.e("request soap action", "@@@@ " + SOAP_ACTION);
                Log.e("request username", "@@@@ " + USER_NAME);
                Log.e("request ", "@@customerFirstName@@ " + customerFirstName);
                Log.e("request ", "@@custoomerLastName@@ " + custoomerLastName);
                Log.e("request ", "@@phoneNo@@ " + phoneNo);
                Log.e("request ", "@@customerEmail@@ " + customerEmail);
                Log.e("request ", "@@dateOfBirth string@@ " + dateOfBirth);
                Log.e("request ", "@@dateOfBirth object@@ " + birthDate);
                Log.e("request ", "@@customerNationality@@ " + customerNationality);
                Log.e("request ", "@@invoiceNumber@@ " + invoiceNumber);
                // NTLM credentials are set only when both the user name and the password are
                // non-empty; the domain and workstation are passed as "".
                if (USER_NAME.length() > 0 && PASSWORD.length() > 0) {
                    ht.setCredentials(USER_NAME, PASSWORD, "", "");
                    ht.call(SOAP_ACTION, envelope);
                } else {
                    ht.call(SOAP_ACTION, envelope);
                }

                Log.e("response data11", "@@@@ " + envelope.getResponse());
                // The reply is read as a single primitive value. Any other shape throws, and the
                // catch returns the exception message as the result.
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
    }
}
