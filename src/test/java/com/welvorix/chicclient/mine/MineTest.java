/*
 * Robolectric tests, run by HostRunner, that drive the mine tab of MainActivity and each screen
 * its rows open: the profile editor with its pickers and avatar upload, feedback, favourites,
 * settings and the agreement and privacy pages, all talking to the server behind RequestUtils.
 * Static helpers start screens, tap views, read their texts and wrap request callbacks, and
 * several are reused across tests. Each test starts from reset(), which clears static app state an
 * earlier test could leave behind. A test that changes server data sets a flag first, so that
 * tearDown, which JUnit runs after every test even a failed one, can put that data back.
 */
package com.welvorix.chicclient.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.pelrerel.commonlibs.bean.BaseRespBean;
import com.pelrerel.commonlibs.bean.UserInfo;
import com.pelrerel.commonlibs.network.OkHttpRequestListener;
import com.pelrerel.commonlibs.utils.AppManager;
import com.pelrerel.commonlibs.utils.DialogUtils;
import com.pelrerel.commonlibs.utils.NetWorkUtil;
import com.pelrerel.commonlibs.utils.share.DeviceDataShare;
import com.pelrerel.commonlibs.widget.CameraPhotoDialog;
import com.welvorix.chicclient.AppHost;
import com.welvorix.chicclient.MainActivity;
import com.welvorix.chicclient.R;
import com.welvorix.chicclient.common.network.RequestUtils;
import com.welvorix.chicclient.host.HostRunner;
import com.welvorix.chicclient.mine.activitys.MyCollectActivity;
import com.welvorix.chicclient.mine.activitys.UserArgumentAcivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import okhttp3.Call;

/** The mine tab and the screens it opens: profile, feedback, favourites, settings, agreement / privacy. */
@RunWith(HostRunner.class)
public class MineTest {
    /**
     * Undo flags. JUnit builds a new instance for each test, so both start false and are set only
     * by the tests that edit the profile or collect items, just before the server-side change.
     */
    private boolean restoreProfile, undoCollects;

    @Before
    public void setUp() throws Exception {
        reset();
    }

    @After
    public void tearDown() throws Exception {
        // Sends the profile back to its starting values, with the avatar path, the phone, the
        // email, the company and three numeric strings passed exactly as they are written here.
        if (restoreProfile) { //the stand-in's user as in data.json
            // A one-element array, so the callback lambda can set the flag while the local
            // variable stays effectively final.
            boolean[] done = {false};
            RequestUtils.upLoadPersonInfo(null, "/uploadfile/avatar/a1001_200x200.png", "", AppHost.USER_PHONE, AppHost.USER_EMAIL,
                    "北京晓明服饰贸易有限公司", "3592", "3601", "3612", listener(r -> done[0] = true));
            // The listener's onFail throws an AssertionError, so only a successful answer sets the
            // flag that this wait checks.
            assertTrue(AppHost.idleUntil(() -> done[0], 10000));
        }
        // Removes the product and exhibitor that the favourites test collected, using the same two
        // calls it made with is_add "0".
        if (undoCollects) collect("0");
    }

    /** Static state of app classes that outlives a test, the agreement accepted (home's first-run dialog), Fresco. */
    static void reset() throws Exception {
        AppHost.javaMemoryFresco();
        // Zeroes the static RequestUtils.fail_Login so its value does not carry over from another
        // test.
        RequestUtils.fail_Login = 0;
        NetWorkUtil.isOpenNoNetWork = false;
        // The private static DialogUtils.instance is cleared through reflection, because a static
        // field lives on from test to test and isShowing checks would otherwise see the old
        // object.
        Field dialog = DialogUtils.class.getDeclaredField("instance");
        dialog.setAccessible(true);
        dialog.set(null, null);
        // AppManager keeps a static list of activities, and emptying it drops the screens that
        // earlier tests started.
        Field list = AppManager.class.getDeclaredField("activities");
        list.setAccessible(true);
        ((List<?>) list.get(AppManager.getAppManager())).clear();
        DeviceDataShare.getInstance().settShowUserArgment(true);
    }

    /** The main screen as the splash opens it, on its third tab (我的). */
    static MainActivity mainOnMine() throws Exception {
        MainActivity main = (MainActivity) AppHost.start(new Intent(getApplication(), MainActivity.class));
        ((TabLayout) main.findViewById(R.id.tab_home)).getTabAt(2).select();
        // The condition is true at once, so this call is used only for the idling it does, which
        // lets the tab switch settle.
        AppHost.idleUntil(() -> true, 0);
        // Drops the intents that MainActivity queued while starting up, so the next
        // getNextStartedActivity in a test returns only what its own tap asked for.
        shadowOf(getApplication()).clearNextStartedActivities();
        return main;
    }

