package com.torritra.interfaces;

import org.json.JSONObject;

/**
 * A user's online status came in over the socket.
 */
public interface SendOnlineStatusOverSocket {
    void sendChatOnlineData(String cameFrom, JSONObject jsonObject);
}
