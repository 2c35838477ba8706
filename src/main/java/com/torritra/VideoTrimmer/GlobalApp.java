/*
 * Holds app-wide static strings that any code can read or assign, along with preference key names.
 * It also has a helper that reports whether the device screen falls in the large or extra-large
 * size class.
 */
package com.torritra.VideoTrimmer;

import android.content.Context;
import android.content.res.Configuration;

public class GlobalApp {
    public static String timezone;
    public static final String PREF_REGISTER = "REGISTER";
    /**
     * Unlike PREF_REGISTER these key names are not final, so they can be reassigned at run time.
     */
    public static String PREF_LOGIN_TOKEN = "login_token", PREF_SIGN = "sign", PREF_SALT = "salt";
    public static String avatar_g_url, avatar_fb_url, sign, currency, salt, udid, g_id, fb_id, fcm_id, first_name, last_name, email, country,
            city, state, postal_code, country_code, imei_number;

    /**
     * Masks screenLayout down to its size bits and compares them, so LARGE and XLARGE give true
     * while SMALL, NORMAL or undefined give false.
     */
    public static boolean isTablet(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }


}
