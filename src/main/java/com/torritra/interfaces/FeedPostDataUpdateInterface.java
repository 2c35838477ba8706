package com.torritra.interfaces;

import com.torritra.reponsemodels.Feed;

/**
 * Hands a changed feed post (like, comment, vote, delete...) back to the list that shows it.
 */
public interface FeedPostDataUpdateInterface {
    void feedDataUpdate(int position, String comment_id, String cameFrom, Feed feed);
}
