package com.torritra.interfaces;

/**
 * A bookmark or follow changed on another screen; the list at screenToUpdate updates its row.
 */
public interface UpdateBookmarkMessage {
    void onUpdateMessageReceived(String user_type, String screenToUpdate, int position, String id, String status);
}
