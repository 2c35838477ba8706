package com.torritra.api;

import com.torritra.models.statecall.StateCallResponse;

/**
 * Result of the event info request, which answers in the state call's shape.
 */
public interface EventInfoApiCallResponse {
    void onSuccess(StateCallResponse response);

    void onError(String err);
}
