/*
 * Checks the update check that runs at launch, against the latest version that each test sets on
 * HostRunner's shared server. It covers a forced update that downloads and asks to install, an
 * optional dialog limited to once a day, the storage permission and retry flow, and an update with
 * no download URL. setUp clears FileProvider's static cache, the download status and the start
 * flags. tearDown puts the server's version and URL back, since every test in the JVM talks to the
 * same server.
 */
package com.welvorix.chicclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.pelrerel.commonlibs.utils.NetWorkUtil;
import com.pelrerel.commonlibs.utils.share.DeviceDataShare;
import com.welvorix.chicclient.appupdata.AppDownloadDialog;
import com.welvorix.chicclient.appupdata.AppDownloadTask;
import com.welvorix.chicclient.appupdata.AppUpdataDialog;
import com.welvorix.chicclient.host.HostRunner;
import com.welvorix.chicclient.mains.AdPageActivity;
import com.welvorix.chicclient.mains.AndyViewPagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(HostRunner.class)
public class UpdateTest {
    /**
     * The MIME type the install intent must carry for an APK.
     */
    private static final String APK_TYPE = "application/vnd.android.package-archive";
    /**
     * Both storage permissions are granted or reported together, in this order, matching the
     * result arrays passed to onRequestPermissionsResult.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Uses the same yyyy-MM-dd form that getAppUpDataShowTime is compared against, so "already
     * shown today" can be set and checked.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void setUp() throws Exception {
        AppHost.javaMemoryFresco();
        // FileProvider keeps each authority's roots in a static cache; this test's files dir is new
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // The static download status would otherwise carry over from an earlier test's download.
        AppDownloadTask.downloadStatus = 0;
        NetWorkUtil.isOpenNoNetWork = false;
        AdPageActivity.showADStatus = false;
    }

    @After
    public void tearDown() throws Exception {
        // Restores the non-forced 2.1.7 and the default download path, because HostRunner.server
        // is a single object shared by every test class.
        HostRunner.server.setLatestVersion("2.1.7", false);
        setVersionUrl("/download/chicclient-latest.apk");
    }

    /** Forced: shown even when today's optional dialog was shown, no cancel; update downloads and starts the install. */
    @Test
    public void forcedUpdateDownloadsAndInstalls() throws Exception {
        HostRunner.server.setLatestVersion("2.1.8", true);
        // Marks the optional dialog as already shown today; a forced update must appear anyway.
        DeviceDataShare.getInstance().setAppUpDataShowTime(today);
        Activity splash = AppHost.launch();
        Dialog dialog = updateDialog();
        assertEquals("发现新版本", text(dialog, R.id.tv_updata_title));
        assertTrue(text(dialog, R.id.tv_updata_content).contains("按国家筛选"));
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_appupdata_no).getVisibility());
        // Granting storage before the tap lets the download start at once instead of first asking
        // for permission.
        shadowOf(app).grantPermissions(STORAGE);
        AppHost.click(dialog.findViewById(R.id.tv_appupdata_ok));

        // Allows 15000 ms for the download to finish and the install intent to be sent.
        Intent install = AppHost.nextIntent(15000);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(APK_TYPE, install.getType());
        assertTrue(install.getData().toString().endsWith("chicclient-latest.apk"));
        // The saved file must start with the text the server sends as its body.
        assertTrue(new String(Files.readAllBytes(apk().toPath())).startsWith("placeholder APK"));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof AppDownloadDialog);
        assertFalse(progress.isShowing());
        // The progress dialog is dismissed once the download ends, but its bar stays at 100.
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.pb_download_progress)).getProgress());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("high研", nm.getNotificationChannel("notification_id").getName().toString());
        // No activity follows the install intent within 2000 ms, and the splash stays open, so a
        // forced update stops the app going on.
        assertNull(AppHost.nextIntent(2000)); // forced: the app does not go on
        assertFalse(splash.isFinishing());
    }

    /** Optional: at most once a day, with cancel going on into the app. */
    @Test
    public void optionalUpdateOncePerDay() throws Exception {
        HostRunner.server.setLatestVersion("2.1.8", false);
        AppHost.launch();
        Dialog dialog = updateDialog();
        // Showing the optional dialog stores today's date, which the later same-day launch reads.
        assertEquals(today, DeviceDataShare.getInstance().getAppUpDataShowTime());
        View cancel = dialog.findViewById(R.id.tv_appupdata_no);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        AppHost.click(cancel);
        assertFalse(dialog.isShowing());
        // Cancel goes on to the guide, because the start status was never set in this test.
        assertEquals(AndyViewPagerActivity.class.getName(), AppHost.nextIntent(5000).getComponent().getClassName());

        AppHost.launch(); // same day: no dialog, straight on
        assertNotNull(AppHost.nextIntent(10000));
        // The second launch opens the next screen without a dialog, so one dialog has been shown
        // across both launches.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        DeviceDataShare.getInstance().setAppUpDataShowTime("2000-01-01"); // shown on an earlier day: shown again
        AppHost.launch();
        // A stored date from an earlier day makes the check show a new dialog, which must be a
        // different object from the first.
        assertTrue(updateDialog() != dialog);
    }

    /** Update asks for the storage permission first (denied: the app's settings); a failed download offers "retry", which downloads again. */
    @Test
    public void failedDownloadOffersRetry() throws Exception {
        HostRunner.server.setLatestVersion("2.1.8", false);
        Activity splash = AppHost.launch();
        Dialog dialog = updateDialog();
        AppHost.click(dialog.findViewById(R.id.tv_appupdata_ok));
        // Without a grant, tapping update only requests permission with request code 100 and opens
        // no download dialog.
        assertEquals(100, shadowOf(splash).getLastRequestedPermission().requestCode);
        shadowOf(app).clearNextStartedActivities(); // the system's permission screen
        assertFalse(ShadowDialog.getLatestDialog() instanceof AppDownloadDialog);

        // A result with the first permission denied must open the app's details settings instead
        // of downloading.
        splash.onRequestPermissionsResult(100, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, AppHost.nextIntent(1000).getAction()); // denied: the app's settings

        File apk = apk();
        apk.delete();
        // A directory now sits at the file's path, so writing the downloaded file fails and the
        // retry button appears.
        assertTrue(apk.mkdirs()); // a folder where the APK goes: writing it fails
        shadowOf(app).grantPermissions(STORAGE);
        splash.onRequestPermissionsResult(100, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof AppDownloadDialog);
        View retry = progress.findViewById(R.id.tv_appdownload_retry);
        assertTrue(AppHost.idleUntil(() -> retry.getVisibility() == View.VISIBLE, 15000));
        assertEquals(View.VISIBLE, progress.findViewById(R.id.tv_appdownload_content).getVisibility());

        // The directory is empty, so delete succeeds and frees the path for the retry.
        assertTrue(apk.delete());
        AppHost.click(retry);
        Intent install = AppHost.nextIntent(15000);
        assertEquals(APK_TYPE, install.getType());
        // The retry writes a real file at the path the failed attempt could not use.
        assertTrue(apk.isFile());
    }

    /** An update without a download URL shows a toast and goes on. */
    @Test
    public void updateWithoutUrlShowsToastAndGoesOn() throws Exception {
        HostRunner.server.setLatestVersion("2.1.8", true);
        // An empty URL makes even a forced update fall back to the toast, with no dialog shown and
        // the guide opened.
        setVersionUrl("");
        AppHost.launch();
        assertEquals(AndyViewPagerActivity.class.getName(), AppHost.nextIntent(10000).getComponent().getClassName());
        assertEquals("请到应用市场搜索high研下载更新", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Waits until the most recent dialog is an AppUpdataDialog that is showing, then returns it;
     * an earlier or dismissed dialog fails the assertion.
     */
    private static Dialog updateDialog() throws InterruptedException {
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AppUpdataDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The file name matches the last segment of the default download path restored in tearDown.
     */
    private File apk() {
        return new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "chicclient-latest.apk");
    }

    /** The stand-in's download path for its version (it lives outside the sandbox: reached by reflection). */
    private static void setVersionUrl(String url) throws Exception {
        // Methods are looked up on the runtime classes, so this code needs no compile-time type
        // for the server's data; for example, setVersionUrl("") sets the version's "url" property
        // to an empty string.
        java.lang.reflect.Field f = HostRunner.server.getClass().getDeclaredField("data");
        f.setAccessible(true);
        Object data = f.get(HostRunner.server);
        Object version = data.getClass().getMethod("getAsJsonObject", String.class).invoke(data, "version");
        version.getClass().getMethod("addProperty", String.class, String.class).invoke(version, "url", url);
    }
}