    /** Taps a row of the mine tab and starts the screen it asks for. */
    static Activity openFromMine(int rowId) throws Exception {
        AppHost.click(mainOnMine().findViewById(rowId));
        // Tapping a row only queues the intent, and startNext turns it into a running activity.
        return AppHost.startNext();
    }

    static String text(Activity a, int... ids) {
        StringBuilder b = new StringBuilder();
        // The separator depends on whether the builder is already non-empty, not on the position.
        // Texts "A" and "B" give "A|B", but an empty first text followed by "x" gives just "x".
        // Each id must name a TextView, or the cast throws.
        for (int id : ids) b.append(b.length() > 0 ? "|" : "").append(((TextView) a.findViewById(id)).getText());
        return b.toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static String toast() {
        // ShadowToast returns null when no toast has been shown yet.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text shown under a view. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Depth first, with a view's own text listed before its children's, so texts keep the
        // order in which they sit in the tree.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Taps each row and names the screens they asked for. */
    static String opened(Activity a, int... rows) {
        StringBuilder b = new StringBuilder();
        for (int row : rows) {
            // The tap only queues an intent. It is read back right away, so each name belongs to
            // its own row, provided the queue was empty before, as mainOnMine leaves it.
            AppHost.click(a.findViewById(row));
            Intent i = shadowOf(getApplication()).getNextStartedActivity();
            // A row that starts nothing gives "-". The greedy regex keeps only what follows the
            // last dot, so ".mains.LoginActivity" becomes "LoginActivity".
            b.append(i == null ? "-" : i.getComponent().getShortClassName().replaceAll(".*\\.", "")).append(' ');
        }
        // Each name is followed by a space, and trim removes the one after the last name.
        return b.toString().trim();
    }

    /**
     * Adapts a Consumer to the app's callback type for requests the test makes itself, so a
     * request can be awaited through a flag that the Consumer sets.
     */
    static <T extends BaseRespBean> OkHttpRequestListener<T> listener(Consumer<T> got) {
        return new OkHttpRequestListener<T>() {
            @Override
            public void onResponse(Call call, T t, String s) {
                got.accept(t);
            }

            @Override
            public void onFail(Call call, Exception e) {
                // A failed request becomes an AssertionError instead of a callback that is
                // silently skipped.
                throw new AssertionError(e);
            }
        };
    }

    @Test
    public void mineLoggedOutShowsLoginAndRowsAskForIt() throws Exception {
        // A new install counts as logged out, so the header shows the login prompt instead of a
        // name.
        MainActivity main = mainOnMine();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_mine_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_mine_name).getVisibility());
        // The login prompt, edit, feedback and favourites rows each require a login, so each one
        // queues LoginActivity, while settings opens without one.
        assertEquals("LoginActivity LoginActivity LoginActivity LoginActivity SttingsActivity", opened(main,
                R.id.tv_mine_login, R.id.iv_mine_edit, R.id.fl_mine_feedback, R.id.fl_mine_collect, R.id.fl_mine_settings));
    }

    @Test
    public void mineLoggedInShowsServerProfileAndRowsOpenScreens() throws Exception {
        AppHost.logIn();
        MainActivity main = mainOnMine();
        // The name comes from the server's answer, so the test waits for it before reading the
        // other fields.
        assertTrue(AppHost.idleUntil(() -> text(main, R.id.tv_mine_name).equals("张晓明"), 10000));
        assertEquals("张晓明|经理|北京晓明服饰贸易有限公司|" + AppHost.USER_PHONE,
                text(main, R.id.tv_mine_name, R.id.tv_mine_job, R.id.tv_mine_company, R.id.tv_mine_phone));
        assertEquals(View.GONE, main.findViewById(R.id.tv_mine_login).getVisibility());
        // Once logged in, the same three rows open their own screens instead of LoginActivity.
        assertEquals("PersonCenterActivity FeedBackActivity MyCollectActivity",
                opened(main, R.id.iv_mine_edit, R.id.fl_mine_feedback, R.id.fl_mine_collect));
    }

