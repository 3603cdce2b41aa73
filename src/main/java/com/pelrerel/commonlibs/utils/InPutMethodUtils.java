/*
 * Wraps the system InputMethodManager to show or hide the soft keyboard for a given view. The
 * manager is fetched once in the constructor. With a null context it stays null, and every later
 * call does nothing.
 */
package com.pelrerel.commonlibs.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 关于输入法的一些相关的操作
 */
public class InPutMethodUtils {

    private InputMethodManager imm;

    public InPutMethodUtils(Context context) {
        if (context == null) {
            return;
        }
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }


    public void showKeyBoard(View editText) {
        showKeyBoard(editText,0);
    }

    /**
     * 对外公开   显示键盘的方法
     */
    public void showKeyBoard(View editText,int flags) {
        if (editText != null && imm != null) {
            // A negative flags value is clamped to 0, which means a plain request with no extra
            // flags.
            if (flags<=0) {
                flags = 0;
            }
            imm.showSoftInput(editText, flags);
        }
    }

    public void dismissKeyBoard(View editText) {
        dismissKeyBoard(editText,0);
    }


    /**
     * 把键盘隐藏掉
     *
     * @param flags    小于等于0时按0处理
     */
    public void dismissKeyBoard(View editText, int flags) {
        if (editText != null && imm != null) {
            if (flags<=0) {
                flags = 0;
            }
            // Hiding goes through the view's window token rather than the view itself.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), flags);
        }
    }
}
