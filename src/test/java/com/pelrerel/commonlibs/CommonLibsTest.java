/*
 * Robolectric tests, run by a custom runner, for the shared helpers. They cover the loading,
 * alert, permission, comment and picture dialogs, a list picker pop-up and a birthday date picker.
 * They also cover duration formatting, phone and email checks, and device data storage. Each test
 * starts from a fresh FeedBackActivity as host and a cleared dialog instance. Dialogs are taken as
 * the latest shadow dialog and checked by view ids, and button callbacks are logged in click
 * order.
 */
package com.pelrerel.commonlibs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelrerel.commonlibs.base.MyApplication;
import com.pelrerel.commonlibs.bean.UserInfo;
import com.pelrerel.commonlibs.interfaces.MyDialogInterface;
import com.pelrerel.commonlibs.utils.CheckUtils;
import com.pelrerel.commonlibs.utils.DateUtils;
import com.pelrerel.commonlibs.utils.DialogUtils;
import com.pelrerel.commonlibs.utils.ScreenUtils;
import com.pelrerel.commonlibs.utils.StringsUtils;
import com.pelrerel.commonlibs.utils.select.selectBirthday.SelectPopWindowDate;
import com.pelrerel.commonlibs.utils.select.selectdata.SelectDataPopWindow;
import com.pelrerel.commonlibs.utils.share.DeviceDataShare;
import com.welvorix.chicclient.AppHost;
import com.welvorix.chicclient.host.HostRunner;
import com.welvorix.chicclient.indexs.activity.NewsIndexListActivity;
import com.welvorix.chicclient.mine.activitys.FeedBackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

@RunWith(HostRunner.class)
public class CommonLibsTest {
    /**
     * Owns every dialog and pop-up opened here; rebuilt before each test, so no window from an
     * earlier test is reused.
     */
    private Activity host;
    /**
     * JUnit makes a new test object per test, so this log starts empty each time; recorder appends
     * "yes" or "no" per click, letting tests assert the order.
     */
    private final List<String> calls = new ArrayList<>();
    private final MyDialogInterface recorder = new MyDialogInterface() {
        @Override
        public void onBottonYesClick() {
            calls.add("yes");
        }

        @Override
        public void onBottonNoClick() {
            calls.add("no");
        }
    };

    @Before
    public void setUp() {
        AppHost.javaMemoryFresco();
        // Clearing the static instance by reflection drops any dialog state left from an earlier
        // test.
        ReflectionHelpers.setStaticField(DialogUtils.class, "instance", null);
        // setup() drives the activity through create, start and resume, so its window can host
        // dialogs.
        host = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    }

