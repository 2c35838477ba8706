package com.torritra.interfaces;

import org.json.JSONObject;

/**
 * A poll event (new, result, removed) came in over the socket.
 */
public interface SendPollDataOverSocketInterface {
    void sendPollData(String cameFrom, JSONObject jsonObject);
}
