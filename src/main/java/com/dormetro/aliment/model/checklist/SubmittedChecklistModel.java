package com.dormetro.aliment.model.checklist;

import android.os.Parcel;
import android.os.Parcelable;

import com.dormetro.aliment.model.CompleteTaskModelData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One submitted checklist from checklist/submitted, with its answered questions. AlimentApp keeps
 * the loaded list in memory; it is not stored in Realm.
 */
public class SubmittedChecklistModel {

    @SerializedName("checklistName")
    @Expose
    private String checklistName;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("submittedDate")
    @Expose
    private String submittedDate;
    @SerializedName("questions")
    @Expose
    private List<Question> questions;

    public String getChecklistName() {
        return checklistName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getSubmittedDate() {
        return submittedDate;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    /**
     * One answered question, passed to SubmittedTaskActivity in the "questions" extra. The parcel
     * layout is positional: question, answer, commentData, task.
     */
    public static class Question implements Parcelable {

        @SerializedName("question")
        @Expose
        private String question;
        /**
         * 0 is no, 2 is a comment with an image, anything else is yes.
         */
        @SerializedName("answer")
        @Expose
        private int answer;
        @SerializedName("commentData")
        @Expose
        private CommentData commentData;
        /**
         * The task raised for the question. Its department id is empty when no task was raised.
         */
        @SerializedName("task")
        @Expose
        private CompleteTaskModelData task;

        public static final Creator<Question> CREATOR = new Creator<Question>() {
            @Override
            public Question createFromParcel(Parcel in) {
                return new Question(in);
            }

            @Override
            public Question[] newArray(int size) {
                return new Question[size];
            }
        };

        /**
         * Used by Gson.
         */
        public Question() {
        }

        protected Question(Parcel in) {
            question = in.readString();
            answer = in.readInt();
            commentData = in.readParcelable(CommentData.class.getClassLoader());
            task = in.readParcelable(CompleteTaskModelData.class.getClassLoader());
        }

        public String getQuestion() {
            return question;
        }

        public int getAnswer() {
            return answer;
        }

        public CommentData getCommentData() {
            return commentData;
        }

        public CompleteTaskModelData getTask() {
            return task;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(question);
            dest.writeInt(answer);
            dest.writeParcelable(commentData, flags);
            dest.writeParcelable(task, flags);
        }
    }

    /**
     * The comment given with an answer and the url of its image, empty when there is none.
     */
    public static class CommentData implements Parcelable {

        @SerializedName("comment")
        @Expose
        private String comment;
        @SerializedName("commentImages")
        @Expose
        private String commentImages;

        public static final Creator<CommentData> CREATOR = new Creator<CommentData>() {
            @Override
            public CommentData createFromParcel(Parcel in) {
                return new CommentData(in);
            }

            @Override
            public CommentData[] newArray(int size) {
                return new CommentData[size];
            }
        };

        /**
         * Used by Gson.
         */
        public CommentData() {
        }

        protected CommentData(Parcel in) {
            comment = in.readString();
            commentImages = in.readString();
        }

        public String getComment() {
            return comment;
        }

        public String getCommentImages() {
            return commentImages;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(comment);
            dest.writeString(commentImages);
        }
    }
}
