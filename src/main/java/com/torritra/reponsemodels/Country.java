package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A country of the bundled countries.json list, with its regions (states).
 */
public class Country {

    @SerializedName("countryName")
    @Expose
    private String countryName;
    @SerializedName("regions")
    @Expose
    private java.util.List<Region> regions;

    public String getCountryName() {
        return countryName;
    }

    public java.util.List<Region> getRegions() {
        return regions;
    }
}
