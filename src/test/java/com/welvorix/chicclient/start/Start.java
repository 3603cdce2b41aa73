package com.welvorix.chicclient.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app from its launcher in Robolectric (see {@link StartApp}). Argument: the API stand-in's base URL
 * (e.g. http://127.0.0.1:8090); without it an in-process stand-in is started.
 */
public final class Start {
    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("chic.api.base", args[0].replaceAll("/+$", ""));
        }
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
