package com.dormetro.aliment.callbacks;

/**
 * this interface is used for user response on a dialog.
 */
public interface DialogCallback {

    /**
     * The dialogType argument lets one callback tell which dialog the user answered.
     */
    void onPositiveResponse(int dialogType);

    void onNegativeResponse(int dialogType);
}
