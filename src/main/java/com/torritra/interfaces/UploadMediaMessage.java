package com.torritra.interfaces;

/**
 * A new post to upload, with its media and poll fields, for the feed tab to show and send.
 */
public interface UploadMediaMessage {
    void uploadMediaData(String uploadId, String info, String mediaPath, String url, String title, String desc,
                         String videoId, String videoSubType, String feedType, String uploadStatus,
                         String pollQuestion, String pollStartMilli, String pollEndMilli, String options,
                         String isOther, String pollType);
}
