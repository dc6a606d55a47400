/*
 * Shows a list of checklist questions passed in the launching intent and lets the user answer each
 * one as yes, no or comment (answer values 1, 0 and 2), add a comment and a camera photo through a
 * dialog, or attach a task built in CreateTaskActivity. On submit or back, the answers are turned
 * into a JSON array and the question list is written to Realm under the section found by name.
 * While the submit button still reads the submit string, that array is also merged into the answer
 * string kept in PreferenceData, next to a map of question ids to image paths. A photo goes
 * through openCamera, onActivityResult and FileCompressAsyncTask, then comes back as an EventBus
 * "image_compressed" event on the main thread, which fills the open dialog's image views and
 * imagePath. EventBus registration in onStart is undone in onStop.
 */
package com.dormetro.aliment.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dormetro.aliment.R;
import com.dormetro.aliment.adapter.PendingTaskAdapter;
import com.dormetro.aliment.app.AlimentApp;
import com.dormetro.aliment.app.AppLog;
import com.dormetro.aliment.db.DatabaseManager;
import com.dormetro.aliment.model.Pusher;
import com.dormetro.aliment.model.checklist.PendingTaskModel;
import com.dormetro.aliment.model.checklist.Question;
import com.dormetro.aliment.model.checklist.Sections;
import com.dormetro.aliment.preferences.PreferenceData;
import com.dormetro.aliment.tasks.FileCompressAsyncTask;
import com.dormetro.aliment.utils.CommonUtils;
import com.dormetro.aliment.utils.ViewUtils;
import com.dormetro.aliment.widgets.RecyclerItemClickListener;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PendingTaskActivity extends BaseActivity implements PendingTaskAdapter.Callback {

    public static final String TAG = "PendingTaskActivity";

    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private PendingTaskAdapter mPendingTaskAdapter;
    /**
     * Request codes that tell CreateTaskActivity results apart; the camera uses the literal 112
     * and the permission request uses 111.
     */
    private static final int REQUEST_CREATE_TASK = 1001;
    private static final int REQUEST_EDIT_TASK = 1002;
    /**
     * All three must be granted before openCamera runs, both on the image tap and in
     * onRequestPermissionsResult.
     */
    private String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Replaced by the intent's "questions" list in onCreate and again in setUp; adapter positions
     * index straight into it.
     */
    private List<Question> mList = new ArrayList<>();
    private static final String KEY_SECTION_NAME = "name";
    private Realm realm;
    private int capturedIndex = -1;
    /**
     * Views of the most recently opened comment dialog, held in fields so doWithCapturedImage can
     * reach them when a compressed image event arrives later.
     */
    private ImageView iv_upload_icon;
    private ImageView iv_upload_image;
    private ImageView iv_remove;
    private Uri requestedFileUri;
    /**
     * Photo path pending for the open dialog; cancel, submit and remove reset it to "", and the
     * dialog's submit copies it into the question.
     */
    private String imagePath = "";
    /**
     * Latest compression task; a new capture cancels it first if it is still running.
     */
    private AsyncTask<String, String, String> asyncTask;
    private DatabaseManager mDatabaseManager;
    /**
     * Matched against the "name" field of Sections in Realm when answers are saved.
     */
    private String sectionName;

    /**
     * Read from the "id" and "super_id" extras, defaulting to 0; launchActivity sets neither, so
     * both stay 0 on that path.
     */
    private int checkListId;
    private int supervisorId;



    /**
     * The intent carries no extras, so setUp has no questions, title or ids to read.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, PendingTaskActivity.class);
    }

    /**
     * Puts the section name under "name", which setUp also uses as the toolbar title, and the
     * questions under "questions"; a null context starts nothing.
     */
    public static void launchActivity(Context context, String sectionName, ArrayList<Question> array_list_question) {
        if (context == null) return;
        Intent intent = new Intent(context, PendingTaskActivity.class);
        intent.putExtra(KEY_SECTION_NAME,sectionName);
        intent.putParcelableArrayListExtra("questions",array_list_question);
        context.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so compression events arrive only while the
        // activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_task);

        if (getIntent() !=null)
        {
            sectionName = getIntent().getStringExtra(KEY_SECTION_NAME);
            mList = getIntent().getParcelableArrayListExtra("questions");
        }

        setupUI(findViewById(R.id.main_parent));
        // Binding must happen before setUp, because setUpList uses rv_list and submit reads
        // tv_submit.
        setUnBinder(ButterKnife.bind(this));

        setUp();
    }

    @Override
    protected void setUp() {
        Intent mIntent = getIntent();

        if(mIntent != null) {
            mList = mIntent.getParcelableArrayListExtra("questions");
            String mTitle = mIntent.getStringExtra("name");
            checkListId = mIntent.getIntExtra("id", 0);
            supervisorId = mIntent.getIntExtra("super_id",0);

            setUpToolbar(mTitle);
        }

        setUpList();
    }

    private void setUpToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }
    }

    @OnClick(R.id.tv_submit)
    void onClickSubmit(View v) {
       submitQuestionsAnswers(false);
    }

    /**
     * Builds one JSON object per question in list order, stopping at the first unanswered question
     * (value -1). Then it shows an error, or on back finishes with a slide animation, and returns
     * without saving anything. For example, values 1, -1, 0 stop at the second question and keep
     * nothing. When every question is answered it saves to Realm, and on the first submit also to
     * PreferenceData.
     */
    private void submitQuestionsAnswers(boolean isBack) {

        HashMap<Integer, String> sendImageMap = new HashMap<>();
        JSONArray questionArray = new JSONArray();

        try {
            for (Question question : mList) {
                if (question.getAnswerValue() != -1) {
                    JSONObject quesAns = new JSONObject();
                    quesAns.put("questionId",question.getQuestionId());
                    JSONObject taskObject = new JSONObject();
                    JSONObject commentObject = new JSONObject();
                    // A question with a task always sends "answers" as the string "0" along with a
                    // filled task object and no "comment_data"; its image comes from the task
                    // model, not the question's photo.
                    if (question.isTaskAdded()) {
                        PendingTaskModel pendingTaskModel = question.getPendingTaskModel();
                        quesAns.put("answers","0");
                        taskObject.put("description",pendingTaskModel.getComment());
                        taskObject.put("priority",pendingTaskModel.getPriority());
                        taskObject.put("cityId",pendingTaskModel.getCity().getCityId());
                        taskObject.put("branchId",pendingTaskModel.getBranch().getBranchId());
                        taskObject.put("departmentId",pendingTaskModel.getDepartment().getDepartmentId());
                        taskObject.put("categoryId",pendingTaskModel.getCategory().getCategoryId());
                        if (!pendingTaskModel.getImagePath().isEmpty()) {
                            sendImageMap.put(question.getQuestionId(), pendingTaskModel.getImagePath());
                        }

                        quesAns.put("task",taskObject);
                    } else {

                        // Without a task, the comment goes in "comment_data", an empty task object
                        // is still sent under "task", and the numeric answer value is sent as is.
                        commentObject.put("comment",question.getComment());

                        if (question.getPhoto() != null && !question.getPhoto().isEmpty()) {
                            sendImageMap.put(question.getQuestionId(), question.getPhoto());
                        }

                        quesAns.put("task",taskObject);

                        quesAns.put("answers",question.getAnswerValue());
                        quesAns.put("comment_data",commentObject);

                    }
                    questionArray.put(quesAns);

                } else {
                    if (!isBack) {
                        onError(R.string.answer_empty_error);

                    } else {
                        finish();
                        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
                    }
                    return;
                }
            }
        } catch (JSONException e) {
            // A JSONException stops the loop here, but the code below still saves whatever objects
            // were built before it.
            Log.e(TAG, "submitQuestionsAnswers: "+ e.toString() );
        }



        // Serialized before the transaction so the merge below can parse it again as a fresh
        // array.
        String questionArrayAnswer = questionArray.toString();
        String sectionId = String.valueOf(checkListId);
        realm = AlimentApp.getRealmDatabaseInstance();
        mDatabaseManager = new DatabaseManager(PendingTaskActivity.this, realm);
        // executeTransaction runs the block on this thread and commits it when the block returns.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                Sections sections = realm.where(Sections.class).equalTo("name", sectionName).findFirst();
                // Managed copies of the answered questions replace the section's stored question
                // list.
                List<Question> storedQuestions = realm.copyToRealmOrUpdate(mList);
                RealmList<Question> realmList = new RealmList();
                realmList.addAll(storedQuestions);
                sections.setList_questions(realmList);

                // Only the first submit, while the button reads the submit string, records the
                // section and merges answers; it then changes the text to the submitted string so
                // later calls only update Realm.
                if (tv_submit.getText().toString().equalsIgnoreCase(getString(R.string.submit))){

                    tv_submit.setText(getString(R.string.submitted));
                    PreferenceData mPreferenceData = new PreferenceData();
                    ArrayList<String> submittedIds = new ArrayList<String>();
                    if (mPreferenceData.getSubmittedSectionsList(PendingTaskActivity.this) == null){
                        submittedIds = new ArrayList<String>();
                    } else {
                        submittedIds = mPreferenceData.getSubmittedSectionsList(PendingTaskActivity.this);
                    }

                    // The current section id from preferences is added once, so repeated submits
                    // never duplicate it.
                    if (!submittedIds.contains(mPreferenceData.getSectionId(PendingTaskActivity.this))){
                        submittedIds.add(mPreferenceData.getSectionId(PendingTaskActivity.this));
                    }


                    mPreferenceData.saveSubmittedSectionsList(PendingTaskActivity.this,submittedIds);


                    /** merge this section's answers into the saved answer list */
                    // If the merge fails, the answers saved before stay saved.
                    String valueCombined = mPreferenceData.getQuesAnswer(PendingTaskActivity.this);
                    try {

                        JSONArray jSourceArray = new JSONArray(questionArrayAnswer);
                        Log.e(TAG, "execute: sourceArray length " + jSourceArray.length());
                        JSONArray jDestinationArray = null;
                        try {
                            // If the stored answers cannot be parsed, the destination stays null
                            // and this section's array alone is saved.
                            jDestinationArray = new JSONArray(mPreferenceData.getQuesAnswer(PendingTaskActivity.this));
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                        if (jDestinationArray != null && jDestinationArray.length()>0) {

                            Log.e(TAG, "execute: destinationArray length " + jDestinationArray.length());

                            ArrayList<Integer> destinationQusAnsList = new ArrayList<Integer>();

                            for (int df = 0; df < jDestinationArray.length(); df++) {
                                JSONObject destincationObject = (JSONObject) jDestinationArray.get(df);
                                Log.e(TAG, "execute: =" + destincationObject.optInt("questionId"));

                                destinationQusAnsList.add(destincationObject.optInt("questionId"));
                            }
                            // The stored array counts as already holding this section when it
                            // contains the first question's id. The section's entries are then
                            // taken to occupy one contiguous run, from the first question's index
                            // to the last question's.
                            if (destinationQusAnsList.contains(mList.get(0).getQuestionId())) {

                                Log.e(TAG, "execute: = item present " + mList.get(0).getQuestionId());
                                Log.e(TAG, "execute: = item present list size " + mList.size());

                                int a = destinationQusAnsList.indexOf(mList.get(0).getQuestionId());
                                int b = destinationQusAnsList.indexOf(mList.get(mList.size() - 1).getQuestionId());

                                Log.e(TAG, "execute: = item present at StartPosition" + a);
                                Log.e(TAG, "execute: = item present at EndPosition" + b);

                                Log.e(TAG, "execute: =----sourceArray.length---- " + jSourceArray.length());

                                // i walks the stored positions a to b while j walks this section's
                                // entries in order. Example: stored ids [5,6,7,8,9] and section
                                // ids [7,8] give a=2 and b=3, so stored[2] becomes source[0] and
                                // stored[3] becomes source[1]; the length stays 5.
                                for (int i= a,j=0; i<=b;i++,j++){
                                    Log.e(TAG, "execute: =----iiiiiii---- " + j);
                                    Log.e(TAG, "execute: =----jjjjjj---- " + i);

                                    jDestinationArray.put(i, jSourceArray.getJSONObject(j));
                                }

                               // The updated stored array is copied and becomes jSourceArray, so
                               // the saved value is the full list with this section's entries
                               // replaced.
                               JSONArray resultJsonArray = new JSONArray();
                                for (int i = 0; i < jDestinationArray.length(); i++) {

                                    resultJsonArray.put(jDestinationArray.getJSONObject(i));
                                }

                                jSourceArray = resultJsonArray;

                                Log.e(TAG, "execute: =----source array length value found----" + jSourceArray.length());

                            } else {

                                // A section not yet stored goes first and the stored entries
                                // follow: source [7,8] plus stored [1,2] gives [7,8,1,2].
                                for (int i = 0; i < jDestinationArray.length(); i++) {

                                    jSourceArray.put(jDestinationArray.getJSONObject(i));
                                }
                                Log.e(TAG, "execute: =----source array length value not found----" + jSourceArray.length());
                            }

                            for (int ll = 0; ll< jDestinationArray.length();ll++) {

                                Log.e(TAG, "execute: =--------" + ((JSONObject)jDestinationArray.get(ll)).optInt("questionId"));
                            }
                        }
                        Log.e(TAG, "execute: =----source array final length----" + jSourceArray.length());
                        valueCombined = jSourceArray.toString();

                        Log.e(TAG, "execute: source=" + jSourceArray + " ,des=" + jDestinationArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mPreferenceData.saveQuesAnswer(PendingTaskActivity.this, valueCombined);



                    // This submit's paths win for the same question id. Stored paths of other
                    // question ids are added alongside them.
                    HashMap<Integer, String> imageHashMap = mPreferenceData.getImageHashMap(PendingTaskActivity.this);

                    if (imageHashMap!=null && imageHashMap.size()>0){
                        // Example: stored {3:a, 4:b} and this submit {3:c} give {3:c, 4:b} in both
                        // maps after the two putAll calls.
                        imageHashMap.putAll(sendImageMap);
                        sendImageMap.putAll(imageHashMap);
                    }

                    // With no stored map, or an empty one, only this submit's paths are saved.
                    mPreferenceData.saveImageHashMap(PendingTaskActivity.this,sendImageMap);

                    // finish runs one second later on this thread's looper, after the button has
                    // switched to the submitted text.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    },1000);

                }

            }
        });
    }

    private void setUpList(){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(mLayoutManager);
        rv_list.setHasFixedSize(true);

        // The adapter gets the same mList instance, so answer changes made through the callbacks
        // below show up in it.
        mPendingTaskAdapter = new PendingTaskAdapter(this, mList);
        rv_list.setAdapter(mPendingTaskAdapter);
        mPendingTaskAdapter.setCallback(this);

        rv_list.addOnItemTouchListener(new RecyclerItemClickListener(this, (view1, position) -> {

        }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow takes the same path as back, so it also saves with isBack true.
        if(id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back saves through the isBack branch, which finishes quietly instead of showing an error
        // when a question is unanswered.
        submitQuestionsAnswers(true);
    }

    /**
     * Click callback function to create a task
     * @param position: Position of the currently clicked element in the list
     * */
    @Override
    public void onCreateTaskClick(int position) {
        // The position goes out with the request and comes back in the result, so
        // applyPendingTaskData knows which question to update.
        Intent intent = CreateTaskActivity.getStartIntent(this);
        intent.putExtra("task", "create");
        intent.putExtra("position", position);
        startActivityForResult(intent, REQUEST_CREATE_TASK);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void onEditTaskClick(int position) {
        Intent intent = CreateTaskActivity.getStartIntent(this);
        intent.putExtra("task", "edit");
        intent.putExtra("position",position);
        // Editing sends the question's current task model under "task_data".
        intent.putExtra("task_data", mList.get(position).getPendingTaskModel());
        startActivityForResult(intent, REQUEST_EDIT_TASK);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void onCheckedNo(int position) {
        // Answer codes: 0 no, 1 yes, 2 comment; any other set value counts as answered, and only
        // -1 blocks submit.
        mList.get(position).setAnswerValue(0);
        mPendingTaskAdapter.notifyItemChanged(position);
    }

    @Override
    public void onCheckedYes(int position) {
        mList.get(position).setAnswerValue(1);
        mPendingTaskAdapter.notifyItemChanged(position);
    }

    @Override
    public void onCheckedComment(int position) {
        mList.get(position).setAnswerValue(2);
        mPendingTaskAdapter.notifyItemChanged(position);
        // Choosing comment opens the dialog right away, after the item has been redrawn with value
        // 2.
        showCommentDialog(position);
    }

    @Override
    public void onClickComment(int position) {
        showCommentDialog(position);
    }

    @Override
    public void onClickEdit(int position) {
        showCommentDialog(position);
    }

    /**
     * Builds a dialog without a title that cannot be cancelled, prefilled with the question's
     * comment and photo. Its buttons write to mList, and its image area starts the camera flow.
     */
    private void showCommentDialog(int position) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_add_comment);

        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        // This local submit view shadows the bound tv_submit field within the dialog's listeners.
        TextView tv_submit = dialog.findViewById(R.id.tv_submit);
        EditText et_concern = dialog.findViewById(R.id.et_concern);
        RelativeLayout rl_image = dialog.findViewById(R.id.rl_image);
        iv_upload_icon = dialog.findViewById(R.id.iv_upload_icon);
        iv_upload_image = dialog.findViewById(R.id.iv_upload_image);
        iv_remove = dialog.findViewById(R.id.iv_remove);

        if (mList.get(position).getComment() != null && !mList.get(position).getComment().isEmpty()) {
            et_concern.setText(mList.get(position).getComment());
        }

        if (mList.get(position).getPhoto() != null && !mList.get(position).getPhoto().isEmpty()) {
            // An existing photo is shown and kept in imagePath, so submitting without a new
            // capture keeps it. A new compressed capture, cancel, remove or submit changes it.
            doWithCapturedImage(mList.get(position).getPhoto());
            imagePath = mList.get(position).getPhoto();
        }

        tv_cancel.setOnClickListener(v -> {
            imagePath="";
            dialog.dismiss();
        });

        tv_submit.setOnClickListener(v -> {

            mList.get(position).setPhoto(imagePath);
            // The comment is trimmed before it is stored; notifyDataSetChanged redraws every item,
            // not just this position.
            mList.get(position).setComment(et_concern.getText().toString().trim());
            mPendingTaskAdapter.notifyDataSetChanged();
            imagePath="";
            dialog.dismiss();
        });

        iv_remove.setOnClickListener(v -> {
            imagePath="";
            iv_upload_image.setImageDrawable(null);
            iv_upload_icon.setVisibility(View.VISIBLE);
            iv_remove.setVisibility(View.GONE);
        });

        // Without permission the camera opens later, from onRequestPermissionsResult with code
        // 111.
        rl_image.setOnClickListener(v -> {
            if (hasPermissions(CAMERA_PERMISSIONS)) {
                openCamera();

            } else {
                requestPermissionsSafely(CAMERA_PERMISSIONS, 111);
            }
        });
        dialog.show();
    }

    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The output URI is kept in a field so onActivityResult can find the captured file, since
        // the result intent is not used for it.
        requestedFileUri = CommonUtils.getOutputMediaFileUri();
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, requestedFileUri);
        startActivityForResult(takePictureIntent, 112);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The camera opens only if all three permissions are held after the request; otherwise
        // nothing happens.
        if(requestCode == 111 && hasPermissions(CAMERA_PERMISSIONS)) {
            AppLog.showLog("Permission: " + permissions[0]+ "was " + grantResults[0]);
            openCamera();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only RESULT_OK is handled, so a cancelled camera or task screen leaves every question
        // unchanged.
        if(resultCode == Activity.RESULT_OK) {
            if(requestCode == REQUEST_CREATE_TASK && intent != null) {
                // A result without "position" updates the question at index 0.
                int mPosition = intent.getIntExtra("position",0);
                PendingTaskModel taskModel =  intent.getParcelableExtra("task");
                applyPendingTaskData(taskModel, mPosition);

            } else if(requestCode == REQUEST_EDIT_TASK && intent != null) {
                int mPosition = intent.getIntExtra("position",0);
                PendingTaskModel taskModel =  intent.getParcelableExtra("task");
                applyPendingTaskData(taskModel, mPosition);

            } else if(requestCode == 112 && requestedFileUri != null) {
                // image file captured
                if(asyncTask != null && !asyncTask.isCancelled()) {
                    asyncTask.cancel(true);
                }

                // The compressed path comes back through the EventBus "image_compressed" event,
                // not through this task object.
                asyncTask = new FileCompressAsyncTask(this, requestedFileUri.getPath()).execute();
            }
        }
    }

    /**
     * Loads the file into the dialog's preview with 6dp rounded corners, showing the camera
     * drawable if loading fails, then swaps the upload icon for the remove button.
     */
    private void doWithCapturedImage(String compressedFilePath) {

        Glide.with(this)
                .load(new File(compressedFilePath))
                .apply(new RequestOptions().transform(new RoundedCorners(ViewUtils.dpToPx(6)))
                        .error(R.drawable.ic_menu_camera))
                .into(iv_upload_image);

        iv_upload_icon.setVisibility(View.GONE);
        iv_remove.setVisibility(View.VISIBLE);
    }

    private void applyPendingTaskData(PendingTaskModel pendingTaskModel, int position){
        // Marking the task as added makes submit take the task branch for this question.
        mList.get(position).setPendingTaskModel(pendingTaskModel);
        mList.get(position).setTaskAdded(true);
        mPendingTaskAdapter.notifyItemChanged(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onEventMainThread(Pusher pusher) {
        String eventName = pusher.getEvent();

        switch (eventName) {
            case "image_compressed" : {
                File file = pusher.getCompressedFiles();

                doWithCapturedImage(file.getPath());
                imagePath = file.getPath();
            }
            break;

            default:break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
