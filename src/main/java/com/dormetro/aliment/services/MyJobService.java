package com.dormetro.aliment.services;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.dormetro.aliment.R;
import com.dormetro.aliment.app.AlimentApp;
import com.dormetro.aliment.app.AppLog;
import com.dormetro.aliment.app.AppState;
import com.dormetro.aliment.db.DatabaseManager;
import com.dormetro.aliment.model.MessageEvent;
import com.dormetro.aliment.model.checklist.MultipartDataModel;
import com.dormetro.aliment.model.checklist.PendingChecklistUpload;
import com.dormetro.aliment.preferences.PreferenceData;
import com.dormetro.aliment.utils.AppConstants;
import com.dormetro.aliment.utils.CommonUtils;
import com.dormetro.aliment.utils.NetworkUtils;
import com.dormetro.aliment.web.Connector;
import com.dormetro.aliment.web.WebServiceManager;
import com.dormetro.aliment.web.response.SubmitChecklistResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Job service that drains the PendingChecklistUpload queue one record per upload round trip,
 * starting from a background AsyncTask. A record leaves the queue only once the server has
 * answered it; the job is finished when the queue is empty, and rescheduled when it stops with
 * records still queued.
 */
public class MyJobService extends JobService {

    JobParameters job;
    AsyncTaskRunner runner;
    PendingChecklistUpload model;
    RealmResults<PendingChecklistUpload> pendingChecklistUploadArrayList;
    private Realm realm;
    private DatabaseManager mDatabaseManager;
    private CompositeDisposable mCompositeDisposable;

    @Override
    public boolean onStartJob(JobParameters job) {

        AppLog.showErrorLog("onStartJob: ");

        this.job = job;

        // createTask adds each upload subscription to this container.
        mCompositeDisposable = new CompositeDisposable();

        // A new runner starts only when there is none or the previous one was cancelled or has
        // finished.
        if (runner == null || runner.isCancelled() || runner.getStatus() == AsyncTask.Status.FINISHED) {
            runner = new AsyncTaskRunner();
            runner.execute();
        }
        // return true if there is work that is going on asynchronously
        // false - if the job was completed synchronously
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        AppLog.showErrorLog("onStopJob: ");
        // some system triggered this job to stop, do some cleanup here
        if (runner != null && !runner.isCancelled()) {
            // Passing true lets the runner's background thread be interrupted.
            runner.cancel(true);
        }
        // The upload in flight is dropped; its record is still queued for the rescheduled job.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        // return true if u want to reschedule this job again
        return true;
    }

