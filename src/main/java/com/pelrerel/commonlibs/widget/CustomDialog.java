/*
 * Centered dialog whose width and height are pixel sizes or LayoutParams constants. The layout is
 * set in the constructor, so its views can be looked up right after construction.
 */
package com.pelrerel.commonlibs.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 指定宽高、布局和样式的居中弹窗
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int width, int height, int layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
