package com.wh.authsdk.network;

import android.content.Context;
import android.net.Uri;

import com.wh.authsdk.bean.AuthRemainTimeBean;

import org.json.JSONObject;

/**
 * 查询未成年人今日剩余游戏时间
 */
public class RemainTimeRequest extends RequestBase {

    public RemainTimeRequest(Context context) {
        super(context);
    }

    @Override
    protected String getPath() {
        return "/remain";
    }

    @Override
    protected void addParams(Uri.Builder params) {
        params.appendQueryParameter("uid", getStoredUid());
    }

    @Override
    protected Object onResponse(JSONObject data) {
        return new AuthRemainTimeBean(data.optLong("remain_time"));
    }
}
