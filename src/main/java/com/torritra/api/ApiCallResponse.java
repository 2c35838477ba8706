package com.torritra.api;

import com.torritra.reponsemodels.MainResponse;

/**
 * Result of a backend request that answers with a MainResponse (see AllApiCalls).
 */
public interface ApiCallResponse {
    void onSuccess(MainResponse response);

    void onError(String err);
}
