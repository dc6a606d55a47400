/*
 * Hosts the home screen, which has a drawer of three app buttons, an info panel of branch details
 * and a notification badge. On creation it reads the user data in AppState to choose the first
 * fragment to open and to enable and tint the buttons. openNewFragment swaps survey, checklist and
 * task screens into one container and reshapes the app bar for each. MainService is started and
 * bound in onStart and published through AppState while connected, and onDestroy unbinds it when
 * bound, closes Realm and unregisters from EventBus. Logout goes through a confirmation dialog
 * whose positive response, code 100, clears stored data and returns to login.
 */
package com.dormetro.aliment.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetro.aliment.R;
import com.dormetro.aliment.adapter.InfoListAdapter;
import com.dormetro.aliment.app.AlimentApp;
import com.dormetro.aliment.app.AppLog;
import com.dormetro.aliment.app.AppState;
import com.dormetro.aliment.callbacks.DialogCallback;
import com.dormetro.aliment.db.DatabaseManager;
import com.dormetro.aliment.model.Pusher;
import com.dormetro.aliment.model.UserData;
import com.dormetro.aliment.preferences.PreferenceData;
import com.dormetro.aliment.services.MainService;
import com.dormetro.aliment.utils.CommonUtils;
import com.dormetro.aliment.utils.ViewUtils;
import com.dormetro.aliment.widgets.TypefaceButton;
import com.dormetro.aliment.widgets.TypefaceTextView;

