/*
 * Mirrors download state in a system notification. The constructor registers the instance on
 * EventBus and fetches the NotificationManager. initNotifications must run next to create the
 * builder, and the channel on Android O and later; until then both handlers return early. States
 * arrive either as EventBus events in onEventMainThread or through direct updataStatus calls, and
 * both map the state string the same way. "start" posts the notification, "progress" sets a bar
 * out of 100 and reposts it, and "error" or "finish" remove it and unregister from EventBus.
 */
package com.welvorix.chicclient.appupdata;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.welvorix.chicclient.R;
import com.welvorix.chicclient.mains.SplashActivity;
import com.pelrerel.commonlibs.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 监听更新状态通知工具
 */

public class AppUpdataNotifyUtils {
    private static final String TAG = "AppUpdataNotifyUtils";
    /**
     * This must be changed before initNotifications to take effect, since the channel and builder
     * read it there.
     */
    public  String NOTIFICATION_CHANNEL_ID="notification_id";
    private NotificationManager mNotifyMgr;
    /**
     * A fixed id, so each notify replaces the previous notification instead of adding a new one.
     */
    private  final  static  int NOTIFICATION_ID=3;
    private Notification.Builder builder;
    private PendingIntent contentIntent;
    private Context context;

    public AppUpdataNotifyUtils(Context context) {
        this.context = context;
        // Each instance stays subscribed until an "error" or "finish" state unregisters it.
        EventBus.getDefault().register(this);
        mNotifyMgr = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
            }

    public void initNotifications(String title, String text) {
        // Returning here leaves builder null, so every later update is ignored.
        if (context==null){
             return;
        }
        Intent intent = new Intent(this.context, SplashActivity.class);
        PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The channel is high importance with its sound cleared. Android keeps a channel's
            // sound once it is created, so later changes here do not apply to devices that already
            // have the channel.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    "high研", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setSound(null,null);
            if (mNotifyMgr!=null) {
                mNotifyMgr.createNotificationChannel(notificationChannel);
            }
            builder=new Notification.Builder(context, NOTIFICATION_CHANNEL_ID);
            if(!TextUtils.isEmpty(title)){
                builder.setContentTitle(title);
            }
            if(!TextUtils.isEmpty(text)){
                builder.setContentText(text);
            }
            builder.setSmallIcon(R.mipmap.ic_launcher);
            // Repeated notify calls for progress then update the notification silently instead of
            // alerting each time.
            builder.setOnlyAlertOnce(true);
        }else{
            // Before O there are no channels, so silence and lights are set on the builder itself.
            builder=new Notification.Builder(context);
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
                builder.setSound(null,null);
            }
            if(!TextUtils.isEmpty(title)){
                builder.setContentTitle(title);
            }
            if(!TextUtils.isEmpty(text)){
                builder.setContentText(text);
            }
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setDefaults(Notification.DEFAULT_LIGHTS);
            builder.setOnlyAlertOnce(true);
        }
    }


    /*
    接收下载状态事件，更新通知栏
     */
    @Subscribe
    public void onEventMainThread(DownloadStateEvent event) {
        if (mNotifyMgr==null||event==null||builder==null){
            return;
        }
        LogUtils.D(TAG,"DownloadStateEvent=="+event.getDownloadState());
        // An unknown state leaves -1, which matches no case and does nothing. A null state string
        // makes the switch throw.
        int noStatus=-1;
        switch(event.getDownloadState()){
            case  "start":
                noStatus=0;
                break;
            case  "progress":
                noStatus=1;
                break;
            case  "error":
                noStatus=2;
                break;
            case  "finish":
                noStatus=3;
                break;
        }
        switch  (noStatus){
            case  0:
                mNotifyMgr.notify(NOTIFICATION_ID,builder.build());
                break;
            case  1:
                // The progress is shown against a fixed maximum of 100, so 42 fills 42% of the
                // bar.
                builder.setProgress(100 , event.getProgress(),false);
                mNotifyMgr.notify(NOTIFICATION_ID,builder.build());
                break;
            case  2:
                mNotifyMgr.cancel(NOTIFICATION_ID);
                // After this, EventBus events stop arriving, but direct updataStatus calls still
                // act.
                EventBus.getDefault().unregister(AppUpdataNotifyUtils.this);
                break;
            case  3:
                mNotifyMgr.cancel(NOTIFICATION_ID);
                EventBus.getDefault().unregister(AppUpdataNotifyUtils.this);
                break;
        }
    }


    /**
     * This has the same mapping as the subscriber but runs synchronously on the caller's thread;
     * the download task uses it for progress, finish and error.
     */
    public void updataStatus(DownloadStateEvent event) {
        if (mNotifyMgr==null||event==null||builder==null){
            return;
        }
        LogUtils.D(TAG,"DownloadStateEvent=="+event.getDownloadState());
        int noStatus=-1;
        switch(event.getDownloadState()){
            case  "start":
                noStatus=0;
                break;
            case  "progress":
                noStatus=1;
                break;
            case  "error":
                noStatus=2;
                break;
            case  "finish":
                noStatus=3;
                break;
        }
        switch  (noStatus){
            case  0:
                mNotifyMgr.notify(NOTIFICATION_ID,builder.build());
                break;
            case  1:
                builder.setProgress(100 , event.getProgress(),false);
                mNotifyMgr.notify(NOTIFICATION_ID,builder.build());
                break;
            case  2:
                mNotifyMgr.cancel(NOTIFICATION_ID);
                EventBus.getDefault().unregister(AppUpdataNotifyUtils.this);
                break;
            case  3:
                mNotifyMgr.cancel(NOTIFICATION_ID);
                EventBus.getDefault().unregister(AppUpdataNotifyUtils.this);
                break;
        }
    }
}
