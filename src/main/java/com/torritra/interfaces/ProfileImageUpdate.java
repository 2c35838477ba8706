package com.torritra.interfaces;

/**
 * The logged-in user's profile picture changed.
 */
public interface ProfileImageUpdate {
    void profileImageUpdate(String profilePic);
}
