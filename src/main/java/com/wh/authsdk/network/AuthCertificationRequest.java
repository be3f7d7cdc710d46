package com.wh.authsdk.network;

import android.content.Context;
import android.net.Uri;

import com.wh.authsdk.bean.AuthInfoBean;
import com.wh.authsdk.sharep.AuthSP;

import org.json.JSONObject;

/**
 * 提交姓名和身份证号，保存服务器返回的实名信息
 */
public class AuthCertificationRequest extends RequestBase {

    private final String mName;

    private final String mIdCard;

    public AuthCertificationRequest(Context context, String name, String idCard) {
        super(context);
        mName = name;
        mIdCard = idCard;
    }

    @Override
    protected String getPath() {
        return "/certify";
    }

    @Override
    protected void addParams(Uri.Builder params) {
        params.appendQueryParameter("name", mName);
        params.appendQueryParameter("id_card", mIdCard);
    }

    @Override
    protected Object onResponse(JSONObject data) {
        AuthSP.getInstance().setAuthInfo(data.toString());
        return AuthInfoBean.parse(data.toString());
    }
}
