/*
 * Shows survey questions, one per row, and records the answers given in them. Each bind clears the
 * row's answer area and builds either a rating bar or a radio group from the question's type and
 * options. The control is restored from mSparseIntArray, a single map from question id to answer
 * that all rows share. Every change writes into that map and hands the same map to the Callback,
 * so setCallback must be called before the user can answer.
 */
package com.dormetro.aliment.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormetro.aliment.R;
import com.dormetro.aliment.model.OptionModel;
import com.dormetro.aliment.model.QuestionModel;
import com.dormetro.aliment.widgets.SimpleRatingBar;

import java.util.ArrayList;

public class SurveyFeedbackAdapter extends RecyclerView.Adapter<SurveyFeedbackAdapter.ViewHolder> {

    private Context mContext;
    private Callback mCallback;
    private ArrayList<QuestionModel> mList;
    /**
     * Keyed by question id, it holds the star count for rating questions and the checked option id
     * for radio ones. It lives in the adapter rather than the holders, so answers survive row
     * recycling.
     */
    private SparseIntArray mSparseIntArray = new SparseIntArray();

    public interface Callback {
        void onChangeAnswerArray(SparseIntArray mRatingArray);
    }

    public SurveyFeedbackAdapter(Context mContext, ArrayList<QuestionModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setCallback(Callback mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_survey_feedback_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final QuestionModel questionModel = mList.get(position);
        holder.tv_question.setText(questionModel.getQue());
        // Recycled holders still carry the answer views of the previous question
        holder.ll_child.removeAllViews();

        // Question types other than "rating" and "radio" show only the question text.
        if (questionModel.getQueType().equals("rating")) {
            SimpleRatingBar simpleRatingBar = (SimpleRatingBar) LayoutInflater.from(mContext)
                    .inflate(R.layout.inflate_rating_bar, null, false);
            holder.ll_child.addView(simpleRatingBar);

            // With no options the bar keeps the star count its layout gives it; five options give
            // five stars.
            if (questionModel.getOption() != null && questionModel.getOption().size() > 0) {
                simpleRatingBar.setNumberOfStars(questionModel.getOption().size());
            }
            String locale = mContext.getResources().getConfiguration().locale.toString();
            // Stars align right only when the whole locale string is "ar", ignoring case; any
            // other locale, including one with a region suffix, aligns left.
            if (locale.equalsIgnoreCase("ar")) {
                simpleRatingBar.setGravity(SimpleRatingBar.Gravity.Right);
            } else {
                simpleRatingBar.setGravity(SimpleRatingBar.Gravity.Left);
            }

            // A rebound row shows the answer already given (0 stars when there is none).
            simpleRatingBar.setRating(mSparseIntArray.get(questionModel.getQueId()));
            // This listener is attached after setRating, so restoring the saved answer is not
            // reported as a new change. The rating is cast to int, so 3.5 would be stored as 3.
            simpleRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
                mSparseIntArray.put(questionModel.getQueId(), (int) rating);
                mCallback.onChangeAnswerArray(mSparseIntArray);
            });
        } else if (questionModel.getQueType().equals("radio")) {
            RadioGroup radioGroup = new RadioGroup(mContext);
            radioGroup.setOrientation(RadioGroup.VERTICAL);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 20, 0, 0);
            radioGroup.setLayoutParams(layoutParams);

            // Each option's id becomes its button's view id, and the group reports that id as
            // checked, so it is what gets stored as the answer.
            for (OptionModel optionModel : questionModel.getOption()) {
                RadioButton radioButton = (RadioButton) LayoutInflater.from(mContext)
                        .inflate(R.layout.inflate_radio_button, null, false);

                radioButton.setText(optionModel.getOptionName());
                radioButton.setId(optionModel.getOptionId());

                radioGroup.addView(radioButton);
            }
            // A rebound row shows the option already checked (-1 checks none).
            radioGroup.check(mSparseIntArray.get(questionModel.getQueId(), -1));

            // This listener is set after check, so restoring the stored choice neither writes to
            // the map nor calls back.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                    mSparseIntArray.put(questionModel.getQueId(), i);
                    mCallback.onChangeAnswerArray(mSparseIntArray);
                }
            });

            holder.ll_child.addView(radioGroup);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * -----------------------------------------------------------------------------
     * ViewHolder class
     * ----------------------------------------------------------------------------
     **/
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View view;
        @BindView(R.id.tv_question)
        TextView tv_question;
        @BindView(R.id.ll_child)
        LinearLayout ll_child;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            // Fills tv_question and ll_child from itemView, and onBindViewHolder relies on both
            // being set.
            ButterKnife.bind(this, itemView);
        }
    }
}
