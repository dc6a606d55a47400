/*
 * Shows the server's list of pending checklists for the logged-in user and opens staff selection
 * for the one tapped. setUp wires a RecyclerView whose adapter shares mList, then posts the first
 * fetch. Swipe-to-refresh runs the same fetch with isRefreshing set, so each exit path clears the
 * swipe spinner instead of the showLoading indicator. A successful response refills mList in place
 * and notifies the adapter. A tap stores the chosen checklist in Realm and saves its id before
 * starting the next activity, and onDestroy cancels any call still running.
 */
package com.dormetro.aliment.ui;

import android.content.Intent;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormetro.aliment.R;
import com.dormetro.aliment.adapter.PendingChecklistAdapter;
import com.dormetro.aliment.app.AlimentApp;
import com.dormetro.aliment.app.AppLog;
import com.dormetro.aliment.app.AppState;
import com.dormetro.aliment.db.DatabaseManager;
import com.dormetro.aliment.model.checklist.PendingChecklistModel;
import com.dormetro.aliment.model.checklist.Sections;
import com.dormetro.aliment.preferences.PreferenceData;
import com.dormetro.aliment.utils.AppConstants;
import com.dormetro.aliment.utils.CommonUtils;
import com.dormetro.aliment.web.Connector;
import com.dormetro.aliment.web.WebServiceManager;
import com.dormetro.aliment.web.request.PendingChecklistRequest;
import com.dormetro.aliment.web.response.PendingChecklistResponse;
import com.dormetro.aliment.widgets.RecyclerItemClickListener;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PendingChecklistFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "PendingChecklistFrag";

    @BindView(R.id.rv_pending)
    RecyclerView rv_pending;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;


    private PendingChecklistAdapter mPendingChecklistAdapter;
    /**
     * The adapter gets this same list object in setUpList, so it is only ever changed in place
     * (clear, addAll) and then notified; assigning a new list here would leave the adapter showing
     * the old one.
     */
    ArrayList<PendingChecklistModel> mList = new ArrayList<>();
    /**
     * True from onRefresh until the first callback of that fetch; it decides whether showLoading
     * is skipped and which progress UI each exit path hides.
     */
    private boolean isRefreshing = false;
    /**
     * Kept so onDestroy can cancel it; a token-expiry retry replaces it with the new call.
     */
    private Call<PendingChecklistResponse> checklistResponseCall;
    private DatabaseManager mDatabaseManager;
    private Realm mRealm;

    /**
     * Filled with the sections of the tapped checklist in the click handler.
     */
    List<Sections> list_section = new ArrayList<>();



    public static PendingChecklistFragment newInstance() {
        Bundle args = new Bundle();
        PendingChecklistFragment fragment = new PendingChecklistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_checklist_pending, container, false);
        setUnBinder(ButterKnife.bind(this, view));
        return view;
    }

    @Override
    protected void setUp(View view) {

        // The list and adapter must exist before any fetch, because the response callback calls
        // notifyDataSetChanged on mPendingChecklistAdapter.
        setUpList();
        // The first fetch is posted 100 ms later on the main thread instead of being run inside
        // setUp, and skipped if the fragment has gone meanwhile.
        new Handler().postDelayed(() -> {
            if (isAdded()) getPendingListData();
        }, 100);
    }

    /**
     * This Method is used for network call to get Checklist Pending from the server
     * */
    private void getPendingListData(){

        //Check if network connected or not
        if (!isNetworkConnected()) {
            // No request is sent, so no callback will stop a running swipe spinner; it is stopped
            // here. showLoading has not run yet, so there is nothing else to hide.
            onError(getString(R.string.connection_error));
            if (isRefreshing) {
                isRefreshing = false;
                swipe_refresh_layout.setRefreshing(false);
            }
            return;
        }

        //GET ALL PARAMS
        String user_id = String.valueOf(AppState.getInstance().getUserData().getUserId());
        // Each id becomes text once, so the same strings feed both the encoded fields and the hash
        // below.
        String brand_id = String.valueOf(AppState.getInstance().getUserData().getBrandId());
        String country_id = String.valueOf(AppState.getInstance().getUserData().getCountryId());
        String city_id = String.valueOf(AppState.getInstance().getUserData().getCityId());
        String branch_id = String.valueOf(AppState.getInstance().getUserData().getBranchId());

        //Prepare Request for the Network API
        PendingChecklistRequest mPendingChecklistRequest =  new PendingChecklistRequest();
        mPendingChecklistRequest.setUserId(CommonUtils.getBase64Field(user_id));
        mPendingChecklistRequest.setBrandId(CommonUtils.getBase64Field(brand_id));
        mPendingChecklistRequest.setCountryId(CommonUtils.getBase64Field(country_id));
        mPendingChecklistRequest.setCityId(CommonUtils.getBase64Field(city_id));
        mPendingChecklistRequest.setBranchId(CommonUtils.getBase64Field(branch_id));
        // The hash takes the raw ids in brand, country, city, branch, user order, which differs
        // from the order the fields are set above; reordering these arguments changes the value
        // sent.
        mPendingChecklistRequest.setHashCode(CommonUtils.getHashCode(brand_id,country_id,
                city_id,branch_id,user_id));
        mPendingChecklistRequest.setToken(AppState.getInstance().getmToken());

        // A swipe refresh already shows its own spinner, so the loading indicator is shown only
        // for non-swipe fetches.
        if (!isRefreshing) {
            showLoading();
        }

        checklistResponseCall =  new WebServiceManager().pendingChecklist(mPendingChecklistRequest);
        checklistResponseCall.enqueue(new Callback<PendingChecklistResponse>() {
            @Override
            public void onResponse(@NonNull Call<PendingChecklistResponse> call,
                                   @NonNull Response<PendingChecklistResponse> response) {
                // Progress UI is cleared before the isAdded check, so it stops even when the
                // result itself is dropped.
                if (isRefreshing) {
                    isRefreshing = false;
                    swipe_refresh_layout.setRefreshing(false);
                } else {
                    hideLoading();
                }
                try {
                    // Results arriving after the fragment is detached are ignored, since getString
                    // and getContext need an attached fragment.
                    if (isAdded()) {

                        if (response.isSuccessful()) {
                            PendingChecklistResponse mPendingChecklistResponse = response.body();
                            if (mPendingChecklistResponse != null) {
                                // Three success codes are handled; any other value leaves the list
                                // unchanged with no message.
                                if (mPendingChecklistResponse.getSuccess() == AppConstants.API_SUCCESS_CODE) {

                                    //Set connection error as cleared
                                    Connector.getInstance().clearConnection();

                                    //Checking if the response has checklist list which is greater than zero
                                    if (mPendingChecklistResponse.getChecklist() != null &&
                                            mPendingChecklistResponse.getChecklist().size() > 0) {

                                        //We will check the current list and  if the list is greater than Zero we will clear the list
                                        //In case of Swipe to refresh we will refresh the data on the screen
                                        if (mList.size() > 0) {

                                            mList.clear();
                                            mPendingChecklistAdapter.notifyDataSetChanged();
                                        }

                                        // For example, a first load of 3 checklists gives 3 rows;
                                        // a refresh returning 2 clears first and then adds them,
                                        // giving 2 rows, not 5.
                                        mList.addAll(mPendingChecklistResponse.getChecklist());

                                        mPendingChecklistAdapter.notifyDataSetChanged();

                                    } else {
                                        // No checklist is pending any more, so none stays shown.
                                        mList.clear();
                                        mPendingChecklistAdapter.notifyDataSetChanged();
                                    }

                                } else if(mPendingChecklistResponse.getSuccess() == AppConstants.API_ERROR_CODE) {
                                    // The list keeps its previous rows; only the server's message
                                    // is shown.
                                    showMessage(mPendingChecklistResponse.getMsg());
                                }else if(mPendingChecklistResponse.getSuccess() == AppConstants.API_TOKEN_EXPIRE) {
                                    // The reply carries a new token, which is stored in AppState
                                    // and preferences before the request is rebuilt with it.
                                    // isRefreshing was reset above, so the retry shows the loading
                                    // indicator even if it began as a swipe.
                                    AppState.getInstance().setmToken(mPendingChecklistResponse.getToken());
                                    new PreferenceData().setmPrefAccessToken(getContext(),
                                            mPendingChecklistResponse.getToken());
                                    getPendingListData();
                                }
                            } else  {
                                onError(getString(R.string.some_error));
                            }


                        } else if (!response.isSuccessful()) {
                            // Covers any non-2xx HTTP status.
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    // An exception while handling the body is only logged; the progress UI was
                    // already cleared above.
                    AppLog.showErrorLog( e.toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<PendingChecklistResponse> call, @NonNull Throwable e) {
                // Runs on network failure and also when onDestroy cancels the call.
                if (isRefreshing) {
                    isRefreshing = false;
                    // Null once the view is unbound, as when onDestroy cancels the call.
                    if (swipe_refresh_layout != null)
                        swipe_refresh_layout.setRefreshing(false);
                } else {
                    hideLoading();
                }
                AppLog.showErrorLog(e.toString());
                // Once detached, the failure is only logged.
                if (isAdded()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });



    }



    /**
     * Method for list view
     */
    private void setUpList() {
        Log.e(TAG, "setUpList: " );

        LinearLayoutManager mLayoutManager=new LinearLayoutManager(getContext());
        rv_pending.setLayoutManager(mLayoutManager);
        // Row changes never change the RecyclerView's own size, which setHasFixedSize relies on.
        rv_pending.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rv_pending.getContext(),
                mLayoutManager.getOrientation());
        rv_pending.addItemDecoration(dividerItemDecoration);

        mPendingChecklistAdapter = new PendingChecklistAdapter(getContext(), mList);
        rv_pending.setAdapter(mPendingChecklistAdapter);

        // A pull-down calls onRefresh on this fragment.
        swipe_refresh_layout.setOnRefreshListener(this);

        rv_pending.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), (view, position) -> {
            // The placeholder row of an empty list opens nothing.
            if (mList.isEmpty()) return;
            PreferenceData mPrefrencesData = new PreferenceData();
            // position indexes mList directly, because the adapter shows mList in the same order.
            list_section = mList.get(position).getList_sections();
            mRealm = AlimentApp.getRealmDatabaseInstance();
            mDatabaseManager = new DatabaseManager(getContext(),mRealm);
            // executeTransaction runs synchronously, so the checklist is in Realm before the next
            // activity starts; copyToRealmOrUpdate overwrites a stored object with the same
            // primary key instead of adding a second one.
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(mList.get(position));
                }
            });


            // Only the id goes to preferences; the full checklist was stored in Realm just above.
            mPrefrencesData.savechecklistId(getContext(),mList.get(position).getChecklistId());
            Intent mintent = StaffSelectionActivity.getStartIntent(getContext());
            // Throws NullPointerException if the fragment is no longer attached to an activity.
            Objects.requireNonNull(getActivity()).startActivity(mintent);
            // Must follow startActivity directly for the animation to apply to that launch.
            getActivity().overridePendingTransition(R.anim.enter_from_right,R.anim.exit_to_left);

        }));


    }

    /**
     * Returns false for a null or empty list, otherwise whether category is one of its entries.
     */
    private boolean isStored(String category, ArrayList<String> list_category) {
        if(list_category == null || list_category.size()==0){
            return false;
        } else {
            return list_category.contains(category);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if no fetch ever started, for example when the fragment is destroyed during the 100
        // ms delay in setUp.
        if (checklistResponseCall != null) {
            checklistResponseCall.cancel();
        }
    }

    @Override
    public void onRefresh() {
        // Set before the fetch so it skips showLoading and its callbacks stop the swipe spinner.
        isRefreshing = true;
        getPendingListData();
    }
}
