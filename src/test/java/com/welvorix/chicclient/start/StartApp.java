package com.welvorix.chicclient.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvorix.chicclient.AppHost;
import com.welvorix.chicclient.MainActivity;
import com.welvorix.chicclient.host.HostRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Not a test (its name does not end in Test): the start that {@link Start} runs. It starts the launcher activity,
 * lets the main looper and the clock run as on a device, follows each activity and dialog the app opens, prints
 * each screen's texts and writes a PNG of it under target/screens/, and stops once the app rests on the main screen
 * (or after 60 s). Where a first start rests elsewhere (the guide waits for a swipe), it starts the app from the
 * launcher once more, as a user would. An exception the app throws fails the run.
 */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final long REST_MS = 5000;
    private static final long LIMIT_MS = 60000;
    private final File dir = new File("target/screens");
    private int shots;

    @Test
    public void start() throws Exception {
        AppHost.javaMemoryFresco();
        Activity current = AppHost.launch();
        show(current.getClass().getSimpleName(), current.getWindow().getDecorView());
        Dialog dialog = null;
        long start = System.currentTimeMillis();
        long changed = start;
        boolean again = false;
        while (System.currentTimeMillis() - start < LIMIT_MS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            Activity next = AppHost.startNext();
            if (next != null) {
                current = next;
                changed = System.currentTimeMillis();
                AppHost.idleUntil(() -> false, 1500);
                show(current.getClass().getSimpleName(), current.getWindow().getDecorView());
            }
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest != dialog && latest.isShowing()) {
                dialog = latest;
                changed = System.currentTimeMillis();
                show(current.getClass().getSimpleName() + "-dialog", latest.getWindow().getDecorView());
            }
            if (System.currentTimeMillis() - changed > REST_MS) {
                if (current instanceof MainActivity) {
                    show(current.getClass().getSimpleName(), current.getWindow().getDecorView());
                    return;
                }
                if (!again) {
                    again = true;
                    System.out.println("== started again from the launcher");
                    current = AppHost.launch();
                    changed = System.currentTimeMillis();
                    show(current.getClass().getSimpleName(), current.getWindow().getDecorView());
                }
            }
        }
        System.out.println("stopped after " + LIMIT_MS / 1000 + " s on " + current.getClass().getSimpleName());
    }

    private void show(String name, View root) throws Exception {
        System.out.println("== screen " + (shots + 1) + ": " + name);
        texts(root);
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", ++shots, name));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (" + png.getPath() + ")");
    }

    private static void texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("   " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i));
        }
    }
}
