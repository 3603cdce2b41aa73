/*
 * Builds and shows the library's dialogs: one shared loading dialog, plus alert, permission,
 * comment-input and CustomDialog-based confirm dialogs. The loading dialog is tracked in the
 * static field instance. Each showDialog variant creates one only when none is tracked, and
 * dismissDialog clears it. The field closing keeps a dismissed dialog visible to isShowing until
 * its delayed close has run. Every builder first checks that the Activity is not finishing,
 * inflates a layout, fills empty texts with defaults, and wires each button to run the callback
 * before dismissing.
 */
package com.pelrerel.commonlibs.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelrerel.commonlibs.R;
import com.pelrerel.commonlibs.interfaces.MyDialogInterface;
import com.pelrerel.commonlibs.interfaces.MyParamsDialogInterface;
import com.pelrerel.commonlibs.widget.CustomDialog;

public class DialogUtils {
    /**
     * The one loading dialog currently shown; null means none, and only then will the next
     * showDialog call create one. It stays null if showProgressDialog returns null for a finishing
     * Activity.
     */
    private static Dialog instance;
    private static Dialog closing;//dismissDialog 后延迟关闭中的 Dialog

    public static void showDialog(Activity context) {
        // A call made while a loading dialog is already tracked is ignored, so the existing tip
        // text stays; call dismissDialog first to change it.
        if (context != null && !context.isFinishing() && instance == null) {
            instance = showProgressDialog(context, "\u6b63\u5728\u52a0\u8f7d\u6570\u636e...", false);
        }
    }

    public static void showDialog(Activity context, String tishi) {
        if (context != null && !context.isFinishing() && instance == null) {
            instance = showProgressDialog(context, tishi, false);
        }
    }

    /**
     * bCancel decides whether the back key can cancel the loading dialog; a touch outside it never
     * does.
     */
    public static void showDialog(Activity context, String tishi, boolean bCancel) {
        if (context != null && !context.isFinishing() && instance == null) {
            instance = showProgressDialog(context, tishi, bCancel);
        }
    }

    public static void showDialogUploadImage(Activity context) {
        if (context != null && !context.isFinishing() && instance == null) {
            instance = showProgressDialog(context, "\u56fe\u7247\u4e0a\u4f20\u4e2d...", false);
        }
    }

    public static void showDialogUploadVideo(Activity context) {
        if (context != null && !context.isFinishing() && instance == null) {
            instance = showProgressDialog(context, "\u89c6\u9891\u4e0a\u4f20\u4e2d...", false);
        }
    }

    public static void showDialogCommitData(Activity context) {
        if (context != null && !context.isFinishing() && instance == null) {
            instance = showProgressDialog(context, "\u6570\u636e\u6b63\u5728\u63d0\u4ea4...", false);
        }
    }

    public static void showDialogCompressFile(Activity context) {
        if (context != null && !context.isFinishing() && instance == null) {
            instance = showProgressDialog(context, "\u6587\u4ef6\u6b63\u5728\u538b\u7f29...", false);
        }
    }