    /** Opens the picker of a profile row (once the server's list is in), checks its entries and confirms entry index. */
    private static void pick(Activity p, int rowId, int index, String... entries) throws Exception {
        PopupWindow[] pop = {null};
        // The row is tapped again on each poll, because a tap made before the server's list
        // arrives shows no popup. The popup that is finally found is carried out of the lambda
        // through pop[0].
        assertTrue(AppHost.idleUntil(() -> {
            AppHost.click(p.findViewById(rowId));
            return (pop[0] = shadowOf(getApplication()).getLatestPopupWindow()) != null && pop[0].isShowing();
        }, 10000));
        NumberPicker picker = pop[0].getContentView().findViewById(R.id.np_select_data_left);
        // The entries must match in both content and order, since index counts into this order.
        assertArrayEquals(entries, picker.getDisplayedValues());
        picker.setValue(index);
        AppHost.click(pop[0].getContentView().findViewById(R.id.tv_select_data_confirm));
    }

    /** The profile once loaded, its fields joined. */
    private static String profile(Activity a) throws Exception {
        // A non-empty name alone is not enough, because the loading dialog can still be up for the
        // other answers the screen waits for.
        assertTrue(AppHost.idleUntil(() -> text(a, R.id.et_person_name).length() > 0 && !DialogUtils.isShowing(), 10000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); //the other answers' loading-dialog dismissals
        // Joins name, phone, email, profession, department and job level, in that order.
        return text(a, R.id.et_person_name, R.id.et_person_phone, R.id.et_person_email, R.id.tv_person_profession,
                R.id.tv_person_department, R.id.tv_person_jobLevel);
    }

    @Test
    public void profileLoadsPicksFromServerListsChecksAndSaves() throws Exception {
        AppHost.logIn();
        Activity p = openFromMine(R.id.iv_mine_edit);
        // The values the profile starts with on the server, in the order that profile() joins
        // them.
        assertEquals("张晓明|13800138000|visitor@example.com|零售商|采购部|经理", profile(p));
        pick(p, R.id.fl_person_profession, 2, "服装品牌", "零售商", "面料供应", "媒体");
        pick(p, R.id.fl_person_department, 1, "采购部", "设计部", "市场部", "管理层");
        pick(p, R.id.fl_person_jobLevel, 0, "总监", "经理", "专员");
        assertEquals("面料供应", text(p, R.id.tv_person_profession));

        // Each row holds a name, a phone, an email and the toast expected for them. In order, the
        // cases are an empty name, an empty phone, a phone in the wrong format with a valid name,
        // and an email without a domain with a valid name and phone.
        String[][] bad = {{"", AppHost.USER_PHONE, "", "请填写姓名"}, {"李雷", "", "", "请填写手机号"},
                {"李雷", "12800138000", "", "请填写正确的手机号"}, {"李雷", AppHost.USER_PHONE, "li@", "请填写正确格式的邮箱"}};
        for (String[] b : bad) {
            type(p, R.id.et_person_name, b[0]);
            type(p, R.id.et_person_phone, b[1]);
            type(p, R.id.et_person_email, b[2]);
            AppHost.click(p.findViewById(R.id.btn_person_save));
            assertEquals(b[3], toast());
            // No loading dialog means the input check stopped the save before any request was
            // sent.
            assertFalse(DialogUtils.isShowing()); //no request
        }
        // All fields are valid from this point, so the next save fails only because of the
        // network.
        type(p, R.id.et_person_email, "li@example.com");
        ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the save report the network error. The old network info is
        // put back right after the tap, so later requests can run.
        shadowOf(cm).setActiveNetworkInfo(null); //a failed save says so
        AppHost.click(p.findViewById(R.id.btn_person_save));
        shadowOf(cm).setActiveNetworkInfo(online);
        assertEquals("网络连接失败，请稍后重试", toast());
        // Set before the save that really changes the server, so tearDown restores the profile
        // even if a later assert fails.
        restoreProfile = true;
        AppHost.click(p.findViewById(R.id.btn_person_save));
        assertTrue(AppHost.idleUntil(() -> !DialogUtils.isShowing(), 10000));
        // A freshly started PersonCenterActivity reads the saved values back from the server, not
        // from the old screen. The name and phone are the last ones typed in the loop above.
        assertEquals("李雷|13800138000|li@example.com|面料供应|设计部|总监",
                profile(AppHost.start(new Intent(getApplication(), PersonCenterActivity.class))));
    }

    @Test
    public void avatarAsksPermissionOffersCameraOrAlbumAndUploadsThePick() throws Exception {
        AppHost.logIn();
        Activity p = openFromMine(R.id.iv_mine_edit);
        profile(p);
        ShadowActivity sp = shadowOf(p);
        AppHost.click(p.findViewById(R.id.iv_person_avatar));
        // The avatar tap asks for permissions with request code 105 before it shows any choice.
        ShadowActivity.PermissionsRequest asked = sp.getLastRequestedPermission();
        assertEquals(105, asked.requestCode);
        assertTrue(List.of(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        assertFalse(ShadowDialog.getLatestDialog() instanceof CameraPhotoDialog);
        // Answering the request with every permission denied makes the screen open the app's
        // system settings page.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        p.onRequestPermissionsResult(105, asked.requestedPermissions, results);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(getApplication()).getNextStartedActivity().getAction());

        // The shadow must grant the permissions as well, or a later check of the permission state
        // would still fail.
        shadowOf(getApplication()).grantPermissions(asked.requestedPermissions);
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        p.onRequestPermissionsResult(105, asked.requestedPermissions, results);
        // The lastClickTime field behind DoubleUtils' double-tap guard is set to 0 before each
        // dialog tap, so a tap that closely follows another is not swallowed.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera_photo_take));
        // Both camera and album go through startActivityForResult with request code 188.
        assertEquals(188, sp.getNextStartedActivityForResult().requestCode);
        last.set(null, 0L);
        AppHost.click(p.findViewById(R.id.iv_person_avatar)); //granted now: the choice at once
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera_photo_album));
        ShadowActivity.IntentForResult album = sp.getNextStartedActivityForResult();
        assertEquals(188, album.requestCode);

        // Writes a real 8 by 8 PNG in the cache directory, so the upload has actual bytes to send
        // and compare.
        File png = new File(getApplication().getCacheDir(), "avatar.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        media.setCompressPath(png.getPath());
        // Hands the picked media back as the album's RESULT_OK. Both the path and the compress
        // path point at the PNG, whichever of the two the screen uploads.
        sp.receiveResult(album.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        assertTrue(AppHost.idleUntil(() -> !DialogUtils.isShowing(), 10000)); //上传中
        // The flag is set before saving, so tearDown puts the old avatar path back.
        restoreProfile = true;
        AppHost.click(p.findViewById(R.id.btn_person_save));
        assertTrue(AppHost.idleUntil(() -> !DialogUtils.isShowing(), 10000));

        UserInfo[] me = {null};
        // Reads the profile through RequestUtils directly, not through a screen, to see what the
        // server stored.
        RequestUtils.getPersonInfo(null, listener(u -> me[0] = u.getRst()));
        assertTrue(AppHost.idleUntil(() -> me[0] != null, 10000));
        assertTrue(me[0].getAvatar(), me[0].getAvatar().contains("/uploadfile/upload/1001_"));
        // The downloaded avatar must match the written file byte for byte, so the upload is proven
        // to have sent the picked image.
        try (InputStream in = new URL(me[0].getAvatar()).openStream()) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void feedbackEmptyGetsToastTextIsSentAndCloses() throws Exception {
        AppHost.logIn();
        Activity f = openFromMine(R.id.fl_mine_feedback);
        AppHost.click(f.findViewById(R.id.btn_feedback_submit));
        assertEquals("请填写要提交的内容", toast());
        // An empty submit only shows a toast and leaves the screen open.
        assertFalse(f.isFinishing());
        type(f, R.id.et_feedback_content, "希望展馆地图能标出洗手间");
        AppHost.click(f.findViewById(R.id.btn_feedback_submit));
        // After text is typed, the screen closes once the server answers the submit.
        assertTrue(AppHost.idleUntil(f::isFinishing, 10000));
    }

    /** Collects (is_add 1) or uncollects (0) product 301 and exhibitor 201 as the logged-in user. */
    private static void collect(String isAdd) throws Exception {
        // Both answers increment one counter, and the wait ends when it reaches 2, in whichever
        // order the answers arrive.
        int[] done = {0};
        RequestUtils.porductCollectOrCancel("1", isAdd, "301", listener(r -> done[0]++));
        RequestUtils.porductCollectOrCancel("2", isAdd, "201", listener(r -> done[0]++));
        assertTrue(AppHost.idleUntil(() -> done[0] == 2, 10000));
    }

    private static int count(Fragment page) {
        // The page's view must exist already, since getView() is used without a null check.
        return ((PullLoadMoreRecyclerView) page.getView().findViewById(R.id.pullLoadMoreRecyclerView)).getRecyclerView().getAdapter().getItemCount();
    }

    @Test
    public void favouritesListOnlyTheCollectedWithoutFilterBars() throws Exception {
        AppHost.logIn();
        // Set before collecting, so tearDown removes the collected items even if an assert below
        // fails.
        undoCollects = true;
        collect("1");
        MyCollectActivity c = (MyCollectActivity) openFromMine(R.id.fl_mine_collect);
        TabLayout tabs = c.findViewById(R.id.tl_collect_tabLayout);
        assertEquals(List.of("商品", "展商"), List.of(tabs.getTabAt(0).getText(), tabs.getTabAt(1).getText()));
        // The test relies on the products page being first and the exhibitors page second in the
        // fragment manager's list. Any other fragments come after them.
        List<Fragment> pages = c.getSupportFragmentManager().getFragments(); //products, exhibitors (then Glide's)
        Fragment products = pages.get(0), exhibitors = pages.get(1);
        assertTrue(AppHost.idleUntil(() -> count(products) > 0 && count(exhibitors) > 0, 10000));
        // Exactly one item on each page, the product and the exhibitor collected above.
        assertEquals("1 1", count(products) + " " + count(exhibitors));
        assertTrue(texts(products.getView()).contains("真丝印花连衣裙"));
        // The list's class-tab bar is hidden when it is shown as favourites.
        assertEquals(View.GONE, products.getView().findViewById(R.id.ll_product_tabs).getVisibility());
        tabs.getTabAt(1).select();
        // Lets the tab switch settle before the exhibitors page is read.
        AppHost.idleUntil(() -> true, 0);
        assertTrue(texts(exhibitors.getView()).contains("杭州云锦服饰有限公司"));
        // The exhibitors' filter bar is hidden on this page too.
        assertEquals(View.GONE, exhibitors.getView().findViewById(R.id.ll_exhibitorsList_chose).getVisibility());
    }

    @Test
    public void settingsLoggedOutShowsVersionLoginAndOpensAgreementAndPrivacy() throws Exception {
        Activity s = openFromMine(R.id.fl_mine_settings);
        assertEquals("V2.1.7|登录", text(s, R.id.tv_settings_versionName, R.id.btn_settings_exitLogin));
        assertEquals("LoginActivity", opened(s, R.id.btn_settings_exitLogin));

        AppHost.click(s.findViewById(R.id.tv_settings_userArgument));
        // The agreement and privacy rows open the same activity with different content, which is
        // told apart by its title bar and text.
        Activity agreement = AppHost.startNext();
        assertTrue(texts(agreement.findViewById(R.id.appTitleBar)).contains("用户服务协议"));
        assertEquals(s.getString(R.string.userArgument_content), text(agreement, R.id.tv_userArgument_content));
        AppHost.click(s.findViewById(R.id.tv_settings_privacyPolic));
        Activity privacy = AppHost.startNext();
        assertTrue(texts(privacy.findViewById(R.id.appTitleBar)).contains("隐私政策"));
        assertEquals(s.getString(R.string.privacy_policy_content), text(privacy, R.id.tv_userArgument_content));

        // Started with no extras, the activity falls back to the 用户协议 title and shows the privacy
        // text.
        Activity plain = AppHost.start(new Intent(getApplication(), UserArgumentAcivity.class)); //no extras: default title, privacy text
        assertTrue(texts(plain.findViewById(R.id.appTitleBar)).contains("用户协议"));
        assertEquals(s.getString(R.string.privacy_policy_content), text(plain, R.id.tv_userArgument_content));
    }

    @Test
    public void settingsLogoutClearsTheUserAndLeadsToLogin() throws Exception {
        AppHost.logIn();
        MainActivity main = mainOnMine();
        // Waiting for the profile's answer means the user is fully loaded before the logout.
        assertTrue(AppHost.idleUntil(() -> text(main, R.id.tv_mine_name).equals("张晓明"), 10000)); //profile answer in
        AppHost.click(main.findViewById(R.id.fl_mine_settings));
        Activity s = AppHost.startNext();
        assertEquals("退出登录", text(s, R.id.btn_settings_exitLogin));
        // With a user logged in, the exit button logs out and then starts LoginActivity.
        assertEquals("LoginActivity", opened(s, R.id.btn_settings_exitLogin));
        assertFalse(AppHost.loggedIn());
        // Logout clears the stored user id to an empty string and the stored user info to null.
        assertEquals("", DeviceDataShare.getInstance().getUserId());
        assertNull(DeviceDataShare.getInstance().getUserInfo());
    }
}
