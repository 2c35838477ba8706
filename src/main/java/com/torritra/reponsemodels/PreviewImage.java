package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An image shown as a preview of a gallery album.
 */
public class PreviewImage implements Serializable {

    @SerializedName("imgFileName")
    @Expose
    private String imgFileName;

    public String getImgFileName() {
        return imgFileName;
    }
}
