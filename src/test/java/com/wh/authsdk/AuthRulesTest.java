package com.wh.authsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;

import com.wh.authsdk.bean.AuthInfoBean;
import com.wh.authsdk.ui.AuthAddictionDialog;
import com.wh.authsdk.ui.AuthTipsDialog;
import com.wh.authsdk.ui.BaseDialog;
import com.wh.authsdk.ui.DialogManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The rules the jobs rest on: AuthInfoBean.parse and DialogManager's bookkeeping.
 */
public class AuthRulesTest extends AuthTestBase {

    @Test
    public void parseAuthInfo() {
        assertNull(AuthInfoBean.parse(""));
        assertNull(AuthInfoBean.parse(null));
        assertNull(AuthInfoBean.parse("not json"));
        AuthInfoBean bean = AuthInfoBean.parse("{\"uid\":\"u1\",\"success\":true,\"adult\":false}");
        assertEquals("u1", bean.getUid());
        assertTrue(bean.isAuthSuccess());
        assertFalse(bean.isAdult());
        assertFalse(AuthInfoBean.parse("{}").isAuthSuccess());
    }

    @Test
    public void dialogManagerBookkeeping() {
        Activity one = Robolectric.buildActivity(Activity.class).setup().get();
        Activity two = Robolectric.buildActivity(Activity.class).setup().get();
        DialogManager manager = DialogManager.getInstance();
        final boolean[] auth = {false};
        manager.showAuthTipsDialog(one, "", new AuthTipsDialog.IAuthTipsListener() {
            @Override
            public void onActionAuth() {
                auth[0] = true;
            }

            @Override
            public void onActionExit() {
            }
        });
        Dialog tips = manager.getDialog(one, AuthTipsDialog.class);
        assertSame(tips, manager.getDialog(one));
        assertNull(manager.getDialog(one, BaseDialog.class));
        assertEquals(AuthTipsDialog.class, manager.getLastDialog());

        // a button's dismiss takes the dialog out of the lists; the last type stays
        click("实名认证");
        assertTrue(auth[0]);
        assertFalse(tips.isShowing());
        assertNull(manager.getDialog(one));
        assertEquals(AuthTipsDialog.class, manager.getLastDialog());

        manager.showAuthTipsDialog(one, "", null);
        manager.showAuthAddictionDialog(two, "", null);
        Dialog addiction = manager.getDialog(two, AuthAddictionDialog.class);
        manager.dismissAllDialog();
        assertFalse(addiction.isShowing());
        assertNull(manager.getDialog(one));
        assertNull(manager.getDialog(two));
        assertNull(manager.getLastDialog());

        // a finishing activity gets no dialog; one ContextWrapper is unwrapped, two are not
        one.finish();
        manager.showAuthTipsDialog(one, "", null);
        assertNull(manager.getDialog(one));
        assertNull(manager.getLastDialog());
        assertTrue(DialogManager.isActivityFinish(new ContextWrapper(one)));
        assertFalse(DialogManager.isActivityFinish(new ContextWrapper(new ContextWrapper(one))));
    }
}
