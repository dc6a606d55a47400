/*
 * Shows a paged list of submitted checklists fetched from the web service, with pull-to-refresh,
 * load-more and three filters (branch, checklist type, date range). isFromFilter chooses which
 * page counter is used (mPage unfiltered, fPage filtered), and filterType chooses which filter
 * value goes into the request. Unfiltered results are also stored in AlimentApp's list, so "all"
 * and a cancelled search can restore the list without a request. isRefreshing and isLoadingMore
 * record which progress indicator a request started, and the response or failure stops the same
 * one. The fragment registers with EventBus in onCreate and unregisters in onDestroy; a
 * CheckListSubmit event reloads page 1 of the active mode.
 */
package com.dormetro.aliment.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionMenu;
import com.dormetro.aliment.R;
import com.dormetro.aliment.adapter.SubmittedChecklistAdapter;
import com.dormetro.aliment.app.AlimentApp;
import com.dormetro.aliment.app.AppLog;
import com.dormetro.aliment.app.AppState;
import com.dormetro.aliment.model.MessageEvent;
import com.dormetro.aliment.model.SearchModel;
import com.dormetro.aliment.model.checklist.SubmittedChecklistModel;
import com.dormetro.aliment.preferences.PreferenceData;
import com.dormetro.aliment.utils.AppConstants;
import com.dormetro.aliment.utils.CommonUtils;
import com.dormetro.aliment.web.Connector;
import com.dormetro.aliment.web.WebServiceManager;
import com.dormetro.aliment.web.request.SubmittedChecklistRequest;
import com.dormetro.aliment.web.response.SubmittedChecklistResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class SubmittedChecklistFragment extends BaseFragment implements DateRangeDialog.DateRangeListener, SwipeRefreshLayout.OnRefreshListener, SubmittedChecklistAdapter.Callback {
    public static final String TAG = SubmittedChecklistFragment.class.getSimpleName();
    /**
     * Request codes that tell apart the results of the two search screens in onActivityResult.
     */
    private static final int REQUEST_BRANCH = 102;
    private static final int REQUEST_CHECKLIST = 104;
    /**
     * The adapter's backing list. It is changed in place and then the adapter is notified, so the
     * same instance must stay shared with the adapter.
     */
    private ArrayList<SubmittedChecklistModel> mList = new ArrayList<>();
    private SubmittedChecklistAdapter mSubmittedChecklistAdapter;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rv_submitted)
    RecyclerView rv_submitted;
    @BindView(R.id.tv_message)
    TextView tv_message;
    /**
     * Set to this in onCreateView and handed to every adapter this fragment builds.
     */
    SubmittedChecklistAdapter.Callback myCallback;
    /**
     * At most one of the two flags is set for a request. It decides whether the swipe spinner, the
     * bottom progressBar or the full loading view is shown and later cleared.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * 1-based page counters sent as the request's start value. mPage serves the unfiltered list
     * and fPage the filtered one, so switching modes does not lose the other mode's position.
     */
    private int mPage = 1;
    private int fPage = 1;
    /**
     * When true, requests use fPage and add the filter value that matches filterType.
     */
    private boolean isFromFilter = false;
    @BindView(R.id.fab_filter)
    FloatingActionMenu fab_filter;
    /**
     * Parsed bounds of the chosen date range, read only by dateRange.
     */
    private Date stDate;
    private Date enDate;
    /**
     * Holds the latest request so onDestroy can cancel it.
     */
    private Call<SubmittedChecklistResponse> checklistResponseCall;
    /**
     * One of "all", "branch", "checklist" or "date", set by the filter handlers.
     */
    private String filterType = "all";
    /**
     * Raw filter values. Each is Base64-encoded into the request only when filterType matches it.
     */
    private String fCheckListType = "";
    private String fBranch = "";
    private String fTo = "";
    private String fFrom = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than with the view, so events still arrive while the view
        // is torn down; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    public static SubmittedChecklistFragment newInstance() {
        Bundle args = new Bundle();
        SubmittedChecklistFragment fragment = new SubmittedChecklistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_checklist_submitted, container, false);
        setUnBinder(ButterKnife.bind(this, rootView));
        AlimentApp.getInstance().setTest("test changed");
        myCallback = this;
        return rootView;
    }

    @Override
    protected void setUp(View view) {
        fab_filter.setIconAnimated(false);
        setUpList();
        // The first load uses whichever mode and page are current, which is unfiltered page 1 for
        // a new fragment.
        getSubmittedListData();
    }

    @OnClick(R.id.fab_all)
    void onClickAll(View view) {
        fab_filter.close(true);
        // Back to the unfiltered list without a request: the cached unfiltered rows are copied
        // into mList. mPage is left as it was, so the next load-more continues from the last
        // unfiltered page.
        isFromFilter = false;
        filterType ="all";
        // fPage goes back to 1, so the next filter always starts from its first page.
        fPage = 1;
        if (mList != null) {
            mList.clear();
            mList.addAll(AlimentApp.getInstance().getList_submittedchecklistmodel());

        }
        mSubmittedChecklistAdapter.notifyDataSetChanged();
        // Posts NotifyCheckListViewPager to the default EventBus after the list has been restored.
        EventBus.getDefault().post(new MessageEvent.NotifyCheckListViewPager());
    }

    @OnClick(R.id.fab_branch)
    void onClickBranch(View view) {
        Log.e(TAG, "onClickBranch: before list" + AlimentApp.getInstance().getList_submittedchecklistmodel().size());

        fab_filter.close(true);
        // Filter mode is switched on at once; a search screen closed without a branch ends it.
        isFromFilter = true;
        filterType ="branch";
        Intent intent = SearchActivity.getStartIntent(getContext());
        intent.putExtra("key_list", "branch");
        startActivityForResult(intent, REQUEST_BRANCH);
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
    }

    @OnClick(R.id.fab_date_range)
    void onClickDateRange(View view) {
        fab_filter.close(true);
        // The chosen range comes back through onDateRangeSubmit. Closing the dialog without a
        // range leaves the mode and list as they were.
        DateRangeDialog dateRangeDialog = new DateRangeDialog(getActivity());
        dateRangeDialog.setDateRangeListener(this);
        dateRangeDialog.show();

    }

    @OnClick(R.id.fab_checklist_type)
    void onClickChecklistType(View view) {
        fab_filter.close(true);
        // Filter mode starts before any result comes back; onActivityResult ends it again if no
        // checklist type is picked.
        isFromFilter = true;
        filterType ="checklist";
        Intent intent = SearchActivity.getStartIntent(getContext());
        intent.putExtra("key_list", "checklist");
        startActivityForResult(intent, REQUEST_CHECKLIST);
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
    }

    private void getSubmittedListData() {
        // Offline: no request is made. A running pull-to-refresh spinner is stopped, and a
        // load-more's page is asked for again by the next load-more.
        if (!isNetworkConnected()) {
            onError(getString(R.string.connection_error));
            if (isRefreshing) {
                isRefreshing = false;
                swipe_refresh_layout.setRefreshing(false);
            } else if (isLoadingMore) {
                isLoadingMore = false;
                if (isFromFilter)
                    fPage = fPage - 1;
                else mPage = mPage - 1;
            }
            return;
        }
        // The plain user id is kept for the hash, while the request field gets the Base64 form.
        String userId = String.valueOf(AppState.getInstance().getUserData().getUserId());
        SubmittedChecklistRequest request = new SubmittedChecklistRequest();
        request.setUserId(CommonUtils.getBase64Field(userId));
        request.setToken(AppState.getInstance().getmToken());

        // The active counter as text, so fPage 3 gives "3" both in the Base64 start field and in
        // the hash input.
        String startIndex;
        if (isFromFilter) {
            startIndex = String.valueOf(fPage);

            // Only the filter matching filterType is added. With filterType "date", for example,
            // the branch and checklist-type fields are left unset even if values from earlier
            // filters remain.
            if (filterType.equalsIgnoreCase("branch")) {
                request.setfBranch(CommonUtils.getBase64Field(fBranch));
            }
            else if (filterType.equalsIgnoreCase("date")) {
                request.setfTo(CommonUtils.getBase64Field(fTo));
                request.setfFrom(CommonUtils.getBase64Field(fFrom));
            } else if (filterType.equalsIgnoreCase("checklist")) {
                request.setfCheckListType(CommonUtils.getBase64Field(fCheckListType));
            }
        } else {
            startIndex = String.valueOf(mPage);
        }
        request.setStart(CommonUtils.getBase64Field(startIndex));
        // The hash is built from the plain user id and start index, not from their Base64 forms.
        request.setHashCode(CommonUtils.getHashCode(userId, startIndex));

        // A refresh already shows the swipe spinner, so nothing more is shown. A load-more shows
        // only the bottom progressBar. Any other load, such as a first load, a filter or an event
        // reload, uses the full loading view.
        if (!isRefreshing)
            if (!isLoadingMore)
                showLoading();
            else {
                progressBar.setVisibility(View.VISIBLE);
            }


        // Replaces the stored call, so onDestroy can cancel only the most recent request.
        checklistResponseCall = new WebServiceManager().submittedChecklist(request);
        checklistResponseCall.enqueue(new retrofit2.Callback<SubmittedChecklistResponse>() {
            @Override
            public void onResponse(@NonNull Call<SubmittedChecklistResponse> call, @NonNull Response<SubmittedChecklistResponse> response) {
                // Stops the indicator that was started for this request and clears the flag. This
                // happens before the response is checked, so the token-expiry retry below runs as
                // a plain load with the full loading view.
                if (isRefreshing) {
                    isRefreshing = false;
                    swipe_refresh_layout.setRefreshing(false);
                } else if (isLoadingMore) {
                    isLoadingMore = false;
                    progressBar.setVisibility(View.GONE);
                } else {
                    hideLoading();
                }

                try {
                    // Responses that arrive after the fragment is detached are dropped.
                    if (isAdded()) {
                        if (response.isSuccessful()) {
                            SubmittedChecklistResponse checklistResponse = response.body();
                            if (checklistResponse != null) {
                                if (checklistResponse.getSuccess() == AppConstants.API_SUCCESS_CODE) {
                                    Connector.getInstance().clearConnection();
                                    // A non-empty page was returned.
                                    if (checklistResponse.getChecklist() != null && checklistResponse.getChecklist().size() > 0) {

                                        if (!isFromFilter) {
                                            // Page 1 replaces the list and later pages add to it.
                                            // A refresh with 10 rows shown and 10 returned gives
                                            // 10 rows; a load-more of page 2 then gives 20.
                                            if (mList.size() > 0 && mPage == 1) {
                                                mList.clear();
                                                mSubmittedChecklistAdapter.notifyDataSetChanged();
                                            }
                                        }
                                        else {
                                            if (mList.size() > 0 && fPage == 1) {
                                                mList.clear();
                                                mSubmittedChecklistAdapter.notifyDataSetChanged();
                                            }

                                        }
                                        mList.addAll(checklistResponse.getChecklist());
                                        // Only unfiltered results go to the app-wide list that
                                        // onClickAll and onActivityResult restore from.
                                        if(!isFromFilter){
                                        AlimentApp.getInstance().setList_submittedchecklistmodel(mList);
                                        }
                                        Log.e(TAG, "onResponse: list.." + AlimentApp.getInstance().getList_submittedchecklistmodel().size());
                                        mSubmittedChecklistAdapter.notifyDataSetChanged();
                                        // The server's total count is passed on together with the
                                        // new rows.
                                        mSubmittedChecklistAdapter.setTotalCount(checklistResponse.getTotal());
                                        tv_message.setVisibility(View.GONE);


                                    }
                                    else {
                                        // An empty page changes the list only for filtered page 1.
                                        // The list is cleared and a new adapter, built with true
                                        // as its last argument, replaces the one from setUpList.
                                        // An empty unfiltered page or an empty later page leaves
                                        // the rows as they are.
                                        if (isFromFilter)
                                            if (fPage == 1) {
                                            mList.clear();
                                            mSubmittedChecklistAdapter = new SubmittedChecklistAdapter(getContext(), mList, myCallback, true);
                                            rv_submitted.setAdapter(mSubmittedChecklistAdapter);
                                            mSubmittedChecklistAdapter.notifyDataSetChanged(); }
                                        }

                                } else if (checklistResponse.getSuccess() == AppConstants.API_ERROR_CODE) {
                                    showMessage(checklistResponse.getMsg());
                                } else if (checklistResponse.getSuccess() == AppConstants.API_TOKEN_EXPIRE) {
                                    AppState.getInstance().setmToken(checklistResponse.getToken());
                                    PreferenceData preferenceData = new PreferenceData();
                                    preferenceData.setmPrefAccessToken(getContext(), checklistResponse.getToken());
                                    getSubmittedListData();
                                }
                            } else {
                                onError(getString(R.string.some_error));
                            }
                        } else {
                            if (!response.isSuccessful())
                                onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<SubmittedChecklistResponse> call, @NonNull Throwable t) {
                // Same clean-up as in onResponse. The null checks cover views that are already
                // unbound by the time a late failure arrives.
                if (isRefreshing) {
                    isRefreshing = false;
                    if (swipe_refresh_layout != null)
                        swipe_refresh_layout.setRefreshing(false);
                } else if (isLoadingMore) {
                    // The page that failed is asked for again by the next load-more.
                    if (isFromFilter)
                        fPage = fPage - 1;
                    else mPage = mPage - 1;
                    isLoadingMore = false;
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                } else {
                    hideLoading();
                }

                // The failure is logged, and the retry message is shown only while the fragment is
                // attached.
                AppLog.showErrorLog(t.toString());
                if (isAdded())
                    onError(getString(R.string.api_retry_error));
            }
        });
    }

    private void setUpList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv_submitted.setLayoutManager(linearLayoutManager);
        rv_submitted.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rv_submitted.getContext(), linearLayoutManager.getOrientation());
        rv_submitted.addItemDecoration(dividerItemDecoration);

        // The first adapter is built with false as its last argument; the empty-filter path builds
        // one with true.
        mSubmittedChecklistAdapter = new SubmittedChecklistAdapter(getContext(), mList, myCallback, false);
        rv_submitted.setAdapter(mSubmittedChecklistAdapter);

        swipe_refresh_layout.setOnRefreshListener(this);

        rv_submitted.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Java's && binds before ||, so any downward scroll hides the menu, while an
                // upward scroll hides it only if it is showing.
                if (dy > 0 || dy < 0 && fab_filter.isShown()) {
                    fab_filter.hideMenu(true);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The menu comes back once scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    fab_filter.showMenu(true);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh restarts the active mode at page 1, so its response replaces the list instead
        // of adding to it.
        if (isFromFilter)
            fPage = 1;
        else mPage = 1;

        isRefreshing = true;
        fab_filter.close(true);
        getSubmittedListData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Retrofit still calls onFailure for a cancelled call. Its isAdded check then keeps the
        // error message from showing.
        if (checklistResponseCall != null)
            checklistResponseCall.cancel();

        // Paired with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClickItem(int position) {
        fab_filter.close(true);
        // The row's questions are copied into a new list and sent as a parcelable list extra,
        // along with the name and both dates.
        ArrayList questions = new ArrayList<>();
        questions.addAll(mList.get(position).getQuestions());

        Intent intent = SubmittedTaskActivity.getStartIntent(getContext());
        intent.putParcelableArrayListExtra("questions", questions);
        intent.putExtra("title", mList.get(position).getChecklistName());
        intent.putExtra("created", mList.get(position).getCreatedDate());
        intent.putExtra("submitted", mList.get(position).getSubmittedDate());

        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void onLoadMore() {
        // Load-more advances the active mode's counter. The offline and failure paths in
        // getSubmittedListData step it back.
        if (isFromFilter)
            fPage = fPage + 1;
        else mPage = mPage + 1;

        isLoadingMore = true;
        getSubmittedListData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result, including a cancel, first refills mList from the cache. A successful pick
        // then loads filtered page 1, which replaces it; any other result shows the unfiltered list.
        if (mList != null) {
            mList.clear();
            mList.addAll(AlimentApp.getInstance().getList_submittedchecklistmodel());
        }


        if (requestCode == REQUEST_BRANCH && resultCode == Activity.RESULT_OK && data != null) {
            SearchModel model = data.getParcelableExtra("search");
            // The picked id is kept as text and filtering restarts at page 1. The response to that
            // request replaces the cached rows copied in above.
            fBranch = String.valueOf(model.getId());
            fPage = 1;
            getSubmittedListData();
            // The size logged here is still the cached unfiltered size, because the request has
            // not answered yet.
            Log.e(TAG, "onActivityResult: after list" + mList.size());
        } else if (requestCode == REQUEST_CHECKLIST && resultCode == Activity.RESULT_OK && data != null) {
            SearchModel model = data.getParcelableExtra("search");
            fCheckListType = String.valueOf(model.getId());
            fPage = 1;

            getSubmittedListData();
            Log.e(TAG, "onActivityResult: after list" + mList.size());


        } else {
            // A cancelled or empty search, of either kind, ends filter mode. This also drops an
            // earlier date filter, and the adapter then shows the restored unfiltered rows.
            isFromFilter = false;
            filterType ="all";
            mSubmittedChecklistAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDateRangeSubmit(String fromDate, String toDate) {
        // Filter mode starts with a chosen range; a dialog closed without one keeps the mode.
        isFromFilter = true;
        filterType ="date";
        fab_filter.close(true);
        // The adapter's filter type is set to an empty string for date filtering.
        mSubmittedChecklistAdapter.setmFilterType("");
        // These parsed dates are used only by dateRange and become null if parsing fails.
        stDate = converDate(fromDate);
        enDate = converDate(toDate);
        // The request carries the raw strings from the dialog, not the parsed dates.
        fTo = toDate;
        fFrom = fromDate;
        fPage = 1;
        getSubmittedListData();
    }

    /**
     * Parses a yyyy-MM-dd string in the default locale and time zone. It returns null when the
     * text does not match, after printing the stack trace.
     */
    private Date converDate(String created_at) {
        Date date = null;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = df.parse(created_at);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Both ends are exclusive: a date equal to stDate or enDate gives false, and so does a null
     * bound or date.
     */
    private boolean dateRange(Date date) {
        if (stDate != null && enDate != null && date != null)
            return date.after(stDate) && date.before(enDate);
        else return false;
    }

    /**
     * The null check lets callers use this before the views are bound or after they are released.
     */
    public void closeFabMenu() {
        if (fab_filter != null)
            fab_filter.close(true);
    }

    /**
     * Delivered on the main thread. Reloads page 1 of whichever mode is active, which replaces the
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.CheckListSubmit event) {
        Log.e("event bus call", "checklist complete");
        // Resets only the active mode's counter; the other mode keeps its page.
        if (isFromFilter)
            fPage = 1;
        else mPage = 1;
        getSubmittedListData();
    }
}
