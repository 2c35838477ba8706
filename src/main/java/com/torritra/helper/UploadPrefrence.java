/*
 * Keeps the pending feed uploads as one JSON array under the "UploadFeeds" key of a private
 * SharedPreferences file, with Gson turning it to and from Post objects. Every method reads the
 * whole array, decodes it, and finds entries by trimmed uploadId or by event id. The update and
 * delete methods then change or remove the first match and write the whole array back with a
 * synchronous commit. Saving appends without checking for an existing uploadId, so duplicates are
 * possible and every lookup acts only on the first match in stored order.
 */
package com.torritra.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UploadPrefrence {

    /**
     * Fetched once in the constructor and reused by every write; each write calls commit, which
     * blocks until the file is written, and its boolean result is ignored.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Context context;

    /**
     * Opens the "UploadFeedPref" file in private mode and creates the single editor that all save,
     * change and delete calls share.
     */
    public UploadPrefrence(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("UploadFeedPref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * Appends one new Post built from the arguments to the stored list; mediaType is stored in the
     * Post's feedType field. uploadId and event_id should not be null, because later lookups call
     * trim() on the stored values. Calling this twice with the same uploadId stores two entries,
     * and the change methods then update only the first.
     */
    public void saveMediaUploadPrefrence(String uploadId, String info, String mediaPath, String url, String title, String desc,
                                         String videoId, String videoSubType, String mediaType, String status, String pollQuestion, String pollStartMilli,
                                         String pollEndMilli, String options, String isOther, String pollType,
                                         boolean postingCurrently, Integer observerVideoId, Integer observerIdImage, String event_id) {

        //get existing Upload feed list
        String jsonData = sharedPreferences.getString("UploadFeeds", "");
        Gson gson = new Gson();

        // The Post is built before the stored list is read so that it can be appended in either
        // branch below.
        Post post = new Post(uploadId, info, mediaPath, url, title, desc, videoId, videoSubType, mediaType, status, pollQuestion, pollStartMilli,
                pollEndMilli, options, isOther, pollType, postingCurrently, observerVideoId, observerIdImage, event_id);  //create new post
        List<Post> postList;

        //check if a previous list is stored
        if (jsonData.isEmpty()) {
            //if not then create new
            postList = new ArrayList<>();
            postList.add(post);     //add new post to list
        } else {
            //if already exist get pre upload post list
            Type type = new TypeToken<List<Post>>() {
            }.getType();
            // The anonymous TypeToken subclass carries the generic List<Post> type so that Gson
            // builds Post elements rather than maps.
            postList = gson.fromJson(jsonData, type);
            postList.add(post);     //add new post to list
        }
        // The whole list is re-encoded and replaces the previous array. For example, with two
        // stored posts and one new one, three entries are written.
        String jsonOutput = gson.toJson(postList);  //new created or edited list
        editor.putString("UploadFeeds", jsonOutput);     //update shared prefrence
        editor.commit();
    }

    /**
     * Sets the status of the first entry whose trimmed uploadId equals the trimmed argument, for
     * example stored " 42" matching "42 ". If nothing is stored or nothing matches, no write
     * happens.
     */
    public void changeMediaUploadPrefrence(String uploadId, String mediaType, String status) {
        //changing Status after uploading
        Gson gson = new Gson();
        String jsonOutput = sharedPreferences.getString("UploadFeeds", "");
        if (!jsonOutput.isEmpty()) {
            Type type = new TypeToken<List<Post>>() {
            }.getType();
            List<Post> postList = gson.fromJson(jsonOutput, type);  //get pre upload post list

            for (int i = 0; i < postList.size(); i++) {
                if (postList.get(i).getUploadId().trim().equals(uploadId.trim())) {
                    Post post = postList.get(i);
                    post.setStatus(status);
                    // set() re-stores the same object that was just changed. The list is
                    // serialized only after this change so that the new status is included.
                    postList.set(i, post);
                    String jsonOutputB = gson.toJson(postList);
                    editor.putString("UploadFeeds", jsonOutputB);   //saving back to shared prefrence
                    editor.commit();
                    // Stopping at the first match means later duplicates of the same uploadId keep
                    // their old status.
                    break;
                }
            }
        }
    }

    /**
     * Like the status change above, but also records both observer ids on the matched entry. The
     * int arguments are boxed into the Integer fields, so they can never be stored as null from
     * here.
     */
    public void changeMediaUploadNativeVideoPrefrence(String uploadId, String mediaType, String status, int observerIdVideo, int observerIdImage) {
        //changing Status after uploading
        Gson gson = new Gson();
        String jsonOutput = sharedPreferences.getString("UploadFeeds", "");
        if (!jsonOutput.isEmpty()) {
            Type type = new TypeToken<List<Post>>() {
            }.getType();
            List<Post> postList = gson.fromJson(jsonOutput, type);  //get pre upload post list

            for (int i = 0; i < postList.size(); i++) {
                if (postList.get(i).getUploadId().trim().equals(uploadId.trim())) {
                    Post post = postList.get(i);
                    post.setStatus(status);
                    post.setObserverIdVideo(observerIdVideo);
                    post.setObserverIdImage(observerIdImage);
                    postList.set(i, post);
                    String jsonOutputB = gson.toJson(postList);
                    editor.putString("UploadFeeds", jsonOutputB);   //saving back to shared prefrence
                    editor.commit();
                    break;
                }
            }
        }
    }

    /**
     * Writes the posting-in-progress flag on the first matching entry. A null isPosting would be
     * stored, and the flag checks in isMediaUploadStatusUploadingPreference and
     * getPendingVideoPost unbox it.
     */
    public void changeMediaUploadingStatusPrefrence(String uploadId, Boolean isPosting) {
        //changing posting-in-progress flag
        Gson gson = new Gson();
        String jsonOutput = sharedPreferences.getString("UploadFeeds", "");
        if (!jsonOutput.isEmpty()) {
            Type type = new TypeToken<List<Post>>() {
            }.getType();
            List<Post> postList = gson.fromJson(jsonOutput, type);  //get pre upload post list

            for (int i = 0; i < postList.size(); i++) {
                if (postList.get(i).getUploadId().trim().equals(uploadId.trim())) {
                    Post post = postList.get(i);
                    post.setPostingCurrently(isPosting);
                    postList.set(i, post);
                    String jsonOutputB = gson.toJson(postList);
                    editor.putString("UploadFeeds", jsonOutputB);   //saving back to shared prefrence
                    editor.commit();
                    break;
                }
            }
        }
    }

    /**
     * Removes the first entry matching uploadId and saves the shortened list. The order of the
     * remaining entries is kept, and other entries with the same id stay.
     */
    public void deleteMediaUploadPreference(String uploadId, String mediaType, String postStatus) {
        //removing post from pending upload list
        Gson gson = new Gson();
        String jsonOutput = sharedPreferences.getString("UploadFeeds", "");
        if (!jsonOutput.isEmpty()) {
            Type type = new TypeToken<List<Post>>() {
            }.getType();
            List<Post> postList = gson.fromJson(jsonOutput, type);  //get pre upload post list

            for (int i = 0; i < postList.size(); i++) {
                if (postList.get(i).getUploadId().trim().equals(uploadId.trim())) {
                    postList.get(i).setStatus(postStatus);
                    // Removing index i is followed at once by break, so the shift of later indices
                    // never affects the loop.
                    postList.remove(i);
                    String jsonOutputB = gson.toJson(postList);
                    editor.putString("UploadFeeds", jsonOutputB);   //saving back to shared prefrence
                    editor.commit();
                    break;
                }
            }
        }
    }


    /**
     * Returns the video observer id of the first matching entry, or -1 when nothing is stored or
     * no id matches. The stored Integer is unboxed to int, so the stored value must be non-null.
     */
    public int getVideoObserverIdPreference(String uploadId) {

        Gson gson = new Gson();
        String jsonOutput = sharedPreferences.getString("UploadFeeds", "");
        if (!jsonOutput.isEmpty()) {
            Type type = new TypeToken<List<Post>>() {
            }.getType();
            List<Post> postList = gson.fromJson(jsonOutput, type);  //get pre upload post list
            for (int i = 0; i < postList.size(); i++) {
                if (postList.get(i).getUploadId().trim().equals(uploadId.trim())) {
                    return postList.get(i).getObserverIdVideo();
                }
            }
        }
        return -1;
    }

    /**
     * Same lookup as above but returns observerIdImage, with -1 when nothing is stored or nothing
     * matches.
     */
    public int getVideoImageObserverIdPreference(String uploadId) {

        Gson gson = new Gson();
        String jsonOutput = sharedPreferences.getString("UploadFeeds", "");
        if (!jsonOutput.isEmpty()) {
            Type type = new TypeToken<List<Post>>() {
            }.getType();
            List<Post> postList = gson.fromJson(jsonOutput, type);  //get pre upload post list
            for (int i = 0; i < postList.size(); i++) {
                if (postList.get(i).getUploadId().trim().equals(uploadId.trim())) {
                    return postList.get(i).getObserverIdImage();
                }
            }
        }
        return -1;
    }

    /**
     * Returns the stored flag for the first matching entry. Both "no stored list" and "no matching
     * id" give false, the same answer as an entry that is not posting.
     */
    public boolean isMediaUploadStatusUploadingPreference(String uploadId) {
        //If media uploading is in progress then return true else false
        Gson gson = new Gson();
        String jsonOutput = sharedPreferences.getString("UploadFeeds", "");
        if (!jsonOutput.isEmpty()) {
            Type type = new TypeToken<List<Post>>() {
            }.getType();
            List<Post> postList = gson.fromJson(jsonOutput, type);  //get pre upload post list
            for (int i = 0; i < postList.size(); i++) {
                if (postList.get(i).getUploadId().trim().equals(uploadId.trim())) {
                    return postList.get(i).getPostingCurrently();
                }
            }
        }
        return false;
    }

    /**
     * Collects every entry whose trimmed event id equals the argument; the comparison is
     * case-sensitive here. The result is null when nothing has ever been stored, and an empty list
     * when entries exist but none match.
     */
    public List<Post> getMediaUploadPreference(String event_id) {

        List<Post> requiredPostList = null;
        Gson gson = new Gson();
        String jsonOutput = sharedPreferences.getString("UploadFeeds", "");
        if (!jsonOutput.isEmpty()) {
            Type type = new TypeToken<List<Post>>() {
            }.getType();
            List<Post> postList = gson.fromJson(jsonOutput, type);  //get pre upload post list
            requiredPostList = new ArrayList<>();
            // The null check covers a decoded JSON value that yields no list; an empty array skips
            // the loop and returns the empty list.
            if (postList != null && postList.size() > 0) {
                for (int i = 0; i < postList.size(); i++) {
                    if (postList.get(i).getEvent_id().trim().equals(event_id.trim())) {
                        requiredPostList.add(postList.get(i));
                    }
                }
            }
        }
        return requiredPostList;
    }

    /**
     * Non-static inner class that Gson serializes field by field. The field names below become the
     * JSON keys, so renaming one makes already-stored data come back without that value.
     */
    public class Post {
        String uploadId = "", mediaPath = "", feedType = "", info = "", status = "", url = "", desc = "", title = "", videoId = "", videoSubType = "";
        String pollQuestion = "", pollStartMilli = "", pollEndMilli = "", options = "", isOther = "", pollType = "";
        Boolean postingCurrently = false;
        /**
         * The -1 defaults line up with the -1 the observer-id getters above return when no entry
         * is found.
         */
        Integer observerIdVideo = -1;
        Integer observerIdImage = -1;
        String event_id = "";

        /**
         * Parameter order matches saveMediaUploadPrefrence, except that callers pass their
         * mediaType into feedType.
         */
        public Post(String uploadId, String info, String mediaPath, String url, String title, String desc,
                    String videoId, String videoSubType, String feedType, String status, String pollQuestion, String pollStartMilli, String pollEndMilli, String options,
                    String isOther, String pollType, Boolean postingCurrently, Integer observerIdVideo, Integer observerIdImage, String event_id) {
            this.uploadId = uploadId;
            this.mediaPath = mediaPath;
            this.feedType = feedType;
            this.status = status;
            this.info = info;
            this.url = url;
            this.desc = desc;
            this.title = title;
            this.videoId = videoId;
            this.videoSubType = videoSubType;
            this.pollQuestion = pollQuestion;
            this.pollStartMilli = pollStartMilli;
            this.pollEndMilli = pollEndMilli;
            this.options = options;
            this.isOther = isOther;
            this.pollType = pollType;
            this.postingCurrently = postingCurrently;
            this.observerIdImage = observerIdImage;
            this.observerIdVideo = observerIdVideo;
            this.event_id = event_id;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getVideoSubType() {
            return videoSubType;
        }

        public void setVideoSubType(String videoSubType) {
            this.videoSubType = videoSubType;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        /**
         * Every lookup compares this value after trim(), so it must be non-null for each stored
         * entry.
         */
        public String getUploadId() {
            return uploadId;
        }

        public void setUploadId(String uploadId) {
            this.uploadId = uploadId;
        }

        public String getMediaPath() {
            return mediaPath;
        }

        public void setMediaPath(String mediaPath) {
            this.mediaPath = mediaPath;
        }

        public String getFeedType() {
            return feedType;
        }

        public void setFeedType(String feedType) {
            this.feedType = feedType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPollQuestion() {
            return pollQuestion;
        }

        public void setPollQuestion(String pollQuestion) {
            this.pollQuestion = pollQuestion;
        }

        public String getPollStartMilli() {
            return pollStartMilli;
        }

        public void setPollStartMilli(String pollStartMilli) {
            this.pollStartMilli = pollStartMilli;
        }

        public String getPollEndMilli() {
            return pollEndMilli;
        }

        public void setPollEndMilli(String pollEndMilli) {
            this.pollEndMilli = pollEndMilli;
        }

        public String getOptions() {
            return options;
        }

        public void setOptions(String options) {
            this.options = options;
        }

        public String getIsOther() {
            return isOther;
        }

        public void setIsOther(String isOther) {
            this.isOther = isOther;
        }

        public String getPollType() {
            return pollType;
        }

        public void setPollType(String pollType) {
            this.pollType = pollType;
        }

        /**
         * Returned boxed; callers that use it in a condition unbox it.
         */
        public Boolean getPostingCurrently() {
            return postingCurrently;
        }

        public void setPostingCurrently(Boolean postingCurrently) {
            this.postingCurrently = postingCurrently;
        }

        public Integer getObserverIdVideo() {
            return observerIdVideo;
        }

        public void setObserverIdVideo(Integer observerIdVideo) {
            this.observerIdVideo = observerIdVideo;
        }

        public Integer getObserverIdImage() {
            return observerIdImage;
        }

        public void setObserverIdImage(Integer observerIdImage) {
            this.observerIdImage = observerIdImage;
        }

        /**
         * Read by both event filters: exact match in getMediaUploadPreference, case-insensitive in
         * getPendingVideoPost.
         */
        public String getEvent_id() {
            return event_id;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }
    }

    /**
     * Returns the entries for one event, feed type and video sub-type, all compared trimmed and
     * case-insensitively, in ascending numeric uploadId order. If any matching entry is currently
     * posting, the whole result is null, and so is the result when nothing is stored. The sort
     * only reorders the decoded copy; the stored order is unchanged.
     */
    public List<Post> getPendingVideoPost(String event_id, String feedType, String feed_sub_type) {

        List<Post> pendingPostList = null;
        Gson gson = new Gson();
        String jsonOutput = sharedPreferences.getString("UploadFeeds", "");
        if (!jsonOutput.isEmpty()) {
            Type type = new TypeToken<List<Post>>() {
            }.getType();
            List<Post> postList = gson.fromJson(jsonOutput, type);  //get pre upload post list
            pendingPostList = new ArrayList<>();
            if (postList != null && postList.size() > 0) {
                // uploadIds are parsed with Long.valueOf, so each stored id must be a decimal long
                // or the sort throws NumberFormatException. For example, ids "12", "5" and "30"
                // sort as 5, 12, 30, whereas string order would give "12", "30", "5".
                Collections.sort(postList, new Comparator<Post>() {
                    @Override
                    public int compare(Post obj1, Post obj2) {
                        return Long.valueOf(obj1.uploadId).compareTo(Long.valueOf(obj2.uploadId)); // compare upload ids numerically
                    }
                });
                for (int i = 0; i < postList.size(); i++) {
                    if (postList.get(i).getEvent_id().trim().equalsIgnoreCase(event_id.trim()) && postList.get(i).getFeedType().trim().equalsIgnoreCase(feedType.trim()) && postList.get(i).getVideoSubType().trim().equalsIgnoreCase(feed_sub_type.trim())) {
                        // Returning here discards any matches already collected. A caller
                        // therefore gets either the full pending list or null once one matching
                        // upload is in progress.
                        if (postList.get(i).getPostingCurrently()) {
                            return null;
                        } else {
                            pendingPostList.add(postList.get(i));
                        }
                    }
                }
            }
        }
        return pendingPostList;
    }


}
