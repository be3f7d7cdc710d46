package com.wh.authsdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.wh.authsdk.utils.GamePluginLog;

/**
 * SDK入口：保存应用Context，每个应用只初始化一次AuthSDK，并读取清单中的meta-data配置
 */
public class AuthApplication {

    private static volatile AuthApplication mInstance;

    private Context mContext;

    public static AuthApplication getIns() {
        synchronized (AuthApplication.class) {
            if (mInstance == null) {
                mInstance = new AuthApplication();
            }
        }
        return mInstance;
    }

    public static void attach(Activity activity) {
        AuthApplication ins = getIns();
        Context context = activity.getApplicationContext();
        if (ins.mContext != context) {
            ins.mContext = context;
            AuthSDK.getInstance().init(context);
        }
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 接入方的开关：为true时恢复页面不再检查实名，清单中没有时为false
     */
    public boolean isVs() {
        return Boolean.parseBoolean(getMetaData(mContext, "auth_is_vs"));
    }

    public static String getMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            GamePluginLog.i("AuthApplication", e);
            return null;
        }
    }
}
