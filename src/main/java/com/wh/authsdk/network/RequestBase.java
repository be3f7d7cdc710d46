package com.wh.authsdk.network;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.wh.authsdk.AuthApplication;
import com.wh.authsdk.bean.AuthInfoBean;
import com.wh.authsdk.sharep.AuthSP;
import com.wh.authsdk.utils.GamePluginLog;
import com.wh.authsdk.utils.HandlerUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * 实名认证服务器的请求：子线程POST表单，主线程解析 {"code":0,"msg":"","data":{}} 并回调。
 * 服务器地址为清单meta-data auth_base_url
 */
public abstract class RequestBase {

    public static final int ERROR_NETWORK = -1;

    private final Context mContext;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private OnRequestCallback mCallback;

    public RequestBase(Context context) {
        mContext = context;
    }

    public void setCallback(OnRequestCallback callback) {
        mCallback = callback;
    }

    protected abstract String getPath();

    protected abstract void addParams(Uri.Builder params);

    /**
     * 主线程处理成功的data，返回交给回调的对象
     */
    protected abstract Object onResponse(JSONObject data);

    /**
     * 本地保存的实名信息中的uid，没有时为空串
     */
    protected static String getStoredUid() {
        AuthInfoBean bean = AuthInfoBean.parse(AuthSP.getInstance().getAuthInfo());
        return bean == null ? "" : bean.getUid();
    }

    public void execute() {
        final Uri.Builder params = new Uri.Builder();
        addParams(params);
        final String url = AuthApplication.getMetaData(mContext, "auth_base_url") + getPath();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    out.write(params.build().getEncodedQuery().getBytes("UTF-8"));
                    out.close();
                    body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
                } catch (Exception e) {
                    error = e.toString();
                }
                final String response = body;
                final String message = error;
                HandlerUtils.post(mHandler, new Runnable() {
                    @Override
                    public void run() {
                        onResult(response, message);
                    }
                });
            }
        }).start();
    }

    private void onResult(String response, String error) {
        GamePluginLog.i("RequestBase", getPath(), response, error);
        int code = ERROR_NETWORK;
        Object result = null;
        if (response != null) {
            try {
                JSONObject object = new JSONObject(response);
                code = object.getInt("code");
                error = object.optString("msg");
                if (code == 0) {
                    result = onResponse(object.optJSONObject("data"));
                }
            } catch (JSONException e) {
                error = e.toString();
            }
        }
        if (mCallback == null) {
            return;
        }
        if (code == 0) {
            mCallback.onRequestSuccess(result);
        } else {
            mCallback.onRequestFail(code, error);
        }
    }

    public interface OnRequestCallback {
        void onRequestSuccess(Object o);

        void onRequestFail(int errorCode, String errorMessage);
    }
}
