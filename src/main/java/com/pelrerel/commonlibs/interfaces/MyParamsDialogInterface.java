/*
 * Confirm listener that receives the dialog's input field and the reply flag.
 */
package com.pelrerel.commonlibs.interfaces;

import android.widget.EditText;

public interface MyParamsDialogInterface {
    //确定按钮，带输入框和是否为回复
    void onBottonYesClick(EditText editText, boolean isReplay);
}
