package com.game.plugin.widget.item;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.plugin.app.PluginApplication;
import com.game.plugin.bean.CrackItemData;
import com.game.plugin.drawable.crack.CrackButtonBgDrawable;
import com.game.plugin.interfaces.OnPluginFwCrackListener;
import com.wh.authsdk.utils.DisplayUtils;

public class CrackItemPage {

    public static void addItemPageLayout(final LinearLayout layout, final CrackItemData item, final OnPluginFwCrackListener listener) {
        final Context context = layout.getContext();
        TextView view = new TextView(context);
        if (PluginApplication.isChinese()) {
            view.setText(item.value);
        } else {
            view.setText(item.en);
        }
        view.setGravity(Gravity.CENTER);
        view.setTextSize(14);
        view.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, new int[]{}}, new int[]{0x80ffffff, 0xFFFFFFFF}));
        view.setBackgroundDrawable(new CrackButtonBgDrawable());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PluginApplication.mApp.check(v.getContext())) {
                    return;
                }
                if (item.list != null && !item.list.isEmpty()) {
                    if (listener != null) {
                        listener.onNextPage(item);
                    }
                }
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getIns().dip2px(26));
        params.topMargin = DisplayUtils.getIns().dip2px(2);
        params.bottomMargin = DisplayUtils.getIns().dip2px(2);
        params.leftMargin = DisplayUtils.getIns().dip2px(15);
        params.rightMargin = DisplayUtils.getIns().dip2px(15);
        layout.addView(view, params);
    }
}
