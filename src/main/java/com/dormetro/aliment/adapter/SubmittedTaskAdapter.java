/*
 * Renders each answered question of a submitted checklist: the question text, a status line, an
 * optional image thumbnail and a create-task label. The answer code sets the status text. Code 0
 * gives the "no" string plus any comment, 2 gives the comment alone, and any other value the "yes"
 * string. A second step then decides label and thumbnail visibility from the task's department id,
 * and the thumbnail visibility it sets is what ends up on screen. Taps on the label and on the
 * thumbnail reach the Callback as onClickItem and onClickThumbnail with the row position.
 */
package com.dormetro.aliment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dormetro.aliment.R;
import com.dormetro.aliment.model.checklist.SubmittedChecklistModel;
import com.dormetro.aliment.utils.ViewUtils;

import java.util.ArrayList;

public class SubmittedTaskAdapter extends RecyclerView.Adapter<SubmittedTaskAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Questions to render, one row each. getItemCount reads its size, so it must not be null.
     */
    private ArrayList<SubmittedChecklistModel.Question> mList;
    private Callback mCallback;

    public SubmittedTaskAdapter(Context mContext, ArrayList<SubmittedChecklistModel.Question> mList, Callback mCallback) {
        this.mContext = mContext;
        this.mList = mList;
        this.mCallback = mCallback;

    }

    public void setCallback(Callback mCallback) {
        this.mCallback = mCallback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_submitted_task_row, parent, false);

        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SubmittedChecklistModel.Question data = mList.get(position);

        holder.tv_name.setText(data.getQuestion());

        // For example, answer 0 with comment "late" shows the no string, then ", late". With a
        // null or empty comment, only the no string appears.
        if (data.getAnswer() == 0) {
            // Null and empty comments both count as no comment, so the status never ends in a bare
            // comma.
            boolean hasComment = data.getCommentData().getComment() != null && data.getCommentData().getComment().length() > 0;
            if (hasComment) {
                holder.tv_status.setText(mContext.getString(R.string.no) + ", " + data.getCommentData().getComment());

            } else {
                holder.tv_status.setText(mContext.getString(R.string.no));
            }

        } else if (data.getAnswer() == 2) {
            // For this answer code the status is the comment text alone, with no yes/no prefix.
            holder.tv_status.setText(data.getCommentData().getComment());

            if (!data.getCommentData().getCommentImages().isEmpty()) {
                holder.iv_thumbnail.setVisibility(View.VISIBLE);
                // Corner radius comes from ViewUtils.dpToPx(6), and a failed load shows ic_img.
                // The later load on the same view can replace this request.
                Glide.with(mContext)
                        .load(data.getCommentData().getCommentImages())
                        .apply(new RequestOptions().transform(new RoundedCorners(ViewUtils.dpToPx(6)))
                                .error(R.drawable.ic_img))
                        .into(holder.iv_thumbnail);
            } else {
                holder.iv_thumbnail.setVisibility(View.GONE);
            }
        } else {
            // Any answer code other than 0 or 2 reaches here.
            holder.tv_status.setText(mContext.getString(R.string.yes));

        }

        // getTask() is read for every row. A non-empty department id shows the create-task label
        // and hides the thumbnail; a null or empty id hides the label.
        if (data.getTask().getDepartmentId() != null && !data.getTask().getDepartmentId().isEmpty()) {
            holder.tv_create_task.setVisibility(View.VISIBLE);
            holder.iv_thumbnail.setVisibility(View.GONE);

        } else {
            holder.tv_create_task.setVisibility(View.GONE);
            // Without a department id, the thumbnail appears only when comment images exist,
            // whatever the answer step did.
            if (!data.getCommentData().getCommentImages().isEmpty()) {
                holder.iv_thumbnail.setVisibility(View.VISIBLE);
                // This load has no error drawable, unlike the one in the answer step.
                Glide.with(mContext)
                        .load(data.getCommentData().getCommentImages())
                        .apply(new RequestOptions().transform(new RoundedCorners(ViewUtils.dpToPx(6))))
                        .into(holder.iv_thumbnail);
            } else {
                holder.iv_thumbnail.setVisibility(View.GONE);
            }
        }

        // The listener is set on every bind with the position of that bind. A GONE label receives
        // no taps, so the callback only fires when the label is shown.
        holder.tv_create_task.setOnClickListener(view -> {
            mCallback.onClickItem(position);
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * An inner class, so its thumbnail click can reach the adapter's mCallback.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_create_task)
        TextView tv_create_task;

        @BindView(R.id.tv_status)
        TextView tv_status;

        @BindView(R.id.iv_thumbnail)
        ImageView iv_thumbnail;
        private View view;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ButterKnife.bind(this, view);
        }

        /**
         * Called through the binding's debounced thumbnail listener. mCallback must be set before
         * the first tap.
         */
        @OnClick(R.id.iv_thumbnail)
        public void onClickThumbnail() {
            // The position is read at click time. It can be RecyclerView.NO_POSITION while the row
            // is being removed; that tap is ignored.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                mCallback.onClickThumbnail(getAdapterPosition());
            }
        }


    }

    /**
     * The host's receiver. onClickItem gets the position captured at bind time, and
     * onClickThumbnail gets the adapter position read at tap time.
     */
    public interface Callback {
        void onClickItem(int i);

        void onClickThumbnail(int i);

    }

}
