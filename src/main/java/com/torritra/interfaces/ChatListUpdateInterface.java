package com.torritra.interfaces;

import com.torritra.reponsemodels.List;

/**
 * Lets the single chat screen update its row in the chat list (unread count, last message, block, clear).
 */
public interface ChatListUpdateInterface {
    void chatListUpdate(String screen, int position, String chatId, List list, String is_block, String is_chat_clear);
}
