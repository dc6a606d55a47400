/*
 * Callbacks for an image-adding list: add, open and remove actions by position.
 */
package com.dormetro.aliment.callbacks;

public interface AddImageListener {

    void onAddClick();
    void onItemClick(int position);
    void onRemoveImgClick(int position);
}
