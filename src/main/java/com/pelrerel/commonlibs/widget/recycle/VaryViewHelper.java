/*
 * Swaps a loading, empty or error view in for a data view, or shows the data view again. The
 * constructor puts a FrameLayout container in the data view's slot. showView then keeps at most
 * one state view in that container beside the data view, and hides the data view while a state
 * view shows. State views are built on first use and reused on later calls.
 */
package com.pelrerel.commonlibs.widget.recycle;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 在数据 view 的位置换上加载中、空数据、加载失败的 view，或换回数据 view。
 * 构造时把数据 view 放进同位置的 FrameLayout 中，之后只在这个 FrameLayout 里切换，
 * 这样父布局是 SwipeRefreshLayout（只布局它认定的那一个子 view）时也能显示。
 */
public class VaryViewHelper {
    private final View dataView;
    private final FrameLayout container;
    private View stateView;
    private View loadingView;
    private TextView emptyView;
    private TextView errorView;

    public VaryViewHelper(View dataView) {
        this.dataView = dataView;
        // The data view must already sit in a ViewGroup parent. Its index and layout params are
        // read before removal so that the container takes its exact slot and size.
        ViewGroup parentView = (ViewGroup) dataView.getParent();
        int index = parentView.indexOfChild(dataView);
        ViewGroup.LayoutParams params = dataView.getLayoutParams();
        parentView.removeViewAt(index);
        container = new FrameLayout(dataView.getContext());
        // The data view fills the container, whose own size comes from the data view's old params.
        container.addView(dataView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        parentView.addView(container, index, params);
    }

    /** view 为 null 时显示数据 view */
    private void showView(View view) {
        // Showing the same state view again skips the remove and re-add but still sets the data
        // view's visibility.
        if (stateView != view) {
            container.removeView(stateView);
            if (view != null) {
                container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
            }
            stateView = view;
        }
        // GONE keeps the hidden data view from taking layout space or touches under a state view.
        dataView.setVisibility(view == null ? View.VISIBLE : View.GONE);
    }

    private TextView createTextView(String text) {
        TextView textView = new TextView(dataView.getContext());
        textView.setText(text);
        textView.setTextColor(Color.GRAY);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    public void showLoadingView() {
        if (loadingView == null) {
            Context context = dataView.getContext();
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loadingView = frameLayout;
        }
        showView(loadingView);
    }

    public void showEmptyView() {
        if (emptyView == null) {
            emptyView = createTextView("暂无数据");
        }
        showView(emptyView);
    }

    /** 加载失败，点击重试 */
    public void showErrorView(View.OnClickListener retryListener) {
        if (errorView == null) {
            errorView = createTextView("加载失败，点击重试");
        }
        // The listener is replaced on every call, so only the latest retry action runs.
        errorView.setOnClickListener(retryListener);
        showView(errorView);
    }

    public void showDataView() {
        showView(null);
    }
}
