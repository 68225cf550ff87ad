package cn.thinkingdata.core.utils;

import android.util.Log;

/** Stand-in for the ThinkingData SDK's TDLog: writes to the Android log. */
public class TDLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
