/*
 * Listener for a dialog's confirm and cancel buttons.
 */
package com.pelrerel.commonlibs.interfaces;

public interface MyDialogInterface {
    //确定按钮
    void onBottonYesClick();

    //取消按钮
    void onBottonNoClick();
}
