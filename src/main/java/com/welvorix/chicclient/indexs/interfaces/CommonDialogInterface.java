/*
 * Callback contract a dialog uses to report which of its two buttons was pressed.
 */
package com.welvorix.chicclient.indexs.interfaces;

public interface CommonDialogInterface {

    /**
     * 点击取消(gone) 按钮事件;
     */
    void onBottonNoClick();


    /**
     * 点击确认(true) 按钮事件;
     */
    void onBottonYesClick();
}
