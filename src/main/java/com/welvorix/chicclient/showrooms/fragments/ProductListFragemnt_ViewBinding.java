/*
 * Binds ProductListFragemnt's four view fields to views found under the given root, and sends
 * clicks on the filter bar to onViewClicked through a debouncing listener. unbind clears those
 * fields and the listener. It may run only once: a second call throws IllegalStateException
 * because target is already null.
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
import com.google.android.material.tabs.TabLayout;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * <pre>
 *     desc   : ProductListFragemnt 得到注解view
 * </pre>
 */

public class ProductListFragemnt_ViewBinding implements Unbinder {
    private ProductListFragemnt target;

    /**
     * Kept so that unbind can remove the click listener from the filter bar.
     */
    private View filterView;

    @UiThread
    public ProductListFragemnt_ViewBinding(final ProductListFragemnt target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // uses the description string in that error.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_product_tabLayout, "field 'tabLayout'", TabLayout.class);
        target.llProductTabFilter = Utils.findRequiredViewAsType(source, R.id.ll_product_tabs, "field 'llProductTabFilter'", LinearLayout.class);
        // One lookup serves both the field and the click handler, hence the combined description.
        view = Utils.findRequiredView(source, R.id.ll_product_filter, "field 'llProductFilter' and method 'onViewClicked'");
        target.llProductFilter = Utils.castView(view, R.id.ll_product_filter, "field 'llProductFilter'", LinearLayout.class);
        filterView = view;
        // The debouncing listener ignores rapid repeat clicks, so the filter dialog is not opened
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mPullLoadMoreRecyclerView =Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ProductListFragemnt target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.llProductTabFilter = null;
        target.llProductFilter = null;
        target.mPullLoadMoreRecyclerView = null;

        filterView.setOnClickListener(null);
        filterView = null;
    }
}
