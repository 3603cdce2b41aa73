/*
 * Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a small replacement
 * written from the app's calls. Its one child from the layout, a NestedScrollView, goes into an androidx
 * SwipeRefreshLayout: pulling down at the top refreshes (the header turns until finishRefresh()), reaching the end
 * of the content loads more (the footer shows until finishLoadMore()).
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final SwipeRefreshLayout swipeRefreshLayout;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshLoadMoreListener listener;
    private boolean enableLoadMore = true;
    private boolean loading;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (header != null) {
                    // 松手后由头部代替下拉的圆圈转动
                    swipeRefreshLayout.setRefreshing(false);
                    header.onRefreshing(true);
                }
                if (listener != null) {
                    listener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only a NestedScrollView as first child works here; any other child type fails this cast,
        // whereas the library's SmartRefreshLayout takes other content views such as a
        // RecyclerView or ListView.
        NestedScrollView content = (NestedScrollView) getChildAt(0);
        removeView(content);
        swipeRefreshLayout.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > oldScrollY && !v.canScrollVertically(1) && enableLoadMore && !loading && listener != null) {
                    loading = true;
                    if (footer != null) {
                        footer.onLoading(true);
                    }
                    listener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
    }

    public void setRefreshHeader(RefreshHeader header) {
        if (this.header != null) {
            removeView(this.header.getView());
        }
        this.header = header;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // The header here sits over the content at a fixed 16dp below the top and does not move
        // with the pull, unlike the library, where the header slides in together with the dragged
        // content.
        lp.topMargin = (int) (16 * getResources().getDisplayMetrics().density);
        addView(header.getView(), lp);
    }

    public void setRefreshFooter(RefreshFooter footer) {
        if (this.footer != null) {
            removeView(this.footer.getView());
        }
        this.footer = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setEnableRefresh(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void finishRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        if (header != null) {
            header.onRefreshing(false);
        }
    }

    @Override
    public void finishLoadMore() {
        loading = false;
        if (footer != null) {
            footer.onLoading(false);
        }
    }
}
