/*
 * A non-cancelable update prompt with a title, a content text and confirm and cancel buttons,
 * stretched to the full screen width. showUpDataAppDialog stores the callback, fills the texts,
 * hides the cancel button for a mandatory update, then shows the window and sizes it. Cancel
 * reports to the callback and closes the dialog. Confirm only reports, leaving the dialog open
 * until the caller dismisses it.
 */
package com.welvorix.chicclient.appupdata;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvorix.chicclient.R;
import com.pelrerel.commonlibs.utils.ScreenUtils;

/**
 * 版本更新弹窗
 */

public class AppUpdataDialog extends Dialog {
    /**
     * These are set only by initView; the protected constructor leaves them null, and
     * showUpDataAppDialog would then fail on them.
     */
    private  TextView tvTitle,tvContent,tvCancal,tvupdata;
    private Window window;
    private AppUpDataCallBack callback;
    public AppUpdataDialog(@NonNull Context context) {
        this(context, R.style.updata_dialog);
    }

    public AppUpdataDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    protected AppUpdataDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }


    private void initView(Context  context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window = getWindow();
        View dialogView =  LayoutInflater.from(context).inflate(R.layout.dialog_app_updata,null,false);
        tvTitle=dialogView.findViewById(R.id.tv_updata_title);
        tvContent=dialogView.findViewById(R.id.tv_updata_content);
        tvCancal=dialogView.findViewById(R.id.tv_appupdata_no);
        tvupdata=dialogView.findViewById(R.id.tv_appupdata_ok);
        // The callback is notified before dismiss, so it still sees the dialog open.
        tvCancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback!=null){
                    callback.onBottonNoClick(AppUpdataDialog.this);
                }
                dismiss();
            }
        });
        // Unlike cancel, this does not dismiss the dialog; closing it is up to the callback.
        tvupdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback!=null){
                    callback.onBottonYesClick(AppUpdataDialog.this);
                }
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });
        setContentView(dialogView);
        // Back presses and outside touches are ignored. With cancel hidden, the dialog closes only
        // when code dismisses it.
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
        // The context must be an Activity, or the cast throws; a finishing Activity gets no
        // dialog.
        if(context!=null&&!((Activity)context).isFinishing()) {
            this.callback=upDataCallBack;
             if (!TextUtils.isEmpty(title)){
                 tvTitle.setText(title);
            }else{
                 tvTitle.setText("有新版本请更新");
            }
            // A null or empty content string leaves the body blank.
            if (!TextUtils.isEmpty(content)){
                tvContent.setText(content);
            }else{
                tvContent.setText("" );
            }
            // true means the update is mandatory, so the cancel option is removed.
            if (isYesOrNo){
                tvCancal.setVisibility(View.GONE);
            }else{
                tvCancal.setVisibility(View.VISIBLE);
            }
            // The size is set after show(), using the full screen width and wrapped height.
            show();
            WindowManager.LayoutParams layoutParams=window.getAttributes();
            int screedWidth= ScreenUtils.getScreenWidth(context);
            layoutParams.height=WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width=screedWidth;
            layoutParams.gravity= Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
    }
}
