package com.wh.authsdk.utils;

import android.os.Handler;

public class HandlerUtils {

    public static void post(Handler handler, Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayed(Handler handler, Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
