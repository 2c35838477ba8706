package com.torritra.interfaces;

/**
 * Button clicks of the two-button alert dialog.
 */
public interface DailogCallBack {
    void onPositiveClick();

    void onNegativeClick();
}
