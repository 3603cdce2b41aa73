/*
 * Stands in for SmartRefreshLayout 1.x's constant.SpinnerStyle (com.scwang.smartrefresh.layout): a small
 * replacement written from the app's calls. How a footer appears; this replacement only shows and hides it.
 */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Scale
}
