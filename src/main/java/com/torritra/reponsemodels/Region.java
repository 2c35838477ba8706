package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A region (state) of a Country.
 */
public class Region {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
