package com.torritra.interfaces;

/**
 * An interest was picked or unpicked.
 */
public interface SelectedInterests {
    void removeOrAddInterests(String selectedInterests, boolean isAdded);
}
