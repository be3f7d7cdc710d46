package com.wh.authsdk.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wh.authsdk.bean.AuthInfoBean;
import com.wh.authsdk.network.AuthCertificationRequest;
import com.wh.authsdk.network.RequestBase;
import com.wh.authsdk.utils.DisplayUtils;

/**
 * 实名认证弹窗：提交姓名和身份证号，服务器通过后保存实名信息并回调是否成年；
 * 不通过时显示服务器的提示，弹窗不关闭
 */
public class AuthCertificationDialog extends BaseDialog {

    private IAuthCertificationListener mListener;

    private final EditText mNameEdit;

    private final EditText mIdCardEdit;

    private final TextView mMessageView;

    public AuthCertificationDialog(Context context) {
        super(context);
        LinearLayout rootElement = createContentLayout("实名认证");
        addRow(rootElement, ViewFactory.createTextView(context,
                "根据国家相关规定，游戏用户需要进行实名认证", 0xFF333333, -1, false, 14));
        float radius = DisplayUtils.getIns().dip2px(context, 6f);
        mNameEdit = addRow(rootElement, ViewFactory.createEditText(context, true,
                "请输入真实姓名", 0xFFE5E5E5, 0xFF46D692, radius));
        mIdCardEdit = addRow(rootElement, ViewFactory.createEditText(context, false,
                "请输入身份证号码", 0xFFE5E5E5, 0xFF46D692, radius));
        mMessageView = addRow(rootElement, ViewFactory.createTextView(context, "", 0xFFFF5A5A, -1, false, 12));
        addButton(rootElement, "提交", 0xFFFFFFFF, 0xFF46D692, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    private void commit() {
        mMessageView.setText("");
        AuthCertificationRequest request = new AuthCertificationRequest(getContext(),
                mNameEdit.getText().toString().trim(), mIdCardEdit.getText().toString().trim());
        request.setCallback(new RequestBase.OnRequestCallback() {
            @Override
            public void onRequestSuccess(Object o) {
                if (mListener != null) {
                    mListener.onActionCommit(((AuthInfoBean) o).isAdult());
                }
                dismiss();
            }

            @Override
            public void onRequestFail(int errorCode, String errorMessage) {
                mMessageView.setText(errorMessage);
            }
        });
        request.execute();
    }

    public AuthCertificationDialog setOnAuthCertificationListener(IAuthCertificationListener listener) {
        this.mListener = listener;
        return this;
    }

    public interface IAuthCertificationListener {
        void onActionCommit(boolean isAdult);
    }
}
