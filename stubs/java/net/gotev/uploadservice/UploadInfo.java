// Stand-in for android-upload-service's net.gotev.uploadservice.UploadInfo: which upload a
// delegate call is about, and how far it got.
package net.gotev.uploadservice;

public class UploadInfo {

    private final String uploadId;
    private final int progressPercent;

    UploadInfo(String uploadId, int progressPercent) {
        this.uploadId = uploadId;
        this.progressPercent = progressPercent;
    }

    public String getUploadId() {
        return uploadId;
    }

    public int getProgressPercent() {
        return progressPercent;
    }
}
