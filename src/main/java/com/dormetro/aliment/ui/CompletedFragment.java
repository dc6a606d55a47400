/*
 * Shows the user's completed tasks in a list that is filled from a local Realm cache first, and
 * from a web service when the cache is empty, on pull-to-refresh or on a task-complete event. One
 * ArrayList, mList, is shared with the adapter, so every load and filter edits it in place and
 * then notifies the adapter. A floating menu offers filters by date range, assignee, category and
 * branch. Each filter first reloads the full list from Realm and then replaces mList with the
 * matches, and the chosen filter is stored so a later network update can apply it again. Fresh
 * tasks from the server are written to Realm before they reach the list, and a tap on a row opens
 * that task's detail screen.
 */
package com.dormetro.aliment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionMenu;
import com.dormetro.aliment.R;
import com.dormetro.aliment.adapter.CompletedAdapter;
import com.dormetro.aliment.app.AlimentApp;
import com.dormetro.aliment.app.AppLog;
import com.dormetro.aliment.app.AppState;
import com.dormetro.aliment.db.DatabaseManager;
import com.dormetro.aliment.model.CompleteTaskModelData;
import com.dormetro.aliment.model.MessageEvent;
import com.dormetro.aliment.model.SearchModel;
import com.dormetro.aliment.model.task.ComCommentModel;
import com.dormetro.aliment.model.task.CompleteTaskCommentModel;
import com.dormetro.aliment.model.task.CompletedModel;
import com.dormetro.aliment.model.task.CompletedTaskModel;
import com.dormetro.aliment.preferences.PreferenceData;
import com.dormetro.aliment.utils.AppConstants;
import com.dormetro.aliment.utils.CommonUtils;
import com.dormetro.aliment.web.Connector;
import com.dormetro.aliment.web.WebServiceManager;
import com.dormetro.aliment.web.request.CompletedRequest;
import com.dormetro.aliment.web.response.CompletedResponse;
import com.dormetro.aliment.widgets.RecyclerItemClickListener;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both listener interfaces point back to this fragment: the date dialog reports its range through
 * onDateRangeSubmit, and the swipe layout calls onRefresh.
 */
