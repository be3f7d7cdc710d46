/*
 * Builds, entirely in code, a dialog that back and outside touches cannot cancel, showing a bold
 * title, a scrollable message and two buttons for exit and identity verification. The constructor
 * assembles the view tree through getDialog, takes the message from getDialogContent, and installs
 * the tree as the content view. Each button calls the matching IAuthTipsListener method, if one is
 * set, and then dismisses the dialog. Because the listener is read only at click time,
 * setOnAuthTipsListener may be called after construction.
 */
package com.wh.authsdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wh.authsdk.utils.DisplayUtils;
import com.wh.authsdk.utils.DrawableUtil;

public class AuthTipsDialog extends BaseDialog {

    private final Context mContext;
    private String mContent;

    /**
     * getDialog runs from this constructor, yet it can use the dimension fields declared below
     * because Java runs field initializers after super(context) and before the rest of this body.
     */
    public AuthTipsDialog(Context context, String content) {
        super(context);

        mContext = context;
        mContent = content;

        // Must come before setContentView, because a window rejects feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With both cancel paths disabled, only the two buttons or an explicit dismiss call can
        // close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // A transparent window background lets the root's rounded white drawable show its corners
        // instead of a rectangular frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View dialog = getDialog();
        setContentView(dialog);
    }

    /**
     * Fixed width of the scrollable content column that holds the message and the button row.
     */
    private int mWidth = DisplayUtils.getIns().dip2px(286);

    /**
     * dialog的圆角半径，也用作按钮内边距和间距
     */
    private int mRadius = DisplayUtils.getIns().dip2px(12);
    /**
     * 按钮区域底部边距
     */
    private int mButtonBottomMargin = DisplayUtils.getIns().dip2px(18);
    /**
     * 标题区域距离顶部的边距
     */
    private int mTitleMargin = DisplayUtils.getIns().dip2px(20);

    /**
     * Gap above the message, also reused as the gap between the message and the button row.
     */
    private int mMessageTopMargin = DisplayUtils.getIns().dip2px(20);

    /**
     * Left and right padding of the content column, so the text and buttons sit 25dp in from each
     * side of the 286dp width.
     */
    private int mContentMargin = DisplayUtils.getIns().dip2px(25);
    /**
     * Corner radius for both button backgrounds, kept separate from the 12dp card radius.
     */
    private int mButtonRadius = DisplayUtils.getIns().dip2px(36);