import io.realm.Realm;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements DialogCallback {

    public static final String TAG = "MainActivity";

    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer;

    @BindView(R.id.info_view)
    LinearLayout infoView;
    @BindView(R.id.btn_survey)
    TypefaceButton btn_survey;
    @BindView(R.id.btn_checklist)
    TypefaceButton btn_checklist;
    @BindView(R.id.btn_task_mgt)
    TypefaceButton btn_task_mgt;
    @BindView(R.id.tv_close)
    TypefaceTextView tv_close;
    @BindView(R.id.rv_info)
    RecyclerView rv_info;
    @BindView(R.id.rl_notifications)
    RelativeLayout rl_notifications;
    @BindView(R.id.tv_count)
    TextView tv_count;

    private Realm realm;
    private DatabaseManager mDatabaseManager;
    /**
     * True from a successful bindService, before the connection arrives, until unbound. onDestroy
     * unbinds only when this is set, because unbinding a connection that is not bound throws
     * IllegalArgumentException.
     */
    private boolean mServiceBound = false;

    /**
     * Set only by setMenuButtonView from the user's app flags; each drawer click handler opens its
     * fragment only when its flag is true and otherwise reports error_app_permission.
     */
    private boolean isSurveyEnabled = false;
    private boolean isChecklistEnabled = false;
    private boolean isTaskEnabled = false;

    private InfoListAdapter mInfoListAdapter;
    /**
     * Handed to InfoListAdapter in setUpInfoList, later filled in place by
     * setUpInfoDataAndManageAppButton, which then calls notifyDataSetChanged.
     */
    private ArrayList<UserData.BranchInfo> infoList = new ArrayList<>();

    /**
     * Starting before binding makes the service a started one, so it keeps running after unbind.
     * The bindService result is stored at once so onDestroy can unbind even if onServiceConnected
     * has not run yet.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = new Intent(this, MainService.class);
        startService(intent);
        mServiceBound = bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Publishes the bound MainService through AppState while connected and clears it when the
     * connection drops.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mServiceBound = false;
            AppState.getInstance().setmMainService(null);
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // Any binder other than MainService.MyBinder makes this cast throw ClassCastException.
            MainService.MyBinder myBinder = (MainService.MyBinder) service;
            AppState.getInstance().setmMainService(myBinder.getService());
            mServiceBound = true;
        }
    };

    /**
     * Calls CommonUtils.forceLocale with "en" on the caller's context before returning a plain
     * intent for this activity.
     */
    public static Intent getStartIntent(Context context) {
        CommonUtils.forceLocale(context, "en");
        return new Intent(context, MainActivity.class);
    }

    /**
     * setUp must follow ButterKnife.bind because it uses mToolbar, rv_info and tv_count, which are
     * null until bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupUI(findViewById(R.id.main_parent));
        setUnBinder(ButterKnife.bind(this));
        setUp();
    }

    @OnClick(R.id.ib_right_menu)
    void onClickRightMenu(View view) {
        openCloseNavDrawer();
    }

    @OnClick(R.id.rl_notifications)
    void onClickNotifications(View view) {
        startActivity(NotificationActivity.getStartIntent(this));
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @OnClick(R.id.ib_logout)
    void onClickLogout(View view) {
        // Request code 100 comes back through onPositiveResponse, which treats it as the logout
        // confirmation.
        CommonUtils.showConfirmationDialog(this, 100, getString(R.string.are_you_sure_want_to_logout), getString(R.string.yes), getString(R.string.no));
    }

    /**
     * A disabled app shows an error instead. An enabled one closes the drawer and opens its
     * fragment unless a fragment with that tag is already visible, so repeated taps do not
     * recreate it; the survey and task handlers below follow the same pattern.
     */
    @OnClick(R.id.btn_checklist)
    void onClickCheckList(View view) {
        if (isChecklistEnabled) {
            closeNavigationDrawer();
            if (!isFragmentOpen("ChecklistFragment")) {
                openNewFragment(ChecklistFragment.newInstance(), "ChecklistFragment");
            }
        } else {
            onError(R.string.error_app_permission);
        }
    }

    @OnClick(R.id.btn_task_mgt)
    void onClickTask(View view) {
        if (isTaskEnabled) {
            closeNavigationDrawer();
            if (!isFragmentOpen("TaskMgtFragment")) {
                openNewFragment(TaskMgtFragment.newInstance(), "TaskMgtFragment");
            }
        } else {
            onError(R.string.error_app_permission);
        }
    }

    @OnClick(R.id.btn_survey)
    void onClickSurvey(View view) {
        if (isSurveyEnabled) {
            closeNavigationDrawer();
            if (!isFragmentOpen("SurveyFragment")) {
                openNewFragment(SurveyFragment.newInstance(), "SurveyFragment");
            }
        } else {
            onError(R.string.error_app_permission);
        }
    }

    @OnClick(R.id.ib_info)
    void onClickInfo(View view) {
        if (infoView.getVisibility() == View.VISIBLE)
            infoView.setVisibility(View.GONE);
        else
            infoView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_close)
    void onClickCloseDialog(View view) {
        hideInfoDialog();
    }

    /**
     * Returns whether it hid the panel, so onBackPressed consumes the back press only when the
     * panel was open.
     */
    private boolean hideInfoDialog() {
        if (infoView.getVisibility() == View.VISIBLE) {
            infoView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Registers with EventBus so onEventMainThread receives Pusher events; onDestroy unregisters.
     * With no user data in AppState no fragment opens and all three flags stay false, so every app
     * button reports the permission error.
     */
    @Override
    protected void setUp() {
        EventBus.getDefault().register(this);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }

        // This Realm instance is closed in onDestroy; DatabaseManager uses it for the logout
        // deletion.
        realm = AlimentApp.getRealmDatabaseInstance();
        mDatabaseManager = new DatabaseManager(this, realm);

        setUpInfoList();

        if (AppState.getInstance().getUserData() != null)
            setUpInfoDataAndManageAppButton(AppState.getInstance().getUserData());

        updateNotificationsBadge();
    }

    // ---. Setup Info List and It's Adapter...
    private void setUpInfoList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_info.setLayoutManager(layoutManager);
        rv_info.setHasFixedSize(true);
        mInfoListAdapter = new InfoListAdapter(this, infoList);
        rv_info.setAdapter(mInfoListAdapter);
    }

    // ---. Open First Enabled App and Setup Info Dialog Data...
    private void setUpInfoDataAndManageAppButton(UserData data) {
        // Opens only the first enabled app, checked in the order survey, checklist, task. For
        // example, survey "0" and checklist "1" opens ChecklistFragment after a 100 ms Handler
        // delay, while survey opens immediately. An exception, such as a null flag reaching
        // equals, is logged and skips the rest, including branch info and button tints.
        try {
            if (data.getSurveyApp().equals("1")) {
                openNewFragment(SurveyFragment.newInstance(), "SurveyFragment");
            } else if (data.getChecklistApp().equals("1")) {
                new Handler().postDelayed(() -> {
                    openNewFragment(ChecklistFragment.newInstance(), "ChecklistFragment");
                }, 100);
            } else if (data.getTaskApp().equals("1")) {
                new Handler().postDelayed(() -> {
                    openNewFragment(TaskMgtFragment.newInstance(), "TaskMgtFragment");
                }, 100);
            }

            // Branch info is appended, not replaced; a fresh activity starts with an empty list,
            // so it is shown once.
            if (data.getBranchInfo() != null && data.getBranchInfo().size() > 0) {
                infoList.addAll(data.getBranchInfo());
                mInfoListAdapter.notifyDataSetChanged();
            }

            setMenuButtonView(data);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
    }

    // --- Tint App Buttons by Enabled State...
    @SuppressLint("RestrictedApi")
    private void setMenuButtonView(UserData data) {
        // A flag equal to "1" enables its button and tints it blue; any other value disables it
        // and tints it semi_blue.
        try {
            if (!data.getSurveyApp().equals("1")) {
                isSurveyEnabled = false;
                btn_survey.setSupportBackgroundTintList(ContextCompat.getColorStateList(this, R.color.semi_blue));
            } else {
                isSurveyEnabled = true;
                btn_survey.setSupportBackgroundTintList(ContextCompat.getColorStateList(this, R.color.blue));
            }
            if (!data.getChecklistApp().equals("1")) {
                isChecklistEnabled = false;
                btn_checklist.setSupportBackgroundTintList(ContextCompat.getColorStateList(this, R.color.semi_blue));
            } else {
                isChecklistEnabled = true;
                btn_checklist.setSupportBackgroundTintList(ContextCompat.getColorStateList(this, R.color.blue));
            }
            if (!data.getTaskApp().equals("1")) {
                isTaskEnabled = false;
                btn_task_mgt.setSupportBackgroundTintList(ContextCompat.getColorStateList(this, R.color.semi_blue));
            } else {
                isTaskEnabled = true;
                btn_task_mgt.setSupportBackgroundTintList(ContextCompat.getColorStateList(this, R.color.blue));
            }
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
    }

    // --- Handle Device's Back Button Action...
    @Override
    public void onBackPressed() {
        // Back first closes the end drawer, then the info panel, and falls through to default
        // handling only when neither was open.
        if (mDrawer.isDrawerOpen(Gravity.END)) {
            closeNavigationDrawer();
            return;
        }

        if (hideInfoDialog()) return;

        super.onBackPressed();
    }

    /**
     * The keyboard is hidden only when the drawer is about to open; closing leaves it as is.
     */
    public void openCloseNavDrawer() {
        if (mDrawer != null) {
            if (mDrawer.isDrawerOpen(Gravity.END)) {
                mDrawer.closeDrawer(Gravity.END);
            } else {
                hideKeyboard();
                mDrawer.openDrawer(Gravity.END);
            }
        }
    }

    public void closeNavigationDrawer() {
        if (mDrawer != null) {
            mDrawer.closeDrawer(Gravity.END);
        }
    }

    /**
     * Reconfigures the app bar for the incoming fragment, then replaces whatever is in
     * fl_container. ChecklistFragment gets a toolbar that scrolls away and re-enters, a fresh
     * AppBarLayout.Behavior and no elevation. Every other fragment gets a fixed toolbar with no
     * behavior, and elevation 0 for TaskMgtFragment or 6 dp otherwise.
     */
    public void openNewFragment(Fragment fragment, String tag) {

        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mToolbar.getLayoutParams();
        CoordinatorLayout.LayoutParams appBarParams = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();

        if (fragment instanceof ChecklistFragment) {
            // --- AppBar Scrolling Behavior...
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);

            // Reapplying the params with setLayoutParams makes the new behavior take effect;
            // changing the params object alone does not request a layout.
            appBarParams.setBehavior(new AppBarLayout.Behavior());
            mAppBarLayout.setLayoutParams(appBarParams);

            // --- AppBar Elevation...
            ViewCompat.setElevation(mAppBarLayout, 0);

        } else {
            // --- AppBar Scrolling Behavior...
            params.setScrollFlags(0);

            appBarParams.setBehavior(null);
            mAppBarLayout.setLayoutParams(appBarParams);


            // --- AppBar Elevation...
            if (fragment instanceof TaskMgtFragment)
                ViewCompat.setElevation(mAppBarLayout, 0);
            else
                ViewCompat.setElevation(mAppBarLayout, ViewUtils.dpToPx(6));
        }

        // The tag passed here is what isFragmentOpen later looks up.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, fragment, tag);
        transaction.commit();
    }

    // ---- Check Whether Fragment is Current Visible or not ----
    private boolean isFragmentOpen(String tag) {
        // Counts only a fragment found by tag and currently visible; one removed by a later
        // replace is no longer found.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        return (fragment != null && fragment.isVisible());
    }

    /**
     * AppState's service reference is cleared here too, because onServiceDisconnected is not
     * called for a normal unbind.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mServiceBound) {
            unbindService(mServiceConnection);
            mServiceBound = false;
            AppState.getInstance().setmMainService(null);
        }
        realm.close();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A "task" extra of "survey" or "task_mgt" replaces the container content with that fragment
     * without checking the enabled flags; any other value or a missing extra is ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            String task = intent.getStringExtra("task");
            if (task != null) {
                if (task.equals("survey"))
                    openNewFragment(SurveyFragment.newInstance(), "SurveyFragment");
                else if (task.equals("task_mgt"))
                    openNewFragment(TaskMgtFragment.newInstance(), "TaskMgtFragment");
            }
        }
    }

    @Override
    public void onNegativeResponse(int apiType) {

    }

    // ---. Logout From Application if Asked...
    @Override
    public void onPositiveResponse(int apiType) {
        // Only request code 100, the logout dialog, triggers an action; onNegativeResponse does
        // nothing for any code.
        if (apiType == 100) {
            logoutFromApp();
        }
    }

    /**
     * Clears preferences and AppState, deletes stored data, then starts login with CLEAR_TOP and
     * NEW_TASK and finishes this activity so back cannot return here.
     */
    private void logoutFromApp() {

        new PreferenceData().clearPreferenceAndAppStateData(this);
        mDatabaseManager.deleteDataOnLogout();

        Intent mIntent = LoginActivity.getStartIntent(this);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mIntent);
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        finish();
    }

    /**
     * Runs on the main thread because it touches a view; only "notifications_received" is handled
     * and other events are ignored. A Pusher with a null event makes the string switch throw
     * NullPointerException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onEventMainThread(Pusher pusher) {
        String event = pusher.getEvent();
        switch (event) {
            case "notifications_received":
                updateNotificationsBadge();
                break;
        }
    }

    /**
     * Reads the stored count on each call and only toggles the badge's visibility for any count
     * above zero; the count text is not set here.
     */
    private void updateNotificationsBadge() {
        if (new PreferenceData().getmNotificationsCount(this) > 0)
            tv_count.setVisibility(View.VISIBLE);
        else
            tv_count.setVisibility(View.GONE);
    }
}
