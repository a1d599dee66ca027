package com.valrovan.sdk.util;

import android.util.Log;

/** The SDK's two loggers: {@link #info} for what happens, {@link #debug} for its details. */
public class LogUtil2 {
    public static final LogUtil2 info = new LogUtil2(Log.INFO);
    public static final LogUtil2 debug = new LogUtil2(Log.DEBUG);

    private final int priority;

    private LogUtil2(int priority) {
        this.priority = priority;
    }

    public void log(String tag, String msg) {
        Log.println(priority, tag, String.valueOf(msg));
    }
}
