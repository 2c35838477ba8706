package com.torritra.interfaces;

import org.json.JSONObject;

/**
 * A typing event came in over the socket.
 */
public interface SendTypingDataOverSocketInterface {
    void sendTypingData(String cameFrom, JSONObject jsonObject);
}
