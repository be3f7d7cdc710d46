package com.game.plugin.interfaces;

import android.view.View;

import com.game.plugin.bean.CrackItemData;

public interface OnPluginFwCrackListener {

    void onBackClick(View view);

    void onNextPage(CrackItemData item);
}
