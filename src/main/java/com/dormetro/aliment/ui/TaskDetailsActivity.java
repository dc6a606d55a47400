/*
 * Shows one task's details and comment thread, and lets the user post an update or mark the task
 * completed. The launching intent supplies a parcelable task, its id, its list position and a
 * notification flag. setUp reads these after the comment list is wired, then fills the header
 * views, the image and any existing comments. Update requests go to RemarksActivity for a result.
 * A returned comment is put at the top of the list and announced over EventBus. Back navigation
 * opens MainActivity instead of the previous screen when the screen was opened from a
 * notification.
 */
package com.dormetro.aliment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dormetro.aliment.R;
import com.dormetro.aliment.adapter.CommentAdapter;
import com.dormetro.aliment.model.MessageEvent;
import com.dormetro.aliment.model.Pusher;
import com.dormetro.aliment.model.task.CommentModel;
import com.dormetro.aliment.model.task.PendingModel;
import com.dormetro.aliment.utils.UlTagHandler;
import com.dormetro.aliment.utils.ViewUtils;
import com.dormetro.aliment.widgets.RecyclerItemClickListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TaskDetailsActivity extends BaseActivity implements CommentAdapter.Callback {

    public static final String TAG = TaskDetailsActivity.class.getSimpleName();
    /**
     * Request code for the update flow; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int REQUEST_TASK_UPDATE = 101;
    private CommentAdapter mCommentAdapter;
    /**
     * Backing list shared with mCommentAdapter; it is changed in place and the adapter is
     * notified, so it must not be replaced by a new list.
     */
    private ArrayList<CommentModel> mList = new ArrayList<>();
    @BindView(R.id.tv_issue_name)
    TextView tv_issue_name;
    @BindView(R.id.tv_assign_to)
    TextView tv_assign_to;
    @BindView(R.id.tv_assign_by)
    TextView tv_assign_by;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_priority)
    TextView tv_priority;
    @BindView(R.id.iv_upload_image)
    ImageView iv_upload_image;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.tv_date_created)
    TextView tv_date_created;

    @BindView(R.id.due_date)
    TextView due_date;

    @BindView(R.id.nestedscrollview)
    NestedScrollView scrollView;

    private int taskId;
    /**
     * Index of the task in the caller's list; onActivityResult treats -1 as no known position,
     * while a missing extra reads as 0.
     */
    private int taskPosition;
    private PendingModel pendingModel;
    private boolean isFromNotification = false;
    /**
     * Callers add the extras read in setUp: "task" (a PendingModel parcelable), "id", "position"
     * and "isFromNotification".
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, TaskDetailsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_details);
        setupUI(findViewById(R.id.main_parent));
        // Views are bound before setUp because setUpList and setUpData use the bound fields.
        setUnBinder(ButterKnife.bind(this));
        setUp();
    }

    @Override
    protected void setUp() {
        // Must run before setUpData, which appends to mList and notifies the mCommentAdapter
        // created here.
        setUpList();
        Intent intent = getIntent();
        if (intent != null) {
            pendingModel = intent.getParcelableExtra("task");
            taskId = intent.getIntExtra("id", 0);
            taskPosition = intent.getIntExtra("position", 0);
            isFromNotification = intent.getBooleanExtra("isFromNotification", false);
            setUpToolbar(pendingModel.getTask().getIssueName());
            setUpData(pendingModel.getTask());
        }
    }

    @OnClick(R.id.tv_task_update)
    void onClickTaskUpdate(){
        // Opens RemarksActivity in "update" mode for a result; the returned comment arrives in
        // onActivityResult under REQUEST_TASK_UPDATE.
        Intent intent = RemarksActivity.getStartIntent(this);
        intent.putExtra("id", taskId);
        intent.putExtra("task", "update");
        startActivityForResult(intent, REQUEST_TASK_UPDATE);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @OnClick(R.id.tv_mark)
    void onClickMarkAsCompleted(){
        // Opens the same screen in "complete" mode, but without asking for a result, so nothing
        // from it comes back to onActivityResult.
        Intent intent = RemarksActivity.getStartIntent(this);
        intent.putExtra("id", taskId);
        intent.putExtra("task", "complete");
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }
    private void setUpData(PendingModel.Task task) {

        // The description is parsed as HTML, with UlTagHandler given the tags the parser passes to
        // it.
        tv_desc.setText(Html.fromHtml(task.getTaskDescription(), null, new UlTagHandler()));
        tv_priority.setText(task.getPriority());
        tv_issue_name.setText(task.getIssueName());
        tv_assign_to.setText(task.getAssignedTo());
        tv_assign_by.setText(task.getTaskPostedBy());
        tv_category.setText(task.getCategoryId());
        // Each date is wrapped in a font tag whose color is the integer from R.color.text_red,
        // then prefixed with its label and parsed as HTML.
        String date_createdtxt = "<font color='"+getResources().getColor(R.color.text_red)+"'>"+pendingModel.getDate_created()+"</font>";
        String due_datetxt = "<font color='"+getResources().getColor(R.color.text_red)+"'>"+pendingModel.getDue_date()+"</font>";
        tv_date_created.setText(Html.fromHtml("Date Created: "+date_createdtxt));
        due_date.setText(Html.fromHtml("Due Date: "+due_datetxt));
        // Image corners are rounded by 6 dp; if the load fails, ic_img is shown instead.
        Glide.with(this)
                .load(task.getTaskImage())
                .apply(new RequestOptions().transform(new RoundedCorners(ViewUtils.dpToPx(6)))
                        .error(R.drawable.ic_img))
                .into(iv_upload_image);
        // A tap opens the full image only when the image path is not empty.
        if(!task.getTaskImage().isEmpty()) {
            iv_upload_image.setOnClickListener(v-> openFullImageView(task.getTaskImage()));
        }
        // Existing comments are appended once. Focus then moves to ll_parent and the list is made
        // unfocusable, so the filled list does not take focus.
        if(task.getComments() != null && task.getComments().size()>0) {
            mList.addAll(task.getComments());
            mCommentAdapter.notifyDataSetChanged();
            findViewById(R.id.ll_parent).requestFocus();
            rv_list.setFocusable(false);
        }
    }

    /**
     * Shows the single image in a SlideshowDialogFragment, passing the path as the "image"
     * argument.
     */
    private void openFullImageView(String image){
        SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
        Bundle arguments = new Bundle();
        arguments.putString("image", image);
        newFragment.setArguments(arguments);
        newFragment.show(getSupportFragmentManager(),"Sample Fragment");
    }
    private void setUpList() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(mLayoutManager);
        rv_list.setHasFixedSize(true);
        mCommentAdapter = new CommentAdapter(this, mList);
        rv_list.setAdapter(mCommentAdapter);
        mCommentAdapter.setCallback(this);
        // With nested scrolling off, the list scrolls together with the outer NestedScrollView
        // instead of on its own.
        rv_list.setNestedScrollingEnabled(false);
        rv_list.addOnItemTouchListener(new RecyclerItemClickListener(this, (view1, position) -> {

        }));
    }

    /**
     * Uses the issue name as the title and shows the up arrow, which onOptionsItemSelected routes
     * to onBackPressed.
     */
    private void setUpToolbar(String issue_name) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(issue_name);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClickItem(int position) {

    }
    @Override
    public void onBackPressed() {
        // When the screen was opened from a notification, MainActivity is started in place of the
        // normal back step; both paths then finish this screen with the reverse slide.
        if(isFromNotification){
            startActivity(MainActivity.getStartIntent(this));
        }else{
            super.onBackPressed();
        }
        finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful update result is handled; if the data or its "task_data" comment is
        // null, nothing changes.
        if (resultCode == Activity.RESULT_OK && REQUEST_TASK_UPDATE == requestCode) {
            if(data!=null){
               CommentModel commentModel = data.getParcelableExtra("task_data");
               if(commentModel!=null){
                   // Index 0 puts the new comment at the top of the thread.
                   mList.add(0,commentModel);
                   mCommentAdapter.notifyDataSetChanged();
                   // With a known position, a Pusher event tagged "update_comment" carries the
                   // position and the comment; with -1, a TaskUpdate event is posted after 5000 ms
                   // instead.
                   if(taskPosition!=-1) {
                       EventBus.getDefault().post(new Pusher("update_comment", taskPosition, commentModel));
                   }else {
                       new Handler().postDelayed(() -> {
                           EventBus.getDefault().post(new MessageEvent.TaskUpdate());
                       }, 5000);
                   }
               }
            }
        }
    }
}
