/*
 * Runs the launch screen: it fires an ad-availability request and an app-version check in
 * parallel, then moves on to the next screen. The version result either shows an update dialog or
 * schedules navigation about one second later. When the update dialog is dismissed, declined, or
 * fails, navigation is scheduled again. The delayed runnable reads adPageResult, which the ad
 * callback writes. It routes first launches to AndyViewPagerActivity and later launches to
 * AdPageActivity or MainActivity. Every scheduling call is skipped while
 * NetWorkUtil.isOpenNoNetWork is true.
 */
package com.welvorix.chicclient.mains;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.welvorix.chicclient.MainActivity;
import com.welvorix.chicclient.R;
import com.welvorix.chicclient.appupdata.AppDownloadTask;
import com.welvorix.chicclient.appupdata.AppUpDataCallBack;
import com.welvorix.chicclient.appupdata.AppUpdataDialog;
import com.welvorix.chicclient.common.network.RequestUtils;
import com.welvorix.chicclient.mains.bean.HomeADRespBean;
import com.pelrerel.commonlibs.base.BaseActivity;
import com.pelrerel.commonlibs.bean.BaseRespBean;
import com.pelrerel.commonlibs.bean.UpVersionRespBean;
import com.pelrerel.commonlibs.interfaces.DownloadCallback;
import com.pelrerel.commonlibs.network.OkHttpRequestListener;
import com.pelrerel.commonlibs.utils.LogUtils;
import com.pelrerel.commonlibs.utils.NetWorkUtil;
import com.pelrerel.commonlibs.utils.PermissionCheckUtils;
import com.pelrerel.commonlibs.utils.StringUtils;
import com.pelrerel.commonlibs.utils.StringsUtils;
import com.pelrerel.commonlibs.utils.ToastUtil;
import com.pelrerel.commonlibs.utils.share.DeviceDataShare;

import java.util.List;

import okhttp3.Call;

public class SplashActivity extends BaseActivity implements RequestUtils.OnDimssAPPDownLoadListener {

