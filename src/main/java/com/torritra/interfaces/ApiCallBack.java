package com.torritra.interfaces;

/**
 * Result of a bookmark request made from the favourites lists.
 */
public interface ApiCallBack {
    void successOrFailureOnBookMark(boolean isSuccess, String isFav);
}
