package com.wh.authsdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.wh.authsdk.AuthApplication;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * 向外网IP服务(清单meta-data auth_ip_url)查询本机外网ip，失败时回调空串
 */
public class OutNetIpUtils {

    private static volatile OutNetIpUtils mInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static OutNetIpUtils getInstance() {
        synchronized (OutNetIpUtils.class) {
            if (mInstance == null) {
                mInstance = new OutNetIpUtils();
            }
        }
        return mInstance;
    }

    public void getOutNetIp(final OnOutNetIpCallback callback) {
        final String url = AuthApplication.getMetaData(AuthApplication.getIns().getContext(), "auth_ip_url");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String ip = "";
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    ip = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next().trim();
                } catch (Exception e) {
                    GamePluginLog.i("OutNetIpUtils", e);
                }
                final String outNetIp = ip;
                HandlerUtils.post(mHandler, new Runnable() {
                    @Override
                    public void run() {
                        callback.outNetIp(outNetIp);
                    }
                });
            }
        }).start();
    }

    public interface OnOutNetIpCallback {
        void outNetIp(String ip);
    }
}
