/*
 * Stands in for SmartRefreshLayout 1.x's api.RefreshLayout (com.scwang.smartrefresh.layout): a small replacement
 * written from the app's calls. What a refresh/load-more listener may call back.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    // 停止刷新
    void finishRefresh();

    // 停止加载更多
    void finishLoadMore();
}
