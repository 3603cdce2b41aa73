/*
 * Click callback for a nested list entry: parent bean and parent position, sub-entry position and
 * a tag string.
 */
package com.welvorix.chicclient.common.interfaces;

import android.view.View;

import com.pelrerel.commonlibs.bean.BaseBean;

public interface OnMySubListItemClickCallBack<T extends BaseBean> {
    void onItemClick(View view, T parentValue, int parentPosition, int subPosition, String tag);
}
