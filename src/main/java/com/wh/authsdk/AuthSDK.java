package com.wh.authsdk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.wh.authsdk.bean.AuthInfoBean;
import com.wh.authsdk.bean.AuthRemainTimeBean;
import com.wh.authsdk.network.AuthInfoRequest;
import com.wh.authsdk.network.RemainTimeRequest;
import com.wh.authsdk.network.RequestBase;
import com.wh.authsdk.sharep.AuthSP;
import com.wh.authsdk.ui.AuthAddictionDialog;
import com.wh.authsdk.ui.AuthCertificationDialog;
import com.wh.authsdk.ui.AuthTipsDialog;
import com.wh.authsdk.ui.DialogManager;
import com.wh.authsdk.utils.GamePluginLog;
import com.wh.authsdk.utils.HandlerUtils;
import com.wh.authsdk.utils.OutNetIpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AuthSDK {

    public static final long SECOND = 1000L;

    private static volatile AuthSDK mInstance;

    private static final String[] SPACE_P = new String[0];

    private Context mContext;

    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks;

    List<Activity> mActivityList = new ArrayList<>();

    Handler mHandler;

    boolean mNeedSync = true;

    private boolean mReq = false;

    private boolean mTimerRunning = false;

    private Timer mTimer;

    long mSurplusTime;

    public static AuthSDK getInstance() {
        synchronized (AuthSDK.class) {
            if (mInstance == null) {
                mInstance = new AuthSDK();
            }
        }
        return mInstance;
    }

    public void init(final Context context) {
        GamePluginLog.i("AuthSDK", "init");
        mContext = context;
        mHandler = new Handler(Looper.getMainLooper());
        mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                GamePluginLog.i("AuthSDK", "onActivityCreated", activity);
                if (!mActivityList.contains(activity)) {
                    mActivityList.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                GamePluginLog.i("AuthSDK", "onActivityStarted", activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                GamePluginLog.i("AuthSDK", "onActivityResumed", activity);
                if (!mActivityList.contains(activity)) {
                    mActivityList.add(activity);
                }
                if (AuthApplication.getIns().isVs()) {
                    return;
                }
                if (mNeedSync) {
                    sync();
                } else {
                    resumeDlg();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                GamePluginLog.i("AuthSDK", "onActivityPaused", activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                GamePluginLog.i("AuthSDK", "onActivityStopped", activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                GamePluginLog.i("AuthSDK", "onActivityDestroyed", activity);
                mActivityList.remove(activity);
                DialogManager.getInstance().dismissDialog(activity);
            }
        };
        if (context.getApplicationContext() instanceof Application) {
            Application application = (Application) context.getApplicationContext();
            application.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        }
    }

    private Activity getContext() {
        GamePluginLog.i("AuthSDK", mActivityList);
        if (mActivityList.isEmpty())
            return null;
        int size = mActivityList.size();
        return mActivityList.get(size - 1);
    }

    final void resumeDlg() {
        Class dialogClass = DialogManager.getInstance().getLastDialog();
        if (dialogClass != null) {
            Dialog dialog = DialogManager.getInstance().getDialog(getContext(), dialogClass);
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            DialogManager.getInstance().resetLastDialog();
            if (dialogClass == AuthCertificationDialog.class) {
                showAuthDlg();
            } else if (dialogClass == AuthTipsDialog.class) {
                showAuthTipDlg();
            } else if (dialogClass == AuthAddictionDialog.class) {
                showAdultTimeOverDlg();
            }
        }
    }

    private void showAuthTipDlg() {
        Activity activity = getContext();
        if (activity == null || activity.isFinishing())
            return;
        String tips = AuthSP.getInstance().getTipNotice();
        if (TextUtils.isEmpty(tips)) {
            tips = "游客（未实名用户）请完成实名认证才\n可游戏。";
        }
        DialogManager.getInstance().showAuthTipsDialog(activity, tips, new AuthTipsDialog.IAuthTipsListener() {
            @Override
            public void onActionExit() {
                System.exit(-1);
            }

            @Override
            public void onActionAuth() {
                showAuthDlg();
            }
        });
    }

    final void showAuthDlg() {
        Activity activity = getContext();
        if (activity == null || activity.isFinishing())
            return;
        DialogManager.getInstance().showAuthCertificationDialog(activity, new AuthCertificationDialog.IAuthCertificationListener() {
            @Override
            public void onActionCommit(boolean isAdult) {
                DialogManager.getInstance().resetLastDialog();
                if (!isAdult) {
                    checkTeenagerGameTime();
                }
            }
        });
    }

    final void showAdultTimeOverDlg() {
        Activity activity = getContext();
        if (activity == null || activity.isFinishing()) {
            System.exit(-1);
            return;
        }
        String notice = AuthSP.getInstance().getAddictionNotice();
        if (TextUtils.isEmpty(notice)) {
            notice = "根据未成年人防沉迷保护法，您今日不\n允许进行登陆，您可在周五，周六，周\n日及节假日20:00-21:00进行游戏。";
        }
        DialogManager.getInstance().showAuthAddictionDialog(activity, notice, new AuthAddictionDialog.IAuthAddictionListener() {
            @Override
            public void onActionExit() {
                System.exit(-1);
            }
        });
    }

    public void checkTeenagerGameTime() {
        RemainTimeRequest request = new RemainTimeRequest(mContext);
        request.setCallback(new RequestBase.OnRequestCallback() {
            @Override
            public void onRequestSuccess(Object o) {
                AuthRemainTimeBean bean = (AuthRemainTimeBean) o;
                checkRemainTime(bean);
            }

            @Override
            public void onRequestFail(int errorCode, String errorMessage) {
                showAdultTimeOverDlg();
            }
        });
        request.execute();
    }

    private void checkRemainTime(AuthRemainTimeBean bean) {
        if (bean == null || bean.isTimeOver()) {
            showAdultTimeOverDlg();
            return;
        }
        mSurplusTime = bean.getRemainTime();
        startCountDown();
    }

    /**
     * 检查授权信息
     */
    final void check() {
        DialogManager.getInstance().resetLastDialog();
        String support = AuthSP.getInstance().getRealNameSupport();
        if (TextUtils.isEmpty(support)) {
            return;
        } else if (TextUtils.equals(support, "no_need_auth")) {
            return;
        }
        String info = AuthSP.getInstance().getAuthInfo();
        AuthInfoBean bean = AuthInfoBean.parse(info);
        if (bean == null) {
            showAuthTipDlg();
            return;
        }
        if (!bean.isAuthSuccess()) {
            showAuthDlg();
            return;
        }
        if (!bean.isAdult()) {
            checkTeenagerGameTime();
        }
    }

    final void sync() {
        try {
            Dialog dialog = DialogManager.getInstance().getDialog(getContext());
            GamePluginLog.i("AuthSDK", dialog);
            if (dialog.isShowing()) {
                return;
            }
        } catch (Exception exception) {

        }
        if (mReq) {
            return;
        }
        mReq = true;
        HandlerUtils.postDelayed(mHandler, new Runnable() {
            @Override
            public void run() {
                AuthInfoBean infoBean = AuthInfoBean.parse(AuthSP.getInstance().getAuthInfo());
                if (infoBean != null && infoBean.isAuthSuccess() && infoBean.isAdult()) {
                    mNeedSync = false;
                    return;
                }
                OutNetIpUtils.getInstance().getOutNetIp(new OutNetIpUtils.OnOutNetIpCallback() {
                    @Override
                    public void outNetIp(String ip) {
                        mNeedSync = false;
                        syncGameAuthInfo(ip);
                    }
                });
            }
        }, 500L);
    }

    final void syncGameAuthInfo(String ip) {
        AuthInfoRequest request = new AuthInfoRequest(mContext, ip);
        request.setCallback(new RequestBase.OnRequestCallback() {
            @Override
            public void onRequestSuccess(Object o) {
                check();
            }

            @Override
            public void onRequestFail(int errorCode, String errorMessage) {
                showTeenagerGameTimeByAuthForNotAdult();
            }
        });
        request.execute();
    }

    final void showTeenagerGameTimeByAuthForNotAdult() {
        String info = AuthSP.getInstance().getAuthInfo();
        AuthInfoBean bean = AuthInfoBean.parse(info);
        if (bean != null && bean.isAuthSuccess() && !bean.isAdult()) {
            checkTeenagerGameTime();
        }
    }

    final void cancelCountDown() {
        if (mTimer != null && mTimerRunning) {
            mTimerRunning = false;
            mTimer.cancel();
        }
    }

    private void startCountDown() {
        if (mTimerRunning) {
            return;
        }
        mTimerRunning = true;
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mSurplusTime--;
                if (mSurplusTime < 1) {
                    HandlerUtils.post(mHandler, new Runnable() {
                        @Override
                        public void run() {
                            showAdultTimeOverDlg();
                        }
                    });
                    cancelCountDown();
                }
            }
        }, 0, SECOND);
    }
}
