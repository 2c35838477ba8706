package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Size and file name of a feed photo; width and height are pixels as text.
 */
public class Image implements Serializable {

    @SerializedName("height")
    @Expose
    private String height;
    @SerializedName("orignal")
    @Expose
    private String orignal;
    @SerializedName("width")
    @Expose
    private String width;

    public String getHeight() {
        return height;
    }

    public String getOrignal() {
        return orignal;
    }

    public String getWidth() {
        return width;
    }
}
