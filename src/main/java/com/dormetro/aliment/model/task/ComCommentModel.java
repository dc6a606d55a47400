/*
 * Holds one comment on a task. Gson fills it from JSON whose keys the @SerializedName values name,
 * or Android rebuilds it from a Parcel when it is passed between components. writeToParcel and the
 * Parcel constructor must handle the six strings and then the file list in exactly the same order,
 * because a Parcel is read back by position. A new field therefore has to go into the same slot in
 * both methods. CREATOR is the hook Android uses to turn a Parcel back into an instance.
 */
package com.dormetro.aliment.model.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ComCommentModel implements Parcelable {


    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("submission_date")
    @Expose
    private String submissionDate;
    @SerializedName("completedBy")
    @Expose
    private String completedBy;
    @SerializedName("updatedBy")
    @Expose
    private String updatedBy;
    @SerializedName("taskPostedBy")
    @Expose
    private String taskPostedBy;
    /**
     * The JSON key starts with a capital C. Gson matches keys case-sensitively, so a payload that
     * sends "commentedBy" leaves this field null.
     */
    @SerializedName("CommentedBy")
    @Expose
    private String commentedBy;
    /**
     * This stays null after the no-arg constructor or when the JSON has no "files" key. Only the
     * Parcel constructor guarantees a non-null list.
     */
    @SerializedName("files")
    @Expose
    private List<String> files = null;
    /**
     * Android finds this static field by the name CREATOR when it unmarshals this type, so it must
     * keep that exact name and stay public.
     */
    public final static Creator<ComCommentModel> CREATOR = new Creator<ComCommentModel>() {


        @Override
        public ComCommentModel createFromParcel(Parcel in) {
            return new ComCommentModel(in);
        }

        public ComCommentModel[] newArray(int size) {
            return (new ComCommentModel[size]);
        }

    };

    protected ComCommentModel(Parcel in) {
        this.comment = in.readString();
        this.submissionDate = in.readString();
        this.completedBy = in.readString();
        this.updatedBy = in.readString();
        this.taskPostedBy = in.readString();
        this.commentedBy = in.readString();
        // A new list is created first because readList fills the list it is given rather than
        // returning one.
        this.files = new ArrayList<>();
        in.readList(this.files, CommentModel.class.getClassLoader());
    }

    public ComCommentModel() {
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getSubmissionDate() {
        return submissionDate;
    }

    public void setSubmissionDate(String submissionDate) {
        this.submissionDate = submissionDate;
    }

    public String getCompletedBy() {
        return completedBy;
    }

    public void setCompletedBy(String completedBy) {
        this.completedBy = completedBy;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getTaskPostedBy() {
        return taskPostedBy;
    }

    public void setTaskPostedBy(String taskPostedBy) {
        this.taskPostedBy = taskPostedBy;
    }

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }

    public String getCommentedBy() {
        return commentedBy;
    }

    public void setCommentedBy(String commentedBy) {
        this.commentedBy = commentedBy;
    }

    /**
     * Returns 0 because no file descriptors are written into this Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(comment);
        dest.writeString(submissionDate);
        dest.writeString(completedBy);
        dest.writeString(updatedBy);
        dest.writeString(taskPostedBy);
        dest.writeString(commentedBy);
        dest.writeList(files);
    }
}
