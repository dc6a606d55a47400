package com.dormetro.aliment.model;

import com.dormetro.aliment.model.task.CommentModel;

import java.io.File;

/**
 * EventBus event named by a string ("orgs_data", "notifications_received", "update_comment",
 * "image_compressed"). Only the members that the named event carries are set.
 */
public class Pusher {

    private String event;
    private int position;
    private CommentModel commentModel;
    private File compressedFiles;

    public Pusher(String event) {
        this.event = event;
    }

    /**
     * A new comment for the task at position in the pending list.
     */
    public Pusher(String event, int position, CommentModel commentModel) {
        this.event = event;
        this.position = position;
        this.commentModel = commentModel;
    }

    /**
     * The file written by the image compression.
     */
    public Pusher(String event, File compressedFiles) {
        this.event = event;
        this.compressedFiles = compressedFiles;
    }

    public String getEvent() {
        return event;
    }

    public int getPosition() {
        return position;
    }

    public CommentModel getCommentModel() {
        return commentModel;
    }

    public File getCompressedFiles() {
        return compressedFiles;
    }
}
