/*
 * Shows submitted checklists, each with a name and a submitted date, loaded in pages. The adapter
 * asks the host for the next page through Callback.onLoadMore when the last loaded row is bound
 * and setTotalCount reported more items than are loaded. Taps report the row position through
 * onClickItem. setData copies new contents into a fresh list and redraws. When the list is null or
 * empty, a single empty-state row appears instead, with its message chosen by the isFilterEnable
 * flag passed at construction.
 */
package com.dormetro.aliment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormetro.aliment.R;
import com.dormetro.aliment.model.checklist.SubmittedChecklistModel;

import java.util.ArrayList;

public class SubmittedChecklistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<SubmittedChecklistModel> mList;
    private static final int VIEW_TYPE_EMPTY = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    private Callback mCallback;

    /**
     * Server-side item count, compared with the loaded size to decide whether more pages remain.
     * It stays 0 until set, which keeps onLoadMore from firing.
     */
    private int total = 0;
    private String mFilterType;
    /**
     * Picks the empty message: filtered screens show empty_screen, unfiltered ones
     * empty_screen_no_data.
     */
    private boolean isFilterEnable = false;


    public interface Callback {
        void onLoadMore();

        void onClickItem(int i);

    }

    public SubmittedChecklistAdapter(Context mContext, ArrayList<SubmittedChecklistModel> mList, Callback callback, boolean filterEnable) {
        this.mContext = mContext;
        this.mList = mList;
        this.mCallback = callback;
        this.isFilterEnable = filterEnable;
    }

    /**
     * Copies into a new list, so later structural changes to the caller's list do not affect the
     * rows. data must not be null.
     */
    public void setData(ArrayList<SubmittedChecklistModel> data) {
        mList = new ArrayList<>();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void setmFilterType(String mFilterType) {
        this.mFilterType = mFilterType;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }


    public void setTotalCount(int totalCount) {
        this.total = totalCount;
    }

    @Override
    public int getItemViewType(int position) {
        // One type for every position. A non-empty list never shows the empty row, and an empty or
        // null list yields only the single row from getItemCount.
        if (mList != null && mList.size() > 0) {
            return VIEW_TYPE_NORMAL;
        }

        return VIEW_TYPE_EMPTY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        if (viewType != VIEW_TYPE_NORMAL) {
            return new EmptyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adpter_empty_view, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_submitted_checklist_row, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        if (holder instanceof ViewHolder) {
            ViewHolder myViewHolder = (ViewHolder) holder;
            // Positions index mList directly; this holder type is only created while the list is
            // non-empty.
            SubmittedChecklistModel data = mList.get(position);
            myViewHolder.tv_name.setText(data.getChecklistName());
            myViewHolder.tv_date.setText(data.getSubmittedDate());

            myViewHolder.view.setOnClickListener(view -> {
                // Reports the position captured when this row was bound.
                mCallback.onClickItem(position);
            });

            // Last item bound while more items remain on the server
            if (position + 1 == mList.size() && total > mList.size()) {
                // For example, with 20 rows loaded and total 45, binding position 19 calls
                // onLoadMore. Binding that last row again before new data arrives calls it again.
                // Once total is no longer greater than the size, no call is made.
                mCallback.onLoadMore();
            }
        } else {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;

            if (mList == null || mList.size() <= 0) {
                // The message depends only on the constructor flag, not on what was searched.
                if (isFilterEnable) {
                    emptyViewHolder.messageTextView.setText(mContext.getString(R.string.empty_screen));
                } else {
                    emptyViewHolder.messageTextView.setText(mContext.getString(R.string.empty_screen_no_data));
                }
            } else {
                emptyViewHolder.messageTextView.setText(mContext.getString(R.string.empty_screen_no_data));
            }

        }
    }

    @Override
    public int getItemCount() {
        if (mList != null && mList.size() > 0) {
            return mList.size();
        } else {
            // The single empty-state row.
            return 1;
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_date)
        TextView tv_date;

        private View view;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ButterKnife.bind(this, view);
        }

    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        private View view;

        @BindView(R.id.tv_message)
        TextView messageTextView;

        public EmptyViewHolder(View itemView) {
            super(itemView);

            this.view = itemView;
            ButterKnife.bind(this, view);
        }
    }
}
