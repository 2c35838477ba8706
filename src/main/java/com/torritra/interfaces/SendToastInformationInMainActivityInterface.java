package com.torritra.interfaces;

/**
 * Asks the main screen to show an in-app message.
 */
public interface SendToastInformationInMainActivityInterface {
    void sendToastData(String cameFrom, String message);
}
