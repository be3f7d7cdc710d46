package com.wh.authsdk.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器给出的实名信息：{"uid":"..","success":true,"adult":true}
 */
public class AuthInfoBean {

    private String mUid;

    private boolean mAuthSuccess;

    private boolean mAdult;

    /**
     * 空串或不是JSON时返回null
     */
    public static AuthInfoBean parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            AuthInfoBean bean = new AuthInfoBean();
            bean.mUid = object.optString("uid");
            bean.mAuthSuccess = object.optBoolean("success");
            bean.mAdult = object.optBoolean("adult");
            return bean;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getUid() {
        return mUid;
    }

    public boolean isAuthSuccess() {
        return mAuthSuccess;
    }

    public boolean isAdult() {
        return mAdult;
    }
}
