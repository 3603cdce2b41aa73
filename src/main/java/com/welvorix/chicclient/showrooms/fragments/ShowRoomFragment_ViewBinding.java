/*
 * Binds five views of a ShowRoomFragment layout to the fragment's fields and releases them later.
 * The constructor finds each view by id under source and stores it, cast to its widget type, in
 * the matching fragment field. unbind nulls the same fields and the held target, so it must follow
 * construction and may run only once.
 */
package com.welvorix.chicclient.showrooms.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvorix.chicclient.R;
import com.google.android.material.tabs.TabLayout;
import com.pelrerel.commonlibs.widget.EaseTitleBar;
import com.pelrerel.commonlibs.widget.viewpager.CustomerSlideViewPager;

public class ShowRoomFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, after which null marks the binding as cleared.
     */
    private ShowRoomFragment target;

    @UiThread
    public ShowRoomFragment_ViewBinding(ShowRoomFragment target, View source) {
        this.target = target;

        // Each lookup is required: findRequiredViewAsType throws, naming the quoted field, if the
        // id is absent under source or the view has another type.
        target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_showRoom_searchKey, "field 'etSearchKey'", EditText.class);
        target.flShowRoomSearchBar = Utils.findRequiredViewAsType(source, R.id.fl_showRoom_searchBar, "field 'flShowRoomSearchBar'", FrameLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_showRoom_tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.cvp_showRoom_viewpager, "field 'viewpager'", CustomerSlideViewPager.class);
        target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.etb_appTitleBar, "field 'appTitlebar'", EaseTitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowRoomFragment target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearchKey = null;
        target.flShowRoomSearchBar = null;
        target.tabLayout = null;
        target.viewpager = null;
        target.appTitlebar = null;
    }
}
