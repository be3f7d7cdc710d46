package com.wh.authsdk.sharep;

import android.content.Context;
import android.content.SharedPreferences;

import com.wh.authsdk.AuthApplication;

/**
 * 实名状态的本地存储，使用AuthApplication的Context
 */
public class AuthSP {

    private static final String NAME = "auth_sp";
    private static final String REAL_NAME_SUPPORT = "real_name_support";
    private static final String AUTH_INFO = "auth_info";
    private static final String TIP_NOTICE = "tip_notice";
    private static final String ADDICTION_NOTICE = "addiction_notice";

    private static volatile AuthSP mInstance;

    public static AuthSP getInstance() {
        synchronized (AuthSP.class) {
            if (mInstance == null) {
                mInstance = new AuthSP();
            }
        }
        return mInstance;
    }

    private SharedPreferences getSp() {
        return AuthApplication.getIns().getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private void put(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public String getRealNameSupport() {
        return getSp().getString(REAL_NAME_SUPPORT, "");
    }

    public void setRealNameSupport(String support) {
        put(REAL_NAME_SUPPORT, support);
    }

    public String getAuthInfo() {
        return getSp().getString(AUTH_INFO, "");
    }

    public void setAuthInfo(String info) {
        put(AUTH_INFO, info);
    }

    public String getTipNotice() {
        return getSp().getString(TIP_NOTICE, "");
    }

    public void setTipNotice(String notice) {
        put(TIP_NOTICE, notice);
    }

    public String getAddictionNotice() {
        return getSp().getString(ADDICTION_NOTICE, "");
    }

    public void setAddictionNotice(String notice) {
        put(ADDICTION_NOTICE, notice);
    }
}
