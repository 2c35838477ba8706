package com.torritra.interfaces;

import android.graphics.Bitmap;
import com.torritra.reponsemodels.Data;

/**
 * Tells a profile screen that the logged-in user's profile (and picture) changed.
 */
public interface AttendeeProfileUpdates {
    void updatedProfile(Data data, Bitmap btmp);
}
