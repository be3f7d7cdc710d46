package com.wh.authsdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.game.plugin.bean.CrackItemData;
import com.wh.authsdk.ui.DialogManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import authserver.AuthServer;

/**
 * Fresh SDK singletons and a stand-in server per test; helpers that read and touch the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AuthTestBase {

    /** The port of the manifest's auth_base_url and auth_ip_url. */
    public static final String PORT = "18765";

    protected AuthServer mServer;

    @Before
    public void freshSingletons() throws Exception {
        for (Class<?> type : new Class<?>[]{AuthSDK.class, DialogManager.class, AuthApplication.class}) {
            Field field = type.getDeclaredField("mInstance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @After
    public void stopServer() {
        if (mServer != null) {
            mServer.stop();
        }
    }

    protected void startServer(String... options) throws Exception {
        String[] args = new String[options.length + 1];
        args[0] = PORT;
        System.arraycopy(options, 0, args, 1, options.length);
        mServer = AuthServer.start(args);
    }

    /** Launches TestActivity and runs the SDK's 500 ms delay before the sync. */
    protected static ActivityController<TestActivity> launch() {
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return controller;
    }

    /** Runs the main looper, where network answers arrive, until the condition holds (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    public static List<Dialog> shownDialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    /** The shown dialog with a view that shows the text (or a field with that hint), or null. */
    public static Dialog shownDialog(String text) {
        for (Dialog dialog : shownDialogs()) {
            if (find(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The texts of a view tree as a person reads them: check boxes marked, empty fields by their hint. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        } else if (view instanceof EditText && ((EditText) view).length() == 0) {
            texts.add("[" + ((EditText) view).getHint() + "]");
        } else if (view instanceof CompoundButton) {
            texts.add((((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /** The TextView showing the text, or the EditText with the hint, in a view tree, or null. */
    public static TextView find(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            boolean hint = textView instanceof EditText && text.equals(String.valueOf(textView.getHint()));
            if (hint || text.contentEquals(textView.getText())) {
                return textView;
            }
        }
        return null;
    }

    /** Clicks the text in the shown dialog that has it. */
    public static void click(String text) {
        find(shownDialog(text).getWindow().getDecorView(), text).performClick();
    }

    protected static CrackItemData item(int type, String value, String en, CrackItemData... list) {
        CrackItemData item = new CrackItemData();
        item.type = type;
        item.value = value;
        item.en = en;
        item.list = Arrays.asList(list);
        return item;
    }

    /** Fills the certification dialog and submits it. */
    protected static void certify(String name, String idCard) {
        View dialog = shownDialog("提交").getWindow().getDecorView();
        find(dialog, "请输入真实姓名").setText(name);
        find(dialog, "请输入身份证号码").setText(idCard);
        click("提交");
    }
}
