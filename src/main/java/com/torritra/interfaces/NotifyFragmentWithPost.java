package com.torritra.interfaces;

import com.torritra.reponsemodels.Feed;

/**
 * Gives a feed tab a new post to show.
 */
public interface NotifyFragmentWithPost {
    void notifyWithPost(Feed feed);
}
