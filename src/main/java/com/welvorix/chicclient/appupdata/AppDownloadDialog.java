/*
 * A non-cancelable dialog that shows APK download progress: it inflates a layout with a title, a
 * content text, a progress bar and a retry button, and centers itself at the screen width minus a
 * margin. After showUpDataAppDialog has stored the callback and shown the window, the download
 * code drives it. updataProgress hides the content and retry views and moves the bar, and
 * setDownloadError shows them again and resets the bar. A retry click reports to the callback's
 * yes method and then closes the dialog.
 */
package com.welvorix.chicclient.appupdata;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvorix.chicclient.R;
import com.pelrerel.commonlibs.utils.ScreenUtils;

/**
 * 版本更新弹窗
 */

public class AppDownloadDialog extends Dialog {
    /**
     * These are filled only by initView; the protected three-argument constructor skips it, so
     * they stay null there, which the null checks in the update methods tolerate.
     */
    private  TextView tvTitle,tvContent,tvRetry;
    private ProgressBar progressBar;
    private Window window;
    private AppUpDataCallBack callback;
    public AppDownloadDialog(@NonNull Context context) {
        this(context, R.style.updata_dialog);
    }

    public AppDownloadDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    protected AppDownloadDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }


    /**
     * requestWindowFeature has to run before setContentView, as Android rejects feature requests
     * once content is added.
     */
    private void initView(Context  context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window = getWindow();
        View dialogView =  LayoutInflater.from(context).inflate(R.layout.dialog_appdownload,null,false);
        tvTitle=dialogView.findViewById(R.id.tv_appdownload_title);
        tvContent=dialogView.findViewById(R.id.tv_appdownload_content);
        progressBar=dialogView.findViewById(R.id.pb_download_progress);
        tvRetry=dialogView.findViewById(R.id.tv_appdownload_retry);
        // The callback runs before dismiss, and may be null if the dialog was never shown through
        // showUpDataAppDialog.
        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback!=null){
                    callback.onBottonYesClick(AppDownloadDialog.this);
                }
                dismiss();
            }
        });
        setContentView(dialogView);
        // Back presses and outside touches do not close the dialog; only retry or an external
        // dismiss does.
        setCancelable(false);

    }

    /**
     * 显示升级弹窗
     * @param context
     * @param title
     * @param content
     * @param  isYesOrNo  是否必须升级
     * @param upDataCallBack
     */
    public void showUpDataAppDialog(Context context, String title,String content, boolean isYesOrNo, AppUpDataCallBack upDataCallBack) {
        // The context must be an Activity, or the cast throws; nothing is shown while that
        // Activity is finishing.
        if(context!=null&&!((Activity)context).isFinishing()) {
            this.callback=upDataCallBack;
             // A null or empty title falls back to the default prompt text.
             if (!TextUtils.isEmpty(title)){
                 tvTitle.setText(title);
            }else{
                 tvTitle.setText("有新版本请更新");
            }
            // The size is applied after show(). The width is the screen width minus the dp_60
            // dimension, truncated to int: for example, 1080 px minus 180.0 px gives 900 px.
            show();
            WindowManager.LayoutParams layoutParams=window.getAttributes();
            int screedWidth= ScreenUtils.getScreenWidth(context);
            layoutParams.height=WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width=(int)(screedWidth- context.getResources().getDimension(R.dimen.dp_60));
            layoutParams.gravity=Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
    }

    public void updataProgress(int  progress){
        // Negative values are ignored. The first accepted update hides the content and retry
        // views, which leaves only the bar visible.
        if (progress<0|| progressBar ==null){
            return;
        }
        if (tvContent!=null){
            tvContent.setVisibility(View.GONE);
        }
        if (tvRetry!=null){
            tvRetry.setVisibility(View.GONE);
        }
        progressBar.setProgress(progress);
    }

    /**
     * Only the bar is reset; the content and retry views keep their current visibility.
     */
    public  void  reDownloadApk(){
        if (progressBar!=null){
            progressBar.setProgress(0);
        }

    }

    /**
     * This restores the content and retry views that updataProgress hid, so the user can tap
     * retry, and zeroes the bar.
     */
    public  void  setDownloadError(){
        if (tvContent!=null){
            tvContent.setVisibility(View.VISIBLE);
        }
        if (tvRetry!=null){
            tvRetry.setVisibility(View.VISIBLE);
        }
        if (progressBar!=null){
            progressBar.setProgress(0);
        }
    }
}
