package com.game.plugin.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.game.plugin.app.PluginApplication;
import com.game.plugin.bean.CrackItemData;
import com.game.plugin.drawable.crack.CrackContentBgDrawable;
import com.game.plugin.interfaces.OnPluginFwCrackListener;
import com.wh.authsdk.utils.DisplayUtils;
import com.game.plugin.widget.item.CrackItemButton;
import com.game.plugin.widget.item.CrackItemCheck;
import com.game.plugin.widget.item.CrackItemPage;

public class FwCrackPageContent extends LinearLayout {

    private OnPluginFwCrackListener listener;

    private int height;

    private CrackItemData data;

    private LinearLayout mContentLayout;

    private int mTitleHeight;

    public FwCrackPageContent(Context context, int height, CrackItemData data, OnPluginFwCrackListener listener) {
        super(context);
        this.listener = listener;
        this.height = height;
        this.data = data;
        mTitleHeight = DisplayUtils.getIns().dip2px(45);
        setBackgroundDrawable(new CrackContentBgDrawable(Color.BLACK));
        setOrientation(LinearLayout.VERTICAL);
        addTitle(context);
        addCrackContentLayout(context);
    }

    private void addTitle(Context context) {
        FwTitleView view = new FwTitleView(context);
        if (PluginApplication.isChinese()) {
            view.setText(data.value);
        } else {
            view.setText(data.en);
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onBackClick(FwCrackPageContent.this);
            }
        });
        view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mTitleHeight));
        addView(view);
    }


    private void addCrackContentLayout(Context context) {
        ScrollView scrollView = new ScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setFillViewport(true);

        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER);
        mContentLayout = contentLayout;
        scrollView.addView(mContentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (CrackItemData item : data.list) {
            addCrackItemLayout(item);
        }
        addView(scrollView, new LayoutParams(height / 2, height / 2));
    }

    private void addCrackItemLayout(CrackItemData item) {
        if (1 == item.type) {
            CrackItemButton.addItemButtonLayout(mContentLayout, item);
        } else if (0 == item.type) {
            CrackItemCheck.addItemCheckLayout(mContentLayout, item);
        } else if (2 == item.type) {
            CrackItemPage.addItemPageLayout(mContentLayout, item, listener);
        }
    }

    public int getRealWidth() {
        return height / 2;
    }

    public int getRealHeight() {
        return height / 2 + mTitleHeight;
    }
}
