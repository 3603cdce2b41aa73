/*
 * Sets up app-wide services when the process starts: a one-second click throttle, a background
 * start of the QbSdk X5 web core, and Fresco image loading. It also keeps the created instance in
 * a static field so getInstance can return it.
 */
package com.welvorix.chicclient.common;

import cn.leo.click.SingleClickManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.smtt.sdk.QbSdk;
import com.pelrerel.commonlibs.base.MyApplication;
import com.pelrerel.commonlibs.utils.LogUtils;

public class AppAplication extends MyApplication {
  private static final String TAG = "AppAplication";
  private static AppAplication appAplication;

  @Override
  public void onCreate() {
    super.onCreate();
    // Stored before the other setup so getInstance returns this object from here on; it stays null
    // until onCreate has run.
    appAplication = this;
    //限制多次点击，设置为1s
    SingleClickManager.setClickInterval(1000);

    //腾讯web打开插件
    initX5Web();

    //控件图片框架
   Fresco.initialize(this);
  }

  /**
   * 腾讯web打开插件
   */
  private void initX5Web() {
    // QbSdk setup runs on a new thread so onCreate does not wait for it; its two callbacks only
    // log how the view and core setup ended.
    new Thread(new Runnable() {
      @Override
      public void run() {
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
          @Override
          public void onViewInitFinished(boolean isSuccess) {
            LogUtils.D(TAG, "onViewInitFinished () isSuccess=" + isSuccess);
          }

          @Override
          public void onCoreInitFinished() {
            LogUtils.D(TAG, "onCoreInitFinished ()");
          }
        };
        // x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
      }
    }).start();
  }

  public static AppAplication getInstance() {
    return appAplication;
  }
}
