/*
 * Starts crash reporting, loads the saved login state into AppState and sets up the default Realm
 * database when the process starts. It also holds a process-wide list of submitted checklists and
 * a lazily built image compressor, both shared through accessors.
 */
package com.dormetro.aliment.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.dormetro.aliment.R;
import com.dormetro.aliment.model.UserData;
import com.dormetro.aliment.model.checklist.SubmittedChecklistModel;
import com.dormetro.aliment.preferences.PreferenceData;
import com.dormetro.aliment.utils.ImageCompressClass;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;

public class AlimentApp extends MultiDexApplication {
    private static AlimentApp alimentApp = null;
    private static ImageCompressClass imageCompressClass;
    private String test = "this is testing";

    private ArrayList<SubmittedChecklistModel> list_submittedchecklistmodel = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        // This must come before initRealmDatabase, which reads the app name through getInstance();
        // if alimentApp were still null, that call would build a new AlimentApp instead.
        alimentApp = AlimentApp.this;
        loadAppState();
        initRealmDatabase();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    private void initRealmDatabase() {
        Realm.init(this);
        // The file is named after app_name. With deleteRealmIfMigrationNeeded, Realm wipes the
        // file instead of migrating it when the stored schema no longer matches.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name(AlimentApp.getInstance().getString(R.string.app_name) + ".realm")
                .schemaVersion(0)
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm realm = Realm.getInstance(config);
        // Opened only to set the file up; an instance left open would keep it from being deleted.
        realm.close();
        Realm.setDefaultConfiguration(config);
    }

    /**
     * Each call hands out a Realm that the caller must close on the same thread.
     */
    public static Realm getRealmDatabaseInstance() {
        return Realm.getDefaultInstance();
    }

    public static boolean deleteRealmDatabaseInstance() {
        // The configuration alone: an instance opened here would be open while the file is deleted.
        return Realm.deleteRealm(Realm.getDefaultConfiguration());
    }

    public static synchronized AlimentApp getInstance() {
        if (alimentApp == null) {
            alimentApp = new AlimentApp();
        }
        return alimentApp;
    }

    private void loadAppState() {
        try {
            // Missing keys fall back to logged out, an empty token and user id 0. Any exception
            // skips the remaining setters and goes to AppLog.
            SharedPreferences sp = getSharedPreferences("user_details", Context.MODE_PRIVATE);
            UserData userData = new PreferenceData().getUserData(getApplicationContext());
            AppState.getInstance().setUserData(userData);
            AppState.getInstance().setmLoggedInStatus(sp.getBoolean("login_status", false));
            AppState.getInstance().setmToken(sp.getString("token", ""));
            AppState.getInstance().setmUserId(sp.getInt("user_id", 0));
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
    }

    public ArrayList<SubmittedChecklistModel> getList_submittedchecklistmodel() {
        return list_submittedchecklistmodel;
    }

    public void setList_submittedchecklistmodel(ArrayList<SubmittedChecklistModel> loadedlist) {
        // Items are copied into the same list object, so a list obtained earlier from the getter
        // sees the new items.
        list_submittedchecklistmodel.clear();
        list_submittedchecklistmodel.addAll(loadedlist);
    }

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public static ImageCompressClass getImageCompressInstance(Context context) {
        // Built once with the first context passed; later calls return that instance and ignore
        // their context.
        if (imageCompressClass == null) {
            imageCompressClass = new ImageCompressClass(context);
        }
        return imageCompressClass;
    }
}
