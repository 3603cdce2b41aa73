/*
 * ViewPager subclass that only passes its two constructors through, adding no behavior of its own.
 */
package com.pelrerel.commonlibs.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 展厅、收藏页使用的 ViewPager
 */
public class CustomerSlideViewPager extends ViewPager {

    public CustomerSlideViewPager(Context context) {
        super(context);
    }

    public CustomerSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
