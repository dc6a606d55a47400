/*
 * Form screen for creating or editing a task: a comment, a priority, an optional photo, and a
 * city, branch, department and category. Each location or category field opens SearchActivity, and
 * onActivityResult routes the chosen item back by request code. A photo comes from the camera or
 * gallery and is compressed by FileCompressAsyncTask. Its path comes back through an EventBus
 * "image_compressed" event, which is only received between onStart and onStop. Save validates the
 * form, packs it into a PendingTaskModel and returns it with the launch position as the activity
 * result.
 */
package com.dormetro.aliment.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dormetro.aliment.R;
import com.dormetro.aliment.app.AppLog;
import com.dormetro.aliment.app.AppState;
import com.dormetro.aliment.model.Pusher;
import com.dormetro.aliment.model.SearchModel;
import com.dormetro.aliment.model.checklist.PendingTaskModel;
import com.dormetro.aliment.tasks.FileCompressAsyncTask;
import com.dormetro.aliment.utils.CommonUtils;
import com.dormetro.aliment.utils.ImageFilePath;
import com.dormetro.aliment.utils.ViewUtils;
import com.dormetro.aliment.web.response.Branch;
import com.dormetro.aliment.web.response.Category;
import com.dormetro.aliment.web.response.City;
import com.dormetro.aliment.web.response.Department;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateTaskActivity extends BaseActivity {
  /**
   * Request codes that tell the results apart in onActivityResult and onRequestPermissionsResult;
   * they only need to differ from one another.
   */
  private static final int REQUEST_SELECT_IMAGE = 113;
  private static final int REQUEST_IMAGE_CAPTURE = 112;
  private static final int CAMERA_REQUEST_PERMISSION = 111;
  private static final int REQUEST_CITY = 101;
  private static final int REQUEST_BRANCH = 102;
  private static final int REQUEST_DEPARTMENT = 103;
  private static final int REQUEST_CATEGORY = 104;

  public static final String TAG = "CreateTaskActivity";

  /**
   * All three must be granted before the image-source dialog is shown.
   */
  private String[] CAMERA_PERMISSIONS = new String[]{
      Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE};
  /**
   * Output target handed to the camera; onActivityResult reads its path back for compression.
   */
  private Uri requestedFileUri;
  /**
   * Holds one of the localized low/medium/high strings; empty means none chosen, which isValid
   * rejects.
   */
  private String priority = "";
  private City mCity;
  private Branch mBranch;
  private Department mDepartment;
  private Category mCategory;
  @BindView(R.id.et_dept) EditText et_dept;
  @BindView(R.id.et_category) EditText et_category;
  /**
   * Only the latest compression task is kept, so starting a new pick cancels one still running.
   */
  private AsyncTask<String, String, String> asyncTask;
  @BindView(R.id.iv_remove) ImageView iv_remove;
  @BindView(R.id.iv_upload_image) ImageView iv_upload_image;
  @BindView(R.id.iv_upload_icon) ImageView iv_upload_icon;
  @BindView(R.id.et_concern) EditText et_concern;
  @BindView(R.id.rb_medium) RadioButton rb_medium;
  @BindView(R.id.rb_high) RadioButton rb_high;
  @BindView(R.id.rb_low) RadioButton rb_low;
  @BindView(R.id.et_city) EditText et_city;
  @BindView(R.id.et_branch) EditText et_branch;
  /**
   * Empty means no image; saved into the model as is.
   */
  private String imagePath = "";
  private String task = "";
  /**
   * Taken from the launch intent (default 0) and returned unchanged under "position" on save.
   */
  private int index;

  public static Intent getStartIntent(Context context) {
    return new Intent(context, CreateTaskActivity.class);
  }

  @Override protected void onStart() {
    super.onStart();
    // Paired with the unregister in onStop, so compression events reach this screen only while it
    // is started.
    EventBus.getDefault().register(this);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_create_task);
    setupUI(findViewById(R.id.main_parent));
    // Binding must precede setUp, because setUp writes into the bound views.
    setUnBinder(ButterKnife.bind(this));
    setUp();
  }

  /**
   * An "edit" task fills the form from task_data, and any other value, or none, prefills it from
   * the user's defaults. setUpToolbar reads task for the title, so it runs after task is set.
   */
  @Override protected void setUp() {
    Intent intent = getIntent();
    if (intent != null) {
      index = intent.getIntExtra("position", 0);
      task = intent.getStringExtra("task");
      if ("edit".equals(task)) {
        PendingTaskModel data = intent.getParcelableExtra("task_data");
        setDataToEdit(data);
      } else {
        setInitialData();
      }
    }
    setUpToolbar();
  }

  /**
   * A null model leaves the form blank, with only the toolbar title changed.
   */
  private void setDataToEdit(PendingTaskModel data) {
    if (data != null) {
      et_concern.setText(data.getComment());
      priority = data.getPriority();
      // Checking a radio button also fires onChangedPriority, which stores the same string again.
      if (priority.equals(getString(R.string.low))) {
        rb_low.setChecked(true);
      } else if (priority.equals(getString(R.string.medium))) {
        rb_medium.setChecked(true);
      } else if (priority.equals(getString(R.string.high))) {
        rb_high.setChecked(true);
      }
      if (data.getImagePath() != null && !data.getImagePath().isEmpty()) {
        imagePath = data.getImagePath();
        // The stored path is shown directly, without compressing it again.
        doWithCapturedImage(imagePath);
      }
      if (data.getCity() != null) {
        updateCity(data.getCity());
      }
      if (data.getBranch() != null) {
        updateBranch(data.getBranch());
      }
      if (data.getCategory() != null) {
        updateCategory(data.getCategory());
      }
      if (data.getDepartment() != null) {
        updateDepartment(data.getDepartment());
      }
    }
  }

  /**
   * Fires for both the newly checked and the unchecked button; only the checked one (isChecked
   * true) updates priority.
   */
  @OnCheckedChanged({R.id.rb_high, R.id.rb_low, R.id.rb_medium}) void onChangedPriority(
      CompoundButton buttonView, boolean isChecked) {
    int id = buttonView.getId();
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

  /**
   * Each picker hides the keyboard, since the field is an EditText, then opens SearchActivity with
   * key_list naming the list to search.
   */
  @OnClick(R.id.et_city) void onClickPickCity(View view) {
    hideKeyboard();
    Intent searchIntent = SearchActivity.getStartIntent(this);
    searchIntent.putExtra("key_list", "city");

    startActivityForResult(searchIntent, REQUEST_CITY);
    overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
  }

  @OnClick(R.id.et_branch) void onClickPickBranch(View view) {
    hideKeyboard();
    Intent searchIntent = SearchActivity.getStartIntent(this);
    searchIntent.putExtra("key_list", "branch");

    startActivityForResult(searchIntent, REQUEST_BRANCH);
    overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
  }

  @OnClick(R.id.et_dept) void onClickPickDept(View view) {
    hideKeyboard();
    Intent searchIntent = SearchActivity.getStartIntent(this);
    searchIntent.putExtra("key_list", "dept");

    startActivityForResult(searchIntent, REQUEST_DEPARTMENT);
    overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
  }

  @OnClick(R.id.et_category) void onClickPickCategory(View view) {
    hideKeyboard();
    Intent searchIntent = SearchActivity.getStartIntent(this);
    searchIntent.putExtra("key_list", "category");

    startActivityForResult(searchIntent, REQUEST_CATEGORY);
    overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
  }

  @OnClick(R.id.tv_save) void onClickSave(View view) {
    hideKeyboard();
    // Stops at the first invalid field, with the form kept as is.
    if (!isValid()) return;

    PendingTaskModel model = new PendingTaskModel();
    model.setComment(et_concern.getText().toString().trim());
    model.setPriority(priority);
    model.setImagePath(imagePath);
    model.setCity(mCity);
    model.setBranch(mBranch);
    model.setDepartment(mDepartment);
    model.setCategory(mCategory);

    Intent returnIntent = new Intent();
    returnIntent.putExtra("task", model);
    // Echoes the launch position next to the model in the result intent.
    returnIntent.putExtra("position", index);
    setResult(RESULT_OK, returnIntent);
    finish();
    overridePendingTransition(R.anim.no_animation, R.anim.slide_out_down);
  }

  /**
   * Clearing imagePath means a later save stores no image; the placeholder icon returns and the
   * remove button hides.
   */
  @OnClick(R.id.iv_remove) void onClickRemove(View view) {
    imagePath = "";
    iv_upload_image.setImageDrawable(null);
    iv_upload_icon.setVisibility(View.VISIBLE);
    iv_remove.setVisibility(View.GONE);
  }

  /**
   * Checks fields in form order and reports only the first failure. For example, with an empty
   * comment and no city, only the comment error appears and focus moves to the comment field.
   */
  private boolean isValid() {
    if (et_concern.getText().toString().trim().isEmpty()) {
      onError(getString(R.string.error_empty_comment));
      et_concern.requestFocus();
      return false;
    }
    if (priority.isEmpty()) {
      onError(getString(R.string.error_priority));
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
    if (mDepartment == null) {
      onError(getString(R.string.error_dept));
      return false;
    }
    if (mCategory == null) {
      onError(getString(R.string.error_category));
      return false;
    }
    return true;
  }

  /**
   * Prefills city, branch and department by matching the user's stored ids against the cached
   * lists. The city loop does not break, so the last match wins, while the department loop stops
   * at the first match. Category is never prefilled and must be picked.
   */
  private void setInitialData() {
    List<City> cityList = AppState.getInstance().getCitylist();
    if (cityList != null && cityList.size() > 0) {
      for (int i = 0; i < cityList.size(); i++) {
        if (AppState.getInstance().getUserData().getCityId().equals(cityList.get(i).getCityId())) {
          updateCity(cityList.get(i));
        }
      }
    } else {
      // call for city list data
      if (AppState.getInstance().getmMainService() != null)
        AppState.getInstance().getmMainService().callCreateTaskListData();
    }

    List<Branch> branchList = AppState.getInstance().getBranchlist();
    if (branchList != null && branchList.size() > 0) {
      for (int i = 0; i < branchList.size(); i++) {
        if (AppState.getInstance()
            .getUserData()
            .getBranchId()
            .equals(branchList.get(i).getBranchId())) {
          updateBranch(branchList.get(i));
        }
      }
    }

    List<Department> departmentList = AppState.getInstance().getDepartmentlist();
    if (departmentList != null && departmentList.size() > 0) {
      for (int i = 0; i < departmentList.size(); i++) {
        if (AppState.getInstance()
            .getUserData()
            .getDeptId()
            .equals(departmentList.get(i).getDepartmentId())) {
          updateDepartment(departmentList.get(i));
          break;
        }
      }
    }
  }

  private void showDialog() {
    String[] items = { "Camera", "Gallery" };

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("Get image from");
    builder.setItems(items, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int item) {
        // Item indexes follow the items array: 0 is Camera and 1 is Gallery.
        if (item == 0) {
          openCamera();
        } else if (item == 1) {
          openGallery();
        }
      }
    });
    builder.create().show();
  }

  /**
   * The update methods are the only writers of the selected city, branch, category and department,
   * which isValid checks; each also shows the chosen name.
   */
  private void updateCity(City city) {
    mCity = city;
    et_city.setText(mCity.getCityName());
  }

  private void updateBranch(Branch branch) {
    mBranch = branch;
    et_branch.setText(mBranch.getBranchName());
  }

  private void updateCategory(Category category) {
    mCategory = category;
    et_category.setText(mCategory.getCategoryName());
  }

  private void updateDepartment(Department department) {
    mDepartment = department;
    et_dept.setText(mDepartment.getDepartmentName());
  }

  private void setUpToolbar() {
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      if ("edit".equals(task)) {
        getSupportActionBar().setTitle(getString(R.string.edit_task));
      } else {
        getSupportActionBar().setTitle(getString(R.string.create_task));
      }
    }
  }

  @OnClick(R.id.rl_image) void onClickImage(View view) {
    // On the first tap without permissions, only the request is made; the dialog opens from
    // onRequestPermissionsResult.
    if (hasPermissions(CAMERA_PERMISSIONS)) {
      showDialog();
    } else {
      requestPermissionsSafely(CAMERA_PERMISSIONS, CAMERA_REQUEST_PERMISSION);
    }
  }

  private void openCamera() {
    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // A new output Uri replaces the previous one on every camera launch.
    requestedFileUri = CommonUtils.getOutputMediaFileUri();
    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, requestedFileUri);
    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
  }

  private void openGallery() {
    Intent intent = new Intent();
    intent.setType("image/*");
    intent.setAction(Intent.ACTION_GET_CONTENT);
    startActivityForResult(Intent.createChooser(intent, "Select Image"), REQUEST_SELECT_IMAGE);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar up arrow goes through onBackPressed, so it uses the same exit animation.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // All three permissions are re-checked rather than reading grantResults, so a partial grant
    // does not open the dialog.
    if (requestCode == CAMERA_REQUEST_PERMISSION && hasPermissions(CAMERA_PERMISSIONS)) {
      AppLog.showLog("Permission: " + permissions[0] + "was " + grantResults[0]);
      showDialog();
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled pickers are ignored, so the previous selection or image stays.
    if (resultCode == RESULT_OK) {

      if (requestCode == REQUEST_IMAGE_CAPTURE && requestedFileUri != null) {
        // cancel(true) interrupts an earlier compression that is still running before a new one
        // starts.
        if (asyncTask != null && !asyncTask.isCancelled()) {
          asyncTask.cancel(true);
        }
        // imagePath is not set here; it changes only when the image_compressed event arrives.
        asyncTask = new FileCompressAsyncTask(this, requestedFileUri.getPath()).execute();
      } else if (requestCode == REQUEST_SELECT_IMAGE && data != null) {
        // Resolves the gallery content Uri to a file path for the compressor.
        String path = ImageFilePath.getPath(this, data.getData());
        if (asyncTask != null && !asyncTask.isCancelled()) {
          asyncTask.cancel(true);
        }
        asyncTask = new FileCompressAsyncTask(this, path).execute();
      } else if (requestCode == REQUEST_CITY && data != null) {
        // Each search result becomes a new object carrying only the id and name from SearchModel.
        SearchModel model = data.getParcelableExtra("search");
        City city = new City();
        city.setCityId(model.getId());
        city.setCityName(model.getName());
        updateCity(city);
      } else if (requestCode == REQUEST_BRANCH && data != null) {
        SearchModel model = data.getParcelableExtra("search");
        Branch branch = new Branch();
        branch.setBranchId(model.getId());
        branch.setBranchName(model.getName());
        updateBranch(branch);
      } else if (requestCode == REQUEST_DEPARTMENT && data != null) {
        SearchModel model = data.getParcelableExtra("search");
        Department department = new Department();
        department.setDepartmentId(model.getId());
        department.setDepartmentName(model.getName());
        updateDepartment(department);
      } else if (requestCode == REQUEST_CATEGORY && data != null) {
        SearchModel model = data.getParcelableExtra("search");
        Category category = new Category();
        category.setCategoryId(model.getId());
        category.setCategoryName(model.getName());
        updateCategory(category);
      }
    }
  }

  /**
   * Memory and disk caching are skipped so that a new file at a reused path is reloaded instead of
   * served stale. A load failure shows the camera icon, and corners are rounded by 6 dp.
   */
  private void doWithCapturedImage(String path) {
    Glide.with(this)
        .load(new File(path))
        .apply(new RequestOptions().transform(new RoundedCorners(ViewUtils.dpToPx(6.0f)))
            .error(R.drawable.ic_menu_camera)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE))
        .into(iv_upload_image);
    iv_upload_icon.setVisibility(View.GONE);
    iv_remove.setVisibility(View.VISIBLE);
  }

  @Override public void onBackPressed() {
    // No result is set on this path, so the caller receives RESULT_CANCELED; the transition after
    // finish gives the slide-right exit.
    super.onBackPressed();
    finish();
    overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
  }

  /**
   * MAIN delivery runs this on the UI thread so the views can be updated; events other than
   * image_compressed are ignored.
   */
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN) @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(Pusher pusher) {
    switch (pusher.getEvent()) {
      case "image_compressed":
        File compressedFiles = pusher.getCompressedFiles();
        doWithCapturedImage(compressedFiles.getPath());
        // The compressed file, not the original pick, is the path that save stores.
        imagePath = compressedFiles.getPath();
        break;
    }
  }

  @Override protected void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }
}
