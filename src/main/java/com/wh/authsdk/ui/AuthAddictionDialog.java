package com.wh.authsdk.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 防沉迷弹窗：提示文案和一个退出按钮
 */
public class AuthAddictionDialog extends BaseDialog {

    private IAuthAddictionListener mListener;

    public AuthAddictionDialog(Context context, String content) {
        super(context);
        if (TextUtils.isEmpty(content)) {
            content = "根据未成年人防沉迷保护法，您今日不\n允许进行登陆，您可在周五，周六，周\n日及节假日20:00-21:00进行游戏。";
        }
        LinearLayout rootElement = createContentLayout("防沉迷提示");
        addRow(rootElement, ViewFactory.createTextView(context, content, 0xFF333333, -1, false, 14));
        addButton(rootElement, "退出", 0xFF46D692, 0xFFDEFFEF, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onActionExit();
                }
                dismiss();
            }
        });
    }

    public AuthAddictionDialog setOnAuthAddictionExitListener(IAuthAddictionListener listener) {
        this.mListener = listener;
        return this;
    }

    public interface IAuthAddictionListener {
        void onActionExit();
    }
}
