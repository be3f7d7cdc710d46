package com.wh.authsdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wh.authsdk.utils.DisplayUtils;
import com.wh.authsdk.utils.DrawableUtil;

/**
 * DialogManager管理的Dialog：dismiss()同时移出DialogManager，dismissSelf()只关闭
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        DialogManager.getInstance().removeDialog(this);
        super.dismiss();
    }

    public void dismissSelf() {
        super.dismiss();
    }

    /**
     * 与AuthTipsDialog相同的窗口：无标题栏、不可取消、透明背景上的白色圆角区域，宽286dp，带标题
     */
    protected LinearLayout createContentLayout(String title) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayUtils utils = DisplayUtils.getIns();
        LinearLayout rootElement = new LinearLayout(getContext());
        rootElement.setOrientation(LinearLayout.VERTICAL);
        rootElement.setPadding(utils.dip2px(25), 0, utils.dip2px(25), utils.dip2px(18));
        rootElement.setBackground(DrawableUtil.getRoundRectDrawable(Color.WHITE, utils.dip2px(12)));
        addRow(rootElement, ViewFactory.createTextView(getContext(), title, 0xFF333333, Gravity.CENTER, true, 16));
        rootElement.getChildAt(0).setMinimumWidth(utils.dip2px(236));
        setContentView(rootElement);
        return rootElement;
    }

    /**
     * 整行添加，上边距20dp
     */
    protected <V extends View> V addRow(LinearLayout layout, V view) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtils.getIns().dip2px(20);
        layout.addView(view, params);
        return view;
    }

    protected TextView addButton(LinearLayout layout, String text, int textColor, int bgColor, View.OnClickListener listener) {
        TextView button = ViewFactory.createTextView(getContext(), text, textColor, Gravity.CENTER, false, 14);
        int padding = DisplayUtils.getIns().dip2px(12);
        button.setPadding(0, padding, 0, padding);
        button.setBackground(DrawableUtil.getRoundRectDrawable(bgColor, DisplayUtils.getIns().dip2px(36)));
        button.setOnClickListener(listener);
        return addRow(layout, button);
    }
}
