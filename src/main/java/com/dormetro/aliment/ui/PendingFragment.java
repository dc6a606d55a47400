/*
 * Shows the user's pending tasks in a swipe-to-refresh list, loads them from the web service and
 * narrows them with a floating filter menu. Setup binds the views, registers on the default
 * EventBus, builds the list and posts the first load. Each load clears and refills mList, the list
 * handed to the adapter at setup. When filter mode is on, it then reruns the last filter. Filter
 * buttons set filterType and either filter at once or open a search screen, whose pick comes back
 * through onActivityResult and sets filterValue. Bus events reload the list or patch one row's
 * comment, and onDestroy cancels the pending call and unregisters.
 */
package com.dormetro.aliment.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionMenu;
import com.dormetro.aliment.R;
import com.dormetro.aliment.adapter.PendingAdapter;
import com.dormetro.aliment.app.AppLog;
import com.dormetro.aliment.app.AppState;
import com.dormetro.aliment.model.MessageEvent;
import com.dormetro.aliment.model.Pusher;
import com.dormetro.aliment.model.SearchModel;
import com.dormetro.aliment.model.task.PendingModel;
import com.dormetro.aliment.preferences.PreferenceData;
import com.dormetro.aliment.utils.AppConstants;
import com.dormetro.aliment.utils.CommonUtils;
import com.dormetro.aliment.web.Connector;
import com.dormetro.aliment.web.WebServiceManager;
import com.dormetro.aliment.web.request.PendingRequest;
import com.dormetro.aliment.web.response.PendingResponse;
import com.dormetro.aliment.widgets.RecyclerItemClickListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as its own swipe-refresh listener and as the adapter's callback, so refreshes and row
 * button taps all come back to this fragment.
 */
public class PendingFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        PendingAdapter.Callback {

    public static final String TAG = "PendingFragment";
    /**
     * Handed to the adapter in setUpList; loads clear and refill this same instance and never
     * assign a new list to the field.
     */
    private ArrayList<PendingModel> mList = new ArrayList<>();
    private PendingAdapter mPendingAdapter;
    /**
     * Holds only the latest request, since each load overwrites it; onDestroy cancels that one.
     */
    private Call<PendingResponse> pendingResponseCall;
    /**
     * True while a swipe refresh drives the load. It makes the load use the swipe spinner instead
     * of the loading dialog, and it is reset when the call ends, when it fails, or at once when
     * the device is offline.
     */
    private boolean isRefreshing = false;
    /**
     * The All button and the buttons that open a search set this to false, the self and assigned
     * buttons and a search's pick to true. When it is true, a reload reapplies filterType after the
     * list is replaced.
     */
    private boolean isFromFilter = false;

    /**
     * Request codes for the three search screens; onActivityResult tells the picks apart by these.
     */
    private static final int REQUEST_CATEGORY = 104;
    private static final int REQUEST_BRANCH = 102;
    private static final int REQUEST_ASSIGN_TO = 103;

    /**
     * Holds all, self, assigned, assigned_to, category or branch, as set by the buttons. A reload
     * compares it ignoring case to choose which filter to rerun.
     */
    private String filterType = "all";
    /**
     * Name from the last search pick. It keeps an earlier pick's name until a new pick replaces
     * it.
     */
    private String filterValue = "";

    @BindView(R.id.rv_pending)
    RecyclerView rv_pending;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    @BindView(R.id.fab_filter)
    FloatingActionMenu fab_filter;

    @BindView(R.id.tv_message)
    TextView tv_message;

