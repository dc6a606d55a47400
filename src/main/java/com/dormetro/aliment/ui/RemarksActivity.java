/*
 * Collects a comment and camera photos for a task and sends them to the server, in one of two
 * modes chosen by the "task" intent extra. In "update" mode the comment is required, and photos
 * pile up in a grid and are uploaded together. On success a CommentModel is handed back to the
 * calling screen. In "complete" mode Save asks whether to take one photo; answering No, or
 * returning from the camera with a photo, submits the completion and opens ThanksActivity. Both
 * modes go through taskUpdate, which builds the request and picks the endpoint. On a token-expired
 * reply it stores the new token and sends the same request again.
 */
package com.dormetro.aliment.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetro.aliment.R;
import com.dormetro.aliment.adapter.TaskUpdateImageAdapter;
import com.dormetro.aliment.app.AlimentApp;
import com.dormetro.aliment.app.AppLog;
import com.dormetro.aliment.app.AppState;
import com.dormetro.aliment.callbacks.AddImageListener;
import com.dormetro.aliment.model.MessageEvent;
import com.dormetro.aliment.model.task.CommentModel;
import com.dormetro.aliment.preferences.PreferenceData;
import com.dormetro.aliment.utils.AppConstants;
import com.dormetro.aliment.utils.AppUtils;
import com.dormetro.aliment.utils.ColumnCount;
import com.dormetro.aliment.utils.CommonUtils;
import com.dormetro.aliment.web.Connector;
import com.dormetro.aliment.web.WebServiceManager;
import com.dormetro.aliment.web.request.TaskUpdateRequest;
import com.dormetro.aliment.web.response.TaskUpdateResponse;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemarksActivity extends BaseActivity implements AddImageListener {

    public static final String TAG = "RemarksActivity";

    /**
     * The camera flow needs all three permissions; the same array is checked before opening the
     * camera and again in onRequestPermissionsResult.
     */
    private String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @BindView(R.id.et_comment)
    EditText et_comment;

    @BindView(R.id.tv_save)
    TextView tv_save;

    @BindView(R.id.tv_comment)
    TextView tv_comment;

    @BindView(R.id.task_update_recyclerview)
    RecyclerView recyclerView;

    private int taskId;

    private String task;

    private ArrayList<String> imageNameList;

    /**
     * The list is shared by reference with the adapter, so every add or remove here must be
     * followed by a notify call on adapter to keep the grid in step.
     */
    ArrayList<Uri> imageUriList;
    AddImageListener addImageListener;
    private TaskUpdateImageAdapter adapter;
    /**
     * The camera writes to this location instead of returning image data, so openCamera sets it
     * before launching and onActivityResult reads it back.
     */
    private Uri requestedFileUri;
    /**
     * Holds the path of the latest compressed photo for the complete path; the empty default makes
     * getImageMultipart send a blank part instead of a file.
     */
    private String imagePath = "";

    /**
     * True only in "update" mode, where it makes Save check the comment instead of showing the
     * photo dialog. It also sends a returned photo into the grid instead of submitting it at once.
     */
    private boolean isTaskUpdate = false;

    /**
     * Kept so onDestroy can cancel a request still in flight; it is replaced on every send,
     * including the token-expiry resend.
     */
    private Call<TaskUpdateResponse> taskUpdateResponseCall;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, RemarksActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remarks);
        // The lists must exist before setUp, because the adapter created there takes imageUriList
        // by reference.
        imageUriList = new ArrayList<>();
        imageNameList = new ArrayList<>();
        addImageListener = this;
        setupUI(findViewById(R.id.main_parent));
        // Views are bound before setUp because setUp reads and changes them.
        setUnBinder(ButterKnife.bind(this));
        setUp();
    }

    @Override
    protected void setUp() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing id extra falls back to 0.
            taskId = intent.getIntExtra("id", 0);
            task = intent.getStringExtra("task");

            // A "task" value other than "update" or "complete" leaves the toolbar unset and
            // isTaskUpdate false, so Save then takes the photo-dialog path.
            if (task.equals("update")) {

                recyclerView.setVisibility(View.VISIBLE);

                isTaskUpdate = true;
                tv_save.setText(getString(R.string.save));
                tv_comment.setText(getString(R.string.comment));

                setUpToolbar(getString(R.string.task_update));

                // The grid column count is computed for the current screen by ColumnCount.
                int mNoOfColumns = ColumnCount.calculateNoOfColumns(RemarksActivity.this);
                recyclerView.setLayoutManager(new GridLayoutManager(RemarksActivity.this, mNoOfColumns));
                recyclerView.setHasFixedSize(true);
                adapter = new TaskUpdateImageAdapter(RemarksActivity.this, imageUriList, addImageListener);
                recyclerView.setAdapter(adapter);

            } else if (task.equals("complete")) {
                this.recyclerView.setVisibility(View.GONE);
                isTaskUpdate = false;
                tv_save.setText(getString(R.string.continue_));
                tv_comment.setText(getString(R.string.comment_if_any));
                setUpToolbar(getString(R.string.remarks));
            }
        }
    }

    /**
     * Method called when user click ui and perform click operation according to view id
     */
    @OnClick({R.id.tv_save})
    void onClickSaveOrUpdate(View view) {
        hideKeyboard();
        if (isTaskUpdate) {
            // The emptiness check is on the trimmed text, the same text taskUpdate sends.
            if (!et_comment.getText().toString().trim().isEmpty()) {
                taskUpdate(false);
            } else {
                onError(getString(R.string.error_empty_comment_task));
            }
        } else {
            showConfirmationDialog();
        }

    }

    private MultipartBody.Part getImageMultipart(String imagePath) {
        if (!imagePath.isEmpty()) {
            File file = new File(imagePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            return MultipartBody.Part.createFormData("attach_file", file.getName(), requestFile);
        } else {
            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), "");

            return MultipartBody.Part.createFormData("attach_file",null, body);
        }
    }


    /**
     * Makes one "attach_file[]" part per grid photo, resolving each Uri to a file path through
     * AppUtils. With no photos it returns a one-element array holding an empty text/plain part.
     * For example, three photos give three image parts and zero photos give one blank part.
     */
    private MultipartBody.Part[] getUpdateTaskImageMultipart() {
        MultipartBody.Part[] imageParts = new MultipartBody.Part[imageUriList.size()];
        if (imageUriList.size() > 0) {
            for (int i = 0; i < imageUriList.size(); i++) {
                String imagePath = AppUtils.getRealPathFromURIPath(imageUriList.get(i), RemarksActivity.this);
                File file = new File(imagePath);
                RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), file);
                imageParts[i] = MultipartBody.Part.createFormData("attach_file[]", file.getName(), imageBody);
            }
        } else {
            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), "");
            imageParts = new MultipartBody.Part[]{MultipartBody.Part.createFormData("attach_file[]",null, body)};
        }

        return imageParts;

    }

    /**
     * Method called for task update
     * used for continue and save button
     */
    private void taskUpdate(Boolean isMarkasComplete) {
        // When offline nothing is sent, and the Save button stays enabled because it has not been
        // disabled yet.
        if (!isNetworkConnected(RemarksActivity.this)) {
            onError(getString(R.string.connection_error));
            return;
        }
        TaskUpdateRequest taskUpdateRequest = new TaskUpdateRequest();
        // Id, comment and user id are Base64-encoded through CommonUtils, the hash is taken over
        // the plain task id, and the token goes as stored in AppState.
        taskUpdateRequest.setId(CommonUtils.getBase64Field(String.valueOf(taskId)));
        taskUpdateRequest.setComment(CommonUtils.getBase64Field(et_comment.getText().toString().trim()));
        taskUpdateRequest.setHashCode(CommonUtils.getHashCode(String.valueOf(taskId)));
        taskUpdateRequest.setToken(AppState.getInstance().getmToken());
        taskUpdateRequest.setUserId(CommonUtils.getBase64Field(String.valueOf(AppState.getInstance().getmUserId())));


        showLoading();
        // Save is disabled while the request runs so it cannot be sent twice. Every onResponse
        // path and each onFailure for a call that was not cancelled enable it again.
        submitButtonEnable(false);
        // The complete path sends at most one photo through imagePath, while the update path sends
        // every photo in the grid.
        if (isMarkasComplete) {
            taskUpdateResponseCall = new WebServiceManager().taskMarkComplete(taskUpdateRequest, getImageMultipart(imagePath) );
        } else {
            taskUpdateResponseCall = new WebServiceManager().taskUpdate(taskUpdateRequest, getUpdateTaskImageMultipart());
        }

        taskUpdateResponseCall.enqueue(new Callback<TaskUpdateResponse>() {
            @Override
            public void onResponse(@NonNull Call<TaskUpdateResponse> call, @NonNull Response<TaskUpdateResponse> response) {
                hideLoading();
                submitButtonEnable(true);
                try {
                    if (response.isSuccessful()) {
                        TaskUpdateResponse taskUpdateResponse = response.body();
                        if (taskUpdateResponse != null) {
                            if (taskUpdateResponse.getSuccess() == AppConstants.API_SUCCESS_CODE) {
                                // Success clears Connector's connection before handleResponse
                                // leaves or hands off the screen.
                                Connector.getInstance().clearConnection();
                                handleResponse(taskUpdateResponse);

                            } else if (taskUpdateResponse.getSuccess() == AppConstants.API_ERROR_CODE) {
                                showMessage(taskUpdateResponse.getMsg());

                            } else if (taskUpdateResponse.getSuccess() == AppConstants.API_TOKEN_EXPIRE) {
                                // The new token from the reply is saved in AppState and in
                                // preferences before the resend. taskUpdate rebuilds the request
                                // from AppState, so the resend carries that token in the same
                                // mode.
                                AppState.getInstance().setmToken(taskUpdateResponse.getToken());
                                PreferenceData preferenceData = new PreferenceData();
                                preferenceData.setmPrefAccessToken(RemarksActivity.this, taskUpdateResponse.getToken());
                                taskUpdate(isMarkasComplete);

                            }
                        } else {
                            onError(getString(R.string.some_error));
                        }
                    } else if (!response.isSuccessful()) {
                        onError(getString(R.string.some_error));
                    }
                } catch (Exception e) {
                    // Any exception while handling the reply, including from handleResponse, is
                    // logged and shown as a generic error.
                    Log.e(TAG, "onResponse: " + e.toString());
                    onError(getString(R.string.some_error));
                }
            }

            @Override
            public void onFailure(@NonNull Call<TaskUpdateResponse> call, @NonNull Throwable t) {
                hideLoading();
                Log.e(TAG, "onFailure: " + t.toString());
                // A call cancelled in onDestroy leaves the screen alone: its views are unbound by then.
                if (!call.isCanceled()) {
                    submitButtonEnable(true);
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }

    private void handleResponse(TaskUpdateResponse taskUpdateResponse) {
        // On success each entry directly inside Aliment/Images on external storage is deleted
        // before the screen moves on.
        File dir = new File(Environment.getExternalStorageDirectory().getPath(), "Aliment/Images");

        if (dir.isDirectory())
        {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++)
            {
                new File(dir, children[i]).delete();
            }
        }

        if (task.equals("update")) {
            // The server's comment is copied field by field into a new CommentModel and returned
            // as the "task_data" extra with RESULT_OK, then this screen closes.
            CommentModel commentModel = new CommentModel();
            commentModel.setComment(taskUpdateResponse.getCommentModel().getComment());
            commentModel.setSubmissionDate(taskUpdateResponse.getCommentModel().getSubmissionDate());
            commentModel.setCommentedBy(taskUpdateResponse.getCommentModel().getCommentedBy());
            commentModel.setTaskPostedBy(taskUpdateResponse.getCommentModel().getTaskPostedBy());
            commentModel.setFiles(taskUpdateResponse.getCommentModel().getFiles());

            Intent data = new Intent();
            data.putExtra("task_data", commentModel);
            setResult(RESULT_OK, data);
            finish();
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);


        } else if (task.equals("complete")) {

            // TaskComplete is posted on the EventBus for any subscribers, then ThanksActivity
            // opens with "task_mgt". This activity is not finished here.
            EventBus.getDefault().post(new MessageEvent.TaskComplete());
            Intent intent = ThanksActivity.getStartIntent(RemarksActivity.this);
            intent.putExtra("task", "task_mgt");
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }

    }

    /**
     * Set up toolbar
     */
    private void setUpToolbar(String title) {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is treated the same as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // finish and the left-to-right transition give back the same exit animation as a
        // successful update.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling makes onFailure run with isCanceled true, which skips the view updates.
        if (taskUpdateResponseCall != null)
            taskUpdateResponseCall.cancel();
    }

    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The Uri is kept in requestedFileUri so onActivityResult can find the file the camera
        // wrote.
        requestedFileUri = CommonUtils.getOutputMediaFileUri();
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, requestedFileUri);
        startActivityForResult(takePictureIntent, 112);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The camera opens only if every permission in CAMERA_PERMISSIONS is now granted; a
        // partial grant does nothing.
        if(requestCode == 111 && hasPermissions(CAMERA_PERMISSIONS)) {
            AppLog.showLog("Permission: " + permissions[0] + "was " + grantResults[0]);
            openCamera();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code matches the one openCamera uses; a cancelled capture is ignored.
        if (resultCode == RESULT_OK && requestCode == 112) {
            if (requestedFileUri != null) {
                // The raw capture is compressed, and imagePath points at the compressed copy,
                // which is the file that gets uploaded.
                imagePath = AlimentApp.getImageCompressInstance(this).compressImage(requestedFileUri.getPath());


                if (isTaskUpdate) {
                    Log.e("imagePath ", " imagepath requestedFileUri @@@@ " + requestedFileUri);
                    Log.e("imagePath ", " imagepath @@@@ " + imagePath);

                    Log.e("comperss ","comperss imagepath @@@@ " + imagePath);
                    // In update mode the compressed file is added to the grid; otherwise the photo
                    // is sent straight away as the completion.
                    imageUriList.add(Uri.fromFile(new File(imagePath)));
                    adapter.notifyDataSetChanged();
                }
                else
                {
                    taskUpdate(true);
                }


            }
        }
    }


    /**
     * Method used to show / hide progress button
     */
    private void submitButtonEnable(boolean isEnabled) {
        // Enabling restores the label for the current mode, because disabling replaced it with the
        // loading text.
        if (isEnabled) {
            tv_save.setEnabled(true);
            if (task.equals("update"))
                tv_save.setText(getString(R.string.save));
            else
                tv_save.setText(getString(R.string.continue_));

        } else {
            tv_save.setEnabled(false);
            tv_save.setText(getString(R.string.loading));
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * open this dialog when user just continue with "Continue" button
     * and start capturing image from camera to upload.
     */
    private void showConfirmationDialog() {

        // No submits the completion without a photo, Yes opens the camera or asks for permissions
        // first, and dismissing the dialog sends nothing.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle(getString(R.string.app_name));

        // Setting Dialog Message
        alertDialog.setMessage("Do you want to take picture?");
        // Setting Cancelable
        alertDialog.setCancelable(true);

        // on pressing cancel button
        alertDialog.setNegativeButton(getString(R.string.no), (dialog, which) -> taskUpdate(true));

        // Setting OK Button
        alertDialog.setPositiveButton(getString(R.string.yes), (dialog, which) -> {


            if(hasPermissions(CAMERA_PERMISSIONS))
                openCamera();
            else
                requestPermissionsSafely(CAMERA_PERMISSIONS, 111);

        });

        // Showing Alert Message
        alertDialog.create().show();

    }


    /**
     * Uses the same permission check as the dialog's Yes button before opening the camera.
     */
    @Override
    public void onAddClick() {
        if(hasPermissions(CAMERA_PERMISSIONS))
            openCamera();
        else
            requestPermissionsSafely(CAMERA_PERMISSIONS, 111);
    }

    @Override
    public void onRemoveImgClick(int postion) {
        // Removes by position from the list shared with the adapter and refreshes only that slot,
        // so the position must be valid for the current list.
        imageUriList.remove(postion);
        adapter.notifyItemRemoved(postion);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "onPause: ");
    }
}
