/*
 * A bound service that downloads reference data into the Realm database, fetches task-creation
 * lists into AppState, and uploads completed checklists, reporting each upload result as a system
 * notification. On creation it takes the Realm instance and, if a user is signed in and no
 * organisations are stored yet, starts the list-data download. Each request reads ids and the
 * token from AppState, Base64-encodes the ids, adds a hash, runs on the io scheduler and is
 * handled on the main thread, branching on the response's success code. A token-expired code
 * stores the new token and re-sends the same request. Request subscriptions are held in one
 * CompositeDisposable, which onDestroy clears before it closes Realm.
 */
package com.dormetro.aliment.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.dormetro.aliment.R;
import com.dormetro.aliment.app.AlimentApp;
import com.dormetro.aliment.app.AppLog;
import com.dormetro.aliment.app.AppState;
import com.dormetro.aliment.db.DatabaseManager;
import com.dormetro.aliment.model.MessageEvent;
import com.dormetro.aliment.model.Pusher;
import com.dormetro.aliment.preferences.PreferenceData;
import com.dormetro.aliment.utils.AppConstants;
import com.dormetro.aliment.utils.CommonUtils;
import com.dormetro.aliment.utils.NetworkUtils;
import com.dormetro.aliment.web.Connector;
import com.dormetro.aliment.web.WebServiceManager;
import com.dormetro.aliment.web.request.CreateTaskListRequest;
import com.dormetro.aliment.web.request.ListDataRequest;
import com.dormetro.aliment.web.response.CreateTaskListResponse;
import com.dormetro.aliment.web.response.ListDataResponse;
import com.dormetro.aliment.web.response.SubmitChecklistResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;

public class MainService extends Service {
    /**
     * Holds request subscriptions so that onDestroy can clear them together, and no response
     * handler then runs on a destroyed service.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Taken in onCreate and closed in onDestroy. DatabaseManager is built on this instance, so it
     * cannot be used after onDestroy.
     */
    private Realm realm;
    private DatabaseManager mDatabaseManager;
    private IBinder mBinder = new MyBinder();
    /**
     * The builder posts to this channel id. From Android O, setupChannels registers a channel with
     * the same id before each notification.
     */
    private static final String ADMIN_CHANNEL_ID = "admin_channel";
    /**
     * Assigned in sendNotification just before setupChannels reads it, so setupChannels depends on
     * that order.
     */
    NotificationManager notificationManager;

    public MainService() {
    }

