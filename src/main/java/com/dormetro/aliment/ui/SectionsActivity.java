/*
 * Shows the sections of the checklist whose id is stored in PreferenceData, and submits the
 * answered checklist. onCreate loads that checklist's sections from the matching Realm
 * PendingChecklistModel and hands them to SectionsAdapter. Tapping a section opens
 * PendingTaskActivity with its questions and saves the section id. The proceed button first checks
 * that the submitted-section count equals the section count. Offline, it stores the answers and
 * image paths as a PendingChecklistUpload and schedules MyJobService. Online, it passes them to
 * the main service when one is set. Both paths then clear the checklist state held in preferences.
 */
package com.dormetro.aliment.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.dormetro.aliment.R;
import com.dormetro.aliment.adapter.SectionsAdapter;
import com.dormetro.aliment.app.AlimentApp;
import com.dormetro.aliment.app.AppState;
import com.dormetro.aliment.db.DatabaseManager;
import com.dormetro.aliment.model.MessageEvent;
import com.dormetro.aliment.model.checklist.MultipartDataModel;
import com.dormetro.aliment.model.checklist.PendingChecklistModel;
import com.dormetro.aliment.model.checklist.PendingChecklistUpload;
import com.dormetro.aliment.model.checklist.Question;
import com.dormetro.aliment.model.checklist.Sections;
import com.dormetro.aliment.preferences.PreferenceData;
import com.dormetro.aliment.services.MyJobService;
import com.dormetro.aliment.utils.NetworkUtils;
import com.dormetro.aliment.widgets.TypefaceTextView;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the proceed button's click listener and as the adapter's section callback, so both
 * paths run on this instance and share its fields.
 */
public class SectionsActivity extends AppCompatActivity implements View.OnClickListener,SectionsAdapter.SectionsCallBack {

