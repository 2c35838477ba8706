package com.torritra.api;

import com.torritra.reponsemodels.MainResponse;

/**
 * Progress and result of a feed media upload (see UploadMediaApiCall).
 */
public interface UploadCallResponse {
    void progressPercent(int percentage);

    void onSuccess(MainResponse response);

    void onError(String err);
}
