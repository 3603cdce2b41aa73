/*
 * Item-click callback passing the clicked view, the item bean, its position and a tag string.
 */
package com.welvorix.chicclient.common.interfaces;

import android.view.View;

import com.pelrerel.commonlibs.bean.BaseBean;

public interface OnMyItemClickCallBack {
    void onItemClick(View view, BaseBean value, int position, String tag);
}