    private static final String TAG = SectionsActivity.class.getSimpleName();
    private RecyclerView rv_list;
    private SectionsAdapter sectionsAdapter;
    /**
     * Starts empty so the adapter always has a list; onCreate replaces it with the list of the
     * matching PendingChecklistModel when one exists.
     */
    private List<Sections> list_sections = new ArrayList<>();
    TypefaceTextView tv_proceed;
    private PreferenceData preferenceData;
    private static final String KEY_SECTION_LIST = "sections list";
    private DatabaseManager mDatabaseManager;
    private Realm realm;
    private int checkListId;
    private int superVisorId;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sections);
        preferenceData = new PreferenceData();
        // Paired with the unregister call in onDestroy, so the subscriber below receives events
        // only while this activity exists.
        EventBus.getDefault().register(this);
        setUpToolbar();
        tv_proceed = findViewById(R.id.tv_proceed);
        tv_proceed.setOnClickListener(this);

        PreferenceData preferenceData =new PreferenceData();
        realm = AlimentApp.getRealmDatabaseInstance();
        mDatabaseManager = new DatabaseManager(this, realm);

        //retrieve offline sections list
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Matches on the checklist id saved in preferences; findFirst returns null when no
                // pending checklist has that id, which leaves list_sections as the empty list.
                PendingChecklistModel pendingChecklistModel = realm.where(PendingChecklistModel.class)
                        .equalTo("checklistId", preferenceData.getchecklistId(SectionsActivity.this))
                        .findFirst();

                if (pendingChecklistModel != null){
                    list_sections = pendingChecklistModel.getList_sections();
                }
            }
        });

        // Must follow the transaction: executeTransaction runs synchronously, so the adapter is
        // built with the loaded sections rather than the initial empty list.
        setUpSectionsList();
    }


    /**
     * Does nothing for a null context; no extras are passed because the activity reads its
     * checklist id from preferences.
     */
    public static void launchActivity(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SectionsActivity.class);
        context.startActivity(intent);
    }

    private void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Sections");
        }
    }

    private void setUpSectionsList() {
        rv_list = findViewById(R.id.rv_list);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(mLayoutManager);
        rv_list.setHasFixedSize(true);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                rv_list.getContext(), ((LinearLayoutManager) mLayoutManager).getOrientation()
        );
        // The adapter gets this same list object, so a position it reports in onItemClick indexes
        // list_sections directly.
        sectionsAdapter = new SectionsAdapter(this, list_sections);
        sectionsAdapter.setSectionsCallBack(this);
        rv_list.setAdapter(sectionsAdapter);
        rv_list.setNestedScrollingEnabled(false);

    }

    @Override
    public void onItemClick(RealmList<Question> questionList, int position) {

        for (Question item : questionList){
            Log.e(TAG, "onItemClick: " + item.getQuestion());
            Log.e(TAG, "onItemClick: " + item.getAnswerValue());
        }

        // PendingTaskActivity.launchActivity takes an ArrayList, so the RealmList's questions are
        // copied into one in their original order.
        ArrayList<Question> quesList = new ArrayList<>(questionList);

        PendingTaskActivity.launchActivity(this,list_sections.get(position).getName(), quesList);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        // Saves the tapped section's id, looked up in list_sections by the adapter position.
        preferenceData.saveSectionId(this,list_sections.get(position).getId());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow takes the same path as the back key, including the reverse slide
        // animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Slides left-to-right, the reverse of the pair used when a section is opened.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the default bus would keep a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent.SectionSubmitCount event) {


    }

    /**
     * Compares counts only: with 4 sections and 3 submitted entries it toasts and returns false. A
     * null submitted list, as left after a submit clears it, also fails. Equal counts pass
     * whatever the entries are.
     */
    private boolean isValid(){
        ArrayList<String> list = preferenceData.getSubmittedSectionsList(this);

        if (list_sections == null || list == null || list.size() != list_sections.size()){
            Toast.makeText(this,"Please attept all sections",Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_proceed){

            Log.e(TAG, "buttonClick: submitted sections ="+preferenceData.getSubmittedSectionsList(this));

            if (isValid()){
                // Both the offline record and createTask take string ids, so the stored numbers
                // are converted here.
                String checkListId = String.valueOf(preferenceData.getchecklistId(this));
                String superVisorId = String.valueOf(preferenceData.getSupervisorId(this));
                String queAnsId = preferenceData.getQuesAnswer(this);

                if (!NetworkUtils.isNetworkConnected(this)){

                    // Each image map entry, an integer id with a file path, becomes one
                    // MultipartDataModel; a null or empty map leaves the list empty and the record
                    // is still stored.
                    HashMap<Integer, String> map = preferenceData.getImageHashMap(this);
                    RealmList<MultipartDataModel> multipartDataModelList = new RealmList<>();
                    if (map != null && map.size() > 0){
                        multipartDataModelList.clear();
                        Set imageEntries = map.entrySet();
                        Iterator entryIterator = imageEntries.iterator();

                        while (entryIterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) entryIterator.next();

                            MultipartDataModel multipartDataModel = new MultipartDataModel();
                            // Unboxes the Integer key; only the path, not the image data, is kept
                            // in the record.
                            multipartDataModel.setId((int) entry.getKey());
                            multipartDataModel.setImagePath((String) entry.getValue());

                            multipartDataModelList.add(multipartDataModel);
                        }
                    }

                   // The record is already written when the job is scheduled, since insertDataInDB
                   // commits synchronously.
                   insertDataInDB(checkListId,superVisorId,queAnsId,multipartDataModelList);

                    //schedule a webservice call if internet is not available
                    FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));

                    Job myJob = dispatcher.newJobBuilder()
                            .setService(MyJobService.class) /*service which will execute the job*/
                            /*unique id of the job*/
                            .setTag("upload_file")

                            .setRecurring(false) /*one-off job*/
                            .setLifetime(Lifetime.UNTIL_NEXT_BOOT)/*kept until the next device reboot*/
                            .setReplaceCurrent(false) /*no need to replace any existing jobs with the same tag*/
                            .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL) /*retry with exponential backoff*/
                            .setTrigger(Trigger.executionWindow(2,4)) /*run between 2 and 4 seconds from now*/
                            .setConstraints(Constraint.ON_ANY_NETWORK).build();

                    // mustSchedule throws rather than returning a result code, so if scheduling
                    // fails, the dialog and the preference reset below do not run.
                    dispatcher.mustSchedule(myJob);

                    showUploadLaterDialog();

                } else {
                    Log.e(TAG, "onClick: queAnswer="+preferenceData.getQuesAnswer(this));
                    // One multipart part per stored image path; a null map gives an empty list.
                    List<MultipartBody.Part> list = getImagesMultipart(preferenceData.getImageHashMap(this));
                    // When no main service is set, nothing is sent, but the confirmation dialog
                    // still shows and preferences are still cleared.
                    if (AppState.getInstance().getmMainService() != null){
                        AppState.getInstance().getmMainService().createTask(checkListId,superVisorId,queAnsId,list);
                    }

                    showConfirmationDialog();
                }

                // Runs after either branch so the next checklist starts with no id, supervisor,
                // images, answers or submitted sections; the offline copy lives on only in the
                // Realm record.
                preferenceData.savechecklistId(this, 0);
                preferenceData.saveSuperVisorId(this,null);
                preferenceData.saveImageHashMap(this,null);
                preferenceData.saveQuesAnswer(this,null);
                preferenceData.saveSubmittedSectionsList(this,null);
            }
        }
    }

    /**
     * Timestamps the record in whole seconds, so 12,345 ms becomes 12; the write commits on the
     * calling thread before the method returns.
     */
    private void insertDataInDB(String id, String superVisorId, String queAnsId, RealmList<MultipartDataModel> multipartDataModelList) {
        realm.executeTransaction(realm -> {
            Long tsLong = System.currentTimeMillis() / 1000;
            realm.insert(new PendingChecklistUpload(tsLong,id,superVisorId,queAnsId,multipartDataModelList));
        });
    }

    /**
     * Not cancelable, so the only way out is OK, which opens MainActivity with CLEAR_TOP; if
     * MainActivity is already in the task, the activities above it, this one included, are closed.
     */
    private void showConfirmationDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.checklist_uploading_message));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.ok), (dialogInterface, i) -> {
            dialogInterface.dismiss();
            Intent intent = MainActivity.getStartIntent(SectionsActivity.this);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        });
        builder.create().show();
    }

    /**
     * Same flow as showConfirmationDialog; only the message differs, saying the upload will happen
     * later.
     */
    private void showUploadLaterDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.checklist_uploading_later_message));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.ok), (dialogInterface, i) -> {
            dialogInterface.dismiss();
            Intent intent = MainActivity.getStartIntent(SectionsActivity.this);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        });
        builder.create().show();
    }

    private List<MultipartBody.Part> getImagesMultipart(HashMap<Integer, String> map){
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (map != null){
            Set imageEntries = map.entrySet();
            Iterator entryIterator = imageEntries.iterator();
            while(entryIterator.hasNext()) {
                Map.Entry entry = (Map.Entry)entryIterator.next();

                File choosenFile = new File((String) entry.getValue());

                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), choosenFile);

                MultipartBody.Part part = MultipartBody.Part.createFormData(
                        "attach_file["+entry.getKey()+"]",
                        choosenFile.getName(),
                        requestBody);

                parts.add(part);
            }
        }
        return parts;
    }

}
