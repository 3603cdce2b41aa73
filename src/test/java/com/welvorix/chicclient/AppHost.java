package com.welvorix.chicclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrerel.commonlibs.network.BaseRequest;
import com.pelrerel.commonlibs.utils.DialogUtils;
import com.pelrerel.commonlibs.utils.share.DeviceDataShare;
import com.welvorix.chicclient.mains.LoginActivity;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The host side inside Robolectric's sandbox: Fresco on Java memory, the launcher start, and waiting for answers. */
public final class AppHost {
    private AppHost() {
    }

    /** Fresco's native memory has no library on this host: re-initialise it with Java memory (the app's line stays). */
    public static void javaMemoryFresco() {
        Application app = RuntimeEnvironment.getApplication();
        Fresco.shutDown();
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
    }

    /** Starts the launcher activity the way the launcher does: the manifest's MAIN/LAUNCHER intent. */
    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /** Creates, starts and resumes the activity an intent names, as the system would. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next activity the app asked to start, started; null when none. */
    public static Activity startNext() throws ClassNotFoundException {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : start(next);
    }

    /** Logs the stand-in's test user in through the app's own login screen (e-mail and password). */
    public static void logIn() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_login_emailLogin));
        ((EditText) login.findViewById(R.id.et_login_email)).setText(USER_EMAIL);
        ((EditText) login.findViewById(R.id.et_login_email_password)).setText(USER_PASSWORD);
        click(login.findViewById(R.id.btn_login_loginReg));
        if (!idleUntil(login::isFinishing, 10000)) throw new AssertionError("login did not finish");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** A tap, then the main looper runs (ButterKnife's listeners take one tap until the looper has run). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in's test user (stubs/server/data.json). */
    public static final String USER_PHONE = "13800138000";
    public static final String USER_EMAIL = "visitor@example.com";
    public static final String USER_PASSWORD = "chic2024";

    /** Waits until cond holds, every request the app sent has had its answer handed on and no loading dialog is up. */
    public static void await(BooleanSupplier cond) throws InterruptedException {
        okhttp3.Dispatcher calls = BaseRequest.getInstance().getOkHttpClient().dispatcher();
        Assert.assertTrue(idleUntil(() -> cond.getAsBoolean() && !DialogUtils.isShowing()
                && calls.runningCallsCount() + calls.queuedCallsCount() == 0, 10000));
        shadowOf(Looper.getMainLooper()).idle(); //the answers' handing on, posted to the main looper
    }

    /** Whether a user is stored as logged in. */
    public static boolean loggedIn() {
        return !DeviceDataShare.getInstance().getAccessToken().isEmpty();
    }

    /** The next activity intent the app starts within ms (taken off the list, not started); null when none. */
    public static Intent nextIntent(long ms) throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, ms);
        return next[0];
    }

    /** Runs the main looper, letting its clock go on as real time does, until cond holds or ms pass. */
    public static boolean idleUntil(BooleanSupplier cond, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (cond.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(20);
        }
    }

    /**
     * Puts value (a JSON text) in place of the stand-in's data member key, as a changed data file would, and gives
     * back the old member's JSON text to put back. The stand-in's Gson is loaded outside the sandbox: reflection.
     */
    public static String swapStubData(String key, String json) throws Exception {
        java.lang.reflect.Field f = com.welvorix.chicclient.stub.ApiStubServer.class.getDeclaredField("data");
        f.setAccessible(true);
        Object data = f.get(com.welvorix.chicclient.host.HostRunner.server);
        ClassLoader gson = data.getClass().getClassLoader();
        Class<?> element = gson.loadClass("com.google.gson.JsonElement");
        Object value = gson.loadClass("com.google.gson.JsonParser").getMethod("parseString", String.class).invoke(null, json);
        synchronized (com.welvorix.chicclient.host.HostRunner.server) {
            Object old = data.getClass().getMethod("get", String.class).invoke(data, key);
            data.getClass().getMethod("add", String.class, element).invoke(data, key, value);
            return String.valueOf(old);
        }
    }

    /** Adds n copies of the stand-in's first item under key, with new ids; gives back the old list's JSON text. */
    public static String grow(String key, int n) throws Exception {
        String old = swapStubData(key, "[]");
        JsonArray list = JsonParser.parseString(old).getAsJsonArray();
        for (int i = 0; i < n; i++) {
            JsonObject copy = list.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", "9" + i);
            list.add(copy);
        }
        swapStubData(key, list.toString());
        return old;
    }

    /** The text of the state view (empty, error) shown in list's place, or null when the list shows. */
    public static String stateText(RecyclerView list) {
        ViewGroup box = (ViewGroup) list.getParent();
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) != list && box.getChildAt(i) instanceof TextView) return ((TextView) box.getChildAt(i)).getText().toString();
        }
        return null;
    }
}
