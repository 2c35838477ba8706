package com.torritra.interfaces;

/**
 * A country or a state was picked.
 */
public interface SelectedPlace {
    void selectedCountryOrState(String isCountryOrState, String selectedValue);
}
