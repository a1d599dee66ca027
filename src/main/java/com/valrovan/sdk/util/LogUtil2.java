package com.valrovan.sdk.util;

import android.util.Log;

/** The SDK's two loggers: {@link #info} always writes, {@link #debug} only while debugging is on. */
public class LogUtil2 {
    public static boolean isDebug = false;
    public static final LogUtil2 info = new LogUtil2(Log.INFO);
    public static final LogUtil2 debug = new LogUtil2(Log.DEBUG);

    private final int priority;

    private LogUtil2(int priority) {
        this.priority = priority;
    }

    public void log(String tag, String msg) {
        if (priority == Log.INFO || isDebug) {
            Log.println(priority, tag, String.valueOf(msg));
        }
    }
}
