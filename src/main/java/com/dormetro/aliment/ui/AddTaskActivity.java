/*
 * Lets the user create a task: a title, a description, a due date, a department, city, branch and
 * category picked from SearchActivity, a priority, and optionally one camera photo. Department,
 * city and branch start out filled from the user data held in AppState when the cached lists
 * contain a match. On save, isValid checks every required value, and sendCreatedDataToServer
 * builds an AddTaskRequest and enqueues it through WebServiceManager, with the compressed photo as
 * a multipart part. The callback either posts a TaskCreate event and closes the screen, shows the
 * server message, or stores a refreshed token and sends again. The chosen values live in fields
 * that only onActivityResult, the pickers and the radio group write.
 */
package com.dormetro.aliment.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dormetro.aliment.R;
import com.dormetro.aliment.app.AlimentApp;
import com.dormetro.aliment.app.AppLog;
import com.dormetro.aliment.app.AppState;
import com.dormetro.aliment.model.MessageEvent;
import com.dormetro.aliment.model.SearchModel;
import com.dormetro.aliment.preferences.PreferenceData;
import com.dormetro.aliment.utils.AppConstants;
import com.dormetro.aliment.utils.CommonUtils;
import com.dormetro.aliment.utils.ViewUtils;
import com.dormetro.aliment.web.Connector;
import com.dormetro.aliment.web.WebServiceManager;
import com.dormetro.aliment.web.request.AddTaskRequest;
import com.dormetro.aliment.web.response.AddTaskResponse;
import com.dormetro.aliment.web.response.Branch;
import com.dormetro.aliment.web.response.Category;
import com.dormetro.aliment.web.response.City;
import com.dormetro.aliment.web.response.Department;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the date picker callback directly, so onDateSet below is where the due date enters the
 * screen's state.
 */
