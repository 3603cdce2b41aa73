/*
 * Receives confirm and cancel clicks from the update dialogs, along with the dialog clicked.
 */
package com.welvorix.chicclient.appupdata;

import android.app.Dialog;

public interface AppUpDataCallBack {

    void onBottonYesClick(Dialog dialog);
    void onBottonNoClick(Dialog dialog);
}
