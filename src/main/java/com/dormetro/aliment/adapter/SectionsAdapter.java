/*
 * Lists checklist sections by name. When a row is tapped, it passes that section's question list
 * and position to a SectionsCallBack. The callback is not a constructor argument: it comes from
 * setSectionsCallBack or the public field, and must be in place before any row is tapped. Every
 * row uses the item_row_sections layout. The row count is the size of the given list, so that list
 * must not be null.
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
import com.dormetro.aliment.model.checklist.Question;
import com.dormetro.aliment.model.checklist.Sections;

import io.realm.RealmList;

import java.util.List;

/**
 * Adapter
 * Use to set data into the recycler view items
 */

public class SectionsAdapter extends RecyclerView.Adapter<SectionsAdapter.ViewHolder> {

    private Context mContext;
    private List<Sections> mList;
    public SectionsCallBack mSectionsCallBack;

    public SectionsAdapter(Context context, List<Sections> checklistData) {
        this.mContext = context;
        this.mList = checklistData;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_row_sections, parent, false);

        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Each adapter position maps directly to the section at the same index.
        Sections sections = mList.get(position);
        holder.tv_name.setText(sections.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks up the section again by the position captured at bind time, then hands
                // over its RealmList of questions together with that index.
                mSectionsCallBack.onItemClick(mList.get(position).getList_questions(), position);
            }

        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces any earlier callback; later taps go to the new one.
     */
    public void setSectionsCallBack(SectionsCallBack sectionsCallBack) {
        this.mSectionsCallBack = sectionsCallBack;
    }

    /**
     * The receiver gets the tapped section's questions and its row position.
     */
    public interface SectionsCallBack {
        void onItemClick(RealmList<Question> questions, int i);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;

        private View view;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ButterKnife.bind(this, view);
        }

    }

}
