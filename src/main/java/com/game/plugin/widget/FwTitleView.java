package com.game.plugin.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 菜单页标题，点击返回
 */
public class FwTitleView extends TextView {

    public FwTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(16);
        setTextColor(0xFFFFFFFF);
        getPaint().setFakeBoldText(true);
    }
}
