/*
 * Holds a task comment that has a numeric id. Gson maps it from JSON through the @SerializedName
 * keys, and Android passes it between components as a Parcelable. The Parcel is written and read
 * by position: first the int id, then four strings, then the file list. The constructor must
 * mirror writeToParcel exactly, or values shift into the wrong fields. Unlike ComCommentModel, it
 * has no completedBy or updatedBy fields.
 */
package com.dormetro.aliment.model.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CommentModel implements Parcelable {


    @SerializedName("commentId")
    @Expose
    private int commentId;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("submission_date")
    @Expose
    private String submissionDate;
    /**
     * The field name is capitalised to match the JSON key "CommentedBy". Gson matches that key
     * case-sensitively.
     */
    @SerializedName("CommentedBy")
    @Expose
    private String CommentedBy;
    @SerializedName("taskPostedBy")
    @Expose
    private String taskPostedBy;
    @SerializedName("files")
    @Expose
    private List<String> files = null;
    public final static Creator<CommentModel> CREATOR = new Creator<CommentModel>() {


        @Override
        public CommentModel createFromParcel(Parcel in) {
            return new CommentModel(in);
        }

        public CommentModel[] newArray(int size) {
            return (new CommentModel[size]);
        }

    };

    protected CommentModel(Parcel in) {
        this.commentId = in.readInt();
        this.comment = in.readString();
        this.submissionDate = in.readString();
        this.CommentedBy = in.readString();
        this.taskPostedBy = in.readString();
        // A new list is created first because readList fills the list it is given.
        this.files = new ArrayList<>();
        in.readList(this.files, CommentModel.class.getClassLoader());
    }

    public CommentModel() {
    }

    /**
     * Boxes the primitive field, so this never returns null.
     */
    public Integer getCommentId() {
        return commentId;
    }

    /**
     * The argument is unboxed on assignment, so passing null throws NullPointerException.
     */
    public void setCommentId(Integer commentId) {
        this.commentId = commentId;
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

    public String getCommentedBy() {
        return CommentedBy;
    }

    /**
     * The field and parameter names differ only in case, so this assignment needs no this
     * qualifier.
     */
    public void setCommentedBy(String commentedBy) {
        CommentedBy = commentedBy;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(commentId);
        dest.writeString(comment);
        dest.writeString(submissionDate);
        dest.writeString(CommentedBy);
        dest.writeString(taskPostedBy);
        dest.writeList(files);
    }
}
