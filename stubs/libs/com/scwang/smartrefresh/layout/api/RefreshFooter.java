/*
 * Stands in for SmartRefreshLayout 1.x's api.RefreshFooter (com.scwang.smartrefresh.layout): a small replacement
 * written from the app's calls. The view SmartRefreshLayout shows at its bottom while it loads more.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    // true: 开始加载(显示)；false: 加载结束(隐藏)
    void onLoading(boolean loading);
}
