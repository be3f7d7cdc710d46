package com.wh.authsdk.network;

import android.content.Context;
import android.net.Uri;

import com.wh.authsdk.sharep.AuthSP;

import org.json.JSONObject;

/**
 * 同步实名状态：发送外网ip和本地uid，保存服务器给出的实名开关、实名信息和提示文案
 */
public class AuthInfoRequest extends RequestBase {

    private final String mIp;

    public AuthInfoRequest(Context context, String ip) {
        super(context);
        mIp = ip;
    }

    @Override
    protected String getPath() {
        return "/info";
    }

    @Override
    protected void addParams(Uri.Builder params) {
        params.appendQueryParameter("ip", mIp);
        params.appendQueryParameter("uid", getStoredUid());
    }

    @Override
    protected Object onResponse(JSONObject data) {
        AuthSP sp = AuthSP.getInstance();
        sp.setRealNameSupport(data.optString("real_name_support"));
        JSONObject info = data.optJSONObject("auth_info");
        sp.setAuthInfo(info == null ? "" : info.toString());
        sp.setTipNotice(data.optString("tip_notice"));
        sp.setAddictionNotice(data.optString("addiction_notice"));
        return null;
    }
}