    /**
     * Takes the first queued record and uploads it. Each success or error response removes that
     * record and calls this again, so the queue empties one record at a time. When nothing is
     * left, CheckListSubmit is posted so listeners know the queue is drained, and the job is
     * finished.
     */
    private void requestForUploadTask() {
        realm = AlimentApp.getRealmDatabaseInstance();
        mDatabaseManager = new DatabaseManager(this, realm);
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realms) {
                PendingChecklistUpload first = realms.where(PendingChecklistUpload.class).findFirst();
                // The copy is detached, so it stays readable after the transaction and on other
                // threads.
                model = first != null ? realms.copyFromRealm(first) : null;
            }
        });

        if(model==null){
            EventBus.getDefault().post(new MessageEvent.CheckListSubmit());
            jobFinished(job, false);
            return;
        }


       createTask(model.getChecklistId(), model.getSupervisorId(), model.getQuesAnswer(), getImagesMultipart(model.getImageList()));

    }

    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkConnected(getApplicationContext());
    }

    /**
     * On API levels above KITKAT_WATCH, the app counts as foreground when a foreground process
     * lists this package. Older levels check only the package of the top task.
     */
    private boolean isAppIsInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean isInBackground = true;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : appProcess.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        } else {
            // Only the top task is requested, and get(0) expects at least one task to exist.
            List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if (componentInfo.getPackageName().equals(context.getPackageName())) {
                isInBackground = false;
            }
        }
        return isInBackground;
    }

    /**
     * Builds one form part per image, named by the image id, for example id 7 gives
     * "attach_file[7]". A null list gives an empty list.
     */
    private List<MultipartBody.Part> getImagesMultipart(RealmList<MultipartDataModel> imgList) {
        List<MultipartBody.Part> multipartList = new ArrayList<>();
        if (imgList != null) {
            for (int i = 0; i < imgList.size(); i++) {
                MultipartDataModel obj = imgList.get(i);
                File file = new File(obj.getImagePath());
                RequestBody imgFile = RequestBody.create(MediaType.parse("image/*"), file);
                multipartList.add(MultipartBody.Part.createFormData("attach_file[" + obj.getId() + "]", file.getName(), imgFile));
            }
        }
        return multipartList;
    }


    public void createTask(String checklistId, String supervisorId, String questions, List<MultipartBody.Part> parts) {

        // With no network this returns without uploading; the record stays queued and the job is
        // rescheduled.
        if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
            jobFinished(job, true);
            return;
        }


        String userId = String.valueOf(AppState.getInstance().getUserData().getUserId());
        String brandId = String.valueOf(AppState.getInstance().getUserData().getBrandId());
        String branchId = String.valueOf(AppState.getInstance().getUserData().getBranchId());
        String cityId = String.valueOf(AppState.getInstance().getUserData().getCityId());
        String countryId = String.valueOf(AppState.getInstance().getUserData().getCountryId());
        // The hash is built from the plain user id and checklist id, not their Base64 forms.
        String hashcode = CommonUtils.getHashCode(userId, checklistId);
        String token = AppState.getInstance().getmToken();

        // The identity fields are sent Base64-encoded, while questions, hash and token go as they
        // are. The request runs on the io scheduler and results arrive on the main thread.
        mCompositeDisposable.add(new WebServiceManager().submitChecklist(CommonUtils.getBase64Field(userId),
                CommonUtils.getBase64Field(checklistId),
                CommonUtils.getBase64Field(supervisorId),
                CommonUtils.getBase64Field(branchId),
                CommonUtils.getBase64Field(brandId),
                CommonUtils.getBase64Field(cityId),
                CommonUtils.getBase64Field(countryId), questions, hashcode, token, parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (SubmitChecklistResponse response) -> handleCreateTaskResponse(response, checklistId, supervisorId, questions, parts),
                        (Throwable e) -> onCreateTaskErrorLoaded(e)
                ));
    }

    /*
     * Handle the response of the submit checklist API
     * */
    private void handleCreateTaskResponse(SubmitChecklistResponse response, String checklistId, String supervisorId, String questions, List<MultipartBody.Part> parts) {
        try {
            if (response != null) {
                // Success and error both remove the record and move on to the next one. A
                // token-expired reply stores the new token and resends the same payload. Any other
                // code ends the chain with the record still queued.
                if (response.getSuccess() == AppConstants.API_SUCCESS_CODE) {

                    Connector.getInstance().clearConnection();

                    removeUploadData(model.getId());

                } else if (response.getSuccess() == AppConstants.API_ERROR_CODE) {
                    removeUploadData(model.getId());
                    AppLog.showErrorLog(response.getMsg());
                } else if (response.getSuccess() == AppConstants.API_TOKEN_EXPIRE) {
                    // The token is kept both in memory and in preferences so that later starts use
                    // it too.
                    AppState.getInstance().setmToken(response.getToken());
                    new PreferenceData().setmPrefAccessToken(getApplicationContext(), response.getToken());
                    createTask(checklistId, supervisorId, questions, parts);
                } else {
                    jobFinished(job, true);
                }
            } else {
                AppLog.showErrorLog(getString(R.string.some_error));
                jobFinished(job, true);
            }
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
            jobFinished(job, true);
        }
    }

    /**
     * A network or server failure stops the chain; the record stays queued and the job is
     * rescheduled.
     */
    private void onCreateTaskErrorLoaded(Throwable e) {
        AppLog.showErrorLog(e.toString());
        jobFinished(job, true);
    }

    //To remove Task from upload queue
    private void removeUploadData(Long unique_id) {

        realm = AlimentApp.getRealmDatabaseInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realms) {

                // Deletes the record with this id and then moves on to the next queued one.
                realms.where(PendingChecklistUpload.class).equalTo("Id", unique_id).findAll().deleteAllFromRealm();
            }
        });
        // After the commit: requestForUploadTask opens a transaction of its own.
        requestForUploadTask();
    }

    /**
     * Runs requestForUploadTask off the main thread and returns any exception as the result, which
     * onPostExecute reports; the job is then rescheduled.
     */
    private class AsyncTaskRunner extends AsyncTask<String, Integer, String> {

        private String resp;

        @Override
        protected String doInBackground(String... params) {

            try {
                requestForUploadTask();
            } catch (Exception e) {
                e.printStackTrace();
                resp = e.toString();
            }
            return resp;
        }


        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                AppLog.showErrorLog(result);
                jobFinished(job, true);
            }
        }


        @Override
        protected void onPreExecute() {

        }


        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }


}
