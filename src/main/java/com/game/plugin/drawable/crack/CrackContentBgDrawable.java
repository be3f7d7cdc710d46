package com.game.plugin.drawable.crack;

import android.graphics.drawable.GradientDrawable;

import com.wh.authsdk.utils.DisplayUtils;

/**
 * 菜单页的圆角背景
 */
public class CrackContentBgDrawable extends GradientDrawable {

    public CrackContentBgDrawable(int color) {
        setColor(color);
        setCornerRadius(DisplayUtils.getIns().dip2px(8));
    }
}
