package com.torritra.interfaces;

import com.torritra.reponsemodels.Feed;

/**
 * A vote was given on the poll at position.
 */
public interface PollVoteDataPassInterface {
    void pollVoteData(int position, Feed feed);
}
