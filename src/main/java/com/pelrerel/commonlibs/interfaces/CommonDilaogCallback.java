/*
 * Callback for two-button dialogs: subclasses must handle both buttons, and cancel is optional.
 */
package com.pelrerel.commonlibs.interfaces;

/**
 * 通用弹窗回调：两个按钮必须实现，取消默认不处理
 */
public abstract class CommonDilaogCallback {
    public abstract void clickOne();

    public abstract void clickTwo();

    public void clickCancal() {
    }
}
