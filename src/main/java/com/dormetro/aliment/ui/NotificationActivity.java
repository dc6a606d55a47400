/*
 * Shows the current user's notifications as a paged list, with pull-to-refresh, a load-more hook
 * and a quiet reload when a TaskUpdate event is posted. Every load goes through
 * getNotificationData, which sends the current pageNumber. Its callback replaces mList for page 1
 * and appends to it for later pages, and the adapter and the row click listener both read that
 * same list. The flags isRefreshing and isLoadingMore record which trigger started a call, so the
 * callback can stop the matching spinner or dialog and, when a load-more fails, step pageNumber
 * back. Tapping a row opens a task screen chosen by the notification type.
 */
package com.dormetro.aliment.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormetro.aliment.R;
import com.dormetro.aliment.adapter.NotificationAdapter;
import com.dormetro.aliment.app.AppLog;
import com.dormetro.aliment.app.AppState;
import com.dormetro.aliment.model.CompleteTaskModelData;
import com.dormetro.aliment.model.MessageEvent;
import com.dormetro.aliment.model.NotificationModel;
import com.dormetro.aliment.model.Pusher;
import com.dormetro.aliment.model.task.ComCommentModel;
import com.dormetro.aliment.model.task.CommentModel;
import com.dormetro.aliment.model.task.PendingModel;
import com.dormetro.aliment.preferences.PreferenceData;
import com.dormetro.aliment.utils.AppConstants;
import com.dormetro.aliment.utils.CommonUtils;
import com.dormetro.aliment.web.Connector;
import com.dormetro.aliment.web.WebServiceManager;
import com.dormetro.aliment.web.request.NotificationsRequest;
import com.dormetro.aliment.web.response.NotificationsResponse;
import com.dormetro.aliment.widgets.RecyclerItemClickListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class NotificationActivity extends BaseActivity implements NotificationAdapter.Callback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Tag for the log line written in onMessageEvent.
     */
    public static final String TAG = "NotificationActivity";

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    @BindView(R.id.tv_message)
    TextView tv_message;

    /**
     * Holds the same mList instance, so every change to mList must be followed by
     * notifyDataSetChanged for the rows to match.
     */
    private NotificationAdapter mNotificationAdapter;

    /**
     * Rows on screen: replaced when a page-1 answer arrives and extended when a later page
     * arrives.
     */
    private ArrayList<NotificationModel> mList = new ArrayList<>();

    /**
     * True while a pull-to-refresh call is running. It keeps the loading dialog hidden, since the
     * swipe spinner is already showing, and makes the answer empty the list and stop the spinner.
     */
    private boolean isRefreshing = false;
    /**
     * Read from the "isFromNotification" intent extra and used only by onBackPressed.
     */
    private boolean isfromNotification = false;

    /**
     * True while a next-page call is running. Every failure path clears it and undoes the page
     * increment made in onLoadMore.
     */
    private boolean isLoadingMore = false;

    /**
     * Total count reported by the last successful answer. It is handed to the adapter and decides
     * whether the empty message shows.
     */
    private int total_records = 0;

    /**
     * One-based page sent as the start field. For example, a load-more from page 2 asks for 3, and
     * if that fails it drops back to 2 so the next try asks for page 3 again.
     */
    private int pageNumber = 1;
    /**
     * Latest enqueued call, kept so onDestroy can cancel it; each new request overwrites it.
     */
    private Call<NotificationsResponse> notificationsResponseCall;

    /**
     * Returns an intent with no extras. Without "isFromNotification", back navigation just returns
     * to the caller.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, NotificationActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        // Needed for onMessageEvent to receive TaskUpdate posts. Unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setupUI(findViewById(R.id.main_parent));
        // Binding must come before setUp, because setUp touches rv_list, swipe_refresh_layout and
        // tv_message.
        setUnBinder(ButterKnife.bind(this));
        setUp();
    }

    @Override
    protected void setUp() {
        setUpToolbar();
        setUpList();
        isLoadingMore = false;
        // The first load counts as user-driven, so it checks the network and shows the loading
        // dialog.
        getNotificationData(false);

        // The extra is only read at back press, so reading it after the request is enqueued
        // changes nothing.
        Intent intent = getIntent();
        if (intent != null) {
            isfromNotification = intent.getBooleanExtra("isFromNotification", false);
        }
    }

    private void setUpToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.notifications));
        }
    }

    private void setUpList() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(NotificationActivity.this);
        rv_list.setLayoutManager(mLayoutManager);
        rv_list.setHasFixedSize(true);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(rv_list.getContext(),
                mLayoutManager.getOrientation());
        rv_list.addItemDecoration(mDividerItemDecoration);
        // The adapter receives the live mList, not a copy, so later clear and addAll calls show
        // through it.
        mNotificationAdapter = new NotificationAdapter(this, mList);
        mNotificationAdapter.setCallback(NotificationActivity.this);
        rv_list.setAdapter(mNotificationAdapter);
        swipe_refresh_layout.setOnRefreshListener(this);

        // The list is read at tap time, so position always indexes the rows currently shown.
        rv_list.addOnItemTouchListener(new RecyclerItemClickListener(NotificationActivity.this, (view, position) -> moveToTaskViewActivity(position,mList.get(position)
                .getCompleteTaskModelData(),mList.get(position).getNotificationType())));

    }

    private void moveToTaskViewActivity(int position, CompleteTaskModelData taskData, String notificationType) {
        // "task_completed" hands the full model to ViewTaskActivity. The three task types below
        // are first converted to a PendingModel for TaskDetailsActivity, and any other type does
        // nothing on tap.
        if (notificationType.equalsIgnoreCase("task_completed")) {
            Intent intent = ViewTaskActivity.getStartIntent(this);
            intent.putExtra("task", taskData);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (notificationType.equalsIgnoreCase("task_update") || notificationType.equalsIgnoreCase("user_survey") || notificationType.equalsIgnoreCase("create_task")) {
            // Copies the fields TaskDetailsActivity reads into its own PendingModel shape;
            // branchName is filled from getBranchId.
            PendingModel data = new PendingModel();

            data.setId(taskData.getId());
            data.setBranchName(taskData.getBranchId());
            data.setDate_created(taskData.getDateCreated());
            data.setDue_date(taskData.getDue_date());

            PendingModel.Task task = new PendingModel.Task();
            task.setIssueName(taskData.getIssueName());
            task.setAssignedTo(taskData.getAssignedTo());
            task.setTaskDescription(taskData.getTaskDescription());
            task.setTaskImage(taskData.getTaskImage());
            task.setPriority(taskData.getPriority());
            task.setCategoryId(taskData.getCategoryId());
            task.setTaskPostedBy(taskData.getTaskPostedBy());
            ArrayList<CommentModel> comments = new ArrayList<>();
            // Converts each comment in order, so the details screen lists them as the notification
            // holds them.
            for (int i = 0; i < taskData.getComments().size(); i++) {
                ComCommentModel model = taskData.getComments().get(i);
                CommentModel comment = new CommentModel();
                comment.setComment(model.getComment());
                comment.setSubmissionDate(model.getSubmissionDate());
                comment.setCommentedBy(model.getCommentedBy());
                comment.setTaskPostedBy(model.getTaskPostedBy());
                comment.setFiles(model.getFiles());
                comments.add(comment);
            }
            task.setComments(comments);
            data.setTask(task);

            Intent intent = TaskDetailsActivity.getStartIntent(this);
            intent.putExtra("task", data);
            intent.putExtra("id", taskData.getId());
            // Passes -1 instead of a row index from this screen.
            intent.putExtra("position", -1);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }

    private void getNotificationData(final boolean isFromEvent) {
        // Event-driven reloads skip the connectivity check, so they never reach the
        // connection-error branch and never show a dialog.
        if (isFromEvent || isNetworkConnected(NotificationActivity.this)) {
            String mUserId = String.valueOf(AppState.getInstance().getmUserId());
            NotificationsRequest request = new NotificationsRequest();
            // User id, platform and page each pass through getBase64Field, while the hash is built
            // from the same three plain values in that order.
            request.setUserId(CommonUtils.getBase64Field(mUserId));
            request.setType(CommonUtils.getBase64Field("ANDROID"));
            request.setStart(CommonUtils.getBase64Field(String.valueOf(pageNumber)));
            request.setHashCode(CommonUtils.getHashCode(mUserId, "ANDROID", String.valueOf(pageNumber)));
            request.setToken(AppState.getInstance().getmToken());

            // Only a user-driven call that is not a refresh shows the loading dialog; refresh has
            // its spinner and events stay silent.
            if (!isFromEvent) {
                if (!isRefreshing) {
                    showLoading();
                }
            }
            // Stored before enqueue so a cancel in onDestroy reaches this call.
            notificationsResponseCall = new WebServiceManager().notificationsList(request);
            notificationsResponseCall.enqueue(new retrofit2.Callback<NotificationsResponse>() {
                @Override
                public void onResponse(@NonNull Call<NotificationsResponse> call,
                                       @NonNull Response<NotificationsResponse> response) {
                    // Loading UI is undone before the body is checked, so the spinner or dialog
                    // stops even if parsing throws. A refresh answer empties mList here whatever
                    // the body holds.
                    if (!isFromEvent) {
                        if (isRefreshing) {
                            isRefreshing = false;
                            swipe_refresh_layout.setRefreshing(isRefreshing);
                            mList.clear();
                            mNotificationAdapter.notifyDataSetChanged();
                        } else {
                            hideLoading();
                        }
                    }
                    try {
                        if (response.isSuccessful()) {
                            NotificationsResponse jsonResponse = response.body();
                            if (jsonResponse != null) {
                                // Success: record the total and then fill the list.
                                if (jsonResponse.getSuccess() == AppConstants.API_SUCCESS_CODE) {
                                    Connector.getInstance().clearConnection();
                                    total_records = jsonResponse.getTotal_records();
                                    mNotificationAdapter.setTotalRecord(total_records);
                                    Log.e("page number ", "--------" + pageNumber);
                                    Log.e("total no of records ", "--------" + total_records);
                                    Log.e("records ", "--------" + jsonResponse.getNotificationlist());
                                    // The test uses the server's total, not this page's size.
                                    // Example: page 1 with 10 rows replaces the list, then page 2
                                    // with 10 more appends to make 20.
                                    if (total_records > 0) {
                                        if (pageNumber > 1) {
                                            mList.addAll(jsonResponse.getNotificationlist());
                                        } else {
                                            mList.clear();
                                            mList.addAll(jsonResponse.getNotificationlist());
                                        }
                                        mNotificationAdapter.notifyDataSetChanged();
                                        mNotificationAdapter.notifyDataSetChanged();
                                        // A shown page resets the stored unread count to zero and
                                        // posts "notifications_received" so other subscribers can
                                        // update.
                                        new PreferenceData().setmNotificationsCount(NotificationActivity.this, 0);
                                        EventBus.getDefault().post(new Pusher("notifications_received"));
                                        tv_message.setVisibility(View.GONE);
                                    } else {
                                        // With a total of zero only the message is shown; mList is
                                        // left as it is.
                                        tv_message.setVisibility(View.VISIBLE);
                                    }


                                    // A successful load-more keeps its advanced pageNumber and
                                    // only clears the flag.
                                    if (isLoadingMore) {
                                        isLoadingMore = false;
                                    }
                                } else if (jsonResponse.getSuccess() == AppConstants.API_ERROR_CODE) {
                                    showMessage(jsonResponse.getMsg());
                                    if (mList == null || mList.size() == 0) {
                                        tv_message.setVisibility(View.VISIBLE);
                                    }
                                    if (isLoadingMore) {
                                        isLoadingMore = false;
                                        pageNumber = pageNumber - 1;
                                    }
                                } else if (jsonResponse.getSuccess() == AppConstants.API_TOKEN_EXPIRE) {
                                    AppState.getInstance().setmToken(jsonResponse.getToken());
                                    new PreferenceData().setmPrefAccessToken(NotificationActivity.this,
                                            jsonResponse.getToken());
                                    getNotificationData(isFromEvent);
                                }
                            } else {
                                // Empty body: undo any load-more step, and report an error only
                                // for user-driven calls.
                                if (isLoadingMore) {
                                    isLoadingMore = false;
                                    pageNumber = pageNumber - 1;
                                }
                                if (!isFromEvent) {
                                    isLoadingMore = false;
                                    onError(getString(R.string.some_error));
                                }
                            }
                        } else {
                            // HTTP error status: the same rollback and error handling as an empty
                            // body.
                            if (!response.isSuccessful()) {
                                if (isLoadingMore) {
                                    isLoadingMore = false;
                                    pageNumber = pageNumber - 1;
                                }
                                if (!isFromEvent) {
                                    isLoadingMore = false;
                                    onError(getString(R.string.some_error));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Anything thrown while handling the answer undoes a load-more step the
                        // same way.
                        if (isLoadingMore) {
                            isLoadingMore = false;
                            pageNumber = pageNumber - 1;
                        }
                        AppLog.showErrorLog(e.toString());
                        // A page-1 answer may have cleared mList before the throw; the rows follow it.
                        mNotificationAdapter.notifyDataSetChanged();
                        if (!isFromEvent) {
                            onError(getString(R.string.some_error));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<NotificationsResponse> call, @NonNull Throwable t) {
                    // Transport failure or cancellation. Event calls only log the error and roll
                    // back, while user-driven calls also stop their spinner or dialog and show the
                    // retry message.
                    if (!isFromEvent) {
                        if (isRefreshing) {
                            isRefreshing = false;
                            // A call cancelled in onDestroy leaves the layout alone: it is unbound then.
                            if (!call.isCanceled()) swipe_refresh_layout.setRefreshing(isRefreshing);
                        } else {
                            hideLoading();
                        }
                        onError(getString(R.string.api_retry_error));
                    }
                    AppLog.showErrorLog(t.toString());
                    if (isLoadingMore) {
                        isLoadingMore = false;
                        pageNumber = pageNumber - 1;
                    }
                }
            });
        } else {
            // Offline user-driven call: stop a refresh spinner and undo a load-more step so the
            // page is not skipped.
            onError(getString(R.string.connection_error));
            if (isRefreshing) {
                isRefreshing = false;
                swipe_refresh_layout.setRefreshing(isRefreshing);
            }
            if (isLoadingMore) {
                isLoadingMore = false;
                pageNumber = pageNumber - 1;
            }
        }
    }

    @Override
    public void onClickItem(int position) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow goes through onBackPressed so both routes share the same exit
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Opened from a notification: start MainActivity before finishing. Otherwise use normal
        // back, and finish with the reverse slide in both cases.
        if (isfromNotification) {
            startActivity(MainActivity.getStartIntent(this));
        } else {
            super.onBackPressed();
        }
        finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }


    @Override
    public void onLoadMore() {
        // Ignored while a refresh is running, so the page is not advanced during a page-1 reload.
        // The increment happens before the call, and every failure path undoes it.
        if (!isRefreshing) {
            isRefreshing = false;
            isLoadingMore = true;
            pageNumber = pageNumber + 1;
            getNotificationData(false);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh during load-more is refused, and the spinner the layout started on its own is
        // stopped at once.
        if (!isLoadingMore) {
            isRefreshing = true;
            isLoadingMore = false;
            // Resetting to page 1 makes the answer replace the list instead of appending to it.
            pageNumber = 1;
            Log.e("WWWWWWWw ", "PPPPPPP " + pageNumber);
            getNotificationData(false);
        } else {
            swipe_refresh_layout.setRefreshing(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Cancelling makes the call's onFailure run with isCanceled true.
        if (notificationsResponseCall != null)
            notificationsResponseCall.cancel();
    }

    /**
     * Refetches page 1 quietly, which replaces the rows, after clearing the load-more flag. A
     * running refresh keeps its flag, so its own answer still stops the spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.TaskUpdate event) {
        Log.e(TAG, "onMessageEvent: list update");
        // Clearing the flag first stops a failed event call from rolling back the page just reset
        // to 1.
        isLoadingMore = false;
        pageNumber = 1;
        getNotificationData(true);
    }
}
