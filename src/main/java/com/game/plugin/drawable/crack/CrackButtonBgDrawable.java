package com.game.plugin.drawable.crack;

import android.graphics.drawable.GradientDrawable;

import com.wh.authsdk.utils.DisplayUtils;

/**
 * 菜单项的圆角背景，在黑色菜单页上为深灰色
 */
public class CrackButtonBgDrawable extends GradientDrawable {

    public CrackButtonBgDrawable() {
        setColor(0xFF3A3A3A);
        setCornerRadius(DisplayUtils.getIns().dip2px(4));
    }
}