    /**
     * The arguments bundle is empty, and nothing in this class reads it.
     */
    public static PendingFragment newInstance() {
        Bundle args = new Bundle();

        PendingFragment fragment = new PendingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pending, container, false);
        // Binds the annotated fields and click handlers to this view, then passes the unbinder to
        // setUnBinder.
        setUnBinder(ButterKnife.bind(this, view));
        return view;
    }

    /**
     * Needs the views already bound, since it configures fab_filter and the RecyclerView. The
     * register here pairs with the unregister in onDestroy.
     */
    @Override
    protected void setUp(View view) {

         EventBus.getDefault().register(this);

        fab_filter.setIconAnimated(false);
        setUpList();
        // A Handler made with no Looper posts to the current thread's looper, so the first load
        // runs on that thread about 100 ms after setup, unless the fragment has gone meanwhile.
        new Handler().postDelayed(() -> {
            if (isAdded()) getPendingListData();
        }, 100);
    }

    @OnClick(R.id.tv_create_task)
    void onClickCreateTask(View v) {
        // Slides the new screen in from the right over this one.
        startActivity(AddTaskActivity.getStartIntent(getContext()));
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @OnClick(R.id.fab_all)
    void onClickAll(View v) {

        fab_filter.close(true);
        // Turns filter mode off, so a later reload leaves the full list unfiltered; filterAll also
        // drops the adapter's current filter right away.
        isFromFilter = false;

        filterType = "all";

        filterAll();
    }

    @OnClick(R.id.fab_self)
    void onClickSelf(View v) {

        fab_filter.close(true);
        // Self and assigned need no input, so they filter at once. They turn filter mode on, which
        // makes every reload rerun them.
        isFromFilter = true;

        filterType = "self";

        filterSelf();
    }

    @OnClick(R.id.fab_assigned)
    void onClickAssigned(View v) {

        fab_filter.close(true);
        isFromFilter = true;

        filterType = "assigned";

        filterAssigned();
    }

    @OnClick(R.id.fab_assigned_to)
    void onClickAssignedTo(View v) {

        fab_filter.close(true);
        // Filter mode stays off until a pick comes back in onActivityResult, so a reload before
        // then shows the full list. The dept list asked for here pairs with the department filter
        // type used in filterAssignedTo.
        isFromFilter = false;

        filterType = "assigned_to";

        Intent intent = SearchActivity.getStartIntent(getContext());
        intent.putExtra("key_list", "dept");
        startActivityForResult(intent, REQUEST_ASSIGN_TO);
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
    }

    @OnClick(R.id.fab_category)
    void onClickCategory(View v) {

        fab_filter.close(true);
        isFromFilter = false;

        filterType = "category";

        Intent intent = SearchActivity.getStartIntent(getContext());
        intent.putExtra("key_list", "category");
        startActivityForResult(intent, REQUEST_CATEGORY);
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
    }

    @OnClick(R.id.fab_branch)
    void onClickBranch(View v) {

        fab_filter.close(true);
        isFromFilter = false;

        filterType = "branch";

        Intent intent = SearchActivity.getStartIntent(getContext());
        intent.putExtra("key_list", "branch");
        startActivityForResult(intent, REQUEST_BRANCH);
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
    }

    /**
     * Wires the layout manager, the adapter over mList, the adapter callback and the refresh
     * listener. The adapter must exist before any load, because every load and every filter goes
     * through mPendingAdapter.
     */
    private void setUpList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        rv_pending.setLayoutManager(linearLayoutManager);
        rv_pending.setHasFixedSize(true);
        mPendingAdapter = new PendingAdapter(getContext(), mList);
        rv_pending.setAdapter(mPendingAdapter);
        mPendingAdapter.setCallback(this);
        swipe_refresh_layout.setOnRefreshListener(this);
        rv_pending.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        }));


        // Hides the filter menu while the list scrolls and shows it again once scrolling comes to
        // rest.
        rv_pending.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 || dy < 0 && fab_filter.isShown())
                    fab_filter.hideMenu(true);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    fab_filter.showMenu(true);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Loads pending tasks for the brand, department and user held in AppState. Offline, it reports
     * an error and stops any swipe spinner without calling the service. Online, it sends each id
     * through getBase64Field, a hash built from the three plain values, and the session token. A
     * token-expired reply stores the new token and calls this method again. Every other outcome
     * ends with the spinner or the loading dialog cleared.
     */
    private void getPendingListData() {

        if (!isNetworkConnected()) {

            onError(getString(R.string.connection_error));

            if (isRefreshing) {
                isRefreshing = false;
                swipe_refresh_layout.setRefreshing(false);
            }
            return;
        }

        String brand_id = String.valueOf(AppState.getInstance().getUserData().getBrandId());
        String dept_id = String.valueOf(AppState.getInstance().getUserData().getDeptId());
        String user_id = String.valueOf(AppState.getInstance().getUserData().getUserId());

        PendingRequest pendingRequest = new PendingRequest();
        pendingRequest.setBrandId(CommonUtils.getBase64Field(brand_id));
        pendingRequest.setDeptId(CommonUtils.getBase64Field(dept_id));
        pendingRequest.setUserId(CommonUtils.getBase64Field(user_id));
        pendingRequest.setHashCode(CommonUtils.getHashCode(brand_id, dept_id, user_id));
        pendingRequest.setToken(AppState.getInstance().getmToken());

        // The swipe gesture already shows its own spinner, so the dialog appears only for other
        // loads; the end of the call hides whichever one was shown.
        if (!isRefreshing) {
            showLoading();
        }

        WebServiceManager mWebServiceManager = new WebServiceManager();
        // Stored before enqueue, so onDestroy can cancel it while it is still in flight.
        pendingResponseCall = mWebServiceManager.pendingChecklist(pendingRequest);
        pendingResponseCall.enqueue(new retrofit2.Callback<PendingResponse>() {
            @Override
            public void onResponse(@NonNull Call<PendingResponse> call, @NonNull Response<PendingResponse> response) {
                try {

                    // The reply can arrive after the fragment is detached. isAdded guards the
                    // getString calls and the view work below.
                    if (isAdded()) {
                        if (response.isSuccessful()) {
                            PendingResponse mPendingResponse = response.body();
                            if (mPendingResponse != null) {
                                // Only the success, error and token-expired codes are handled; any
                                // other code leaves the list as it was.
                                if (mPendingResponse.getSuccess() == AppConstants.API_SUCCESS_CODE) {

                                    Connector.getInstance().clearConnection();
                                    if (mPendingResponse.getPendingTask() != null) {

                                        // Clears and refills the list, so the rows are replaced as
                                        // a whole and not appended to the old ones.
                                        if (mList.size() > 0) {
                                            mList.clear();
                                            mPendingAdapter.notifyDataSetChanged();
                                        }

                                        mList.addAll(mPendingResponse.getPendingTask());
                                        mPendingAdapter.notifyDataSetChanged();

                                        // For example, with isFromFilter true and filterType
                                        // "category", the full reply is loaded and then
                                        // filterCategory reruns with the last picked name. With
                                        // isFromFilter false, as after a cancelled search, no
                                        // filter reruns.
                                        if (isFromFilter && filterType.equalsIgnoreCase("self"))
                                            filterSelf();

                                        else if (isFromFilter && filterType.equalsIgnoreCase("assigned"))
                                            filterAssigned();

                                        else if (isFromFilter && filterType.equalsIgnoreCase("assigned_to"))
                                            filterAssignedTo(filterValue);

                                        else if (isFromFilter && filterType.equalsIgnoreCase("category"))
                                            filterCategory(filterValue);

                                        else if (isFromFilter && filterType.equalsIgnoreCase("branch"))
                                            filterBranch(filterValue);

                                        tv_message.setVisibility(View.GONE);
                                    } else {

                                        if (mList == null || mList.size() == 0)
                                            tv_message.setVisibility(View.GONE);
                                    }

                                }
                                else if (mPendingResponse.getSuccess() == AppConstants.API_ERROR_CODE) {

                                    showMessage(mPendingResponse.getMsg());

                                    if (mList == null || mList.size() == 0)
                                        tv_message.setVisibility(View.GONE);

                                } else if (mPendingResponse.getSuccess() == AppConstants.API_TOKEN_EXPIRE) {
                                    AppState.getInstance().setmToken(mPendingResponse.getToken());
                                    PreferenceData mPreferenceData = new PreferenceData();
                                    mPreferenceData.setmPrefAccessToken(getContext(), mPendingResponse.getToken());

                                    getPendingListData();
                                }
                            } else {
                                // An HTTP success that carried no body.
                                onError(getString(R.string.some_error));
                            }
                        } else if (!response.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception exception) {
                    AppLog.showErrorLog(exception.toString());
                }

                // Runs after every response, whichever branch ran above.
                if (isRefreshing) {
                    isRefreshing = false;
                    swipe_refresh_layout.setRefreshing(false);
                } else {
                    hideLoading();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PendingResponse> call, @NonNull Throwable t) {

                if (isRefreshing) {
                    isRefreshing = false;
                    // Null once the view is unbound, as when onDestroy cancels the call.
                    if (swipe_refresh_layout != null)
                        swipe_refresh_layout.setRefreshing(false);
                } else {
                    hideLoading();
                }

                AppLog.showErrorLog(t.toString());

                if (isAdded()) {
                    onError(getString(R.string.api_retry_error));
                }

            }
        });

    }

    /**
     * Cancels the outstanding load and stops bus delivery, undoing what setUp started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pendingResponseCall != null) {
            pendingResponseCall.cancel();
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // The flag must be set before the load, so the load uses the swipe spinner and skips the
        // loading dialog.
        isRefreshing = true;
        getPendingListData();
    }

    @Override
    public void onClickTaskDetails(int position, PendingModel mPendingModel) {
        // Passes the whole task, its id and its list position to the details screen.
        Intent mIntent = TaskDetailsActivity.getStartIntent(getContext());
        mIntent.putExtra("task", mPendingModel);
        mIntent.putExtra("id", mPendingModel.getId());
        mIntent.putExtra("position", position);
        startActivity(mIntent);
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void onClickMarkCompleted(int position, PendingModel mPendingModel) {
        // Opens the remarks screen with the task extra set to complete, keyed by the task's id and
        // position.
        Intent mIntent = RemarksActivity.getStartIntent(getContext());
        mIntent.putExtra("id", mPendingModel.getId());
        mIntent.putExtra("task", "complete");
        mIntent.putExtra("position", position);
        startActivity(mIntent);
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    /**
     * Delivered on the main thread. Only update_comment is acted on: it replaces the comment of
     * the row at the event's position. Any other event name falls through and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onEventMainThread(Pusher mPusher) {
        switch (mPusher.getEvent()) {
            case "update_comment":
                mPendingAdapter.updateComment(mPusher.getPosition(), mPusher.getCommentModel());
                break;

        }
    }

    /**
     * Reloads whenever a task is created; the load reruns the current filter when filter mode is
     * on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.TaskCreate event) {
        getPendingListData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every request code this fragment receives, so any non-OK result shows the full
        // list, even one from outside the three searches.
        super.onActivityResult(requestCode, resultCode, data);
        // The button click already set filterType and turned filter mode off; a pick turns it on.
        // A cancelled pick or null data shows the whole list, as the mode is off then.
        if (resultCode != Activity.RESULT_OK || data == null) filterAll();
        // For example, a branch pick named North sets filterValue to North, turns filter mode on
        // and filters by branch; a later reload then reruns filterBranch with North.
        switch (requestCode) {
            case REQUEST_BRANCH:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Uses the name of the picked SearchModel as the filter value.
                    SearchModel mSearchModel = data.getParcelableExtra("search");
                    filterValue = mSearchModel.getName();
                    isFromFilter = true;
                    filterBranch(filterValue);
                }
                break;

            case REQUEST_CATEGORY:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    SearchModel mSearchModel = data.getParcelableExtra("search");
                    filterValue = mSearchModel.getName();
                    isFromFilter = true;
                    filterCategory(filterValue);
                }
                break;

            case REQUEST_ASSIGN_TO:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    SearchModel mSearchModel = data.getParcelableExtra("search");
                    filterValue = mSearchModel.getName();
                    isFromFilter = true;
                    filterAssignedTo(filterValue);
                }
                break;
        }
    }

    /**
     * Each helper sets the adapter's filter type first and then runs its Filter with a value; how
     * rows match is decided inside the adapter.
     */
    private void filterBranch(String filterValue) {
        mPendingAdapter.setmFilterType("branch");
        mPendingAdapter.getFilter().filter(filterValue);
    }

    private void filterCategory(String filterValue) {
        mPendingAdapter.setmFilterType("category");
        mPendingAdapter.getFilter().filter(filterValue);
    }

    /**
     * The assigned_to button maps to the adapter's department type.
     */
    private void filterAssignedTo(String filterValue) {
        mPendingAdapter.setmFilterType("department");
        mPendingAdapter.getFilter().filter(filterValue);

    }

    private void filterAssigned() {
        mPendingAdapter.setmFilterType("asssign");
        mPendingAdapter.getFilter().filter("asssign");
    }

    private void filterSelf() {
        mPendingAdapter.setmFilterType("self");
        mPendingAdapter.getFilter().filter("self");
    }

    /**
     * Used by the All button and by any search that returns without a pick.
     */
    private void filterAll() {
        mPendingAdapter.setmFilterType("");
        mPendingAdapter.getFilter().filter("");
    }

    /**
     * Public, so other code can close the menu. fab_filter is null before binding and after
     * unbind, and the check covers both cases.
     */
    public void closeFabMenu() {
        if (fab_filter != null)
            fab_filter.close(true);
    }
}
