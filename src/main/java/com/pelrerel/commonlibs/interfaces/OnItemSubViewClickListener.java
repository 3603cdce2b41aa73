/*
 * Reports a click inside a nested list, giving the outer position and item, then the inner ones.
 */
package com.pelrerel.commonlibs.interfaces;

import android.view.View;

//列表项中子列表的点击
public interface OnItemSubViewClickListener<T, S> {
    void onItemSubViewClick(View view, int position, T item, int subPosition, S subItem);
}
