// Stand-in for countrypicker (com.mukesh.countrypicker.Country): a country with its ISO code and dial code.
package com.mukesh.countrypicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A country: its name (in the default locale), ISO 3166 code and international dial code.
 */
public class Country {

    /** ISO code and dial code of the countries offered. */
    private static final String[][] DIAL_CODES = {
            {"AE", "+971"}, {"BH", "+973"}, {"EG", "+20"}, {"GB", "+44"}, {"IN", "+91"},
            {"IQ", "+964"}, {"JO", "+962"}, {"KW", "+965"}, {"LB", "+961"}, {"OM", "+968"},
            {"PH", "+63"}, {"PK", "+92"}, {"QA", "+974"}, {"SA", "+966"}, {"US", "+1"},
    };

    final String mName;
    final String mCode;
    final String mDialCode;

    private Country(String code, String dialCode) {
        mCode = code;
        mDialCode = dialCode;
        mName = new Locale("", code).getDisplayCountry();
    }

    /**
     * The countries offered, sorted by name.
     */
    public static List<Country> getAllCountries() {
        List<Country> countries = new ArrayList<>();
        for (String[] entry : DIAL_CODES) {
            countries.add(new Country(entry[0], entry[1]));
        }
        Collections.sort(countries, (a, b) -> a.mName.compareTo(b.mName));
        return countries;
    }
}
