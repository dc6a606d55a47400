/*
 * Shows pending task entries in a RecyclerView and lets the hosting screen narrow them by text,
 * with a single placeholder row when there is nothing to show. Two lists are held: mList is the
 * full data and mFilteredList is what is drawn. Both start as the same list, and the filter
 * replaces only mFilteredList. setmFilterType chooses the field the query is matched on, and
 * getFilter supplies the text. Row and button taps go to the Callback set through setCallback,
 * along with the bound position and model.
 */
package com.dormetro.aliment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormetro.aliment.R;
import com.dormetro.aliment.model.task.CommentModel;
import com.dormetro.aliment.model.task.PendingModel;

import java.util.ArrayList;
import java.util.List;

public class PendingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private Callback mCallback;

    private static final int VIEW_TYPE_EMPTY = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    private Context mContext;
    private ArrayList<PendingModel> mList;
    /**
     * Starts as the same reference as mList. Binding, counts and updateComment all read this list,
     * so every position here means an index in the filtered order.
     */
    private ArrayList<PendingModel> mFilteredList;
    /**
     * Chooses the field the query is matched against: branch, category or department by name, and
     * request type for any other value.
     */
    private String mFilterType;
    /**
     * The filter sets this to true after a non-empty query, which lets the placeholder tell "no
     * match" apart from "no data".
     */
    private boolean isFromFilter = false;

    public PendingAdapter(Context context, ArrayList<PendingModel> list) {
        mContext = context;
        mList = list;
        mFilteredList = list;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void setmFilterType(String filterType) {
        mFilterType = filterType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only VIEW_TYPE_NORMAL gets a task row; every other type gets the shared empty layout.
        if (viewType == VIEW_TYPE_NORMAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pending_row,
                    parent, false);
            return new ViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adpter_empty_view, parent, false);

        return new EmptyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderIn, final int position) {
        if (holderIn instanceof ViewHolder) {

            final ViewHolder holder = (ViewHolder) holderIn;
            final PendingModel item = mFilteredList.get(position);
            holder.tv_issue_name.setText(item.getQuestion());
            holder.tv_priority.setText(item.getPriority());
            holder.tv_status.setText(item.getStatus());
            holder.tv_branch.setText(item.getBranchName());
            // Date and time are joined with " , ", so a date D and a time T show as "D , T".
            holder.tv_datetime.setText(item.getDate_created() + " , " + item.getCreated_time());

            // The position captured here is the one from this bind; both taps pass it and the item
            // to the callback.
            holder.rl_next.setOnClickListener(v -> mCallback.onClickTaskDetails(position, item));

            holder.tv_completed.setOnClickListener(v -> {
                mCallback.onClickMarkCompleted(position, item);
            });
        } else {
            EmptyViewHolder holder = (EmptyViewHolder) holderIn;
            // Because && binds tighter than ||, the no-data text appears whenever the list has
            // items or the last query was empty. The other text appears only when a non-empty
            // query matched nothing.
            if (mFilteredList != null && mFilteredList.size() > 0 || !isFromFilter) {
                holder.messageTextView.setText(mContext.getString(R.string.empty_screen_no_data));
            } else {
                holder.messageTextView.setText(mContext.getString(R.string.empty_screen));
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        return mFilteredList != null && mFilteredList.size() > 0 ? VIEW_TYPE_NORMAL : VIEW_TYPE_EMPTY;
    }

    @Override
    public int getItemCount() {
        // A null or empty list still reports one row so the placeholder shows: 0 items give a
        // count of 1 with type VIEW_TYPE_EMPTY, and 5 items give 5.
        return mFilteredList != null && mFilteredList.size() > 0 ? mFilteredList.size() : 1;
    }

    /**
     * Puts the comment at the front of the comment list of the task at this filtered position,
     * creating the list if the task has none, then stores it on the task and redraws all rows.
     */
    public void updateComment(int position, CommentModel comment) {
        List<CommentModel> commentList = mFilteredList.get(position).getTask().getComments();
        if (commentList != null) {
            commentList.add(0, comment);
        } else {
            commentList = new ArrayList<>();
            commentList.add(0, comment);
        }
        // Storing the list back is what attaches a newly created list; for an existing list it
        // sets the same reference again.
        mFilteredList.get(position).getTask().setComments(commentList);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Runs on a worker thread: the result is handed to publishResults, and the list
                // the adapter shows is replaced only there, on the UI thread.
                ArrayList<PendingModel> result;
                // An empty query restores the full list and clears isFromFilter. Otherwise each
                // item of mList is tested on the field that mFilterType picks.
                if (charString.isEmpty()) {
                    isFromFilter = false;
                    result = mList;
                } else {
                    isFromFilter = true;
                    ArrayList<PendingModel> filteredList = new ArrayList<>();
                    for (PendingModel item : mList) {
                        if (mFilterType.equalsIgnoreCase("branch")) {
                            // Either test passing keeps the item. The lower-cased test makes
                            // matching case-insensitive: the query "nor" matches the branch
                            // "North", because "north" contains "nor".
                            if (item.getBranchName().toLowerCase().contains(charString.toLowerCase()) ||
                                    item.getBranchName().contains(charSequence)) {
                                filteredList.add(item);
                            }
                        } else if (mFilterType.equalsIgnoreCase("category")) {
                            if (item.getCategoryName().toLowerCase().contains(charString.toLowerCase()) ||
                                    item.getCategoryName().contains(charSequence)) {
                                filteredList.add(item);
                            }
                        } else if (mFilterType.equalsIgnoreCase("department")) {
                            if (item.getDepartmentName().toLowerCase().contains(charString.toLowerCase()) ||
                                    item.getDepartmentName().contains(charSequence)) {
                                filteredList.add(item);
                            }
                        } else {
                            if (item.getRequest_type().toLowerCase().contains(charString.toLowerCase()) ||
                                    item.getRequest_type().contains(charSequence)) {
                                filteredList.add(item);
                            }
                        }

                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }


            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Assigned on the UI thread just before the adapter redraws.
                mFilteredList = (ArrayList<PendingModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Implemented by the hosting screen; position is the index in the filtered list at bind time.
     */
    public interface Callback {
        void onClickTaskDetails(int position, PendingModel item);

        void onClickMarkCompleted(int position, PendingModel item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_issue_name)
        TextView tv_issue_name;
        @BindView(R.id.rl_next)
        RelativeLayout rl_next;
        @BindView(R.id.tv_priority)
        TextView tv_priority;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_branch)
        TextView tv_branch;
        @BindView(R.id.tv_completed)
        TextView tv_completed;
        @BindView(R.id.tv_datetime)
        TextView tv_datetime;

        private View view;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            // Fills the annotated view fields from itemView; they stay null until this call.
            ButterKnife.bind(this, itemView);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_message)
        TextView messageTextView;
        private View view;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ButterKnife.bind(this, itemView);

        }
    }
}
