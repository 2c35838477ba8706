package com.torritra.interfaces;

import org.json.JSONObject;

/**
 * A chat message came in over the socket.
 */
public interface SendChatDataOverSocketInterface {
    void sendChatData(String cameFrom, JSONObject jsonObject);
}