    /**
     * Tag for LogUtils, taken from the runtime class's simple name.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Delay in milliseconds between scheduling and navigating; 1000 means the next screen appears
     * one second after postDelayedMessage is called.
     */
    private final int SPLASH_DISPLAY_LENGHT = 1000;
    private AppUpdataDialog appUpdataDialog;
    /**
     * Filled from the version response and again by showAppUpdata; updataApk only downloads when
     * it is non-empty and contains ".apk".
     */
    private String apkDownloadUrl = "";
    /**
     * True for a forced update (status 1); handed to AppDownloadTask and consulted when the
     * download fails to start.
     */
    private boolean isNeedUp = false;
    /**
     * 0 while the ad request has not answered, 1 for no ad data or failure, 2 when an ad list came
     * back; read by the delayed runnable and jumpAD.
     */
    private int adPageResult = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity_splash;
    }

    @Override
    protected void initView() {
        // When the launching intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the splash closes at
        // once and neither request is sent.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Neither request waits for the other, so adPageResult can still be 0 when navigation
        // runs; jumpAD then goes straight to MainActivity.
        getAdPageData();
        getUpdata();
    }

    private void postDelayedMessage() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // If the user left during the one-second delay, no screen is started.
                if (isFinishing()) {//用户已返回离开
                    return;
                }
                DeviceDataShare shares = DeviceDataShare.getInstance();
                Intent intent = null;
                // The stored start status is false only until it is set to true below, so the view
                // pager is shown once; every later launch goes through jumpAD.
                if (shares.getStartStatus()) {
                    jumpAD();
                } else {
                    shares.setStartStatus(true);
                    intent = new Intent(activity, AndyViewPagerActivity.class);
                    // The pager receives the ad result as an extra so it can continue the same
                    // routing.
                    intent.putExtra("adPageResult", adPageResult);
                    startActivity(intent);
                    finish();
                }
                // Passing 0 for both animations suppresses the transition between splash and the
                // next screen.
                overridePendingTransition(0, 0);
            }
        }, SPLASH_DISPLAY_LENGHT);
    }

    private void jumpAD() {
        // Routing: 1 goes to MainActivity, 2 goes to the ad page unless the static flag is already
        // set, and 0 or any other value goes to MainActivity.
        if (adPageResult == 1) {
            startActivityToNext();
        } else if (adPageResult == 2) {
            if (!AdPageActivity.showADStatus) {
                // The static flag is set before starting, so while it stays true a later pass in
                // the same process takes the else branch to MainActivity.
                AdPageActivity.showADStatus = true;
                if (activity != null && !activity.isDestroyed()) {
                    startActivity(new Intent(activity, AdPageActivity.class));
                    finish();
                    overridePendingTransition(0, 0);
                }
            } else {
                startActivityToNext();
            }
        } else {
            startActivityToNext();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void dialogDimss(String msg) {
        // Closing the download dialog through the RequestUtils listener resumes the normal delayed
        // navigation.
        postDelayedMessage();
    }

    /**
     * Status 1 shows a forced dialog; status 0 shows an optional one at most once per day string;
     * any other status, a missing rst, a wrong bean type or a failure just schedules navigation.
     */
    public void getUpdata() {
        RequestUtils.getUpVersionStatus(SplashActivity.this, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean respBean, String result) {
                if (respBean instanceof UpVersionRespBean) {
                    UpVersionRespBean bean = (UpVersionRespBean) respBean;
                    UpVersionRespBean.DataBean rst = bean.getRst();
                    if (rst != null) {
                        apkDownloadUrl = rst.getUrl();
                        if (rst.getStatus() == 1) {//status 1 强制更新
                            showAppUpdata(rst.getTitle(), rst.getMsg(), rst.getUrl(), true, rst.getStatus());
                        } else if (rst.getStatus() == 0) {
                            // An empty stored show time means the optional dialog has never
                            // appeared.
                            if (TextUtils.isEmpty(DeviceDataShare.getInstance().getAppUpDataShowTime())) {  //判断是否弹过弹窗
                                LogUtils.D(TAG, "getUpVersionStatus===no==" + StringsUtils.timeToString2(System.currentTimeMillis()) + "\n数据==" + DeviceDataShare.getInstance().getAppUpDataShowTime());
                                showAppUpdata(rst.getTitle(), rst.getMsg(), rst.getUrl(), false, rst.getStatus());
                            } else if (!TextUtils.equals(StringsUtils.timeToString2(System.currentTimeMillis()), DeviceDataShare.getInstance().getAppUpDataShowTime())) {  //判断今天是否弹过弹窗
                                showAppUpdata(rst.getTitle(), rst.getMsg(), rst.getUrl(), false, rst.getIs_update());
                                LogUtils.D(TAG, "getUpVersionStatus==jintian==" + StringsUtils.timeToString2(System.currentTimeMillis()) + "\n数据==" + DeviceDataShare.getInstance().getAppUpDataShowTime());
                            } else {
                                LogUtils.D(TAG, "getUpVersionStatus==jintian==" + StringsUtils.timeToString2(System.currentTimeMillis()) + "\n数据==" + DeviceDataShare.getInstance().getAppUpDataShowTime());
                                if (!NetWorkUtil.isOpenNoNetWork) {
                                    postDelayedMessage();
                                }
                            }
                        } else {
                            if (!NetWorkUtil.isOpenNoNetWork) {
                                postDelayedMessage();
                            }
                        }
                    } else {
                        if (!NetWorkUtil.isOpenNoNetWork) {
                            postDelayedMessage();
                        }
                    }
                } else {
                    if (!NetWorkUtil.isOpenNoNetWork) {
                        postDelayedMessage();
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                if (!NetWorkUtil.isOpenNoNetWork) {
                    postDelayedMessage();
                }
            }
        });
    }

    /**
     * 弹出升级app弹窗
     */
    private void showAppUpdata(String title, String msg, String url, boolean isNeedUp, int status) {
        // With no URL there is no dialog and no show time is recorded; the toast asks the user to
        // update from the app market and navigation continues.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToastPass("请到应用市场搜索high研下载更新");
            if (!NetWorkUtil.isOpenNoNetWork) {
                postDelayedMessage();
            }
            return;
        }
        this.isNeedUp = isNeedUp;
        this.apkDownloadUrl = url;
        appUpdataDialog = new AppUpdataDialog(this);
        // Only optional dialogs record today's date, so a forced dialog appears on every launch.
        if (!isNeedUp) {//记录今天已弹过弹窗
            DeviceDataShare.getInstance().setAppUpDataShowTime(StringsUtils.timeToString2(System.currentTimeMillis()));
        }
        appUpdataDialog.showUpDataAppDialog(this, title, msg, isNeedUp, new AppUpDataCallBack() {
            @Override
            public void onBottonYesClick(Dialog dialog) {
                try {
                    // When this returns false the click ends here; a later grant reported to
                    // onRequestPermissionsResult starts the download instead.
                    if (!PermissionCheckUtils.checkStorePermission(activity)) {
                        return;
                    }
                    updataApk(true);
                } catch (Exception e) {
                    // On failure, an optional update lets the user continue into the app, while a
                    // forced update leaves the splash showing only the toast.
                    if (!isNeedUp) {
                        if (!NetWorkUtil.isOpenNoNetWork) {
                            postDelayedMessage();
                        }
                    }
                    ToastUtil.showToastPass("请到应用市场搜索high研下载更新");
                }
            }

            @Override
            public void onBottonNoClick(Dialog dialog) {
                // Declining schedules navigation without checking isNeedUp.
                if (!NetWorkUtil.isOpenNoNetWork) {
                    postDelayedMessage();
                }
            }
        });
    }

    private  AppDownloadTask downloadTask;

    /**
     * 更新App
     */
    private void updataApk(boolean isNeddTS) {
        // A URL without ".apk" makes this a no-op, and nothing schedules navigation afterwards.
        if (!TextUtils.isEmpty(apkDownloadUrl) && apkDownloadUrl.contains(".apk")) {
            // The static downloadStatus of 1 marks a download in progress and blocks starting a
            // second one.
            if (AppDownloadTask.downloadStatus == 1) {
                ToastUtil.showLongToastPass("APP正在更新无需重复更新");
                return;
            }
            downloadTask=new AppDownloadTask(this, isNeedUp, downloadCallback);
            downloadTask.execute(apkDownloadUrl);
        }
    }

    /**
     * When the download layer asks for a restart, a fresh AppDownloadTask is started with the same
     * stored URL.
     */
    DownloadCallback downloadCallback = new DownloadCallback() {
        @Override
        public void reStart() {
            super.reStart();
            updataApk(false);
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array, such as a cancelled request, does nothing; any single denial
        // opens the app's settings page, and all granted starts the download.
        if (requestCode == PermissionCheckUtils.REQUEST_CODE_STORE) {
            if (grantResults.length > 0) {
                boolean isAllPermission = true;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        isAllPermission = false;
                    }
                }
                if (!isAllPermission) {
                    PermissionCheckUtils.startAppDetailSettingIntent(this);
                } else {
                    updataApk(false);
                }
            }
        }
    }

    protected void getAdPageData() {
        RequestUtils.getStartAD(new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean respBean, String result) {
                if (respBean instanceof HomeADRespBean) {
                    HomeADRespBean bean = (HomeADRespBean) respBean;
                    List rst = bean.getRst();
                    // A null list gives 1; any non-null list, even an empty one, gives 2.
                    if (rst == null) {
                        adPageResult = 1;
                    } else {
                        adPageResult = 2;
                    }
                } else {
                    adPageResult = 1;
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                // A failed ad request is treated the same as having no ad.
                adPageResult = 1;
            }
        });
    }

    private void startActivityToNext() {
        if (!StringUtils.isBlank(DeviceDataShare.getInstance().getAccessToken())) {
        }
        // Always opens MainActivity and finishes the splash so Back does not return to it.
        startActivity(new Intent(this, MainActivity.class));
        LogUtils.D(TAG, "postDelayedMessage=启动后续=");
        finish();
    }

}
