/*
 * Shows a modal dialog that asks the user to accept the service agreement and privacy policy, and
 * reports the choice through a CommonDilaogCallback. The method inflates the layout, colors the
 * bracketed titles in the footer text and wires one listener per button or link. It then shows the
 * dialog and resizes its window. Only the decline and accept buttons dismiss it. The footer and
 * the two settings links call clickTwo while the dialog stays up, and the settings links also open
 * UserArgumentAcivity.
 */
package com.welvorix.chicclient.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.welvorix.chicclient.R;
import com.welvorix.chicclient.mine.activitys.UserArgumentAcivity;
import com.pelrerel.commonlibs.interfaces.CommonDilaogCallback;
import com.pelrerel.commonlibs.utils.ScreenUtils;

public class UserArgumentDialog {

    /**
     * context must be an Activity because it is cast for the isFinishing check. A null or
     * finishing context returns before anything is built, so no callback fires.
     */
    public void showUserArgmentDialog(final Context context,
                                      final CommonDilaogCallback callback) {
        if (context == null || ((Activity) context).isFinishing())
            return;
        final Dialog dialog = new Dialog(context, R.style.custom_dialog2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_user_argment, null, false);
        TextView tv_userargment_title = dialogView.findViewById(R.id.tv_userargment_title);
        TextView tv_userargment_content = dialogView.findViewById(R.id.tv_userargment_content);
        TextView tv_userargment_bottom = dialogView.findViewById(R.id.tv_userargment_bottom);
        TextView tv_settings_userArgument = dialogView.findViewById(R.id.tv_settings_userArgument);
        TextView tv_settings_privacyPolic = dialogView.findViewById(R.id.tv_settings_privacyPolic);
        Button btn_userargment_no = dialogView.findViewById(R.id.btn_userargment_no);
        Button btn_userargment_ok = dialogView.findViewById(R.id.btn_userargment_ok);

        // Colors up to two bracketed titles in the footer. indexOf finds the first 《…》 pair and
        // lastIndexOf finds the last pair, so for "read 《A》 and 《B》" the spans cover 5..8 and
        // 13..16. With a single pair, both spans cover the same range. A missing bracket clamps
        // its bound to 0 instead of passing -1.
        if (tv_userargment_bottom != null && tv_userargment_bottom.getText() != null) {
            int startIndex = tv_userargment_bottom.getText().toString().indexOf("《");
            int endIndex = tv_userargment_bottom.getText().toString().indexOf("》");
            int startIndex2 = tv_userargment_bottom.getText().toString().lastIndexOf("《");
            int endIndex2 = tv_userargment_bottom.getText().toString().lastIndexOf("》");

            SpannableStringBuilder styledText = new SpannableStringBuilder(tv_userargment_bottom.getText());
            styledText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.base_green)),
                    startIndex < 0 ? 0 : startIndex, endIndex > 0 ? endIndex + 1 : 0,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            styledText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.base_green)),
                    startIndex2 < 0 ? 0 : startIndex2, endIndex2 > 0 ? endIndex2 + 1 : 0,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv_userargment_bottom.setText(styledText);
        }
        // Decline reports clickCancal and then dismisses. Accept, below, reports clickOne. Both
        // still dismiss when callback is null.
        btn_userargment_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.clickCancal();
                }
                dialog.dismiss();
            }
        });

        btn_userargment_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.clickOne();
                }
                dialog.dismiss();
            }
        });

        // Tapping the footer only notifies clickTwo and leaves the dialog open.
        tv_userargment_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.clickTwo();
                }
            }
        });
        tv_settings_userArgument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.clickTwo();
                }
                if (context != null) {
                    Intent intent = new Intent();
                    intent.setClass(context, UserArgumentAcivity.class);
                    // The showType and title extras go to UserArgumentAcivity. This link sends
                    // "userArgument", and the privacy link below sends "privacy_policy".
                    intent.putExtra("showType", "userArgument");
                    intent.putExtra("title", "用户服务协议");
                    context.startActivity(intent);
                }
            }
        });
        tv_settings_privacyPolic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.clickTwo();
                }
                if (context != null) {
                    Intent intent = new Intent();
                    intent.setClass(context, UserArgumentAcivity.class);
                    intent.putExtra("showType", "privacy_policy");
                    intent.putExtra("title", "隐私政策");
                    context.startActivity(intent);
                }
            }
        });

        dialog.setContentView(dialogView);
        // With cancelable off, neither the back key nor an outside tap closes the dialog, so one
        // of the two buttons must be pressed.
        dialog.setCancelable(false);
        dialog.show();

        // Attributes are applied after show(). Width is the screen width minus 80 dp converted to
        // pixels, e.g. a 1080 px screen minus 240 px (80 dp at density 3) gives 840 px. The window
        // is centered and its height wraps the content.
        WindowManager.LayoutParams lp = window.getAttributes();
        int width = ScreenUtils.getScreenWidth(context);
        int margin = ScreenUtils.dp2px(80.0F, context);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = width - margin;
        lp.gravity = Gravity.CENTER;

        window.setAttributes(lp);
    }


}
