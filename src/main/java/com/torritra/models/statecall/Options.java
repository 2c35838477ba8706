/*
 * Holds three storage settings that Gson reads from the keys storageType, acl and checkMD5 and
 * that Realm can persist; the accessors only get and set them.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class Options extends RealmObject implements Serializable {

    @SerializedName("storageType")
    @Expose
    private String storageType;
    @SerializedName("acl")
    @Expose
    private String acl;
    /**
     * A boxed Boolean, so it stays null when the key is missing, and unboxing getCheckMD5() into a
     * boolean then throws NullPointerException.
     */
    @SerializedName("checkMD5")
    @Expose
    private Boolean checkMD5;

    /**
     * No args constructor for use in serialization
     */
    public Options() {
    }

    public Options(String storageType, String acl, Boolean checkMD5) {
        super();
        this.storageType = storageType;
        this.acl = acl;
        this.checkMD5 = checkMD5;
    }

    public String getStorageType() {
        return storageType;
    }

    public void setStorageType(String storageType) {
        this.storageType = storageType;
    }

    public String getAcl() {
        return acl;
    }

    public void setAcl(String acl) {
        this.acl = acl;
    }

    public Boolean getCheckMD5() {
        return checkMD5;
    }

    public void setCheckMD5(Boolean checkMD5) {
        this.checkMD5 = checkMD5;
    }

}
