/*
 * Shows the questions of one submitted checklist as a list, reading the questions, the title and
 * the dates from the intent that started it. onCreate inflates the layout and binds the views.
 * setUp then sets up the toolbar and builds the adapter over the question list taken from the
 * intent. The adapter calls back with a row position that indexes that same list, and the activity
 * uses it to open the task view or a full-size image dialog. Both the back key and the toolbar up
 * arrow leave with a slide-to-the-right animation.
 */
package com.dormetro.aliment.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormetro.aliment.R;
import com.dormetro.aliment.adapter.SubmittedTaskAdapter;
import com.dormetro.aliment.model.checklist.SubmittedChecklistModel;

import java.util.ArrayList;

public class SubmittedTaskActivity extends BaseActivity implements SubmittedTaskAdapter.Callback {
    public static final String TAG = "SubmittedTaskActivity";

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_date_submitted)
    TextView tv_date_submitted;

    /**
     * setUp replaces this with the intent's "questions" list, and the positions that the adapter
     * callbacks report are indexes into it.
     */
    private ArrayList<SubmittedChecklistModel.Question> mList = new ArrayList<>();
    private SubmittedTaskAdapter mSubmittedTaskAdapter;

    /**
     * Gets intent for activity start.
     *
     * @param context the context
     * @return the start intent
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, SubmittedTaskActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitted_task);
        setupUI(findViewById(R.id.main_parent));
        // Binding must happen before setUp, because setUp writes to tv_date_submitted and rv_list.
        setUnBinder(ButterKnife.bind(this));
        setUp();
    }

    @Override
    protected void setUp() {
        Intent intent = getIntent();
        if (intent != null) {
            mList = intent.getParcelableArrayListExtra("questions");
            setUpToolbar(intent.getStringExtra("title"), intent.getStringExtra("created"), intent.getStringExtra("submitted"));
        }
        // Runs after mList has been taken from the intent, so the adapter is built over the passed
        // questions and not over the initial empty list.
        setUpList();
    }

    private void setUpToolbar(String title, String createdDate, String submittedDate) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }

        String created = "<font color='" + getResources().getColor(R.color.text_red) + "'>" + createdDate + "</font>";
        // The color resource's int value is written into the font tag's color attribute as a
        // decimal number, and only the submitted date is shown in the label.
        String submitted = "<font color='" + getResources().getColor(R.color.text_red) + "'>" + submittedDate + "</font>";
        tv_date_submitted.setText(Html.fromHtml("Submitted Date: " + submitted));
    }

    private void setUpList(){
        //setup question list
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(linearLayoutManager);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // changes to the items do not trigger a relayout of the list itself.
        rv_list.setHasFixedSize(true);
        mSubmittedTaskAdapter = new SubmittedTaskAdapter(this, mList, this);
        rv_list.setAdapter(mSubmittedTaskAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow is handled in the same way as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Plays an enter-from-left and exit-to-right transition, which reverses the direction used
        // when a task is opened in onClickItem.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void onClickItem(int position) {
        // The position indexes mList, and the task of that question is passed to ViewTaskActivity
        // under the "task" key.
        Intent intent = ViewTaskActivity.getStartIntent(this);
        intent.putExtra("task", mList.get(position).getTask());
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void onClickThumbnail(int position) {
        // The comment images string of the tapped question is shown in a slideshow dialog.
        openFullImageView(mList.get(position).getCommentData().getCommentImages());
    }

    private void openFullImageView(String image) {
        SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
        // The dialog receives the image string under the "image" argument key and is shown through
        // the activity's fragment manager.
        Bundle args = new Bundle();
        args.putString("image", image);
        newFragment.setArguments(args);
        newFragment.show(getSupportFragmentManager(), "Sample Fragment");
    }
}
