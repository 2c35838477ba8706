/*
 * Models a feed post decoded from JSON, with separate groups of fields for media (image, imageUrl,
 * video, videoSubType), polls (options, results, selections, time window), intros and links, and
 * like and comment counts. Nearly every field has a setter, so a post can be built field by field
 * as well as decoded. The four unannotated fields have no JSON key, and because none is transient,
 * Java serialization of a Feed carries them along with the rest.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A post of the event feed (photo, video, poll, intro, link, discussion). The fields without a JSON
 * name only track a post of this device that is still uploading.
 */
public class Feed implements Serializable {

    /**
     * Read from the "_id" key, as in Chat and Comment; a post built locally has null here until
     * setId is called.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    /**
     * A count kept as text. To change it, parse, adjust and format it back before calling
     * setCommentCount: "4" plus one becomes "5".
     */
    @SerializedName("commentCount")
    @Expose
    private String commentCount;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("feedType")
    @Expose
    private String feedType;
    @SerializedName("image")
    @Expose
    private Image image;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("info")
    @Expose
    private String info;
    @SerializedName("introType")
    @Expose
    private String introType;
    /**
     * A text flag kept next to likes and likedBy; setting it changes neither the count nor the
     * list.
     */
    @SerializedName("isLiked")
    @Expose
    private String isLiked;
    @SerializedName("isPinned")
    @Expose
    private String isPinned;
    /**
     * Has a getter but no setter, so only decoding fills it, and a missing key leaves null rather
     * than an empty list.
     */
    @SerializedName("likedBy")
    @Expose
    private java.util.List<LikedBy> likedBy;
    @SerializedName("likes")
    @Expose
    private String likes;
    @SerializedName("localCreatedAt")
    @Expose
    private String localCreatedAt;
    /**
     * Poll choices arrive here as a list of Option objects and again as one comma-joined string
     * under pollCommaSperatedOption. Each has its own setter, and nothing here keeps the two in
     * step.
     */
    @SerializedName("option")
    @Expose
    private java.util.List<Option> option;
    @SerializedName("pollCommaSperatedOption")
    @Expose
    private String pollCommaSperatedOption;
    /**
     * Epoch milliseconds as text. Parse both poll bounds to long before comparing, since text
     * order ranks "999" above "1000".
     */
    @SerializedName("pollEndMilli")
    @Expose
    private String pollEndMilli;
    @SerializedName("pollIsOther")
    @Expose
    private String pollIsOther;
    @SerializedName("pollQuestion")
    @Expose
    private String pollQuestion;
    @SerializedName("pollResult")
    @Expose
    private java.util.List<PollResult> pollResult;
    @SerializedName("pollStartMilli")
    @Expose
    private String pollStartMilli;
    @SerializedName("pollType")
    @Expose
    private String pollType;
    /**
     * Elements are SelectedOption, a type separate from Option; the list is null when the key is
     * absent.
     */
    @SerializedName("selectedOptions")
    @Expose
    private java.util.List<SelectedOption> selectedOptions;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * Two keys: "user_id" is plain text, while "userId" decodes into a nested UserId object; they
     * are filled independently.
     */
    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("userId")
    @Expose
    private UserId userId;
    @SerializedName("video")
    @Expose
    private String video;
    @SerializedName("videoSubType")
    @Expose
    private String videoSubType;
    /** Posts without media keep "": the upload deletes the file at this path once posted. */
    private String mediaPath = "";
    /**
     * Null until setUploadId runs. With no SerializedName, Gson would use the field name itself as
     * the key, unless the Gson in use skips fields without Expose.
     */
    private String uploadId;
    /**
     * A primitive boolean, so it starts false and can never be null, unlike the String flags
     * above.
     */
    private boolean uploading;
    /**
     * Free-text status, null until set.
     */
    private String uploadStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getIntroType() {
        return introType;
    }

    public void setIntroType(String introType) {
        this.introType = introType;
    }

    public String getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(String isLiked) {
        this.isLiked = isLiked;
    }

    public String getIsPinned() {
        return isPinned;
    }

    public void setIsPinned(String isPinned) {
        this.isPinned = isPinned;
    }

    public java.util.List<LikedBy> getLikedBy() {
        return likedBy;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getLocalCreatedAt() {
        return localCreatedAt;
    }

    public void setLocalCreatedAt(String localCreatedAt) {
        this.localCreatedAt = localCreatedAt;
    }

    public java.util.List<Option> getOption() {
        return option;
    }

    /**
     * Stores the given list reference without copying, so later edits to that list show in this
     * post.
     */
    public void setOption(java.util.List<Option> option) {
        this.option = option;
    }

    public String getPollCommaSperatedOption() {
        return pollCommaSperatedOption;
    }

    public void setPollCommaSperatedOption(String pollCommaSperatedOption) {
        this.pollCommaSperatedOption = pollCommaSperatedOption;
    }

    public String getPollEndMilli() {
        return pollEndMilli;
    }

    public void setPollEndMilli(String pollEndMilli) {
        this.pollEndMilli = pollEndMilli;
    }

    public String getPollIsOther() {
        return pollIsOther;
    }

    public void setPollIsOther(String pollIsOther) {
        this.pollIsOther = pollIsOther;
    }

    public String getPollQuestion() {
        return pollQuestion;
    }

    public void setPollQuestion(String pollQuestion) {
        this.pollQuestion = pollQuestion;
    }

    public java.util.List<PollResult> getPollResult() {
        return pollResult;
    }

    public void setPollResult(java.util.List<PollResult> pollResult) {
        this.pollResult = pollResult;
    }

    public String getPollStartMilli() {
        return pollStartMilli;
    }

    public void setPollStartMilli(String pollStartMilli) {
        this.pollStartMilli = pollStartMilli;
    }

    public String getPollType() {
        return pollType;
    }

    public void setPollType(String pollType) {
        this.pollType = pollType;
    }

    public java.util.List<SelectedOption> getSelectedOptions() {
        return selectedOptions;
    }

    public void setSelectedOptions(java.util.List<SelectedOption> selectedOptions) {
        this.selectedOptions = selectedOptions;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public UserId getUserId() {
        return userId;
    }

    public void setUserId(UserId userId) {
        this.userId = userId;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoSubType() {
        return videoSubType;
    }

    public void setVideoSubType(String videoSubType) {
        this.videoSubType = videoSubType;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    /**
     * Passing null replaces the "" default with null.
     */
    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public boolean getUploading() {
        return uploading;
    }

    /**
     * Only changes the flag; uploadStatus and uploadId are left as they were.
     */
    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    /**
     * Stores the text as given and leaves the uploading flag unchanged.
     */
    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
