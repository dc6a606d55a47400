// Stand-in for countrypicker (com.mukesh.countrypicker.CountryPicker): a dialog listing countries to pick from.
package com.mukesh.countrypicker;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog listing countries by name and dial code; a tap tells the listener.
 */
public class CountryPicker extends DialogFragment {

    private static final String ARG_TITLE = "dialogTitle";

    private List<Country> mCountries = new ArrayList<>();
    private CountryPickerListener mListener;

    public static CountryPicker newInstance(String dialogTitle) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, dialogTitle);
        CountryPicker picker = new CountryPicker();
        picker.setArguments(args);
        return picker;
    }

    public void setCountriesList(List<Country> countries) {
        mCountries = countries;
    }

    public void setListener(CountryPickerListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] rows = new String[mCountries.size()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = mCountries.get(i).mName + " (" + mCountries.get(i).mDialCode + ")";
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(getArguments().getString(ARG_TITLE))
                .setItems(rows, (dialog, which) -> {
                    Country country = mCountries.get(which);
                    // Passes 0 for the flag, where the countrypicker library passes the picked
                    // country's flag drawable resource.
                    mListener.onSelectCountry(country.mName, country.mCode, country.mDialCode, 0);
                })
                .create();
    }
}