    /**
     * Builds root → title, then ScrollView → container → message and button row. Only the
     * container scrolls, so a long message pushes the buttons down inside the scroll area while
     * the title stays fixed at the top.
     */
    private View getDialog() {

        LinearLayout rootElement = new LinearLayout(mContext);

        LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rootElement.setOrientation(LinearLayout.VERTICAL);
        rootElement.setBackground(DrawableUtil.getRoundRectDrawable(Color.WHITE, mRadius));
        rootElement.setLayoutParams(rootLayoutParams);
        rootElement.removeAllViews();

        // *****************2、标题 *********************
        TextView title = ViewFactory.createTextView(mContext, "温馨提示",
                0xFF333333, Gravity.CENTER, true, 16);
        rootElement.addView(title, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // addView with a width and height gives the child LinearLayout.LayoutParams, so this cast
        // holds. The params are then edited and set back so the margin takes effect, and the same
        // pattern repeats for the message, row and buttons.
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
        titleLayoutParams.topMargin = mTitleMargin;
        title.setLayoutParams(titleLayoutParams);

        // ******************3、内容 *******************
        ScrollView scrollView = new ScrollView(mContext);
        rootElement.addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout container = new LinearLayout(mContext);
        LinearLayout.LayoutParams scrollViewLayoutParams = new LinearLayout.LayoutParams(mWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        container.setOrientation(LinearLayout.VERTICAL);
        // 内容框的padding
        container.setPadding(mContentMargin, 0, mContentMargin, 0);
        container.setLayoutParams(scrollViewLayoutParams);
        scrollView.addView(container, scrollViewLayoutParams);

        // The text comes from getDialogContent, so a null or empty content string falls back to
        // the built-in notice.
        final TextView messageView = ViewFactory.createTextView(mContext,
                getDialogContent(), 0xFF333333, -1,
                false, 14);
        container.addView(messageView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams messageLayoutParams = (LinearLayout.LayoutParams) messageView.getLayoutParams();
        messageLayoutParams.topMargin = mMessageTopMargin;
        messageView.setLayoutParams(messageLayoutParams);

        // *****************4、动作按钮 ********************

        LinearLayout actionbar = new LinearLayout(mContext);
        LinearLayout.LayoutParams actionBarLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        actionbar.setOrientation(LinearLayout.HORIZONTAL);
        actionbar.setLayoutParams(actionBarLayoutParams);
        // The button row is added to the scrolled container, not the root, so it scrolls together
        // with the message.
        container.addView(actionbar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams actionLayoutParams = (LinearLayout.LayoutParams) actionbar.getLayoutParams();
        actionLayoutParams.topMargin = mMessageTopMargin;
        actionLayoutParams.bottomMargin = mButtonBottomMargin;
        actionbar.setLayoutParams(actionLayoutParams);
        // 4.1 left button
        TextView leftBtn = ViewFactory.createTextView(mContext, "退出", 0xFF46D692, Gravity.CENTER, false, 14);
        // The button height is the text height plus 2 * 12dp.
        leftBtn.setPadding(0, mRadius, 0, mRadius);
        leftBtn.setBackground(DrawableUtil.getRoundRectDrawable(0xFFDEFFEF, mButtonRadius));
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and the dialog is dismissed after the callback either
                // way, so onActionExit runs while the dialog is still showing.
                if (mListener != null) {
                    mListener.onActionExit();
                }
                dismiss();
            }
        });

        actionbar.addView(leftBtn, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams leftLayoutParams = (LinearLayout.LayoutParams) leftBtn.getLayoutParams();
        // Both buttons use weight 1 and the same width spec, so they split the row equally after
        // the right button's 12dp left margin is taken out.
        leftLayoutParams.weight = 1;
        leftBtn.setLayoutParams(leftLayoutParams);

        // 4.2 right button
        TextView rightBtn = ViewFactory.createTextView(mContext, "实名认证", 0xFFFFFFFF, Gravity.CENTER, false, 14);
        rightBtn.setPadding(0, mRadius, 0, mRadius);
        rightBtn.setBackground(DrawableUtil.getRoundRectDrawable(0xFF46D692, mButtonRadius));
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onActionAuth();
                }
                dismiss();
            }
        });

        actionbar.addView(rightBtn, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams rightLayoutParams = (LinearLayout.LayoutParams) rightBtn.getLayoutParams();
        rightLayoutParams.weight = 1;
        // A 12dp gap between the two buttons, reusing the card radius value.
        rightLayoutParams.leftMargin = mRadius;
        rightBtn.setLayoutParams(rightLayoutParams);

        return rootElement;
    }


    /**
     * TextUtils.isEmpty treats null and "" alike, so either one yields the built-in notice; a
     * string of spaces is not empty and is shown as given.
     */
    private String getDialogContent() {
        if (!TextUtils.isEmpty(mContent)) {
            return mContent;
        }
        return "游客（未实名用户）请完成实名认证才\n可游戏。";
    }

    /**
     * 设置回调接口
     */
    private IAuthTipsListener mListener;

    /**
     * Returns this so the call can be chained after the constructor; passing null leaves the
     * buttons doing nothing but dismissing.
     */
    public AuthTipsDialog setOnAuthTipsListener(IAuthTipsListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * The right button fires onActionAuth and the left fires onActionExit, each before the dialog
     * dismisses itself.
     */
    public interface IAuthTipsListener {
        void onActionAuth();

        void onActionExit();
    }
}
