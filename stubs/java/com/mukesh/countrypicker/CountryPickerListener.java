// Stand-in for countrypicker (com.mukesh.countrypicker.CountryPickerListener): told the country picked.
package com.mukesh.countrypicker;

/**
 * Told which country was picked in a CountryPicker.
 */
public interface CountryPickerListener {

    /**
     * @param flagDrawableResID the country's flag; always 0, this stand-in has no flag images
     */
    void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID);
}
