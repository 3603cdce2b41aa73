/*
 * Stands in for SmartRefreshLayout 1.x's api.RefreshHeader (com.scwang.smartrefresh.layout): a small replacement
 * written from the app's calls. The view SmartRefreshLayout shows at its top while it refreshes.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    // true: 开始刷新(显示并转动)；false: 刷新结束(停止并隐藏)
    void onRefreshing(boolean refreshing);
}
