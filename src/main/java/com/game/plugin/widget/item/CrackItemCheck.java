package com.game.plugin.widget.item;

import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.game.plugin.bean.CrackItemData;

public class CrackItemCheck {

    /**
     * 开关项：点击切换选中状态
     */
    public static void addItemCheckLayout(LinearLayout layout, CrackItemData item) {
        CrackItemButton.addItemView(layout, new CheckBox(layout.getContext()), item);
    }
}
