/*
 * Callback for a click on a view inside a list item, with its position and typed item.
 */
package com.pelrerel.commonlibs.interfaces;

import android.view.View;

public interface OnItemViewClickListener<T> {
    void onItemViewClick(View view, int position, T item);
}
