package com.torritra.interfaces;

/**
 * Tells the favourites screen that its list is filled, so the loader can stop.
 */
public interface FavouritesListFilledCallBack {
    void stopLoaderCallBack();
}
