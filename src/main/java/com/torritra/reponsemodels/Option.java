/*
 * A Gson model of a poll option. Its setters let a caller build or change an option in memory, for
 * example its hits, and nothing in this class sends those changes anywhere.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One answer option of a feed poll; hits is its vote count as text.
 */
public class Option implements Serializable {

    /**
     * Read from the key "_id"; setId overwrites it in this object only.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("feedId")
    @Expose
    private String feedId;
    /**
     * A vote count as text: a JSON number 4 arrives as "4", so adding one means parsing it, adding
     * one and writing "5" back through setHits.
     */
    @SerializedName("hits")
    @Expose
    private String hits;
    @SerializedName("title")
    @Expose
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
