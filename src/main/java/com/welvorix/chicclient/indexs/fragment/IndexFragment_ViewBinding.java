/*
 * Wires an IndexFragment to its layout: the constructor finds each view by id under a source root,
 * stores it in the fragment's fields, and gives the two news text views debounced click listeners
 * that forward to the fragment's onViewClicked. The two clickable views are also kept here so
 * unbind can detach their listeners. unbind is meant to run once after construction; it nulls
 * every field it filled, and a second call throws.
 */
package com.welvorix.chicclient.indexs.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welvorix.chicclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelrerel.commonlibs.widget.EaseTitleBar;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private IndexFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View tvIndexNewsClickView;

  private View tvIndexNewsMoreClickView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field if the id is missing or the
    // view has another type, so a layout change shows up here rather than as a later null.
    target.etbTitleBar = Utils.findRequiredViewAsType(source, R.id.etb_titleBar, "field 'etbTitleBar'", EaseTitleBar.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.cb_home_convenientBanner, "field 'mBanner'", ConvenientBanner.class);
    target.rvIndexColumns = Utils.findRequiredViewAsType(source, R.id.rv_index_Columns, "field 'rvIndexColumns'", RecyclerView.class);
    target.ivIndexListIcon = Utils.findRequiredViewAsType(source, R.id.iv_index_list_icon, "field 'ivIndexListIcon'", ImageView.class);
    target.tvIndexListTitle = Utils.findRequiredViewAsType(source, R.id.tv_index_list_title, "field 'tvIndexListTitle'", TextView.class);
    target.rvIndexShowList = Utils.findRequiredViewAsType(source, R.id.rv_index_showList, "field 'rvIndexShowList'", RecyclerView.class);
    target.nScrollViewHotList = Utils.findRequiredViewAsType(source, R.id.nScrollView_hotList, "field 'nScrollViewHotList'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    // Clickable views are fetched untyped first, so the same reference can be cast into the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_index_news_show, "field 'tvIndexNews' and method 'onViewClicked'");
    target.tvIndexNews = Utils.castView(view, R.id.tv_index_news_show, "field 'tvIndexNews'", TextView.class);
    tvIndexNewsClickView = view;
    // The debouncing listener ignores further clicks until the main thread has re-enabled it, so
    // quick repeated taps call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_index_news_more, "field 'tvIndexNewsMore' and method 'onViewClicked'");
    target.tvIndexNewsMore = Utils.castView(view, R.id.tv_index_news_more, "field 'tvIndexNewsMore'", TextView.class);
    tvIndexNewsMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // Reading and then nulling target first makes any second unbind throw instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etbTitleBar = null;
    target.mBanner = null;
    target.rvIndexColumns = null;
    target.ivIndexListIcon = null;
    target.tvIndexListTitle = null;
    target.rvIndexShowList = null;
    target.nScrollViewHotList = null;
    target.refreshLayout = null;
    target.tvIndexNews = null;
    target.tvIndexNewsMore = null;

    // Detaching the listeners stops the views from holding a reference back to this binding and
    // its fragment.
    tvIndexNewsClickView.setOnClickListener(null);
    tvIndexNewsClickView = null;
    tvIndexNewsMoreClickView.setOnClickListener(null);
    tvIndexNewsMoreClickView = null;
  }
}
