/*
 * Renders a checklist's questions as rows, each with a yes/no/comment radio group and task,
 * comment and edit actions, and relays the user's choices through Callback. Binding sets the
 * question text and calls setQuestions. That method restores the stored answer in the radio group
 * and shows or hides the actions before it attaches the change listener. Click listeners are
 * attached once per holder and find their row at tap time, while the radio listener is attached
 * again on every bind with that bind's position. The adapter never changes a question's answer
 * itself; it only reports the choice by index.
 */
package com.dormetro.aliment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormetro.aliment.R;
import com.dormetro.aliment.model.checklist.Question;

import java.util.List;

public class PendingTaskAdapter extends RecyclerView.Adapter<PendingTaskAdapter.ViewHolder> {
    private static final String TAG = "TAG";
    private List<Question> mList;
    private Context mContext;
    private Callback mCallback;

    public PendingTaskAdapter(Context context, List<Question> list) {
        mContext = context;
        mList = list;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }


    @Override
    public PendingTaskAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pending_task_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PendingTaskAdapter.ViewHolder holder, int position) {
        final Question item = mList.get(position);

        holder.tv_question.setText(item.getQuestion());

        holder.setQuestions(item, position);

        // Shows the edit label when the question already has a task, and the create label
        // otherwise.
        holder.tv_create_task.setText(item.isTaskAdded() ? mContext.getString(R.string.edit_task) : mContext.getString(R.string.create_task));
    }

    @Override
    public int getItemCount() {
        // There is no placeholder row here, so an empty list shows nothing.
        return mList.size();
    }

    /**
     * Every method receives the row's index into mList.
     */
    public interface Callback {
        void onClickEdit(int position);

        void onClickComment(int position);

        void onCheckedYes(int position);

        void onCheckedNo(int position);

        void onCheckedComment(int position);

        void onCreateTaskClick(int position);

        void onEditTaskClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_question;
        @BindView(R.id.tv_create_task)
        TextView tv_create_task;
        @BindView(R.id.tv_comment)
        TextView tv_comment;
        @BindView(R.id.rg_question)
        RadioGroup rg_question;
        @BindView(R.id.rb_no)
        RadioButton rb_no;
        @BindView(R.id.rb_yes)
        RadioButton rb_yes;
        @BindView(R.id.rb_comment)
        RadioButton rb_comment;
        @BindView(R.id.tv_edit)
        TextView tv_edit;

        private View view;

        /**
         * These click listeners are attached once per holder. They read getAdapterPosition at
         * click time, so a recycled holder reports its current row; a tap while the row has no
         * position (the list is being updated) is ignored.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ButterKnife.bind(this, itemView);

            ViewHolder holder = this;
            tv_create_task.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Whether the question already has a task is checked at tap time, and that decides
                // which callback fires.
                if (mList.get(pos).isTaskAdded()) {
                    mCallback.onEditTaskClick(pos);
                } else {
                    mCallback.onCreateTaskClick(pos);
                }
            });

            tv_edit.setOnClickListener(v -> {
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mCallback.onClickEdit(holder.getAdapterPosition());
                }
            });

            tv_comment.setOnClickListener(v -> {
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mCallback.onClickComment(holder.getAdapterPosition());
                }
            });

        }

        /**
         * Restores the row from the item's stored answer: 0 checks "no", 1 checks "yes", 2 checks
         * "comment", and any other value clears the group. Only the "no" answer shows the
         * create-task and comment actions.
         */
        public void setQuestions(Question item, int position) {
            // Detaching the listener first keeps the check() calls below from firing callbacks as
            // if the user had tapped.
            rg_question.setOnCheckedChangeListener(null);
            // The tag records which row the group is now bound to, and the listener compares it
            // with its own captured position.
            rg_question.setTag(position);
            if (item.getAnswerValue() == 0) {
                tv_create_task.setVisibility(View.VISIBLE);
                tv_comment.setVisibility(View.VISIBLE);
                tv_create_task.setText(mList.get(position).isTaskAdded() ?
                        mContext.getString(R.string.edit_task) : mContext.getString(R.string.create_task));
                rg_question.check(rb_no.getId());
            } else if (item.getAnswerValue() == 1) {
                tv_create_task.setVisibility(View.GONE);
                tv_comment.setVisibility(View.GONE);
                rg_question.check(rb_yes.getId());
            } else if (item.getAnswerValue() == 2) {
                tv_create_task.setVisibility(View.GONE);
                tv_comment.setVisibility(View.GONE);
                rg_question.check(rb_comment.getId());
            } else {
                tv_create_task.setVisibility(View.GONE);
                tv_comment.setVisibility(View.GONE);
                // check(-1) clears any selection, so a recycled row does not keep the previous
                // row's answer.
                rg_question.check(-1);
            }
            // The edit action shows only for a comment answer with non-empty text; answer 2 with a
            // null or empty comment keeps it hidden.
            if (item.getAnswerValue() == 2 && item.getComment() != null && !item.getComment().isEmpty()) {
                tv_edit.setVisibility(View.VISIBLE);
            } else {
                tv_edit.setVisibility(View.GONE);
            }
            ViewHolder holder = this;
            // Attached after the state is restored, so only later changes by the user reach it.
            rg_question.setOnCheckedChangeListener((group, checkedId) -> {
                int taggedPosition = (int) holder.rg_question.getTag();
                // Only react when the group still belongs to the row this listener was bound for
                if (taggedPosition == position) {
                    // A callback fires only when the new choice differs from the stored answer:
                    // tapping "yes" on a row whose stored answer is already 1 sends nothing.
                    if (checkedId == holder.rb_no.getId() && mList.get(taggedPosition).getAnswerValue() != 0) {
                        mCallback.onCheckedNo(taggedPosition);
                    } else if (checkedId == holder.rb_yes.getId() && mList.get(taggedPosition).getAnswerValue() != 1) {
                        mCallback.onCheckedYes(taggedPosition);
                    } else if (checkedId == holder.rb_comment.getId() && mList.get(taggedPosition).getAnswerValue() != 2) {
                        mCallback.onCheckedComment(taggedPosition);
                    }
                }
            });


        }

    }
}
