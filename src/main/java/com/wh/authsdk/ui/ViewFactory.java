/*
 * Static helpers that build the SDK's text and input views in code instead of from layouts. Each
 * creates a fresh view, sets its id to the view's own hash code, and applies the passed text,
 * color, gravity and size. The dialogs call these helpers and then position the result with their
 * own layout params.
 */
package com.wh.authsdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.wh.authsdk.utils.DisplayUtils;
import com.wh.authsdk.utils.DrawableUtil;

public class ViewFactory {

    /**
     * size is in scaled pixels, the unit of TextView.setTextSize(float). Bold is drawn by the
     * paint rather than by a bold typeface.
     */
    public static TextView createTextView(Context context, String text, int color, int gravity,
                                          boolean isBold, float size){
        TextView textView = new TextView(context);
        textView.setId(textView.hashCode());
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(size);
        textView.setGravity(gravity);
        if(isBold) {
            //加粗
            textView.getPaint().setFakeBoldText(true);
        }
        return textView;
    }

    /**
     * Same as createTextView, except that size is taken as raw pixels, for callers that have
     * already converted it.
     */
    public static TextView createPxTextView(Context context, String text,
                                            int color, int gravity, boolean isBold,
                                            float size){
        TextView textView = new TextView(context);
        textView.setId(textView.hashCode());
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        textView.setGravity(gravity);
        if(isBold) {
            //加粗
            textView.getPaint().setFakeBoldText(true);
        }
        return textView;
    }

    /**
     * isFirst picks 13dp instead of 15dp top and bottom padding, while the side padding is 10dp
     * either way. radius and the two colors shape a background with a 1dp border and a transparent
     * fill.
     */
    public static EditText createEditText(Context context, boolean isFirst,
                                          String hint, int unFocuseLineColor,
                                          int focusedLineColor, float radius) {
        int paddingLR = DisplayUtils.getIns().dip2px(context, 10f);
        int paddingFirst = DisplayUtils.getIns().dip2px(context, 13f);
        int paddingOther = DisplayUtils.getIns().dip2px(context, 15f);

        EditText editText = new EditText(context);
        editText.setId(editText.hashCode());

        editText.setPadding(paddingLR, isFirst ? paddingFirst : paddingOther, paddingLR, isFirst ? paddingFirst : paddingOther);

        StateListDrawable stateListDrawable = new StateListDrawable();
        // The focused state is added first because StateListDrawable uses the first matching
        // entry; the empty state set below matches every state and must stay last.
        stateListDrawable.addState(new int[]{android.R.attr.state_focused},
                DrawableUtil.getRoundRectBorderDrawable(Color.TRANSPARENT, radius, DisplayUtils.getIns().dip2px(context, 1f), focusedLineColor));
        stateListDrawable.addState(new int[]{},
                DrawableUtil.getRoundRectBorderDrawable(Color.TRANSPARENT, radius,  DisplayUtils.getIns().dip2px(context, 1f), unFocuseLineColor));

        editText.setBackgroundDrawable(stateListDrawable);

        // Single-line input with 12sp dark text and a grey hint, centered vertically in the padded
        // box.
        editText.setSingleLine();
        editText.setHintTextColor(0xFFCACACA);
        editText.setHint(hint);
        editText.setTextColor(0xFF333333);
        editText.setTextSize(12);
        editText.setGravity(Gravity.CENTER_VERTICAL);

        return editText;
    }
}
