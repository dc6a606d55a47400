/*
 * Callback that hands a tapped search result to its listener.
 */
package com.dormetro.aliment.callbacks;

import com.dormetro.aliment.model.SearchModel;

public interface SearchListCallback {

    void onItemClick(SearchModel searchModel);
}
