package com.game.plugin.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.wh.authsdk.bean.AuthInfoBean;
import com.wh.authsdk.sharep.AuthSP;

import java.util.Locale;

public class PluginApplication extends Application {

    public static PluginApplication mApp;

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
    }

    public static boolean isChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /**
     * 无需实名或本地已实名成功时通过，否则提示先实名
     */
    public boolean check(Context context) {
        String support = AuthSP.getInstance().getRealNameSupport();
        if (TextUtils.isEmpty(support) || TextUtils.equals(support, "no_need_auth")) {
            return true;
        }
        AuthInfoBean bean = AuthInfoBean.parse(AuthSP.getInstance().getAuthInfo());
        if (bean != null && bean.isAuthSuccess()) {
            return true;
        }
        Toast.makeText(context, isChinese() ? "请先完成实名认证" : "Please complete real-name authentication first",
                Toast.LENGTH_SHORT).show();
        return false;
    }
}
