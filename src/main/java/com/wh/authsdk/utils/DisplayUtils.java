package com.wh.authsdk.utils;

import android.content.Context;
import android.content.res.Resources;

public class DisplayUtils {

    private static volatile DisplayUtils mInstance;

    public static DisplayUtils getIns() {
        synchronized (DisplayUtils.class) {
            if (mInstance == null) {
                mInstance = new DisplayUtils();
            }
        }
        return mInstance;
    }

    /**
     * 按系统屏幕密度把dp换成px
     */
    public int dip2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
