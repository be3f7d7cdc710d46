package com.game.plugin.widget.item;

import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.plugin.app.PluginApplication;
import com.game.plugin.bean.CrackItemData;
import com.game.plugin.drawable.crack.CrackButtonBgDrawable;
import com.wh.authsdk.utils.DisplayUtils;

public class CrackItemButton {

    public static void addItemButtonLayout(LinearLayout layout, CrackItemData item) {
        TextView view = new TextView(layout.getContext());
        view.setGravity(Gravity.CENTER);
        view.setBackgroundDrawable(new CrackButtonBgDrawable());
        addItemView(layout, view, item);
    }

    /**
     * 与CrackItemPage相同的文字和尺寸：按语言显示，高26dp，上下2dp、左右15dp边距
     */
    static void addItemView(LinearLayout layout, TextView view, CrackItemData item) {
        view.setText(PluginApplication.isChinese() ? item.value : item.en);
        view.setTextSize(14);
        view.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, new int[]{}}, new int[]{0x80ffffff, 0xFFFFFFFF}));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getIns().dip2px(26));
        params.topMargin = DisplayUtils.getIns().dip2px(2);
        params.bottomMargin = DisplayUtils.getIns().dip2px(2);
        params.leftMargin = DisplayUtils.getIns().dip2px(15);
        params.rightMargin = DisplayUtils.getIns().dip2px(15);
        layout.addView(view, params);
    }
}
