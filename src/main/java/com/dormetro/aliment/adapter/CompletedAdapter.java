/*
 * Lists completed tasks with their question and submission date, or one message row when the list
 * is null or empty. Which message shows depends on a flag set through fromFilter, one string for a
 * filter result and another for a plain load. setData swaps the list, asks for a redraw and posts
 * a NotifyViewPager event on the default EventBus so subscribers can refresh.
 */
package com.dormetro.aliment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormetro.aliment.R;
import com.dormetro.aliment.model.MessageEvent;
import com.dormetro.aliment.model.task.CompleteTaskCommentModel;
import com.dormetro.aliment.model.task.CompletedModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CompletedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String TAG = CompletedAdapter.class.getSimpleName();

    private ArrayList<CompletedModel> mList;
    private Context mContext;
    private static final int VIEW_TYPE_EMPTY = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * Stays false until fromFilter is called; the empty row reads it on each bind, so set it
     * before setData or any notify for the message to change.
     */
    private boolean isFromFilter = false;

    private String mFilterType;

    public CompletedAdapter(Context context, ArrayList<CompletedModel> list) {
        mContext = context;
        mList = list;

    }

    public void setmFilterType(String mFilterType) {
        this.mFilterType = mFilterType;
    }

    public void fromFilter(boolean fromFilter) {
        isFromFilter = fromFilter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_completed_row, parent, false));
            default:
                return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adpter_empty_view, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            CompletedModel model = mList.get(position);
            viewHolder.tv_name.setText(model.getQuestion());
            viewHolder.tv_date.setText(model.getSubmissionDate());

            // This loop only logs each comment's file count.
            int size = mList.get(position).getTask().getComments().size();
            for (int i = 0; i < size; i++) {

                // getTask(), its comment list and each comment's files must be non-null, or
                // binding this row throws.
                CompleteTaskCommentModel comment = mList.get(position).getTask().getComments().get(i);
                Log.e("complete adapter pos " + position, "comment model list size is " + comment.getFiles().size());
            }


        } else {
            // onCreateViewHolder makes only these two holder kinds, so every non-normal holder
            // here is an EmptyViewHolder and the cast holds.
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            if (isFromFilter) {
                emptyViewHolder.messageTextView.setText(mContext.getString(R.string.empty_screen));
            } else {
                emptyViewHolder.messageTextView.setText(mContext.getString(R.string.empty_screen_no_data));
            }


        }


    }

    @Override
    public int getItemViewType(int position) {
        return mList != null && mList.size() > 0 ? VIEW_TYPE_NORMAL : VIEW_TYPE_EMPTY;
    }

    @Override
    public int getItemCount() {
        // Example: an empty list gives a count of 1 and the empty type at position 0, which
        // reaches the else branch in onBindViewHolder.
        return mList != null && mList.size() > 0 ? mList.size() : 1;
    }

    public void setData(ArrayList<CompletedModel> list) {
        mList = list;
        // By the time the event is posted mList already holds the new list, so a subscriber that
        // reads getItemCount sees the new count.
        notifyDataSetChanged();
        EventBus.getDefault().post(new MessageEvent.NotifyViewPager());
    }

    /**
     * Holds only the two text views filled from the model; no click handling is set up here.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_date)
        TextView tv_date;

        private View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);

        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_message)
        TextView messageTextView;

        private View view;

        public EmptyViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }


}
