package com.wh.authsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.wh.authsdk.bean.AuthInfoBean;
import com.wh.authsdk.sharep.AuthSP;
import com.wh.authsdk.ui.AuthTipsDialog;
import com.wh.authsdk.ui.DialogManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * The SDK's jobs as TestActivity runs them against the stand-in server.
 */
public class AuthSDKTest extends AuthTestBase {

    private static final String DEFAULT_TIPS = "游客（未实名用户）请完成实名认证才\n可游戏。";

    private static String minorIdCard() {
        return "110101" + LocalDate.now().minusYears(10).format(DateTimeFormatter.BASIC_ISO_DATE) + "0011";
    }

    private static void openCertification() throws InterruptedException {
        waitUntil(() -> shownDialog("温馨提示") != null);
        click("实名认证");
        assertNotNull(shownDialog("提交"));
    }

    @Test
    public void launchSyncsAndShowsTipsDialog() throws Exception {
        startServer();
        TestActivity activity = launch().get();
        waitUntil(() -> shownDialog(DEFAULT_TIPS) != null);
        assertTrue(AuthSDK.getInstance().mActivityList.contains(activity));
        assertEquals("need_auth", AuthSP.getInstance().getRealNameSupport());
        assertNotNull(find(shownDialog("温馨提示").getWindow().getDecorView(), "退出"));
    }

    @Test
    public void noAuthIpShowsNoDialog() throws Exception {
        startServer("--no-auth", "127.0.0.1");
        launch();
        waitUntil(() -> !AuthSP.getInstance().getRealNameSupport().isEmpty());
        assertEquals("no_need_auth", AuthSP.getInstance().getRealNameSupport());
        assertTrue(shownDialogs().isEmpty());
    }

    @Test
    public void certificationRejectsBadIdThenStoresAdult() throws Exception {
        startServer();
        launch();
        openCertification();
        certify("张三", "110101199013070011");
        waitUntil(() -> shownDialog("身份证号码格式不正确") != null);
        assertNotNull(shownDialog("提交"));

        certify("张三", "110101199003070011");
        waitUntil(() -> shownDialog("提交") == null);
        AuthInfoBean bean = AuthInfoBean.parse(AuthSP.getInstance().getAuthInfo());
        assertTrue(bean.isAuthSuccess() && bean.isAdult());
        assertTrue(shownDialogs().isEmpty());
        assertNull(DialogManager.getInstance().getLastDialog());
    }

    @Test
    public void minorWithTimeOverGetsServerAddictionNotice() throws Exception {
        startServer("--allowance", "0", "--addiction", "今日游戏时间已用完");
        launch();
        openCertification();
        certify("李四", minorIdCard());
        waitUntil(() -> shownDialog("今日游戏时间已用完") != null);
        assertNotNull(shownDialog("退出"));
    }

    @Test
    public void minorCountdownEndsInAddictionDialog() throws Exception {
        startServer("--allowance", "2");
        launch();
        openCertification();
        certify("李四", minorIdCard());
        waitUntil(() -> AuthSDK.getInstance().mSurplusTime > 0);
        assertNull(shownDialog("防沉迷提示"));
        waitUntil(() -> shownDialog("防沉迷提示") != null);
    }

    @Test
    public void failedRequestsStillCheckStoredMinor() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("auth_sp", 0).edit()
                .putString("auth_info", "{\"uid\":\"u1\",\"success\":true,\"adult\":false}").commit();
        launch();
        waitUntil(() -> shownDialog("防沉迷提示") != null);
        assertNotNull(shownDialog("根据未成年人防沉迷保护法，您今日不\n允许进行登陆，您可在周五，周六，周\n日及节假日20:00-21:00进行游戏。"));
    }

    @Test
    public void destroyDismissesAndNextActivityResumesLastDialog() throws Exception {
        startServer();
        ActivityController<TestActivity> first = launch();
        waitUntil(() -> shownDialog("温馨提示") != null);
        Dialog tips = shownDialog("温馨提示");
        first.pause().stop().destroy();
        assertFalse(tips.isShowing());
        assertNull(DialogManager.getInstance().getDialog(first.get()));

        TestActivity second = launch().get();
        Dialog again = DialogManager.getInstance().getDialog(second, AuthTipsDialog.class);
        assertTrue(again != null && again.isShowing());
    }
}
