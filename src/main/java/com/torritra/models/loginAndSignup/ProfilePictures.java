/*
 * Gson data holder that maps a JSON object's "thumb" and "orignal" string values onto two fields,
 * read and replaced through plain getters and setters with no checks.
 */
package com.torritra.models.loginAndSignup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfilePictures {

    @SerializedName("thumb")
    @Expose
    private String thumb;
    /**
     * The field and its JSON key are both spelled "orignal", so renaming one without the other
     * breaks the mapping.
     */
    @SerializedName("orignal")
    @Expose
    private String orignal;


    public ProfilePictures() {
    }

    public ProfilePictures(String thumb, String orignal) {
        this.thumb = thumb;
        this.orignal = orignal;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getOrignal() {
        return orignal;
    }

    public void setOrignal(String orignal) {
        this.orignal = orignal;
    }


}
