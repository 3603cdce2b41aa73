/*
 * An AsyncTask that downloads an APK from its first URL argument, reports progress to a
 * notification and a progress dialog, and starts installation when done. onPreExecute runs on the
 * UI thread and creates the notification helper and the dialog before doInBackground starts.
 * doInBackground runs the blocking request, posts a "start" event on EventBus, and hands the
 * response to FilesUtils, whose callback drives the progress, finish and error handling. The
 * static downloadStatus is shared by all instances and is visible to other classes.
 */
package com.welvorix.chicclient.appupdata;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.pelrerel.commonlibs.interfaces.DownloadCallback;
import com.pelrerel.commonlibs.utils.FilesUtils;
import com.pelrerel.commonlibs.utils.LogUtils;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AppDownloadTask  extends AsyncTask<String, Integer, String> {
    private  final DownloadRequstUtils downloadRequstUtils;
    /**
     * Set to 1 while downloading, 2 after finishing and -1 on any error; it stays 0 until some
     * task first runs.
     */
    public static int  downloadStatus;
    private static final String TAG="AppDownloadTask";
    private Context context;
    private boolean isUpdata=false;
    private PowerManager.WakeLock mWakeLock;
    private AppUpdataNotifyUtils updataNotifyUtils;
    private AppDownloadDialog appDownloadDialog;
    private DownloadCallback callback;
    /**
     * The context is later passed to AppDownloadDialog, which casts it to Activity, so it must be
     * an Activity.
     */
    public AppDownloadTask(Context  context,boolean isUpdata,DownloadCallback callback){
        this.context=context;
        this.isUpdata=isUpdata;
        this.callback=callback;
        downloadRequstUtils = new DownloadRequstUtils();
    }
    @Override
    protected String doInBackground(String... url) {
        String filesPath = FilesUtils.getApkFilesPath(context);
        LogUtils.D(TAG,"IOException=下载=run"+filesPath+"\n"+"---"+url);
        downloadStatus =1;
        try {
            // Only the first URL is used; calling with no arguments throws here and takes the
            // error path below.
            String apkUrl = url[0];
            // This blocks the worker thread. downloadFile returns null for a null context or an
            // empty URL, and the next line then throws into the catch block as an error.
            Response response = downloadRequstUtils.downloadFile(context, apkUrl);
            LogUtils.D(TAG,"IOException=下载=run+response=="+response.code());
            DownloadStateEvent downloadStart = new DownloadStateEvent();
            downloadStart.setDownloadState("start");
            // Only "start" travels over EventBus, where it reaches the notification helper
            // registered in its constructor; the other states call updataStatus directly.
            EventBus.getDefault().post(downloadStart);
            String fileName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1);
            FilesUtils.writeVideoToFiles(context, response, fileName, filesPath, new DownloadCallback() {
                @Override
                public void onFinish(Context context, String fileName, String filePath) {
                    super.onFinish(context, fileName, filePath);
                    DownloadStateEvent downloadFinish = new DownloadStateEvent();
                    downloadFinish.setDownloadState("finish");
                    if(updataNotifyUtils != null) {updataNotifyUtils.updataStatus(downloadFinish);}
                    downloadStatus =2;
                    ApkInstallUtils apkInstallUtils=new ApkInstallUtils();
                    apkInstallUtils.update(context,filePath);
                    if (appDownloadDialog!=null){
                        appDownloadDialog.dismiss();
                    }
                }

                @Override
                public void onProgress(int progress) {
                    super.onProgress(progress);
                    publishProgress(progress);
                    DownloadStateEvent downloadProgress = new DownloadStateEvent();
                    downloadProgress.setProgress(progress);
                    downloadProgress.setDownloadState("progress");
                    if(updataNotifyUtils != null) {updataNotifyUtils.updataStatus(downloadProgress);}
                    if (appDownloadDialog!=null){
                        appDownloadDialog.updataProgress(progress);
                    }
                    downloadStatus =1;
                }

                @Override
                public void onError(Exception e, String path) {
                    super.onError(e, path);
                    DownloadStateEvent downloadError = new DownloadStateEvent();
                    downloadError.setDownloadState("error");
                    if(updataNotifyUtils != null) {updataNotifyUtils.updataStatus(downloadError);}
                    downloadStatus =-1;
                    if (appDownloadDialog!=null){
                        appDownloadDialog.setDownloadError();
                    }
                    if (downloadRequstUtils!=null){
                        downloadRequstUtils.cancalRequest();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            DownloadStateEvent downloadError = new DownloadStateEvent();
            downloadError.setDownloadState("error");
            if(updataNotifyUtils != null) {updataNotifyUtils.updataStatus(downloadError);}
            downloadStatus =-1;
            if (appDownloadDialog!=null){
                new Handler(Looper.getMainLooper()).post(appDownloadDialog::setDownloadError);
            }
            if (downloadRequstUtils!=null){
                downloadRequstUtils.cancalRequest();
            }
            return e.toString();
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        // The notification is only configured here; it first appears when the "start" event
        // arrives.
        super.onPreExecute();
        //实例化通知类
        updataNotifyUtils=new AppUpdataNotifyUtils(context);
        //初始化通知
        updataNotifyUtils.initNotifications("high研更新","新版本更新中...");
        appDownloadDialog =new AppDownloadDialog(context);
        appDownloadDialog.showUpDataAppDialog(context, "high研更新", "新版本更新中...", true, new AppUpDataCallBack() {
            @Override
            public void onBottonYesClick(Dialog dialog) {
                if (callback!=null){
                    callback.reStart();
                }
            }

            @Override
            public void onBottonNoClick(Dialog dialog) {

            }
        });
    }

}
