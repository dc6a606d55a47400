/*
 * Lists pending checklists in a RecyclerView, each row showing the checklist name and its last
 * submitted date. A null or empty list is replaced by one placeholder row. Item count and view
 * type both follow the list's size, and binding reads mList directly by position.
 */
package com.dormetro.aliment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormetro.aliment.R;
import com.dormetro.aliment.model.checklist.PendingChecklistModel;

import java.util.ArrayList;

public class PendingChecklistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_EMPTY = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    private Context mContext;
    private ArrayList<PendingChecklistModel> mList;
    private Callback mCallback;

    public PendingChecklistAdapter(Context context, ArrayList<PendingChecklistModel> list) {
        mContext = context;
        mList = list;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than VIEW_TYPE_NORMAL gets the shared empty layout.
        if (viewType == VIEW_TYPE_NORMAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pending_checklist_row,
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
            final PendingChecklistModel item = mList.get(position);
            holder.tv_name.setText(item.getChecklistName());
            holder.tv_date.setText(item.getLastSubmittedDate());

        } else {
            EmptyViewHolder holder = (EmptyViewHolder) holderIn;
            // The placeholder always shows the no-data text, since this adapter keeps no filter
            // state to vary it.
            holder.messageTextView.setText(mContext.getString(R.string.empty_screen_no_data));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type: normal when the list has items, otherwise empty.
        return mList != null && mList.size() > 0 ? VIEW_TYPE_NORMAL : VIEW_TYPE_EMPTY;
    }

    @Override
    public int getItemCount() {
        // A null or empty list still reports one row so the placeholder appears: 3 items give 3
        // rows, and 0 give 1.
        return mList != null && mList.size() > 0 ? mList.size() : 1;
    }

    public interface Callback {
        void onClickItem(int position);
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
            // Fills tv_name and tv_date from itemView; they are null until this runs.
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
