/*
 * Gson fills a PendingModel from the task/pending JSON, and the same object then crosses screens
 * through a Parcel. The outer object writes its int id and ten strings, then hands the nested Task
 * to writeParcelable, which records the class and calls Task.writeToParcel. Task in turn writes
 * seven strings and its comment list with writeTypedList, which is read back element by element
 * through CommentModel.CREATOR. Each read side must match its write side field for field, since a
 * Parcel carries no names.
 */
package com.dormetro.aliment.model.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One pending task from task/pending, passed to TaskDetailsActivity as the "task" extra. The
 * parcel layout is positional, so writeToParcel and the Parcel constructor must keep the same
 * order.
 */
public class PendingModel implements Parcelable {

    /**
     * An int, so a missing or null "id" in the JSON leaves it at 0.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("priority")
    @Expose
    private String priority;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("branchName")
    @Expose
    private String branchName;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    @SerializedName("departmentName")
    @Expose
    private String departmentName;
    /**
     * What the "self" and "asssign" filters match against.
     */
    @SerializedName("request_type")
    @Expose
    private String request_type;
    @SerializedName("date_created")
    @Expose
    private String date_created;
    @SerializedName("created_time")
    @Expose
    private String created_time;
    @SerializedName("due_date")
    @Expose
    private String due_date;
    @SerializedName("task")
    @Expose
    private Task task;

    /**
     * Android reads a PendingModel back from a Parcel by looking up this public static field by
     * name; removing or renaming it breaks the "task" extra.
     */
    public static final Creator<PendingModel> CREATOR = new Creator<PendingModel>() {
        @Override
        public PendingModel createFromParcel(Parcel in) {
            return new PendingModel(in);
        }

        @Override
        public PendingModel[] newArray(int size) {
            return new PendingModel[size];
        }
    };

    /**
     * Gson uses this no-argument constructor; every field starts at 0 or null until the JSON
     * values are set.
     */
    public PendingModel() {
    }

    /**
     * Reads in exactly the order of writeToParcel: one int, ten strings, then the Task. If a
     * string were added to writeToParcel but not here, every later read would shift, for example
     * status would be read into priority.
     */
    protected PendingModel(Parcel in) {
        id = in.readInt();
        question = in.readString();
        priority = in.readString();
        status = in.readString();
        branchName = in.readString();
        categoryName = in.readString();
        departmentName = in.readString();
        request_type = in.readString();
        date_created = in.readString();
        created_time = in.readString();
        due_date = in.readString();
        // Passing Task's class loader lets the stored class name resolve to Task; a null task
        // written by writeParcelable comes back as null.
        task = in.readParcelable(Task.class.getClassLoader());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getRequest_type() {
        return request_type;
    }

    public String getDate_created() {
        return date_created;
    }

    public void setDate_created(String date_created) {
        this.date_created = date_created;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getDue_date() {
        return due_date;
    }

    public void setDue_date(String due_date) {
        this.due_date = due_date;
    }

    public Task getTask() {
        return task;
    }

    public void setTask(Task task) {
        this.task = task;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order of the Parcel constructor; change both together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(question);
        dest.writeString(priority);
        dest.writeString(status);
        dest.writeString(branchName);
        dest.writeString(categoryName);
        dest.writeString(departmentName);
        dest.writeString(request_type);
        dest.writeString(date_created);
        dest.writeString(created_time);
        dest.writeString(due_date);
        // writeParcelable writes Task's class name before its fields, so the reader can pick
        // Task.CREATOR; a null task is written as a null marker.
        dest.writeParcelable(task, flags);
    }

    /**
     * The task itself, with its comments newest first. The JSON names are the task names the push
     * message's details use.
     */
    public static class Task implements Parcelable {

        /**
         * The JSON uses snake_case keys, mapped onto camelCase fields by SerializedName.
         */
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
        @SerializedName("priority")
        @Expose
        private String priority;
        /**
         * Shown as it is, so it holds the category's text.
         */
        @SerializedName("category_id")
        @Expose
        private String categoryId;
        @SerializedName("taskPostedBy")
        @Expose
        private String taskPostedBy;
        @SerializedName("comments")
        @Expose
        private List<CommentModel> comments;

        /**
         * readParcelable in the outer Parcel constructor finds this field through the class loader
         * it is given.
         */
        public static final Creator<Task> CREATOR = new Creator<Task>() {
            @Override
            public Task createFromParcel(Parcel in) {
                return new Task(in);
            }

            @Override
            public Task[] newArray(int size) {
                return new Task[size];
            }
        };

        /**
         * Used by Gson and by code building a Task by hand; comments stays null until set.
         */
        public Task() {
        }

        /**
         * Mirrors Task.writeToParcel: seven strings in the same order, then the comment list.
         */
        protected Task(Parcel in) {
            issueName = in.readString();
            assignedTo = in.readString();
            taskDescription = in.readString();
            taskImage = in.readString();
            priority = in.readString();
            categoryId = in.readString();
            taskPostedBy = in.readString();
            // Reads back as an ArrayList, or null when null was written.
            comments = in.createTypedArrayList(CommentModel.CREATOR);
        }

        public String getIssueName() {
            return issueName;
        }

        public void setIssueName(String issueName) {
            this.issueName = issueName;
        }

        public String getAssignedTo() {
            return assignedTo;
        }

        public void setAssignedTo(String assignedTo) {
            this.assignedTo = assignedTo;
        }

        public String getTaskDescription() {
            return taskDescription;
        }

        public void setTaskDescription(String taskDescription) {
            this.taskDescription = taskDescription;
        }

        public String getTaskImage() {
            return taskImage;
        }

        public void setTaskImage(String taskImage) {
            this.taskImage = taskImage;
        }

        public String getPriority() {
            return priority;
        }

        public void setPriority(String priority) {
            this.priority = priority;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getTaskPostedBy() {
            return taskPostedBy;
        }

        public void setTaskPostedBy(String taskPostedBy) {
            this.taskPostedBy = taskPostedBy;
        }

        /**
         * Returns the held list itself, so changes made by the caller show in this Task.
         */
        public List<CommentModel> getComments() {
            return comments;
        }

        public void setComments(List<CommentModel> comments) {
            this.comments = comments;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Field order must stay in step with the Task Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(issueName);
            dest.writeString(assignedTo);
            dest.writeString(taskDescription);
            dest.writeString(taskImage);
            dest.writeString(priority);
            dest.writeString(categoryId);
            dest.writeString(taskPostedBy);
            // writeTypedList writes the count and then each comment without its class name, which
            // is why the reader must use CommentModel.CREATOR; a null list is written as a count
            // of -1.
            dest.writeTypedList(comments);
        }
    }
}
