/*
 * Bottom sheet dialog offering camera, album and cancel. showCameraPhoto inflates a fresh layout
 * on each call, wires one shared click listener to all three views and shows the dialog at full
 * width along the bottom of the screen.
 */
package com.pelrerel.commonlibs.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pelrerel.commonlibs.R;
import com.pelrerel.commonlibs.interfaces.CommonDilaogCallback;

/**
 * 底部弹窗：拍照（clickOne）、从相册选择（clickTwo）、取消（clickCancal）
 */
public class CameraPhotoDialog extends Dialog {

    public CameraPhotoDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    public void showCameraPhoto(final CommonDilaogCallback callback) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_camera_photo_dialog, null);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before any callback runs, and with a null callback a click
                // only closes it.
                dismiss();
                if (callback == null) {
                    return;
                }
                if (v.getId() == R.id.tv_camera_photo_take) {
                    callback.clickOne();
                } else if (v.getId() == R.id.tv_camera_photo_album) {
                    callback.clickTwo();
                } else {
                    // Any id other than the two photo buttons, which here means the cancel view,
                    // goes to clickCancal.
                    callback.clickCancal();
                }
            }
        };
        view.findViewById(R.id.tv_camera_photo_take).setOnClickListener(listener);
        view.findViewById(R.id.tv_camera_photo_album).setOnClickListener(listener);
        view.findViewById(R.id.tv_camera_photo_cancel).setOnClickListener(listener);
        setContentView(view);
        Window window = getWindow();
        // Removing the decor padding lets the MATCH_PARENT width reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        show();
    }
}
