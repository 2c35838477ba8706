/*
 * Realm-persisted, Gson-mapped bucket name and key pair plus a nested Options object, read from
 * JSON keys that match the field names exactly. Values are stored as given, with no validation or
 * trimming.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class AwsSettings extends RealmObject implements Serializable{

    /**
     * These keys are camelCase and equal the field names, unlike the snake_case keys in the other
     * models here, and the annotation alone fixes the key.
     */
    @SerializedName("awsBucket")
    @Expose
    private String awsBucket;
    @SerializedName("awsSecretKey")
    @Expose
    private String awsSecretKey;
    @SerializedName("awsAccessKey")
    @Expose
    private String awsAccessKey;
    /**
     * Gson fills this from the nested "options" object or leaves it null, and Realm can persist
     * the link only if Options is itself a Realm model.
     */
    @SerializedName("options")
    @Expose
    private Options options;

    public AwsSettings() {
    }

    public AwsSettings(String awsBucket, String awsSecretKey, String awsAccessKey, Options options) {
        super();
        this.awsBucket = awsBucket;
        this.awsSecretKey = awsSecretKey;
        this.awsAccessKey = awsAccessKey;
        this.options = options;
    }

    public String getAwsBucket() {
        return awsBucket;
    }

    public void setAwsBucket(String awsBucket) {
        this.awsBucket = awsBucket;
    }

    public String getAwsSecretKey() {
        return awsSecretKey;
    }

    public void setAwsSecretKey(String awsSecretKey) {
        this.awsSecretKey = awsSecretKey;
    }

    public String getAwsAccessKey() {
        return awsAccessKey;
    }

    public void setAwsAccessKey(String awsAccessKey) {
        this.awsAccessKey = awsAccessKey;
    }

    public Options getOptions() {
        return options;
    }

    public void setOptions(Options options) {
        this.options = options;
    }
}
