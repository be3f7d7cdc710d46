package com.wh.authsdk.utils;

import android.util.Log;

import java.util.Arrays;

public class GamePluginLog {

    public static void i(String tag, Object... messages) {
        Log.i(tag, Arrays.deepToString(messages));
    }
}
