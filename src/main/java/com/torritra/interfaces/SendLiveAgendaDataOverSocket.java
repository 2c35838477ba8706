package com.torritra.interfaces;

import org.json.JSONObject;

/**
 * An agenda change came in over the socket.
 */
public interface SendLiveAgendaDataOverSocket {
    void sendLiveAgendaData(JSONObject jsonObject);
}
