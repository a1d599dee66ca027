package com.valrovan.sdk.util;

import android.util.Log;

/** The SDK's two loggers: {@link #info} for what happens, {@link #debug} for its details. */
public class LogUtil {
    public static final LogUtil info = new LogUtil(Log.INFO);
    public static final LogUtil debug = new LogUtil(Log.DEBUG);

    private final int priority;

    private LogUtil(int priority) {
        this.priority = priority;
    }

    public void log(String tag, String msg) {
        Log.println(priority, tag, String.valueOf(msg));
    }
}
