/*
 * Shows a searchable list of SearchModel names and reports a tapped item to SearchListCallback.
 * mList holds the full data and mFilteredList the rows on screen. getFilter builds a new
 * mFilteredList from mList by case-insensitive substring match, and publishResults swaps it in and
 * redraws. When mFilteredList is null or empty, the adapter reports exactly one row of type
 * VIEW_TYPE_EMPTY. That row's message tells a search with no matches apart from a list with no
 * data by checking mList.
 */
package com.dormetro.aliment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormetro.aliment.R;
import com.dormetro.aliment.callbacks.SearchListCallback;
import com.dormetro.aliment.model.SearchModel;
import com.dormetro.aliment.widgets.TypefaceTextView;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private Context mContext;
    private ArrayList<SearchModel> mList;
    /**
     * The rows actually displayed. It starts as the same list object as mList and is later
     * replaced as a whole by publishResults, never edited in place.
     */
    private ArrayList<SearchModel> mFilteredList;
    private SearchListCallback mSearchListCallback;

    private static final int VIEW_TYPE_EMPTY = 0;
    private static final int VIEW_TYPE_NORMAL = 1;

    public SearchAdapter(Context context, ArrayList<SearchModel> list, SearchListCallback mSearchListCallback) {
        this.mContext = context;
        this.mList = list;
        this.mSearchListCallback = mSearchListCallback;
        mFilteredList = mList;

    }

    @Override
    public int getItemViewType(int position) {

        // All positions get the same type. A non-empty filtered list therefore never mixes in the
        // empty row, and an empty one yields only the single row that getItemCount reserves.
        if (mFilteredList != null && mFilteredList.size() > 0) {
            return VIEW_TYPE_NORMAL;
        }
        return VIEW_TYPE_EMPTY;

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any type other than VIEW_TYPE_NORMAL inflates the shared empty-state layout.
        if (viewType != VIEW_TYPE_NORMAL) {
            return new EmptyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adpter_empty_view, parent, false));
        } else {
            return new MyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_list_item, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Positions index mFilteredList, not mList. For example, query "ap" over [Apple, Pear,
            // Grape] gives [Apple, Grape], so position 1 binds Grape.
            SearchModel model = mFilteredList.get(position);
            myViewHolder.tv_name.setText(model.getName());
            // The lambda captures the model object, so the callback receives the item itself
            // rather than a position that later filtering could shift.
            myViewHolder.view.setOnClickListener(view -> {
                mSearchListCallback.onItemClick(model);
            });
        } else {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // The filtered list is empty here. A non-empty mList means the query matched nothing;
            // otherwise there was no data to search.
            if (mList != null && mList.size() > 0) {
                emptyViewHolder.messageTextView.setText(mContext.getString(R.string.empty_screen));
            } else {
                emptyViewHolder.messageTextView.setText(mContext.getString(R.string.empty_screen_no_data));
            }
        }

    }

    @Override
    public int getItemCount() {
        if (mFilteredList != null && mFilteredList.size() > 0) {
            return mFilteredList.size();
        }
        // One row is kept for the empty-state message when there is nothing to show.
        return 1;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Runs on a worker thread: the result is handed to publishResults, and the list
                // the adapter shows is replaced only there, on the UI thread.
                ArrayList<SearchModel> result;
                if (charString.isEmpty()) {
                    // An empty query brings back the full list by reference, without copying it.
                    result = mList;
                } else {
                    ArrayList<SearchModel> filteredList = new ArrayList<>();
                    for (SearchModel model : mList) {
                        // Both sides are lower-cased, and a match anywhere in the name counts. For
                        // example, query "APP" keeps "Pineapple".
                        if (model.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(model);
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
                // Replacing the reference and then notifying redraws every row. This includes
                // switching between the single empty row and normal rows.
                mFilteredList = (ArrayList) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holder for a result row. ButterKnife fills tv_name from the inflated view inside the
     * constructor.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TypefaceTextView tv_name;

        private View view;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holder for the single empty-state row. Its message text is chosen in onBindViewHolder.
     */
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
