/*
 * Connects ExhibitorsListFragment's annotated fields to views in the inflated layout and routes
 * clicks on the filter row to its onViewClicked. The constructor looks up all three views and
 * fails if any required view is missing. It keeps the filter row so that unbind can detach its
 * click listener.
 */
package com.welvorix.chicclient.showrooms.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorix.chicclient.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class ExhibitorsListFragment_ViewBinding implements Unbinder {
    private ExhibitorsListFragment target;

    private View choseView;

    @UiThread
    public ExhibitorsListFragment_ViewBinding(final ExhibitorsListFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, with a message naming the field and
        // method that needed it.
        view = Utils.findRequiredView(source, R.id.ll_exhibitorsList_chose, "field 'llChoseFilter' and method 'onViewClicked'");
        target.llChoseFilter = Utils.castView(view, R.id.ll_exhibitorsList_chose, "field 'llChoseFilter'", LinearLayout.class);
        choseView = view;
        // The debouncing listener suppresses rapid repeated clicks before passing a click to the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mPullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
        target.mTopLine = Utils.findRequiredView(source, R.id.v_exhibitors_topline, "field 'mTopLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ExhibitorsListFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llChoseFilter = null;
        target.mPullLoadMoreRecyclerView = null;
        target.mTopLine = null;

        // Removing the listener drops the anonymous listener, which refers to the fragment.
        choseView.setOnClickListener(null);
        choseView = null;
    }
}
