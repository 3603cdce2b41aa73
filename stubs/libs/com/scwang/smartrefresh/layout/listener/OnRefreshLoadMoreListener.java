/*
 * Stands in for SmartRefreshLayout 1.x's listener.OnRefreshLoadMoreListener (com.scwang.smartrefresh.layout): a
 * small replacement written from the app's calls.
 */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