public class CompletedFragment extends BaseFragment implements DateRangeDialog.DateRangeListener,
        SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "CompletedFragment";
    /**
     * Request codes for the search screens; onActivityResult uses them to tell which filter the
     * picked name belongs to.
     */
    private static final int REQUEST_BRANCH = 102;
    private static final int REQUEST_ASSIGN_TO = 103;
    private static final int REQUEST_CATEGORY = 104;

    @BindView(R.id.rv_submitted)
    RecyclerView rv_submitted;

    @BindView(R.id.parent_layout)
    RelativeLayout lyParent;

    @BindView(R.id.fab_filter)
    FloatingActionMenu fab_filter;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    @BindView(R.id.tv_message)
    TextView tv_message;

    /**
     * The running web request, kept so onDestroy can cancel it; each getListData call overwrites
     * it with the newest call.
     */
    private Call<CompletedResponse> completedResponseCall;


    private CompletedAdapter mCompletedAdapter;

    /**
     * The same list object is handed to the adapter in setUpList, so it must be changed in place
     * with clear and add and never reassigned. A row position from a tap indexes it directly.
     */
    private ArrayList<CompletedModel> mList = new ArrayList<>();

    /**
     * True from a swipe refresh until the request ends, fails or is skipped while offline. It
     * picks the swipe spinner over the loading dialog and changes how fresh tasks join mList.
     */
    private boolean isRefreshing = false;

    private String startDate, endDate;
    /**
     * Inclusive bounds for filterByDate, null until a range is submitted. filterType "date" is
     * only set in the same call that assigns them.
     */
    private Date stDate, enDate;
    /**
     * Set when a filter is chosen, and cleared by "all" or by a search that returns no choice.
     * Together with filterType it decides whether fresh server data is filtered again.
     */
    private boolean isFromFilter = false;
    /**
     * One of "all", "date", "assigned_to", "category" or "branch", compared ignoring case after a
     * network update.
     */
    private String filterType = "all";

    /**
     * Name picked on the search screen, reused to re-apply the category, branch or assignee filter
     * when new tasks arrive.
     */
    private String filterValue = "";

    /**
     * Opened in setUp and closed in onDestroy; getLocalData and the network write use their own
     * short-lived instances.
     */
    private Realm realm;
    private DatabaseManager mDatabaseManager;

    /**
     * The bundle is empty; the fragment reads no arguments.
     */
    public static CompletedFragment newInstance() {
        Bundle bundle = new Bundle();
        CompletedFragment fragment = new CompletedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so onMessageEvent can receive events for as
        // long as the fragment exists.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_completed, container, false);
        // The unbinder goes to the base class; the bound views are usable only after this call.
        setUnBinder(ButterKnife.bind(this, view));
        return view;
    }

    @Override
    protected void setUp(View view) {

        realm = AlimentApp.getRealmDatabaseInstance();
        mDatabaseManager=new DatabaseManager(getContext(),realm);



        fab_filter.setIconAnimated(false);


        // Wires the adapter to mList before any data loads, so the notify in getLocalData reaches
        // it.
        setUpList();
        int[] arr = {2, 5, 8, 5, 1, 3, 4, 3, 2,9,6,4};
        findNumber(arr);


        // Local data is read 100 ms later on this thread's looper, after setUp has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getLocalData();
            }
        },100);
    }

    @OnClick(R.id.fab_all)
    void onClickAll(View view) {
        fab_filter.close(true);
        // Back to the full list, so later server updates are no longer filtered.
        isFromFilter = false;
        filterType = "all";

        // getInitialData clears mList and rereads Realm. When the cache is empty it leaves mList
        // empty and asks the server, so the notify below still shows the cleared list.
        getInitialData();
        mCompletedAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new MessageEvent.NotifyViewPager());

    }

    @OnClick(R.id.fab_date_range)
    void onClickDate(View view) {
        fab_filter.close(true);
        // requireNonNull throws if the fragment is not attached to an activity.
        DateRangeDialog dateRangeDialog = new DateRangeDialog(Objects.requireNonNull(getActivity()));
        dateRangeDialog.setDateRangeListener(this);
        dateRangeDialog.show();
        // Hands the adapter the same mList it already holds; the filter itself waits for
        // onDateRangeSubmit.
        mCompletedAdapter.setData(mList);
    }

    @OnClick(R.id.fab_assigned_to)
    void onClickAssignedTo(View view) {
        // Filter mode is set before the search screen opens, and onActivityResult turns it off
        // again if the search returns no choice.
        isFromFilter = true;
        fab_filter.close(true);
        filterType = "assigned_to";
        Intent intent = SearchActivity.getStartIntent(getContext());
        // The "key_list" extra selects which list the search screen shows; onActivityResult reads
        // the picked item from the "search" extra.
        intent.putExtra("key_list", "dept");
        startActivityForResult(intent, REQUEST_ASSIGN_TO);
        Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
    }

    @OnClick(R.id.fab_category)
    void onClickCategory(View view) {
        fab_filter.close(true);
        isFromFilter = true;

        filterType = "category";

        Intent intent = SearchActivity.getStartIntent(getContext());
        intent.putExtra("key_list", "category");
        startActivityForResult(intent, REQUEST_CATEGORY);
        Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
    }

    @OnClick(R.id.fab_branch)
    void onClickBranch(View view) {
        fab_filter.close(true);
        isFromFilter = true;
        filterType = "branch";
        Intent intent = SearchActivity.getStartIntent(getContext());
        intent.putExtra("key_list", "branch");
        startActivityForResult(intent, REQUEST_BRANCH);
        Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);

    }

    private void getLocalData() {

        // A separate instance for this read, closed at the end of the method.
        Realm mRealm = AlimentApp.getRealmDatabaseInstance();



        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Sorted descending by the "date" field, so the highest date comes first.
                RealmResults<CompletedModel> localData = realm.where(CompletedModel.class).findAllSorted("date", Sort.DESCENDING);


                if(localData!=null&&localData.size()>0)
                {
                    // Appends without clearing; callers that want a fresh list clear mList first,
                    // as getInitialData does.
                    mList.addAll(localData);

                    for (int i = 0; i <mList.size() ; i++) {

                        Log.e("get date ","@@@ "+mList.get(i).getSubmissionDate());
                        Log.e("get date() ","@@@== "+mList.get(i).getDate());
                        Log.e("/////////","///////");

                    }


                    mCompletedAdapter.notifyDataSetChanged();
                }
                else
                {
                    // The server is asked only when the local cache is empty. The request is
                    // posted, so it runs after this transaction has finished, unless the fragment
                    // has gone meanwhile.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) getListData();
                        }
                    },100);

                }

            }
        });

        mRealm.close();

    }

    private void setUpList() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv_submitted.setLayoutManager(layoutManager);
        rv_submitted.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rv_submitted.getContext(),
                layoutManager.getOrientation());
        rv_submitted.addItemDecoration(dividerItemDecoration);

        mCompletedAdapter = new CompletedAdapter(getContext(), mList);
        rv_submitted.setAdapter(mCompletedAdapter);
        swipe_refresh_layout.setOnRefreshListener(this);

        rv_submitted.addOnItemTouchListener(
                new RecyclerItemClickListener(getContext(), (view, position) -> {
                    moveToTaskViewActivity(position);
                }));

        rv_submitted.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // && binds tighter than ||, so any downward scroll hides the menu, while an upward
                // scroll hides it only when it is shown.
                if (dy > 0 ||dy<0 && fab_filter.isShown())
                {
                    fab_filter.hideMenu(true);
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The menu comes back whenever scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE ) {
                    fab_filter.showMenu(true);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });


    }

    private void getListData() {
        // Offline, the error shows and a running swipe spinner stops. The loading dialog has not
        // been shown yet, so nothing else needs undoing.
        if (!isNetworkConnected()) {
            onError(getString(R.string.connection_error));

            if (isRefreshing) {

                isRefreshing = false;
                swipe_refresh_layout.setRefreshing(false);

            }
            return;
        }
        // The three ids are sent Base64-encoded, while the hash code is built from their raw
        // values.
        String brandId = String.valueOf(AppState.getInstance().getUserData().getBrandId());
        String deptId =
                String.valueOf(AppState.getInstance().getUserData().getDeptId());

        String userId =
                String.valueOf(AppState.getInstance().getUserData().getUserId());
        SharedPreferences sharedPrefs =
                getActivity().getSharedPreferences("user_details", Context.MODE_PRIVATE);

        // Empty when no timestamp has been saved yet; it is sent as is.
        String mTimeStamp = sharedPrefs.getString("timeStamp", "");


        CompletedRequest completedRequest = new CompletedRequest();
        completedRequest.setBrandId(CommonUtils.getBase64Field(brandId));
        completedRequest.setDeptId(CommonUtils.getBase64Field(deptId));
        completedRequest.setUserId(CommonUtils.getBase64Field(userId));

        completedRequest.setTimestamp(mTimeStamp);

        completedRequest.setHashCode(CommonUtils.getHashCode(brandId, deptId, userId));
        completedRequest.setToken(AppState.getInstance().getmToken());


        // During a swipe refresh the swipe spinner is the only indicator; the matching hide
        // happens in onResponse or onFailure.
        if (!isRefreshing) {
            showLoading();
        }

        WebServiceManager webServiceManager = new WebServiceManager();
        completedResponseCall = webServiceManager.completedTask(completedRequest);
        completedResponseCall.enqueue(new Callback<CompletedResponse>() {
            @Override
            public void onResponse(@NonNull Call<CompletedResponse> call,
                                   @NonNull Response<CompletedResponse> response) {
                try {
                    // The response can arrive after the fragment has been detached; then the body
                    // is ignored and only the indicator is cleared below.
                    if (isAdded()) {


                        if (response.isSuccessful()) {


                            final CompletedResponse completedResponse = response.body();


                            if (completedResponse != null) {

                                if (completedResponse.getSuccess()==AppConstants.API_SUCCESS_CODE) {



                                    Connector.getInstance().clearConnection();
                                    // A null or empty task list counts as success with nothing
                                    // new: the stored timestamp stays and mList is untouched.
                                    if (completedResponse.getCompletedTask() != null && completedResponse.getCompletedTask().size() > 0) {

                                        PreferenceData preferenceData=new PreferenceData();
                                         // The response's timestamp is saved for the next request
                                         // only when the response carried tasks.
                                         preferenceData.setmTimeStamp(getContext(),completedResponse.getTimestamp());

                                        // This Runnable only runs after onResponse returns. It writes
                                        // these tasks to Realm, adds them to mList and then
                                        // re-applies the active filter to the whole list.
                                        new Handler().post(new Runnable() {
                                            @Override
                                            public void run() {

                                                Realm mRealm = AlimentApp.getRealmDatabaseInstance();


                                                // executeTransaction runs synchronously and commits
                                                // all inserts together before the list is updated
                                                // below.
                                                mRealm.executeTransaction(new Realm.Transaction() {
                                                    @Override
                                                    public void execute(Realm realm) {

                                                        List<CompletedModel> completedTask = completedResponse.getCompletedTask();

                                                        int taskCount=completedResponse.getCompletedTask().size();

                                                        if(taskCount>0)
                                                        {
                                                            for (int i = 0; i <taskCount; i++) {
                                                                CompletedModel completedModel=completedTask.get(i);

                                                                completedModel.setDate(completedModel.getDate()+i);

                                                                Log.e("inserted date ","@@@ "+completedModel.getSubmissionDate());
                                                                Log.e("inserted date() ","@@@== "+completedModel.getDate());
                                                                Log.e("//// inserted /////","///////");

                                                                realm.insertOrUpdate(completedModel);

                                                            }
                                                        }

                                                    }
                                                });



                                                // Checked when the Runnable runs. With a filled list
                                                // outside a refresh, the new tasks go to the front.
                                                // On a refresh or with an empty list, getLocalData
                                                // appends Realm's rows, which now include the ones
                                                // just written.
                                                if (!isRefreshing && mList.size() > 0) {

                                                    mList.addAll(0, completedResponse.getCompletedTask());


                                                } else {

                                                    getLocalData();


                                                }

                                                // The active filter is applied again using the
                                                // stored filterType and filterValue; with no filter
                                                // the adapter is only notified.
                                                if (isFromFilter && filterType.equalsIgnoreCase("date")) {
                                                    filterByDate();
                                                } else if (isFromFilter && filterType.equalsIgnoreCase("assigned_to")) {
                                                    filterByAssignTo(filterValue);
                                                } else if (isFromFilter && filterType.equalsIgnoreCase("category")) {
                                                    filterByCategory(filterValue);
                                                } else if (isFromFilter && filterType.equalsIgnoreCase("branch")) {
                                                    filterByBranch(filterValue);
                                                } else {
                                                    mCompletedAdapter.notifyDataSetChanged();
                                                }

                                            }
                                        });


                                        // Runs before the posted Runnable fills the list.
                                        tv_message.setVisibility(View.GONE);

                                    } else {

                                        if (mList == null || mList.size() == 0) {
                                            tv_message.setVisibility(View.GONE);

                                        }
                                    }
                                } else if (completedResponse.getSuccess()==AppConstants.API_ERROR_CODE ) {
                                    // Shows the server's own message.
                                    showMessage(completedResponse.getMsg());
                                    if (mList == null || mList.size() == 0) {
                                        tv_message.setVisibility(View.GONE);

                                    }
                                }
                                else if (completedResponse.getSuccess()==AppConstants.API_TOKEN_EXPIRE) {

                                    // On an expired token, the new token is stored in AppState and
                                    // in preferences and the request is sent again. getListData
                                    // reads the token from AppState, so the retry carries it.
                                    AppState.getInstance().setmToken(completedResponse.getToken());
                                    PreferenceData preferenceData = new PreferenceData();
                                    preferenceData.setmPrefAccessToken(getContext(), completedResponse.getToken());

                                    getListData();
                                }

                            } else {
                                // A successful HTTP status with a null body is treated as an
                                // error.
                                onError(getString(R.string.some_error));
                            }
                        } else if (!response.isSuccessful()) {
                            onError(getString(R.string.some_error));

                        }
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
                // Runs after every outcome, including a caught exception or a detached fragment,
                // so the indicator is always cleared.
                if (isRefreshing) {

                    isRefreshing = false;
                    swipe_refresh_layout.setRefreshing(false);

                } else {
                    hideLoading();

                }
            }

            @Override
            public void onFailure(@NonNull Call<CompletedResponse> call, @NonNull Throwable t) {
                if (isRefreshing) {
                    isRefreshing = false;
                    if (swipe_refresh_layout != null) {
                        swipe_refresh_layout.setRefreshing(false);
                    }
                } else {
                    hideLoading();
                }
                AppLog.showErrorLog(t.toString());

                // Only an attached fragment shows the error; a call cancelled in onDestroy also
                // reports through this method.
                if (isAdded()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closes the instance opened in setUp, and cancels the last request so its callbacks find
        // the fragment detached.
        realm.close();
        if (completedResponseCall != null) {
            completedResponseCall.cancel();
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Set before the request, so getListData skips the loading dialog and the response handler
        // stops the swipe spinner.
        isRefreshing = true;
        fab_filter.close(true);

        getListData();
    }

    public void moveToTaskViewActivity(int position) {
        Log.e(TAG, "moveToTaskViewActivity: " + mList.size());

        fab_filter.close(true);
        // Only an empty list is guarded; position is used as given.
        if (mList.size() > 0) {
            CompletedTaskModel completedTaskModel = mList.get(position).getTask();
            ArrayList<ComCommentModel> arrayList = new ArrayList<>();

            // Each comment is copied field by field into a ComCommentModel for the detail screen's
            // data object.
            for (int i = 0; i < completedTaskModel.getComments().size(); i++) {

                CompleteTaskCommentModel completeTaskCommentModel =
                        completedTaskModel.getComments().get(i);


                ComCommentModel comCommentModel = new ComCommentModel();
                comCommentModel.setComment(completeTaskCommentModel.getComment());
                comCommentModel.setCompletedBy(completeTaskCommentModel.getCompletedBy());
                comCommentModel.setSubmissionDate(completeTaskCommentModel.getSubmission_date());
                comCommentModel.setUpdatedBy(completeTaskCommentModel.getUpdatedBy());
                comCommentModel.setTaskPostedBy(completeTaskCommentModel.getTaskPostedBy());
                comCommentModel.setFiles(completeTaskCommentModel.getFiles());
                arrayList.add(comCommentModel);
            }


            // The id comes from the row itself and every other value from its nested task.
            CompleteTaskModelData completeTaskModelData = new CompleteTaskModelData(mList.get(position).getId(),
                    completedTaskModel.getDateCreated(), completedTaskModel.getStatus(), completedTaskModel.getCompletedDate()
                    , completedTaskModel.getIssueName(), completedTaskModel.getAssignedTo(), completedTaskModel.getTaskDescription(),
                    completedTaskModel.getTaskImage(), completedTaskModel.getCompletedTaskImage(), completedTaskModel.getPriority(),
                    completedTaskModel.getCityId(), completedTaskModel.getBranchId(), completedTaskModel.getDepartmentId(), completedTaskModel.getCategoryId(),
                    arrayList);

            // The row's submission date becomes the detail's due date.
            completeTaskModelData.setDue_date(mList.get(position).getSubmissionDate());

            Intent i = ViewTaskActivity.getStartIntent(getContext());
            i.putExtra("task", completeTaskModelData);
            startActivity(i);
            Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs for every result, cancelled or not. It clears and reloads the full local list
        // before filtering, because each filter replaces mList with its matches. Without the
        // reload, a second filter would only search the first filter's result, so filters never
        // combine. A search closed without a choice leaves that full list, unfiltered.
        getInitialData();
        if (resultCode != Activity.RESULT_OK || data == null) isFromFilter = false;
        if (requestCode == REQUEST_BRANCH) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                SearchModel searchModel = data.getParcelableExtra("search");
                // requireNonNull throws if a successful result lacks the "search" extra.
                filterValue = Objects.requireNonNull(searchModel).getName();
                filterByBranch(filterValue);
            }
        } else if (requestCode == REQUEST_CATEGORY) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                SearchModel searchModel = data.getParcelableExtra("search");
                filterValue = Objects.requireNonNull(searchModel).getName();
                filterByCategory(filterValue);
            }
        } else if (requestCode == REQUEST_ASSIGN_TO) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                SearchModel searchModel = data.getParcelableExtra("search");
                filterValue = Objects.requireNonNull(searchModel).getName();
                filterByAssignTo(filterValue);
            }
        }
    }

    @Override
    public void onDateRangeSubmit(String startDate, String endDate) {
        // Filter mode starts with a chosen range; a dialog closed without one keeps the mode.
        isFromFilter = true;
        filterType = "date";
        fab_filter.close(true);
        // A range string that fails to parse becomes null. filterByDate then catches the resulting
        // NullPointerException and leaves the reloaded list unfiltered.
        stDate = converDate(startDate);
        enDate = converDate(endDate);
        getInitialData();
        filterByDate();
    }

    /**
     * Parses the "yyyy-MM-dd" pattern to that day's midnight in the default time zone. Parsing
     * reads from the start of the string, so trailing text such as a time is ignored. A string
     * that does not match prints a stack trace and yields null.
     */
    private Date converDate(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date convertedDate = null;
        try {
            convertedDate = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertedDate;
    }

    /**
     * Both bounds are inclusive: a task dated on the start or end date parses to the same midnight
     * as the bound and is kept. A null date, stDate or enDate throws a NullPointerException here.
     */
    private boolean dateRange(Date date) {
        // Only logs dates strictly inside the range; the result comes from the return below.
        if (date.after(stDate) && date.before(enDate)) {

            Log.e("start time ", "@@@@ " + stDate.getTime());
            Log.e("end time ", "@@@@ " + enDate.getTime());
            Log.e("now time ", "@@@@ " + date.getTime());

        }
        return !date.before(stDate) && !date.after(enDate);

    }

    /**
     * The read in getLocalData is synchronous, so callers can filter right after this returns.
     * With an empty cache the list stays empty until the server answers, and the response handler
     * then applies the stored filter.
     */
    private void getInitialData() {
        if (mList != null) {
            mList.clear();
        }

        getLocalData();
    }

    /**
     * Keeps rows whose category equals the given name ignoring case. Matches are collected first
     * and mList is replaced only afterwards. A null category throws inside the loop, the catch
     * logs it, and mList stays as it was without a notify.
     */
    private void filterByCategory(String category) {
        ArrayList<CompletedModel> temp = new ArrayList<>();
        try {
            for (CompletedModel m : mList) {
                //if the element matches the selected category
                if (m.getCategory().equalsIgnoreCase(category)) {
                    //adding the element to temp list
                    temp.add(m);
                }
            }

            //adding data according to search
            mList.clear();
            mList.addAll(temp);

            mCompletedAdapter.fromFilter(true);
            mCompletedAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, "onActivityResult: " + e);
        }
    }

    /**
     * Same scheme as filterByCategory, matching on the branch field.
     */
    private void filterByBranch(String branch) {
        ArrayList<CompletedModel> temp = new ArrayList<>();
        try {
            for (CompletedModel m : mList) {
                //if the element matches the selected branch
                if (m.getBranch().equalsIgnoreCase(branch)) {
                    //adding the element to temp list
                    temp.add(m);
                }
            }

            //adding data according to search
            mList.clear();
            mList.addAll(temp);

            mCompletedAdapter.fromFilter(true);
            mCompletedAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, "onActivityResult: " + e);
        }
    }

    /**
     * Same scheme as filterByCategory, matching on the assignee field.
     */
    private void filterByAssignTo(String assignTo) {
        ArrayList<CompletedModel> temp = new ArrayList<>();
        try {
            for (CompletedModel m : mList) {
                //if the element matches the selected assignee
                if (m.getAssignedTo().equalsIgnoreCase(assignTo)) {
                    //adding the element to temp list
                    temp.add(m);
                }
            }

            //adding data according to search
            mList.clear();
            mList.addAll(temp);

            mCompletedAdapter.fromFilter(true);
            mCompletedAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, "onActivityResult: " + e);
        }
    }


    /**
     * Keeps rows whose getDateRange value parses to a day within stDate and enDate. A value that
     * fails to parse gives a null date, which throws in dateRange and leaves the whole list
     * unfiltered.
     */
    private void filterByDate() {
        ArrayList<CompletedModel> temp = new ArrayList<>();
        try {

            for (CompletedModel m : mList) {

                if (dateRange(converDate(m.getDateRange()))) {
                    Log.e("data range value time","@@@@@ "+m.getDateRange());

                    /*  if the element falls within the selected range */
                    temp.add(m);
                }
            }

            /*adding data according to search*/
            mList.clear();
            mList.addAll(temp);

            mCompletedAdapter.fromFilter(true);
            mCompletedAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            Log.e(TAG, "onDateRangeSubmit: " + e);
        }
    }

    /**
     * Counts values that occur at least twice, each once, at the earliest index where exactly one
     * later copy remains. For {2,5,8,5,1,3,4,3,2,9,6,4} it reports 2, 5, 3 and 4, prints
     * "Duplicates: 2 5 3 4 4 @@@@@" and returns 4.
     */
    static int findNumber(int arr[])
    {
        System.out.print("Duplicates: ");

        // traverse the array from start to end
        int count=0;
        for (int i = 0; i < arr.length; i++)
        {
            int occurrences = 1;
            boolean found = false;

            // count the occurrences of arr[i] from position i onward
            for (int j = i + 1; j < arr.length; j++)
            {
                if (arr[i] == arr[j])
                {
                    occurrences++;
                    found = true;
                }
            }

            // a value is reported only where exactly one later occurrence remains, so it is counted once
            if (occurrences == 2 && found)
            {
                count=count+1;
                System.out.print(arr[i] + " ");
            }
        }
        System.out.print(count+" @@@@@");

        return count;
    }

    /**
     * Closes the filter menu, and does nothing when the menu view is null.
     */
    public void closeFabMenu() {
        if (fab_filter != null) {
            fab_filter.close(true);
        }
    }


    /**
     * Every TaskComplete event reloads from the server on the main thread, with the loading dialog
     * unless a refresh is running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.TaskComplete taskComplete) {
        getListData();
    }
}
