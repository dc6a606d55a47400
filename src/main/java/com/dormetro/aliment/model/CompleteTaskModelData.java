/*
 * Holds one task's fields for display and moves them between screens as a Parcelable. Gson fills
 * it through the no-argument constructor using the SerializedName keys. The 15-argument
 * constructor builds it from known values. CREATOR rebuilds it from a parcel by reading the fields
 * back in the order writeToParcel wrote them. Apart from Gson and the parcel, due_date is the only
 * field that can change after construction, through its setter; every other field is read through
 * getters only.
 */
package com.dormetro.aliment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dormetro.aliment.model.task.ComCommentModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A task as ViewTaskActivity shows it, passed as the "task" extra. It is built from a stored
 * CompletedTaskModel or a push message, or parsed by Gson inside a notification or a submitted
 * checklist question; the JSON names are the task names the push message's details use. The
 * parcel layout is positional, so writeToParcel and the Parcel constructor must keep the same
 * order.
 */
public class CompleteTaskModelData implements Parcelable {

    /**
     * An int, so when the JSON has no id key Gson leaves it at 0.
     */
    @SerializedName("id")
    @Expose
    private int id;
    /**
     * Dates are kept as the strings received; nothing here parses or checks them.
     */
    @SerializedName("date_created")
    @Expose
    private String dateCreated;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("completed_date")
    @Expose
    private String completedDate;
    @SerializedName("issue_name")
    @Expose
    private String issueName;
    @SerializedName("assigned_to")
    @Expose
    private String assignedTo;
    @SerializedName("task_description")
    @Expose
    private String taskDescription;
    @SerializedName("task_image")
    @Expose
    private String taskImage;
    @SerializedName("completed_task_image")
    @Expose
    private String completedTaskImage;
    @SerializedName("priority")
    @Expose
    private String priority;
    /**
     * The city, branch, department and category travel as the text shown, not as numbers.
     */
    @SerializedName("city_id")
    @Expose
    private String cityId;
    @SerializedName("branch_id")
    @Expose
    private String branchId;
    @SerializedName("department_id")
    @Expose
    private String departmentId;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    /**
     * Oldest first: ViewTaskActivity shows the last one as the newest and casts the list to
     * ArrayList.
     */
    @SerializedName("comments")
    @Expose
    private List<ComCommentModel> comments;
    /**
     * The 15-argument constructor does not set this, so it stays null until Gson, the parcel or
     * setDue_date fills it.
     */
    @SerializedName("due_date")
    @Expose
    private String due_date;
    /**
     * Has no setter and is not a constructor argument, so it is non-null only after Gson parsing
     * or after reading a parcel that carried it.
     */
    @SerializedName("taskPostedBy")
    @Expose
    private String taskPostedBy;

    /**
     * Android finds the unparceling code through this static field; createFromParcel hands the
     * parcel to the protected constructor.
     */
    public static final Creator<CompleteTaskModelData> CREATOR = new Creator<CompleteTaskModelData>() {
        @Override
        public CompleteTaskModelData createFromParcel(Parcel in) {
            return new CompleteTaskModelData(in);
        }

        @Override
        public CompleteTaskModelData[] newArray(int size) {
            // Returns an array of the requested size holding only nulls.
            return new CompleteTaskModelData[size];
        }
    };

    /**
     * Used by Gson.
     */
    public CompleteTaskModelData() {
    }

    /**
     * due_date and taskPostedBy are not taken here; due_date is set afterwards where it is known.
     */
    public CompleteTaskModelData(int id, String dateCreated, String status, String completedDate,
                                 String issueName, String assignedTo, String taskDescription,
                                 String taskImage, String completedTaskImage, String priority,
                                 String cityId, String branchId, String departmentId,
                                 String categoryId, List<ComCommentModel> comments) {
        this.id = id;
        this.dateCreated = dateCreated;
        this.status = status;
        this.completedDate = completedDate;
        this.issueName = issueName;
        this.assignedTo = assignedTo;
        this.taskDescription = taskDescription;
        this.taskImage = taskImage;
        this.completedTaskImage = completedTaskImage;
        this.priority = priority;
        this.cityId = cityId;
        this.branchId = branchId;
        this.departmentId = departmentId;
        this.categoryId = categoryId;
        // The comments list is stored by reference and not copied, so later changes to the
        // caller's list show up here.
        this.comments = comments;
    }

    /**
     * Reads strictly in write order: id as an int, then thirteen strings from dateCreated to
     * categoryId, then the comment list, due_date and taskPostedBy. Reordering or adding a field
     * on one side only shifts every later read and corrupts the object.
     */
    protected CompleteTaskModelData(Parcel in) {
        id = in.readInt();
        dateCreated = in.readString();
        status = in.readString();
        completedDate = in.readString();
        issueName = in.readString();
        assignedTo = in.readString();
        taskDescription = in.readString();
        taskImage = in.readString();
        completedTaskImage = in.readString();
        priority = in.readString();
        cityId = in.readString();
        branchId = in.readString();
        departmentId = in.readString();
        categoryId = in.readString();
        // Reads back as an ArrayList, or null when null was written.
        comments = in.createTypedArrayList(ComCommentModel.CREATOR);
        // Read after the list even when the list was null, because writeTypedList marks a null
        // list with a length of -1 and the stream stays aligned.
        due_date = in.readString();
        taskPostedBy = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getStatus() {
        return status;
    }

    public String getCompletedDate() {
        return completedDate;
    }

    public String getIssueName() {
        return issueName;
    }

    public String getAssignedTo() {
        return assignedTo;
    }

    public String getTaskDescription() {
        return taskDescription;
    }

    public String getTaskImage() {
        return taskImage;
    }

    public String getCompletedTaskImage() {
        return completedTaskImage;
    }

    public String getPriority() {
        return priority;
    }

    public String getCityId() {
        return cityId;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public List<ComCommentModel> getComments() {
        return comments;
    }

    public String getDue_date() {
        return due_date;
    }

    /**
     * The only setter, so callers can add a due date to an object built with the constructor.
     */
    public void setDue_date(String due_date) {
        this.due_date = due_date;
    }

    public String getTaskPostedBy() {
        return taskPostedBy;
    }

    /**
     * No file descriptors are written, so the value is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string goes through writeString and readString and comes back as null, so a
        // missing field survives the trip unchanged.
        dest.writeInt(id);
        dest.writeString(dateCreated);
        dest.writeString(status);
        dest.writeString(completedDate);
        dest.writeString(issueName);
        dest.writeString(assignedTo);
        dest.writeString(taskDescription);
        dest.writeString(taskImage);
        dest.writeString(completedTaskImage);
        dest.writeString(priority);
        dest.writeString(cityId);
        dest.writeString(branchId);
        dest.writeString(departmentId);
        dest.writeString(categoryId);
        // Writes a count and then each comment through ComCommentModel's own writeToParcel, so
        // that class must keep its read and write order matched as well.
        dest.writeTypedList(comments);
        dest.writeString(due_date);
        dest.writeString(taskPostedBy);
    }
}
