/*
 * Shows the details of one task, which arrives in the launching intent as the parcelable extra
 * "task". onCreate inflates the layout, binds the annotated view fields with ButterKnife, then
 * calls setUp. setUp reads the intent and passes the model to setUpData, which fills the text
 * fields and loads both images with Glide. When comments exist, the newest one fills its own
 * section and the earlier ones go to the RecyclerView through setUpList. Tapping an image opens it
 * in SlideshowDialogFragment, and back navigation checks isFromNotification to decide whether to
 * open MainActivity first.
 */
package com.dormetro.aliment.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dormetro.aliment.R;
import com.dormetro.aliment.adapter.CompleteTaskCommentAdapter;
import com.dormetro.aliment.model.CompleteTaskModelData;
import com.dormetro.aliment.model.task.ComCommentModel;
import com.dormetro.aliment.utils.UlTagHandler;
import com.dormetro.aliment.utils.ViewUtils;
import com.dormetro.aliment.widgets.RecyclerItemClickListener;

import java.util.ArrayList;

public class ViewTaskActivity extends BaseActivity {

    public static final String TAG = "ViewTaskActivity";
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_priority)
    TextView tv_priority;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_branch)
    TextView tv_branch;
    @BindView(R.id.tv_dept)
    TextView tv_dept;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.iv_issued)
    ImageView iv_issued;
    @BindView(R.id.iv_fixed)
    ImageView iv_fixed;
    @BindView(R.id.tv_date_created)
    TextView tv_date_created;
    @BindView(R.id.tv_date_submitted)
    TextView tv_date_submitted;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_issue_name)
    TextView tv_issue_name;
    @BindView(R.id.tv_assigned_to)
    TextView tv_assigned_to;

    @BindView(R.id.ll_issue)
    LinearLayout ll_issue;

    /**
     * Task read from the intent in setUp; setUpData reads it through its parameter, and click
     * listeners capture that same reference.
     */
    private CompleteTaskModelData submittedTaskModel;

    @BindView(R.id.comment_layout)
    LinearLayout ll_comment;
    @BindView(R.id.taskupdatecomment)
    LinearLayout ll_taskupdatecomment;
    @BindView(R.id.comment_message)
    TextView tv_comment_message;
    @BindView(R.id.task_completion_date)
    TextView tv_com_date;
    @BindView(R.id.task_completed_by)
    TextView tv_com_by;
    @BindView(R.id.task_posted_by)
    TextView tv_post_by;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private CompleteTaskCommentAdapter mCommentAdapter;
    /**
     * setUpData replaces this list with the model's own comment list, so setUpList's subList is a
     * view over the model's list.
     */
    private ArrayList<ComCommentModel> mList = new ArrayList<>();

    /**
     * The returned intent has no extras; the caller adds the "task" parcelable and, optionally,
     * the "isFromNotification" flag that setUp reads.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, ViewTaskActivity.class);

    }

    /**
     * Set from the intent in setUp; onBackPressed uses it to choose between opening MainActivity
     * and normal back behaviour.
     */
    private boolean isFromNotification = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_task);
        setupUI(findViewById(R.id.main_parent));
        // Binding must follow setContentView so the ids resolve; the returned unbinder is handed
        // to setUnBinder.
        setUnBinder(ButterKnife.bind(this));
        // Runs after binding because setUpData writes to the bound fields.
        setUp();
    }

    @Override
    protected void setUp() {
        setUpToolbar();
        Intent intent = getIntent();
        if (intent != null) {
            submittedTaskModel = intent.getParcelableExtra("task");
            // Defaults to false when the extra is absent.
            isFromNotification = intent.getBooleanExtra("isFromNotification", false);
            setUpData(submittedTaskModel);
        }

    }

    private void setUpData(CompleteTaskModelData taskModel) {
        // The description is HTML; UlTagHandler receives any tags that Html.fromHtml does not
        // handle itself.
        tv_desc.setText(Html.fromHtml(taskModel.getTaskDescription(), null, new UlTagHandler()));
        tv_priority.setText(taskModel.getPriority());
        tv_city.setText(taskModel.getCityId());
        tv_branch.setText(taskModel.getBranchId());
        tv_dept.setText(taskModel.getDepartmentId());
        tv_assigned_to.setText(taskModel.getAssignedTo());
        tv_category.setText(taskModel.getCategoryId());
        // The comment section is shown only for a non-null, non-empty list; otherwise it is set to
        // GONE.
        if (taskModel.getComments() != null&&taskModel.getComments().size()>0){
            int size = taskModel.getComments().size();

            mList = (ArrayList<ComCommentModel>) taskModel.getComments();
            // The last element is treated as the latest, e.g. with 3 comments index 2 fills the
            // separate section.
            ComCommentModel comCommentModel = taskModel.getComments().get(size-1);
            ll_comment.setVisibility(View.VISIBLE);
            // A null or empty comment text is shown as "N/A".
            if (comCommentModel.getComment()!=null&& comCommentModel.getComment().length()>0) {
                tv_comment_message.setText(comCommentModel.getComment());
            }else  tv_comment_message.setText("N/A");

            tv_com_date.setText(comCommentModel.getSubmissionDate());

            tv_com_by.setText(comCommentModel.getCompletedBy());

            tv_post_by.setText(comCommentModel.getTaskPostedBy());

            setUpList();
        }else {
            ll_comment.setVisibility(View.GONE);
        }
        // A load failure shows ic_img; corners are rounded by 6dp converted to pixels.
        Glide.with(this)
                .load(taskModel.getTaskImage())
                .apply(new RequestOptions().transform(new RoundedCorners(ViewUtils.dpToPx(6)))
                        .error(R.drawable.ic_img))
                .into(iv_issued);

        // A null or empty image URL makes the tap do nothing.
        iv_issued.setOnClickListener(view -> {
            String imgUrl = taskModel.getTaskImage();
            if (imgUrl != null && !imgUrl.isEmpty()) {
                openFullImageView(imgUrl);
            }

        });
        // The int value of the color resource is written into the font tag, and only the value is
        // wrapped, so the label prefix keeps the default text color.
        String colorForDate = "<font color='" + getResources().getColor(R.color.text_red) + "'>" + taskModel
                .getDateCreated() + "</font>";
        String colorForSubmitted = "<font color='" + getResources().getColor(R.color.text_red) + "'>" + taskModel
                .getCompletedDate() + "</font>";
        String colorofStatus = "<font color='" + getResources().getColor(R.color.text_red) + "'>" + taskModel
                .getStatus() + "</font>";
        tv_date_created.setText(Html.fromHtml("Date Created: " + colorForDate));
        tv_date_submitted.setText(Html.fromHtml("Completion Date: " + colorForSubmitted));
        tv_status.setText(Html.fromHtml("Status: " + colorofStatus));
        // The issue row is shown only for a non-empty issue name.
        if (taskModel.getIssueName() != null && !taskModel.getIssueName().isEmpty()) {
            ll_issue.setVisibility(View.VISIBLE);
            tv_issue_name.setText(taskModel.getIssueName());
        } else {
            ll_issue.setVisibility(View.GONE);
        }
        // iv_fixed gets an image and a click listener only when the completed image URL is
        // non-empty.
        if (taskModel.getCompletedTaskImage() != null && !taskModel.getCompletedTaskImage().isEmpty()) {
            Glide.with(this)
                    .load(taskModel.getCompletedTaskImage())
                    .apply(new RequestOptions().transform(new RoundedCorners(ViewUtils.dpToPx(6)))
                            .error(R.drawable.ic_img))
                    .into(iv_fixed);
            iv_fixed.setOnClickListener(view -> {
                openFullImageView(taskModel.getCompletedTaskImage());
            });
        }
    }

    /**
     * The URL reaches the dialog through its arguments under the key "image".
     */
    private void openFullImageView(String imgurl) {
        FragmentManager fm = getSupportFragmentManager();
        SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("image", imgurl);
        newFragment.setArguments(args);
        newFragment.show(fm, "Sample Fragment");
    }

    /**
     * Uses the layout's toolbar as the action bar, with the up arrow and the task_details title.
     */
    private void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.task_details));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is sent through onBackPressed so the notification check also applies to it.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // When opened from a notification, MainActivity is started instead of the default back
        // behaviour.
        if (isFromNotification) {
            startActivity(MainActivity.getStartIntent(this));

        } else {
            super.onBackPressed();
        }
        // finish is called on both paths, and then the slide-out animation is applied.
        finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    private void setUpList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(ViewTaskActivity.this);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setHasFixedSize(true);
        // The latest comment is shown separately above, so the list holds only the earlier ones
        mCommentAdapter = new CompleteTaskCommentAdapter(ViewTaskActivity.this, mList.subList(0,mList.size()-1));
        rv_list.setAdapter(mCommentAdapter);
        rv_list.setNestedScrollingEnabled(false);
        // The registered item click callback is empty, so taps on list items have no effect.
        rv_list.addOnItemTouchListener(new RecyclerItemClickListener(ViewTaskActivity.this, (view, position) -> {
        }));
    }


}
