/*
 * Stands in for SpiderMan (com.simple.spiderman): a small replacement written from the app's calls. A crash
 * catcher: an uncaught exception's stack trace goes to the log and to files/crash.log, then the previous
 * handler runs.
 */
package com.simple.spiderman;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

public class SpiderMan {
    public static void init(Context context) {
        final File file = new File(context.getFilesDir(), "crash.log");
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                StringWriter trace = new StringWriter();
                e.printStackTrace(new PrintWriter(trace));
                Log.e("SpiderMan", "uncaught in " + thread.getName() + "\n" + trace);
                try (FileWriter out = new FileWriter(file, true)) {
                    out.write(new Date() + " " + thread.getName() + "\n" + trace + "\n");
                } catch (IOException ignored) {
                    // 写不了文件时仍有日志
                }
                if (previous != null) {
                    previous.uncaughtException(thread, e);
                }
            }
        });
    }
}
