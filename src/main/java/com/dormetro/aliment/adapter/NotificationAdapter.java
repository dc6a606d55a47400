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
import com.dormetro.aliment.model.NotificationModel;

import java.util.ArrayList;

/**
 * A paged list of notifications, each with its title and message. It asks for more rows when the
 * last loaded row is bound while the server holds more.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Kept by reference: the caller changes this same list in place and then notifies.
     */
    private ArrayList<NotificationModel> mList;
    private Callback mCallback;

    /**
     * Total count set through setTotalRecord. More rows are requested only while this exceeds the
     * loaded count.
     */
    private int total = 0;

    public interface Callback {
        void onLoadMore();

        void onClickItem(int position);
    }

    public NotificationAdapter(Context context, ArrayList<NotificationModel> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public void setTotalRecord(int totalRecord) {
        this.total = totalRecord;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_notification_row, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NotificationModel data = mList.get(position);
        holder.tv_title.setText(data.getTitle());
        holder.tv_message.setText(data.getMessage());

        holder.view.setOnClickListener(view -> mCallback.onClickItem(position));

        // Last item bound while more items remain on the server
        if (position + 1 == mList.size() && total > mList.size()) {
            mCallback.onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_message)
        TextView tv_message;

        private View view;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ButterKnife.bind(this, view);
        }
    }
}
