/*
 * Sends tagged messages to Android's Log at info, debug or error level, behind two switches. Each
 * public method returns early unless Constant.LOG_PRINT is true. The three level methods also drop
 * null messages. print then applies its own filters: isHideAllLog silences everything, and
 * isRelease lets only errors through.
 */
package com.pelrerel.commonlibs.utils;

import android.util.Log;

/**
 * Log utilities.
 */

public class LogUtils {
    /**
     * The levels are ordered I=1 < D=2 < E=3, so the release filter can compare against E.
     */
    private static final int D = 2;
    private static final int E = 3;
    private static final int I = 1;

    private static boolean isRelease = false;
    private static boolean isHideAllLog = false;

    private static void print(int type, String tag, String msg) {
        if (isHideAllLog) {
            return;
        }
        // In release mode, levels 1 and 2 fall below 3 and are dropped; only errors reach Log.e.
        if (isRelease && type < E) {
            return;
        }
        switch (type) {
            case I:
                Log.i(tag, msg);

                break;

            case D:
                Log.d(tag, msg);

                break;

            case E:
                Log.e(tag, msg);

                break;

            default:
                break;
        }
    }

    public static void D(String tag, String msg) {
        if (!Constant.LOG_PRINT) {
            return;
        }
        if (msg != null) {
            print(D, tag, msg);
        }
    }

    public static void E(String tag, String msg) {
        if (!Constant.LOG_PRINT) {
            return;
        }
        if (msg != null) {
            print(E, tag, msg);
        }
    }

    public static void I(String tag, String msg) {
        if (!Constant.LOG_PRINT) {
            return;
        }
        if (msg != null) {
            print(I, tag, msg);
        }
    }

    public static void println(String tag, String msg) {
        if (!Constant.LOG_PRINT) {
            return;
        }
        // Bypasses print's switches and writes to standard output; unlike the level methods, a
        // null msg is printed as null.
        System.out.println(tag + "=====" + msg);
    }

}