    /**
     * Reads a TextView's text inside a dialog by id; fails with an exception if the id is missing
     * or not a TextView.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void idle(long ms) {
        // Robolectric's paused main looper runs only tasks due within the given time, so delayed
        // dismisses and posted keyboard requests happen only when a test advances it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void loadingDialogShowsWhileTheAppLoadsAndDismissClosesIt() throws Exception {
        NewsIndexListActivity news = Robolectric.buildActivity(NewsIndexListActivity.class).setup().get();
        // Waits up to 10 s for the screen's first load to finish, read through its private
        // isFirstLoad field, before asking for more.
        assertTrue(AppHost.idleUntil(() -> !(Boolean) ReflectionHelpers.getField(news, "isFirstLoad"), 10000));
        idle(200); // the first answer's delayed dismiss
        news.onLoadMore();
        // The newest dialog is the one the load-more request opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("加载中", text(loading, R.id.tipTextView));
        // The dialog closes by itself once the request answers, so the test polls for that instead
        // of dismissing it.
        assertTrue(AppHost.idleUntil(() -> !DialogUtils.isShowing(), 10000));
        assertFalse(loading.isShowing());

        // one loading dialog at a time; dismissDialog closes it (after a delay) and lets a new one open
        DialogUtils.showDialog(host);
        Dialog first = ShadowDialog.getLatestDialog();
        assertEquals("正在加载数据...", text(first, R.id.tipTextView));
        // A second show call while one dialog is open reuses it, so the latest dialog stays the
        // same object.
        DialogUtils.showDialogCommitData(host);
        assertSame(first, ShadowDialog.getLatestDialog());
        DialogUtils.dismissDialog();
        // dismissDialog closes only after a delay, so 200 ms of looper time runs before the check.
        idle(200);
        assertFalse(first.isShowing());
        assertFalse(DialogUtils.isShowing());
        DialogUtils.showDialogCommitData(host);
        // After a full close, a new dialog object is made, carrying the commit text.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertEquals("数据正在提交...", text(ShadowDialog.getLatestDialog(), R.id.tipTextView));
    }

    @Test
    public void alertDialogShowsItsTextsAndItsButtonsCallBack() {
        // The form without button texts uses the default cancel and confirm labels.
        DialogUtils.showAlertDialog(host, "退出登录", "确定退出吗？", recorder);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("退出登录", text(dialog, R.id.tv_alter_title));
        assertEquals("确定退出吗？", text(dialog, R.id.tv_alter_content));
        assertEquals("取消", text(dialog, R.id.tv_select_no));
        assertEquals("确定", text(dialog, R.id.tv_select_yes));
        // Clicking yes logs exactly one call and closes the dialog.
        dialog.findViewById(R.id.tv_select_yes).performClick();
        assertEquals(Arrays.asList("yes"), calls);
        assertFalse(dialog.isShowing());

        // An empty title is replaced with the default title, while the given button texts override
        // the defaults.
        DialogUtils.showAlertDialog(host, "", "内容", "好的", "不要", recorder);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("提示", text(dialog, R.id.tv_alter_title));
        assertEquals("好的", text(dialog, R.id.tv_select_yes));
        assertEquals("不要", text(dialog, R.id.tv_select_no));
        dialog.findViewById(R.id.tv_select_no).performClick();
        assertEquals(Arrays.asList("yes", "no"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void permissionDialogConfirmOpensTheAppSettings() {
        // Confirming must open the system app-details screen for this package and then close the
        // dialog.
        DialogUtils.showPermissionDialog(host, "请开启存储权限");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请开启存储权限", text(dialog, R.id.tv_error_message));
        assertEquals("去设置", text(dialog, R.id.tv_confirm));
        dialog.findViewById(R.id.tv_confirm).performClick();
        // getNextStartedActivity returns the intent the click asked to start; no real screen runs.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals(Uri.fromParts("package", host.getPackageName(), null), next.getData());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void commentDialogSendsItsTextOnTheImeSendAction() {
        InputMethodManager imm = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
        List<String> sent = new ArrayList<>();
        // With the reply flag true and a name, the hint becomes the reply prompt followed by that
        // name.
        Dialog dialog = DialogUtils.showPostCommontsDialog(host, imm, true, "小明",
                (editText, isReplay) -> sent.add(editText.getText() + "," + isReplay));
        assertTrue(dialog.isShowing());
        EditText et = dialog.findViewById(R.id.et_tribe_comment);
        assertEquals("回复小明", et.getHint().toString());
        // The keyboard is requested after a delay, so 300 ms of looper time runs before checking
        // it.
        idle(300);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        et.setText("好展会");
        // Only the IME send action submits; the done action leaves the callback uncalled.
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(sent.isEmpty());
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The callback gets the EditText and the reply flag, so the caller reads the text itself.
        assertEquals(Arrays.asList("好展会,true"), sent);

        // The shorter overload is a plain comment: reply false and the default hint; sending with
        // empty text still calls back.
        dialog = DialogUtils.showPostCommontsDialog(host, null, (editText, isReplay) -> sent.add("" + isReplay));
        assertEquals("说点什么吧", ((EditText) dialog.findViewById(R.id.et_tribe_comment)).getHint().toString());
        ((EditText) dialog.findViewById(R.id.et_tribe_comment)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("false", sent.get(1));
    }

    @Test
    public void pictureStyleDialogShowsItsTextsAndItsButtonsCallBack() {
        DialogUtils.showDialog(host, "删除", "删除这张图片？", "删除", "保留", recorder);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("删除", text(dialog, R.id.tv_title));
        assertEquals("删除这张图片？", text(dialog, R.id.tv_content));
        assertEquals("删除", text(dialog, R.id.btn_commit));
        assertEquals("保留", text(dialog, R.id.btn_cancel));
        // The window is three quarters of the screen width with integer division, e.g. 810 px on a
        // 1080 px screen.
        assertEquals(ScreenUtils.getScreenWidth(host) * 3 / 4, dialog.getWindow().getAttributes().width);
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertEquals(Arrays.asList("no"), calls);
        assertFalse(dialog.isShowing());

        // Null title, content and button texts each fall back to a default.
        DialogUtils.showDialog(host, null, null, null, null, recorder);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("提示", text(dialog, R.id.tv_title));
        assertEquals("确定要执行此操作吗？", text(dialog, R.id.tv_content));
        assertEquals("确定", text(dialog, R.id.btn_commit));
        dialog.findViewById(R.id.btn_commit).performClick();
        assertEquals(Arrays.asList("no", "yes"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void selectDataPopWindowListsItemsAndConfirmCallsBackTheChosenOnes() {
        TextView anchor = host.findViewById(R.id.tv_feedback_title);
        List<String> picked = new ArrayList<>();
        // The listener gets left text, right text, left index and right index.
        SelectDataPopWindow.OnClickButtonListener listener = (l, r, lp, rp) -> picked.add(l + "|" + r + "|" + lp + "|" + rp);

        // as the profile screen calls it: one column
        SelectDataPopWindow pop = new SelectDataPopWindow(host, Arrays.asList("IT", "金融", "服装"), null);
        // Shown first and then given its listener, in the order the profile screen uses.
        pop.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        pop.setOnClickButtonListener(listener, anchor);
        NumberPicker left = pop.getContentView().findViewById(R.id.np_select_data_left);
        assertEquals(Arrays.asList("IT", "金融", "服装"), Arrays.asList(left.getDisplayedValues()));
        // With no right list, the right picker is hidden.
        assertEquals(View.GONE, pop.getContentView().findViewById(R.id.np_select_data_right).getVisibility());
        left.setValue(2);
        pop.getContentView().findViewById(R.id.tv_select_data_confirm).performClick();
        // setValue(2) picked the third item; with no right column the right text is empty and its
        // index 0.
        assertEquals(Arrays.asList("服装||2|0"), picked);
        assertFalse(pop.isShowing());

        // two columns, shown by setOnClickButtonListener; cancel closes without a call back
        pop = new SelectDataPopWindow(host, Arrays.asList("A馆", "B馆"), Arrays.asList("1层", "2层", "3层"));
        // Here setOnClickButtonListener alone shows the pop-up.
        pop.setOnClickButtonListener(listener, anchor);
        assertTrue(pop.isShowing());
        left = pop.getContentView().findViewById(R.id.np_select_data_left);
        left.setValue(1);
        ((NumberPicker) pop.getContentView().findViewById(R.id.np_select_data_right)).setValue(2);
        pop.getContentView().findViewById(R.id.tv_select_data_confirm).performClick();
        // Indexes 1 and 2 pick the second left item and the third right item.
        assertEquals("B馆|3层|1|2", picked.get(1));
        // Reopened and then cancelled: no callback fires, so the log still holds two entries.
        pop.setOnClickButtonListener(listener, anchor);
        pop.getContentView().findViewById(R.id.tv_select_data_cancel).performClick();
        assertFalse(pop.isShowing());
        assertEquals(2, picked.size());
    }

    @Test
    public void birthdayPickerFillsTheTextViewWithADateUpToToday() {
        TextView tv = new TextView(host);
        Calendar today = Calendar.getInstance();
        // Opens an AlertDialog whose year, month and day pickers fill tv on submit.
        SelectPopWindowDate.selectPopWindowByBirthday(host, tv);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("完成", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        List<NumberPicker> pickers = findPickers(dialog);
        assertEquals(3, pickers.size());
        // Years run from 1900 to this year; while the current year is chosen, month and day are
        // capped at today.
        assertEquals(1900, pickers.get(0).getMinValue());
        assertEquals(today.get(Calendar.YEAR), pickers.get(0).getMaxValue());
        // The month picker counts 1 to 12, so its cap is the zero-based Calendar.MONTH plus 1.
        assertEquals(today.get(Calendar.MONTH) + 1, pickers.get(1).getMaxValue());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), pickers.get(2).getMaxValue());

        // cancel leaves the text; a past year lifts the month limit, and submit fills the chosen date
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // idle(0) runs the posted tasks so the dismiss takes effect.
        idle(0);
        assertFalse(dialog.isShowing());
        // Cancel leaves the text empty.
        assertEquals("", tv.getText().toString());
        SelectPopWindowDate.selectPopWindowByBirthday(host, tv);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        pickers = findPickers(dialog);
        // setValueInternal with notify true fires the value-change listener, which plain setValue
        // does not, so the month limit is worked out again.
        ReflectionHelpers.callInstanceMethod(pickers.get(0), "setValueInternal",
                ClassParameter.from(int.class, 1990), ClassParameter.from(boolean.class, true));
        // A past year allows all 12 months.
        assertEquals(12, pickers.get(1).getMaxValue());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // Month and day keep today's values and only the year changes; the text uses the DateUtils
        // format.
        assertEquals(DateUtils.formatTimeToStr(new GregorianCalendar(1990, today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH)).getTime()), tv.getText().toString());
    }

    /**
     * Gathers every NumberPicker in the dialog's view tree depth-first, so the list follows layout
     * order: year, month, day.
     */
    private static List<NumberPicker> findPickers(AlertDialog dialog) {
        List<NumberPicker> pickers = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), pickers);
        return pickers;
    }

    private static void collect(View view, List<NumberPicker> out) {
        // A picker's own inner views are not searched.
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** A duration in ms reads mm:ss: minutes go past 59 and no time zone shifts them. */
    @Test
    public void durationsReadAsMinutesAndSeconds() {
        // The default zone is saved and restored in finally, so other tests see the usual zone.
        TimeZone zone = TimeZone.getDefault();
        // A zone with a half-hour offset would move any date-based formatting by 30 minutes, so
        // this catches time-zone use.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            // 90 000 ms is 1 min 30 s; 3 661 000 ms is 61 min 1 s, with the hour folded into the
            // minutes.
            assertEquals("01:30", StringsUtils.formatTimeToString(90_000));
            assertEquals("61:01", StringsUtils.formatTimeToString(3_661_000));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void mobileAndEmailChecks() {
        // Accepted: 11 digits starting 13 or 19. Rejected: a second digit of 2, 10 or 12 digits, a
        // letter, or empty input.
        assertTrue(CheckUtils.isMobileNO("13800138000"));
        assertTrue(CheckUtils.isMobileNO("19912345678"));
        assertFalse(CheckUtils.isMobileNO("12800138000"));
        assertFalse(CheckUtils.isMobileNO("1380013800"));
        assertFalse(CheckUtils.isMobileNO("138001380001"));
        assertFalse(CheckUtils.isMobileNO("1380013800a"));
        assertFalse(CheckUtils.isMobileNO(""));
        // Accepted: addresses with a dot in the domain, including plus signs and subdomains.
        // Rejected: no dot in the domain, no @, a space, or empty input.
        assertTrue(CheckUtils.isEmailFormat("visitor@example.com"));
        assertTrue(CheckUtils.isEmailFormat("a.b+c@mail.example.com.cn"));
        assertFalse(CheckUtils.isEmailFormat("visitor@example"));
        assertFalse(CheckUtils.isEmailFormat("visitor.example.com"));
        assertFalse(CheckUtils.isEmailFormat("vis itor@example.com"));
        assertFalse(CheckUtils.isEmailFormat(""));
    }

    /** What the app keeps lives on past a restart, each under its own key; a user without a token keeps the token. */
    @Test
    public void deviceDataOutlivesARestartAndOnlyLogoutDropsTheToken() {
        DeviceDataShare d = DeviceDataShare.getInstance();
        d.setUserInfo(new Gson().fromJson("{\"memberid\":\"1001\",\"access_token\":\"t1\",\"real_name\":\"张晓明\"}", UserInfo.class));
        d.setUserId("1001");
        d.settShowUserArgment(true);
        d.setAppUpDataShowTime("2026-12-18");
        // Clearing the store instance and the application's cached preferences forces a reload
        // from storage, as after a restart.
        ReflectionHelpers.setStaticField(DeviceDataShare.class, "instance", null);
        ReflectionHelpers.setField(MyApplication.getInstance(), "sharedPreferences", null);
        d = DeviceDataShare.getInstance();
        // Every value written survives the reload; the start status reads false because it was
        // never set.
        assertEquals("t1|1001|张晓明|true|false|2026-12-18", d.getAccessToken() + "|" + d.getUserId() + "|"
                + d.getUserInfo().getReal_name() + "|" + d.getShowUserArgment() + "|" + d.getStartStatus() + "|" + d.getAppUpDataShowTime());
        d.setStartStatus(true);
        // User info without a token keeps the earlier token while the name is updated.
        d.setUserInfo(new Gson().fromJson("{\"memberid\":\"1001\",\"real_name\":\"李雷\"}", UserInfo.class)); //the profile's answer
        assertEquals("t1|李雷|true|true", d.getAccessToken() + "|" + d.getUserInfo().getReal_name() + "|" + d.getStartStatus() + "|" + d.getShowUserArgment());
        // Null user info clears the token to an empty string and removes the stored user.
        d.setUserInfo(null);
        assertEquals("", d.getAccessToken());
        assertNull(d.getUserInfo());
    }
}