public class AddTaskActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    public static final String TAG = AddTaskActivity.class.getSimpleName();

    /**
     * These four request codes route each SearchActivity result in onActivityResult to the
     * matching picker. The camera and permission flows use the literal codes 112 and 111 instead.
     */
    private final static int REQUEST_CITY = 101;
    private final static int REQUEST_BRANCH = 102;
    private final static int REQUEST_DEPARTMENT = 103;
    private final static int REQUEST_CATEGORY = 104;

    /**
     * Checked together before each capture. The camera opens only when all three are granted.
     */
    private String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static Intent getStartIntent(Context context) {
        return new Intent(context, AddTaskActivity.class);
    }

    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.et_dept)
    EditText et_dept;
    @BindView(R.id.et_city)
    EditText et_city;
    @BindView(R.id.et_branch)
    EditText et_branch;
    @BindView(R.id.et_category)
    EditText et_category;
    @BindView(R.id.et_date)
    EditText et_date;
    @BindView(R.id.iv_upload_image)
    ImageView iv_upload_image;
    @BindView(R.id.iv_upload_icon)
    ImageView iv_upload_icon;
    @BindView(R.id.iv_remove)
    ImageView iv_remove;
    @BindView(R.id.rg_priority)
    RadioGroup rg_priority;
    @BindView(R.id.tv_create)
    TextView tv_create;
    @BindView(R.id.tv_pick_dept)
    TextView tv_pick_dept;
    @BindView(R.id.tv_pick_date)
    TextView tv_pick_date;

    /**
     * Holds the text of the checked radio button's string resource, not its view id. Empty means
     * none is chosen, which isValid rejects.
     */
    private String priority = "";
    /**
     * Set just before the camera starts and read back in onActivityResult, so the captured file
     * can be found after the camera returns.
     */
    private Uri requestedFileUri;
    /**
     * Path of the compressed photo to upload. An empty string means no attachment, and
     * getImageMultipart then returns null.
     */
    private String imagePath = "";
    /**
     * Kept so that a second save can cancel the earlier request and onDestroy can cancel any
     * request still running.
     */
    private Call<AddTaskResponse> addTaskResponseCall;
    private Department mDepartment;
    private City mCity;
    private Branch mBranch;
    private Category mCategory;
    /**
     * Written only by onDateSet as year-MM-dd. Empty means no date has been picked yet.
     */
    private String dueDate = "";


    //--------------------------------------------
    //-----------------ACTIVITY LIFE CYCLE METHODS----
    //--------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_task);

        //Click any where disable soft key board
        setupUI(findViewById(R.id.main_parent));
        // Views must be bound before setUp runs, because setInitialData writes into the bound
        // EditTexts.
        setUnBinder(ButterKnife.bind(this));

        setUp();
    }


    @Override
    protected void setUp() {
        setUpToolbar();

        setInitialData();
    }


    //--------------------------------------------
    //------------- Click EVENTS-----------------
    //--------------------------------------------

    @OnClick(R.id.tv_pick_date)
    void onClickPickDate(View v) {
        hideKeyboard();

        getDateFromDatePicker();

    }

    private void getDateFromDatePicker() {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // The picker opens on today's date and calls this activity's onDateSet when the user
        // confirms.
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                AddTaskActivity.this,
                year, month, day);
        dpd.setAccentColor(Color.parseColor("#1d7196"));
        dpd.setTitle("Due Date");

        // Using today as the minimum means past dates cannot be chosen as a due date.
        dpd.setMinDate(Calendar.getInstance());

        dpd.show(getFragmentManager(), "DatePicker");
    }

    @OnClick(R.id.tv_pick_dept)
    void onClickPickDept(View v) {
        hideKeyboard();

        // Each picker reuses SearchActivity. The "key_list" extra chooses which list it shows, and
        // the request code tells onActivityResult which field the returned SearchModel fills.
        Intent mIntent = SearchActivity.getStartIntent(this);
        mIntent.putExtra("key_list", "dept");
        startActivityForResult(mIntent, REQUEST_DEPARTMENT);
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
    }

    @OnClick(R.id.tv_pick_city)
    void onClickPickCity(View v) {
        hideKeyboard();

        Intent mIntent = SearchActivity.getStartIntent(this);
        mIntent.putExtra("key_list", "city");
        startActivityForResult(mIntent, REQUEST_CITY);
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
    }

    @OnClick(R.id.tv_pick_branch)
    void onClickPickBranch(View v) {
        hideKeyboard();

        Intent mIntent = SearchActivity.getStartIntent(this);
        mIntent.putExtra("key_list", "branch");
        startActivityForResult(mIntent, REQUEST_BRANCH);
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
    }

    @OnClick(R.id.tv_pick_category)
    void onClickPickCategory(View v) {
        hideKeyboard();

        Intent mIntent = SearchActivity.getStartIntent(this);
        mIntent.putExtra("key_list", "category");
        startActivityForResult(mIntent, REQUEST_CATEGORY);
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
    }


    @OnCheckedChanged({R.id.rb_low, R.id.rb_medium, R.id.rb_high})
    void onChangedPriority(CompoundButton button, boolean isChecked) {
        int id = button.getId();
        // The check-change callback also fires when a button becomes unchecked. Only the newly
        // checked button may set the priority.
        if (isChecked) {
            if (id == R.id.rb_low) {
                priority = getString(R.string.low);
            } else if (id == R.id.rb_medium) {
                priority = getString(R.string.medium);
            } else if (id == R.id.rb_high) {
                priority = getString(R.string.high);
            }
        }
    }

    @OnClick(R.id.iv_upload_image)
    void onClickImage(View v) {
        if (hasPermissions(CAMERA_PERMISSIONS)) {
            openCamera();
        } else {
            // The result comes back through onRequestPermissionsResult with the same code 111, and
            // the camera opens from there.
            requestPermissionsSafely(CAMERA_PERMISSIONS, 111);
        }
    }

    @OnClick(R.id.tv_create)
    void onClickSave(View v) {
        hideKeyboard();

        callSendCreatedData();
    }

    /**
     * If a previous request has already been executed, it is cancelled before a new one starts.
     * Its callback then sees isCanceled and skips the success and error handling. In every branch
     * a fresh send is attempted.
     */
    private void callSendCreatedData() {
        if (addTaskResponseCall != null) {
            if (addTaskResponseCall.isExecuted()) {
                addTaskResponseCall.cancel();
                sendCreatedDataToServer();
            } else {
                sendCreatedDataToServer();
            }
        } else {
            sendCreatedDataToServer();
        }
    }

    @OnClick(R.id.iv_remove)
    void onClickRemove(View v) {
        // Clearing imagePath is what removes the attachment. The view changes only restore the
        // empty upload slot.
        imagePath = "";
        iv_upload_image.setImageDrawable(null);
        iv_upload_icon.setVisibility(View.VISIBLE);
        iv_remove.setVisibility(View.GONE);
    }

    //--------------------------------------------
    //------------- Other Methods----------------
    //--------------------------------------------

    private void setInitialData() {
        //Set department
        List<Department> departmentlist = AppState.getInstance().getDepartmentlist();
        // When the department list is cached, the entry whose id matches the user's department is
        // preselected. Otherwise the main service, if present, is asked for the task list data,
        // and the department stays unset until one is picked.
        if (null != departmentlist && departmentlist.size() > 0) {
            for (int i = 0; i < departmentlist.size(); i++) {
                // Equality is by equals on the ids, so getDeptId must not return null whenever the
                // list is non-empty.
                if (AppState.getInstance().getUserData().getDeptId().equals(departmentlist.get(i).getDepartmentId())) {
                    updateDepartment(departmentlist.get(i));
                    break;
                }
            }
        } else {
            if (AppState.getInstance().getmMainService() != null) {
                AppState.getInstance().getmMainService().callCreateTaskListData();
            }
        }


        //Set city
        List<City> citylist = AppState.getInstance().getCitylist();
        if (null != citylist && citylist.size() > 0) {
            // No break here, unlike the department loop. If several cities match, the last match
            // is the one left selected.
            for (int i = 0; i < citylist.size(); i++) {
                if (AppState.getInstance().getUserData().getCityId().equals(citylist.get(i).getCityId())) {
                    updateCity(citylist.get(i));
                }
            }
        }

        //Set branch
        List<Branch> branchlist = AppState.getInstance().getBranchlist();
        if (null != branchlist && branchlist.size() > 0) {
            // As with city, every matching branch calls updateBranch, so the last match in list
            // order wins.
            for (int i = 0; i < branchlist.size(); i++) {
                if (AppState.getInstance().getUserData().getBranchId().equals(branchlist.get(i).getBranchId())) {
                    updateBranch(branchlist.get(i));
                }
            }
        }


    }

    private void sendCreatedDataToServer() {
        if (!isValid()) {
            return;
        }

        // The check comes after validation, so field errors are shown even while offline.
        if (!isNetworkConnected(this)) {
            onError(getString(R.string.connection_error));
            return;
        }

        // Sender ids come from the logged-in user. The department the task is assigned to comes
        // separately from mDepartment.
        String userId = String.valueOf(AppState.getInstance().getmUserId());
        String brandId = String.valueOf(AppState.getInstance().getUserData().getBrandId());
        String deptId = String.valueOf(AppState.getInstance().getUserData().getDeptId());


        AddTaskRequest request = new AddTaskRequest();
        // Each text value goes through CommonUtils.getBase64Field before sending. Only the hash
        // and the token are set as they are.
        request.setUserId(CommonUtils.getBase64Field(userId));
        request.setBrandId(CommonUtils.getBase64Field(brandId));
        request.setDeptId(CommonUtils.getBase64Field(deptId));
        request.setTask(CommonUtils.getBase64Field(et_title.getText().toString().trim()));
        request.setDescription(CommonUtils.getBase64Field(et_desc.getText().toString().trim()));
        request.setDuedate(CommonUtils.getBase64Field(dueDate));
        request.setAssigndeptId(CommonUtils.getBase64Field(String.valueOf(mDepartment.getDepartmentId())));
        request.setCityId(CommonUtils.getBase64Field(String.valueOf(mCity.getCityId())));
        request.setBranchId(CommonUtils.getBase64Field(String.valueOf(mBranch.getBranchId())));
        request.setCategoryId(CommonUtils.getBase64Field(String.valueOf(mCategory.getCategoryId())));
        request.setPriority(CommonUtils.getBase64Field(priority));
        // The hash is built from the plain userId, brandId and deptId strings, not from their
        // encoded forms.
        request.setHashCode(CommonUtils.getHashCode(userId, brandId, deptId));
        request.setToken(AppState.getInstance().getmToken());

        showLoading();
        // The button is disabled for the length of the request, so repeated taps cannot queue
        // duplicates. onResponse and onFailure enable it again.
        submitButtonEnable(false);

        WebServiceManager webServiceManager = new WebServiceManager();
        // The reference is replaced before enqueueing, so later cancels in callSendCreatedData and
        // onDestroy target this newest call.
        addTaskResponseCall = webServiceManager.addTask(request, getImageMultipart(imagePath));
        addTaskResponseCall.enqueue(new Callback<AddTaskResponse>() {
            @Override
            public void onResponse(@NonNull Call<AddTaskResponse> call, @NonNull Response<AddTaskResponse> response) {

                // Loading state is cleared before the cancel check, so even a cancelled call
                // leaves no spinner behind.
                hideLoading();
                submitButtonEnable(true);

                try {
                    // A cancelled call's response is ignored. This covers a call replaced by a new
                    // save and a call cancelled in onDestroy.
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            AddTaskResponse mCommonResponse = response.body();

                            if (mCommonResponse != null) {
                                if (mCommonResponse.getSuccess() == AppConstants.API_SUCCESS_CODE) {
                                    // After success, the connector is cleared and a TaskCreate
                                    // event tells subscribers to refresh before this screen
                                    // finishes.
                                    Connector.getInstance().clearConnection();
                                    EventBus.getDefault().post(new MessageEvent.TaskCreate());
                                    handleResponse();
                                    showMessage(mCommonResponse.getMsg());
                                } else if (mCommonResponse.getSuccess() == AppConstants.API_ERROR_CODE) {
                                    showMessage(mCommonResponse.getMsg());
                                } else if (mCommonResponse.getSuccess() == AppConstants.API_TOKEN_EXPIRE) {
                                    //Save token in Global value
                                    AppState.getInstance().setmToken(mCommonResponse.getToken());
                                    //Save token in Preference value
                                    PreferenceData mPreferenceData = new PreferenceData();
                                    mPreferenceData.setmPrefAccessToken(AddTaskActivity.this, mCommonResponse.getToken());
                                    sendCreatedDataToServer();
                                }


                            } else {
                                onError(getString(R.string.some_error));
                            }

                        } else if (!response.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                    }

                } catch (Exception e) {
                    // Any exception while handling the response is only logged. The user sees no
                    // message in that case.
                    AppLog.showErrorLog(e.toString());
                }


            }

            @Override
            public void onFailure(@NonNull Call<AddTaskResponse> call, @NonNull Throwable t) {
                hideLoading();
                // A call cancelled in onDestroy leaves the button alone: it is unbound by then.
                if (!call.isCanceled()) submitButtonEnable(true);
                AppLog.showErrorLog(t.toString());
                // Only failures that were not caused by a cancel are reported, so a replaced or
                // destroyed request shows no retry error.
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });

    }

    private void handleResponse() {
        // Runs only after a successful create, closing the screen with the same slide-out used for
        // back navigation.
        finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }


    private MultipartBody.Part getImageMultipart(String imagePath) {

        if (!imagePath.isEmpty()) {
            File file = new File(imagePath);

            // create RequestBody instance from file
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            String fileName = file.getName();
            // MultipartBody.Part is used to send also the actual file name
            return MultipartBody.Part.createFormData("attach_file", fileName, requestFile);
        }


        return null;
    }


    /**
     * Checks run in order, and only the first failing field is reported. The two text fields also
     * take focus. Note the mixed onError overloads: a resource id for the first three checks,
     * resolved strings for the rest.
     */
    private boolean isValid() {
        if (et_title.getText().toString().trim().isEmpty()) {
            onError(R.string.error_empty_title);
            et_title.requestFocus();
            return false;
        }

        if (et_desc.getText().toString().trim().isEmpty()) {
            onError(R.string.error_empty_description);
            et_desc.requestFocus();
            return false;
        }

        // dueDate is set only by onDateSet, so this fails until the user picks a date.
        if (dueDate.isEmpty()) {
            onError(R.string.error_empty_due_date);
            return false;
        }

        if (mDepartment == null) {
            onError(getString(R.string.error_dept));
            return false;
        }

        if (mCity == null) {
            onError(getString(R.string.error_city));
            return false;
        }

        if (mBranch == null) {
            onError(getString(R.string.error_branch));
            return false;
        }

        if (mCategory == null) {
            onError(getString(R.string.error_category));
            return false;
        }

        if (priority.isEmpty()) {
            onError(getString(R.string.error_priority));
            return false;
        }

        return true;
    }


    private void setUpToolbar() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.create_task));
        }
    }

    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The output Uri tells the camera where to write the full-size photo. onActivityResult
        // reads the file back from requestedFileUri.
        requestedFileUri = CommonUtils.getOutputMediaFileUri();
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, requestedFileUri);
        startActivityForResult(cameraIntent, 112);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 111) {
            // Permissions are checked again rather than trusting grantResults, so the camera opens
            // only if all three are now granted.
            if (hasPermissions(CAMERA_PERMISSIONS)) {
                AppLog.showLog("Permission: " + permissions[0] + "was " + grantResults[0]);
                openCamera();
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers or cameras return a non-OK result and leave the current selections
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 112) {
                if (null != requestedFileUri) {
                    // The captured file is compressed first. The compressed copy is both previewed
                    // and stored in imagePath for upload.
                    String mCompressImagePath = AlimentApp.getImageCompressInstance(this).compressImage(requestedFileUri.getPath());
                    doWithCapturedImage(mCompressImagePath);
                    imagePath = mCompressImagePath;
                }
            } else if (requestCode == REQUEST_DEPARTMENT && data != null) {
                // Each branch copies only the id and name from the returned SearchModel into a new
                // model object. The local variable shadows the field, and the update method
                // assigns it to the field.
                SearchModel searchModel = data.getParcelableExtra("search");
                Department mDepartment = new Department();
                mDepartment.setDepartmentId(searchModel.getId());
                mDepartment.setDepartmentName(searchModel.getName());
                updateDepartment(mDepartment);
            } else if (requestCode == REQUEST_CITY && data != null) {
                SearchModel searchModel = data.getParcelableExtra("search");
                City mCity = new City();
                mCity.setCityId(searchModel.getId());
                mCity.setCityName(searchModel.getName());
                updateCity(mCity);
            } else if (requestCode == REQUEST_BRANCH && data != null) {
                SearchModel searchModel = data.getParcelableExtra("search");
                Branch mBranch = new Branch();
                mBranch.setBranchId(searchModel.getId());
                mBranch.setBranchName(searchModel.getName());
                updateBranch(mBranch);
            } else if (requestCode == REQUEST_CATEGORY && data != null) {
                SearchModel searchModel = data.getParcelableExtra("search");
                Category mCategory = new Category();
                mCategory.setCategoryId(searchModel.getId());
                mCategory.setCategoryName(searchModel.getName());
                updateCategory(mCategory);
            }
        }
    }

    /**
     * Sets the field that isValid and the request read, and shows the name in the read-only style
     * field. The city, branch and category updaters follow the same pattern.
     */
    private void updateDepartment(Department mDepartment) {
        this.mDepartment = mDepartment;
        et_dept.setText(this.mDepartment.getDepartmentName());

    }

    private void updateCity(City mCity) {
        this.mCity = mCity;
        et_city.setText(this.mCity.getCityName());

    }

    private void updateBranch(Branch mBranch) {
        this.mBranch = mBranch;
        et_branch.setText(this.mBranch.getBranchName());

    }


    private void updateCategory(Category mCategory) {
        this.mCategory = mCategory;
        et_category.setText(this.mCategory.getCategoryName());

    }


    /**
     * The preview skips the memory and disk caches so that a new capture is always redrawn from
     * the file. If the file fails to load, the camera icon drawable is shown instead.
     */
    private void doWithCapturedImage(String path) {

        Glide.with(this)
                .load(new File(path))
                .apply(new RequestOptions()
                        .transform(new RoundedCorners(ViewUtils.dpToPx(6))
                        )
                        .error(R.drawable.ic_menu_camera)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(iv_upload_image);

        // The upload placeholder is hidden and the remove control shown, which onClickRemove
        // reverses.
        iv_upload_icon.setVisibility(View.GONE);
        iv_remove.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow is treated like the back key, so both close the screen with the
        // same animation.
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
     * Also swaps the label, so the button reads as loading while a request is in progress.
     */
    private void submitButtonEnable(boolean isEnable) {
        if (isEnable) {
            tv_create.setEnabled(true);
            tv_create.setText(getString(R.string.create));
        } else {
            tv_create.setEnabled(false);
            tv_create.setText(getString(R.string.loading));
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so 1 is added. Month and day are padded to two ASCII digits.
        // For example, monthOfYear 2 and dayOfMonth 7 give "-03-07" after the year.
        String mDueDate = year + "-" + String.format(Locale.US, "%02d", (monthOfYear + 1)) + "-" + String.format(Locale.US, "%02d", (dayOfMonth));
        // The same string is shown in the field and kept as dueDate, which is sent encoded in the
        // request.
        et_date.setText(mDueDate);
        this.dueDate = mDueDate;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a late response from touching a finished activity. The callbacks check
        // isCanceled before acting on the result.
        if (addTaskResponseCall != null) {
            addTaskResponseCall.cancel();
        }
    }
}
