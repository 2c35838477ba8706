package com.torritra.interfaces;

/**
 * Result of the edit profile request.
 */
public interface EditProfileCallBack {
    void editProfileCallBack(boolean success);
}
