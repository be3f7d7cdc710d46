package com.wh.authsdk.bean;

/**
 * 未成年人今日剩余游戏时间，单位秒
 */
public class AuthRemainTimeBean {

    private final long mRemainTime;

    public AuthRemainTimeBean(long remainTime) {
        mRemainTime = remainTime;
    }

    public long getRemainTime() {
        return mRemainTime;
    }

    public boolean isTimeOver() {
        return mRemainTime <= 0;
    }
}
