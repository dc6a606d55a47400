/*
 * Lists the comments of a completed task, each with text, submission date, updater and a grid of
 * its images, or one placeholder row when the list is null or empty. Normal rows read the model at
 * their position and get a fresh nested image adapter on each bind. Grid column count and spacing
 * are fixed once per holder in its constructor.
 */
package com.dormetro.aliment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormetro.aliment.R;
import com.dormetro.aliment.model.task.ComCommentModel;
import com.dormetro.aliment.utils.ColumnCount;
import com.dormetro.aliment.utils.SpacesItemDecoration;

import java.util.List;

public class CompleteTaskCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ComCommentModel> mList;
    private Context mContext;

    private static final int VIEW_TYPE_EMPTY = 0;
    private static final int VIEW_TYPE_NORMAL = 1;

    public CompleteTaskCommentAdapter(Context context, List<ComCommentModel> list) {
        mContext = context;
        mList = list;


    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Codes other than the normal one fall through to the placeholder layout.
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_commented_row, parent, false));
            default:
                return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adpter_comment_empty_view, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The placeholder holder is left as inflated, so its text comes from the layout itself.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            ComCommentModel model = mList.get(position);
            viewHolder.tv_name.setText(model.getComment());
            Log.e("comment @#@####", "### " + model.getComment());
            viewHolder.tv_date.setText(Html.fromHtml("<font color='" + mContext.getResources().getColor(R.color.text_normal) + "'>" + mContext.getString(R.string.submission_date) + ": </font>" + model.getSubmissionDate()));
            // The author line takes its name from getUpdatedBy, with only the label coloured by
            // the font tag.
            viewHolder.tv_comment_by.setText(Html.fromHtml("<font color='" + mContext.getResources().getColor(R.color.text_normal) + "'>" + "Comment By: </font>" + model.getUpdatedBy()));


            Log.e("@@@@@@@@", "image list size is " + mList.get(position).getFiles().size());

            // Building the adapter on every bind keeps a recycled row from showing images of the
            // comment it held before.
            CommentImageAdapter commentImageAdapter = new CommentImageAdapter(mContext, mList.get(position).getFiles());
            viewHolder.mRecyclerview.setAdapter(commentImageAdapter);


        }
    }

    @Override
    public int getItemViewType(int position) {
        return mList != null && mList.size() > 0 ? VIEW_TYPE_NORMAL : VIEW_TYPE_EMPTY;
    }

    @Override
    public int getItemCount() {
        // Example: null or an empty list gives a count of 1, and getItemViewType then reports the
        // empty type for position 0.
        return mList != null && mList.size() > 0 ? mList.size() : 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_comment_by)
        TextView tv_comment_by;
        @BindView(R.id.comment_image_recyclerview)
        RecyclerView mRecyclerview;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // One column count drives both the grid and the decoration so spacing matches the
            // number of columns.
            int spanCount = ColumnCount.calculateNoOfColumns(mContext);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, spanCount);

            // use a grid layout manager
            mRecyclerview.setLayoutManager(gridLayoutManager);
            mRecyclerview.setHasFixedSize(true);

            mRecyclerview.addItemDecoration(new SpacesItemDecoration(10, spanCount));
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_no_comment)
        TextView messageTextView;

        public EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