    /**
     * 在主线程中延迟100毫秒消除Dialog
     */
    public static void dismissDialog() {
        // Takes the current dialog and clears instance at once, so a showDialog call within the
        // next 100 ms creates a fresh dialog instead of being ignored.
        final Dialog dialog = instance;
        // Remembering the dialog in closing keeps isShowing true until the delayed close has run.
        if (dialog != null) closing = dialog;
        instance = null;
        // The close is posted to the main looper, so this method may be called from any thread;
        // the actual dismiss happens 100 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialog(dialog);
                // Clears closing only if no later dismissDialog call has replaced it with another
                // dialog.
                if (closing == dialog) closing = null;
            }
        }, 100l);
    }

    public static boolean isShowing() {
        // True while a dialog is tracked, and also during the 100 ms gap after dismissDialog.
        return instance != null || closing != null;
    }

    /**
     * Dismisses only a dialog that is still showing, and prints any exception from dismiss instead
     * of letting it escape the posted runnable.
     */
    private static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static Dialog showProgressDialog(Context ctx, String tishi, boolean bCancel) {
        // ctx must be an Activity, because it is cast before the finishing check.
        Activity activity = (Activity) ctx;
        if (!activity.isFinishing()) {
            View v = LayoutInflater.from(ctx).inflate(R.layout.loading_dialog, null);
            LinearLayout layout = v.findViewById(R.id.dialog_view);
            ImageView spaceshipImage = v.findViewById(R.id.loading_img);
            TextView tipTextView = v.findViewById(R.id.tipTextView);
            Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(ctx, R.anim.load_progress_animation);
            // The loading image plays load_progress_animation and is tinted with colorPrimary.
            spaceshipImage.startAnimation(hyperspaceJumpAnimation);
            spaceshipImage.setColorFilter(ContextCompat.getColor(ctx, R.color.colorPrimary));
            tipTextView.setText(tishi);
            Dialog loadingDialog = new Dialog(ctx, R.style.loading_dialog);
            loadingDialog.setCancelable(bCancel);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // The window attributes are read, changed and written back: fully opaque, centered,
            // with the screen behind dimmed by 0.3.
            WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
            lp.alpha = 1.0f;
            lp.gravity = Gravity.CENTER;
            lp.dimAmount = 0.3f;
            loadingDialog.getWindow().setAttributes(lp);
            loadingDialog.show();
            return loadingDialog;
        }
        // A finishing Activity gets no dialog, so the caller's instance stays null.
        return null;
    }

    /**
     * 显示权限的错误信息
     *
     * @param errorString 错误信息
     */
    public static void showPermissionDialog(final Activity context, String errorString) {
        if (context != null && !context.isFinishing()) {
            // This dialog is not tracked the way the loading dialog is, so repeated calls each
            // show a separate dialog.
            final Dialog dialog = new Dialog(context, R.style.DialogCicleStyle);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = View.inflate(context, R.layout.dialog_permission_open, null);
            TextView tvErrorMessage = view.findViewById(R.id.tv_error_message);
            tvErrorMessage.setText(errorString);
            TextView tvSure = view.findViewById(R.id.tv_confirm);
            tvSure.setText("\u53bb\u8bbe\u7f6e");
            // Confirm opens the app's settings page through PermissionCheckUtils and then closes
            // the dialog; the back key can also close it because it is cancelable.
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //去App详情页设置权限
                    PermissionCheckUtils.startAppDetailSettingIntent(context);
                    dialog.dismiss();
                }
            });
            dialog.setContentView(view);

            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * 显示弹出框
     */
    public static void showAlertDialog(Context context, String title, String content, final MyDialogInterface mdi) {
        // Passing null button texts makes the full overload use its default labels.
        showAlertDialog(context, title, content, null, null, mdi);
    }

    /**
     * 显示弹出框
     *
     * @param yesText 确定文本
     */
    public static void showAlertDialog(Context context, String title, String content,
                                       String yesText, String noText,
                                       final MyDialogInterface mdi) {
        // context must be an Activity, because it is cast for the finishing check.
        if (context != null && !((Activity) context).isFinishing()) {
            final Dialog dialog = new Dialog(context, R.style.common_dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // The window fills the full width, and its height wraps the content.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(params);

            View view = View.inflate(context, R.layout.dialog_common_alter, null);
            TextView tvTitle = view.findViewById(R.id.tv_alter_title);
            TextView tvContent = view.findViewById(R.id.tv_alter_content);
            // A null or empty title falls back to the default title text; the two button labels
            // below use the same fallback.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            } else {
                tvTitle.setText("\u63d0\u793a");
            }
            tvContent.setText(content);

            TextView tvNo = view.findViewById(R.id.tv_select_no);
            TextView tvYes = view.findViewById(R.id.tv_select_yes);
            if (!TextUtils.isEmpty(noText)) {
                tvNo.setText(noText);
            } else {
                tvNo.setText("\u53d6\u6d88");
            }
            tvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before dismiss, and with a null callback the button only
                    // closes the dialog.
                    if (mdi != null) {
                        mdi.onBottonNoClick();
                    }
                    dialog.dismiss();
                }
            });
            if (!TextUtils.isEmpty(yesText)) {
                tvYes.setText(yesText);
            } else {
                tvYes.setText("\u786e\u5b9a");
            }
            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mdi != null) {
                        mdi.onBottonYesClick();
                    }
                    dialog.dismiss();
                }
            });
            dialog.setContentView(view);

            // The dialog is not cancelable, so only the two buttons can close it.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * 发表评论
     *
     * @param context 上下文
     */
    public static Dialog showPostCommontsDialog(Context context, InputMethodManager imm, final MyParamsDialogInterface mpdi) {
        // Opens the comment box for a new comment, with no reply hint.
        return showPostCommontsDialog(context, imm, false, null, mpdi);
    }

    /**
     * 发表评论
     *
     * @param context 上下文
     */
    public static Dialog showPostCommontsDialog(Context context, final InputMethodManager inputMethodManager,
                                                final boolean isReplay, String replayName,
                                                final MyParamsDialogInterface callback) {
        if (context != null && !((Activity) context).isFinishing()) {
            final Dialog dialog = new Dialog(context, R.style.common_dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = View.inflate(context, R.layout.dialog_comments, null);
            final EditText etTribeComment = view.findViewById(R.id.et_tribe_comment);
            //关闭水平滚动，文字自动换行
            etTribeComment.setHorizontallyScrolling(false);
            // The reply hint is set only when isReplay is true and replayName is non-empty;
            // otherwise the hint from the layout stays.
            if (isReplay && !TextUtils.isEmpty(replayName)) {
                etTribeComment.setHint("\u56de\u590d" + replayName);
            }
            etTribeComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the IME send action reaches the callback, which receives the EditText
                    // itself and isReplay. The dialog stays open, so the caller closes it through
                    // the returned Dialog.
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        if (callback != null) {
                            callback.onBottonYesClick(etTribeComment, isReplay);
                        }
                    }
                    // Returning true consumes every editor action, so other IME actions do nothing
                    // here.
                    return true;
                }
            });

            dialog.setContentView(view);

            dialog.setCancelable(true);
            dialog.show();
            //控制弹出框的大小等信息
            Window window = dialog.getWindow();
            //清除系统弹出框左右的空白
            window.getDecorView().setPadding(0, 0, 0, 0);
            // Size and position are set after show(): full width, 50 dp high, pinned to the bottom
            // edge.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = ScreenUtils.dp2px(50, context);
            //底部
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            // Focus is requested first so that the delayed showSoftInput has a focused target.
            etTribeComment.setFocusable(true);
            etTribeComment.setFocusableInTouchMode(true);
            etTribeComment.requestFocus();
            // The keyboard is shown 300 ms later through a Handler on the calling thread's Looper,
            // so this must run on a thread that has one.
            if (inputMethodManager != null) {
                //延迟弹出软键盘
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inputMethodManager.showSoftInput(etTribeComment, InputMethodManager.SHOW_FORCED);
                        LogUtils.D("dialogutils", "showcomments==" + etTribeComment.isFocused());
                    }
                }, 300);
            }

            return dialog;
        } else {
            return null;
        }
    }

    /**
     * 采用picture 里面的弹窗
     */
    public static void showDialog(Context context, String title, String content,
                                  String yesText, String noText,
                                  final MyDialogInterface mdi) {
        // Only an Activity context is checked for finishing or destroyed; any other context goes
        // straight to building the dialog.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        // The dialog is three quarters of the screen width and a quarter of its height; a 1080 x
        // 1920 screen gives 810 x 480.
        final CustomDialog dialog = new CustomDialog(context
                , ScreenUtils.getScreenWidth(context) * 3 / 4
                , ScreenUtils.getScreenHeight(context) / 4
                , R.layout.picture_wind_base_dialog_xml
                , R.style.Theme_dialog);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button btn_ok = dialog.findViewById(R.id.btn_commit);
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        TextView tv_content = dialog.findViewById(R.id.tv_content);

        // An empty title or content falls back to default text, while an empty button label keeps
        // whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText("" + title);
        } else {
            tv_title.setText("\u63d0\u793a");
        }
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText("" + content);
        } else {
            tv_content.setText("\u786e\u5b9a\u8981\u6267\u884c\u6b64\u64cd\u4f5c\u5417\uff1f");
        }

        if (!TextUtils.isEmpty(yesText)) {
            btn_ok.setText(yesText);
        }
        if (!TextUtils.isEmpty(noText)) {
            btn_cancel.setText(noText);
        }

        // Each button runs the callback, if one is given, and then dismisses the dialog.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mdi != null) {
                    mdi.onBottonNoClick();
                }
                dialog.dismiss();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mdi != null) {
                    mdi.onBottonYesClick();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
