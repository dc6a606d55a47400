/*
 * Feeds a RecyclerView with one row per UserData.BranchInfo, inflating adapter_info_row and
 * putting the entry's title and value into its two text views. The list is held by reference, so
 * getItemCount and onBindViewHolder always read its current contents, and new rows appear only
 * after the owner notifies the adapter. Each ViewHolder looks up its TextViews once, when it is
 * created, so binding a row only sets text.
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
import com.dormetro.aliment.model.UserData;

import java.util.ArrayList;

/**
 * Rows of the main screen's info panel: each branch entry's title and value.
 */
public class InfoListAdapter extends RecyclerView.Adapter<InfoListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Kept by reference: the caller fills this same list and then notifies.
     */
    private ArrayList<UserData.BranchInfo> mList;

    public InfoListAdapter(Context context, ArrayList<UserData.BranchInfo> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself while the row still
        // gets the parent's layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_info_row, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // If the list shrank without a notify, position can be past the end and get throws
        // IndexOutOfBoundsException.
        UserData.BranchInfo info = mList.get(position);
        holder.tv_title.setText(info.getTitle());
        holder.tv_value.setText(info.getValue());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_value)
        TextView tv_value;

        private View view;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            // Fills tv_title and tv_value from the inflated row; they stay null if this call is
            // removed.
            ButterKnife.bind(this, view);
        }
    }
}
