/*
 * Carries one comment as decoded from JSON: its id, the text, the id of the post it belongs to in
 * feedId, a creation time kept as text, and the writer as a nested User object. Each field also
 * has a setter, so an instance can be built or patched directly.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A comment on a feed post or an agenda session, with the user who wrote it.
 */
public class Comment implements Serializable {

    /**
     * Read from the "_id" key; a response without it leaves null.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("feedId")
    @Expose
    private String feedId;
    @SerializedName("localCreatedAt")
    @Expose
    private String localCreatedAt;
    @SerializedName("user")
    @Expose
    private User user;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getLocalCreatedAt() {
        return localCreatedAt;
    }

    public void setLocalCreatedAt(String localCreatedAt) {
        this.localCreatedAt = localCreatedAt;
    }

    /**
     * Null when the JSON carried no "user" object.
     */
    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