    /**
     * A local binder: clients in the same process call getService and then invoke createTask or
     * callCreateTaskListData directly.
     */
    public class MyBinder extends Binder {
        public MainService getService() {
            return MainService.this; // gives bound clients a reference to this service
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mCompositeDisposable = new CompositeDisposable();
        // Realm must be obtained first, because DatabaseManager is handed this instance.
        realm = AlimentApp.getRealmDatabaseInstance();
        mDatabaseManager = new DatabaseManager(getApplicationContext(), realm);
        try {
            // callListData reads the user record from AppState, which a signed-in user has. When
            // no user is signed in, nothing is downloaded.
            if (AppState.getInstance().ismLoggedInStatus()) {
                mDatabaseManager.getAllOrganisations()
                        .subscribe(results -> {
                            // A stored data set that is null or empty is the only trigger. For
                            // example, 0 stored organisations leads to callListData, while 5 means
                            // no request is made on this creation.
                            if (results == null || results.size() < 1) {
                                callListData();
                            }
                        }, throwable -> AppLog.showErrorLog(throwable.toString()));
            }
        } catch (Exception ex) {
            AppLog.showErrorLog(ex.toString());
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }


    public void callListData() {
        // With no connection the request is dropped without a log entry, callback or later retry.
        if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {

            return;
        }
        // Branch and brand come from the user record, but the user id comes from AppState's
        // separate mUserId value.
        Integer branchId = AppState.getInstance().getUserData().getBranchId();
        Integer userId = AppState.getInstance().getmUserId();
        String brandId = String.valueOf(AppState.getInstance().getUserData().getBrandId());

        // Each id is Base64-encoded on its own. The hash is computed over the plain strings in the
        // order user, branch, brand, and the token is sent unchanged.
        ListDataRequest listDataRequest = new ListDataRequest(CommonUtils.getBase64Field(userId.toString()),
                CommonUtils.getBase64Field(branchId.toString()),
                CommonUtils.getBase64Field(brandId),
                CommonUtils.getHashCode(userId.toString(), branchId.toString(), brandId),
                AppState.getInstance().getmToken());

        // The call runs on the io scheduler, and handleResponse or onErrorLoaded runs on the main
        // thread.
        mCompositeDisposable.add(new WebServiceManager().listData(listDataRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listDataResponse -> handleResponse(listDataResponse),
                        this::onErrorLoaded));
    }

    /**
     * Submits one checklist with its answers and multipart parts. The caller supplies the
     * checklist, supervisor and answers, while user and location ids come from the user record in
     * AppState. The outcome is reported only through notifications and events, never returned.
     */
    public void createTask(String checklistId, String supervisorId, String qAnswers, List<MultipartBody.Part> requestPart) {
        if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {

            return;
        }

        String userId = String.valueOf(AppState.getInstance().getUserData().getUserId());
        String brandId = String.valueOf(AppState.getInstance().getUserData().getBrandId());
        String branchId = String.valueOf(AppState.getInstance().getUserData().getBranchId());
        String cityId = String.valueOf(AppState.getInstance().getUserData().getCityId());
        String countryId = String.valueOf(AppState.getInstance().getUserData().getCountryId());
        // The hash covers only userId and checklistId, in that order. The answers are sent as
        // given, not Base64-encoded.
        String hashcode = CommonUtils.getHashCode(userId, checklistId);
        String token = AppState.getInstance().getmToken();

        // The arguments follow submitChecklist's parameter order: user, checklist, supervisor,
        // branch, brand, city, country, answers, hash, token, parts.
        mCompositeDisposable.add(new WebServiceManager().submitChecklist(CommonUtils.getBase64Field(userId),
                CommonUtils.getBase64Field(checklistId),
                CommonUtils.getBase64Field(supervisorId),
                CommonUtils.getBase64Field(branchId),
                CommonUtils.getBase64Field(brandId),
                CommonUtils.getBase64Field(cityId),
                CommonUtils.getBase64Field(countryId),
                qAnswers,
                hashcode,
                token,
                requestPart).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(checklistResponse -> {
                            // The original arguments travel along so that a token-expired reply
                            // can re-send the identical submission.
                            handleCreateTaskResponse(checklistResponse, checklistId, supervisorId, qAnswers, requestPart);
                        }
                        , throwable -> {
                            onCreateTaskErrorLoaded(throwable);
                        }));
    }

    private void handleCreateTaskResponse(SubmitChecklistResponse checklistResponse,
                                          String checklistId, String supervisorId, String qAnswers, List<MultipartBody.Part> requestPart) {
        try {
            if (checklistResponse != null) {
                // Only three codes are handled. Any other success code leaves the submission
                // without a notification or a log entry.
                if (checklistResponse.getSuccess().intValue() == AppConstants.API_SUCCESS_CODE) {
                    // The Connector connection is cleared before the success notification is shown
                    // and CheckListSubmit is posted to subscribers.
                    Connector.getInstance().clearConnection();

                    sendNotification("Aliment App", getString(R.string.checklist_uploaded_success));
                    EventBus.getDefault().post(new MessageEvent.CheckListSubmit());

                } else if (checklistResponse.getSuccess().intValue() == AppConstants.API_ERROR_CODE) {
                    // The server's refusal reaches the user only as a generic failure
                    // notification, and the message itself goes to the log.
                    sendNotification("Aliment App", getString(R.string.checklist_upload_failed));
                    AppLog.showErrorLog(checklistResponse.getMsg());
                } else if (checklistResponse.getSuccess().intValue() == AppConstants.API_TOKEN_EXPIRE) {
                    // The new token must be in AppState before the retry, because createTask reads
                    // the token from there when it builds the request. The stored preference copy
                    // is updated as well.
                    AppState.getInstance().setmToken(checklistResponse.getToken());
                    new PreferenceData().setmPrefAccessToken(getApplicationContext(),
                            checklistResponse.getToken());
                    // The retry resends the same checklist, supervisor, answers and multipart
                    // parts. It repeats for as long as the server keeps answering with the
                    // token-expired code.
                    createTask(checklistId, supervisorId, qAnswers, requestPart);
                }
            } else {
                // A null response is only logged, and no notification is shown.
                AppLog.showErrorLog(getString(R.string.some_error));
            }

        } catch (Exception ex) {
            AppLog.showErrorLog(ex.toString());
        }

    }

    /**
     * Fetches the city, category, department, branch and checklist lists used for creating tasks,
     * and keeps them in AppState instead of Realm.
     */
    public void callCreateTaskListData() {
        if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {

            return;
        }

        String brandId = String.valueOf(AppState.getInstance().getUserData().getBrandId());
        String countryId = String.valueOf(AppState.getInstance().getUserData().getCountryId());
        String cityId = String.valueOf(AppState.getInstance().getUserData().getCityId());
        String branchId = String.valueOf(AppState.getInstance().getUserData().getBranchId());
        // Only brandId is hashed here. Country, city and branch are Base64-encoded but left out of
        // the hash.
        String hashcode = CommonUtils.getHashCode(brandId);
        String token = AppState.getInstance().getmToken();

        CreateTaskListRequest createTaskListRequest = new CreateTaskListRequest(CommonUtils.getBase64Field(brandId),
                CommonUtils.getBase64Field(countryId),
                CommonUtils.getBase64Field(cityId),
                CommonUtils.getBase64Field(branchId),
                hashcode, token);

        mCompositeDisposable.add(new WebServiceManager().createTaskListData(createTaskListRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createTaskListResponse -> {
                            handleResponseCreateTask(createTaskListResponse);
                        }
                        , throwable -> {
                            onErrorLoaded(throwable);
                        }));
    }

    private void handleResponseCreateTask(CreateTaskListResponse createTaskListResponse) {
        if (createTaskListResponse != null) {
            if (createTaskListResponse.getSuccess().equals(AppConstants.API_SUCCESS_CODE)) {
                // On success all five lists are replaced, including with null when the response
                // omits one.
                AppState.getInstance().setCitylist(createTaskListResponse.getCitylist());
                AppState.getInstance().setCategorylist(createTaskListResponse.getCategorylist());
                AppState.getInstance().setDepartmentlist(createTaskListResponse.getDepartmentlist());
                AppState.getInstance().setBranchlist(createTaskListResponse.getBranchlist());
                AppState.getInstance().setCheckLists(createTaskListResponse.getCheckLists());
            } else if (createTaskListResponse.getSuccess().equals(AppConstants.API_ERROR_CODE)) {
                AppLog.showErrorLog(createTaskListResponse.getMsg());
            } else if (createTaskListResponse.getSuccess().equals(AppConstants.API_TOKEN_EXPIRE)) {
                // The same refresh-and-retry pattern as handleCreateTaskResponse: the token is
                // updated first so that the repeated request carries it.
                AppState.getInstance().setmToken(createTaskListResponse.getToken());
                new PreferenceData().setmPrefAccessToken(getApplicationContext(),
                        createTaskListResponse.getToken());
                callCreateTaskListData();
            }
        } else {
            AppLog.showErrorLog(getString(R.string.some_error));
        }

    }

    /**
     * A network or parse failure gives the user the same failed-upload notification as an
     * API_ERROR_CODE reply.
     */
    private void onCreateTaskErrorLoaded(Throwable throwable) {
        sendNotification("Aliment App", getString(R.string.checklist_upload_failed));
        AppLog.showErrorLog(throwable.toString());
    }


    private void handleResponse(ListDataResponse listDataResponse) {

        if (listDataResponse != null) {
            // A success code sends the payload to saveData. The other two codes mirror
            // callCreateTaskListData's handling.
            if (listDataResponse.getSuccess().equals(AppConstants.API_SUCCESS_CODE))
            {
                saveData(listDataResponse);
            } else if (listDataResponse.getSuccess().equals(AppConstants.API_ERROR_CODE)) {
                AppLog.showErrorLog(listDataResponse.getMsg());
            } else if (listDataResponse.getSuccess().equals(AppConstants.API_TOKEN_EXPIRE)) {
                AppState.getInstance().setmToken(listDataResponse.getToken());
                new PreferenceData().setmPrefAccessToken(getApplicationContext(),
                        listDataResponse.getToken());
                // The retry re-reads ids and the newly stored token from AppState.
                callListData();
            }
        } else {
            AppLog.showErrorLog(getString(R.string.some_error));
        }


    }


    /**
     * Shared by the list-data and task-list requests. Their failures are only logged and never
     * notified.
     */
    private void onErrorLoaded(Throwable throwable) {
        AppLog.showErrorLog(throwable.toString());
    }

    private void saveData(ListDataResponse listDataResponse) {
        // Each list present in the response is written through DatabaseManager and its returned
        // size logged. For example, a response with 12 organisations logs "12 Organisations
        // data...". Null lists are skipped.
        if (listDataResponse.getOrganisationModel() != null) {
            AppLog.showLog(mDatabaseManager
                    .copyOrUpdateOrganisations(listDataResponse.getOrganisationModel())
                    .size() + " Organisations data are successfully saved to realm database");
        }

        if (listDataResponse.getLanguages() != null) {
            AppLog.showLog(mDatabaseManager
                    .copyOrUpdateLanguage(listDataResponse.getLanguages())
                    .size() + " LanguageModel data are successfully saved to realm database");
        }

        if (listDataResponse.getTablesList() != null) {
            AppLog.showLog(mDatabaseManager
                    .copyOrUpdateTables(listDataResponse.getTablesList())
                    .size() + " TablesModel data are successfully saved to realm database");
        }

        if (listDataResponse.getWaiterList() != null) {
            AppLog.showLog(mDatabaseManager
                    .copyOrUpdateWaiters(listDataResponse.getWaiterList())
                    .size() + " WaiterModel data are successfully saved to realm database");
        }

        if (listDataResponse.getGender() != null) {
            AppLog.showLog(mDatabaseManager
                    .copyOrUpdateGender(listDataResponse.getGender())
                    .size() + " GenderModel data are successfully saved to realm database");
        }

        if (listDataResponse.getNationalityList() != null) {
            AppLog.showLog(mDatabaseManager
                    .copyOrUpdateNationalites(listDataResponse.getNationalityList())
                    .size() + " NationalityModel data are successfully saved to realm database");
        }

        if (listDataResponse.getSupervisor_list() != null) {
            AppLog.showLog(mDatabaseManager
                    .copyOrUpdateSupervisors(listDataResponse.getSupervisor_list())
                    .size() + " SupervisorModel data are successfully saved to realm database");
        }
        // Posted after every copy call has returned, whether or not any list was present. Because
        // of observeOn, it is posted on the main thread.
        EventBus.getDefault().post(new Pusher("orgs_data"));
    }

    private void sendNotification(String title, String messageBody) {
        try {
            // The default notification sound, used on versions before O. From O onwards, the
            // channel's settings apply.
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, ADMIN_CHANNEL_ID)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(title)
                            .setContentText(messageBody)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                            .setAutoCancel(true)
                            .setColor(getApplicationContext().getResources().getColor(R.color.colorAccent))
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setSound(defaultSoundUri)
                            .setChannelId(ADMIN_CHANNEL_ID);

            // Fetched each time and stored in the field that setupChannels reads.
            notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only from Android O. Earlier versions ignore the channel id, and the
            // PRIORITY_HIGH set above applies instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setupChannels();
            }
            // An id of its own, so the notification replaces none that is still showing.
            int notificationId = (int) System.currentTimeMillis();
            if (notificationManager != null) {
                notificationManager.notify(notificationId, notificationBuilder.build());
            }

        } catch (Exception ex) {
            // Any failure while building or posting is only logged, so the user sees nothing.
            AppLog.showErrorLog(ex.toString());
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setupChannels() {
        CharSequence adminChannelName = getString(R.string.notifications_admin_channel_name);
        String adminChannelDescription = getString(R.string.notifications_admin_channel_description);

        // IMPORTANCE_HIGH lets these notifications make sound and appear as heads-up alerts on O
        // and later.
        NotificationChannel adminChannel = new NotificationChannel(ADMIN_CHANNEL_ID, adminChannelName, NotificationManager.IMPORTANCE_HIGH);
        adminChannel.setDescription(adminChannelDescription);
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.RED);
        adminChannel.enableVibration(true);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(adminChannel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            // clear disposes all pending requests but keeps the container reusable. Handlers of
            // requests that are still running will not fire afterwards.
            mCompositeDisposable.clear();
        }

        // Closes the instance taken in onCreate. Any DatabaseManager call after this point would
        // use a closed Realm.
        realm.close();
    }
}
