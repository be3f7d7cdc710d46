package com.wh.authsdk;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import com.game.plugin.bean.CrackItemData;
import com.game.plugin.interfaces.OnPluginFwCrackListener;
import com.game.plugin.widget.FwCrackPageContent;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;

/**
 * Starts the program under Robolectric: the stand-in server (options in -Dstub), TestActivity, the sync,
 * and a sample crack menu in a floating window; prints the screen. -Dsteps="A;hint=text;3" then clicks the
 * text A, types text into the field with that hint, waits 3 s ("recreate" destroys the activity and starts a
 * new one), printing the screen after each step.
 * -Dlang=en shows the menu in English.
 */
@Config(qualifiers = "zh-rCN")
public class StartProgram extends AuthTestBase {

    private final Deque<FwCrackPageContent> mPages = new ArrayDeque<>();

    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);

    private ActivityController<TestActivity> mController;

    @Test
    public void start() throws Exception {
        if (System.getProperty("lang") != null) {
            Locale.setDefault(new Locale(System.getProperty("lang")));
        }
        String stub = System.getProperty("stub", "").trim();
        startServer(stub.isEmpty() ? new String[0] : stub.split("\\s+"));
        mController = launch();
        settle(2);
        showMenu(sampleMenu());
        print("start");
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.isEmpty()) {
                continue;
            } else if (step.matches("\\d+")) {
                settle(Integer.parseInt(step));
            } else if (step.equals("recreate")) {
                window().removeView(mPages.peek());
                mController.pause().stop().destroy();
                print("destroyed");
                mController = launch();
                window().addView(mPages.peek(), mParams);
            } else if (step.contains("=")) {
                String[] field = step.split("=", 2);
                find(shownDialog(field[0]).getWindow().getDecorView(), field[0]).setText(field[1]);
            } else {
                Dialog dialog = shownDialog(step);
                find(dialog != null ? dialog.getWindow().getDecorView() : mPages.peek(), step).performClick();
                settle(1);
            }
            print(step);
        }
    }

    private WindowManager window() {
        return mController.get().getWindowManager();
    }

    /** The plugin's floating window: a page at a time, pushed by onNextPage and popped by onBackClick. */
    private void showMenu(CrackItemData data) {
        OnPluginFwCrackListener listener = new OnPluginFwCrackListener() {
            @Override
            public void onBackClick(View view) {
                window().removeView(mPages.pop());
                if (!mPages.isEmpty()) {
                    window().addView(mPages.peek(), mParams);
                }
            }

            @Override
            public void onNextPage(CrackItemData item) {
                window().removeView(mPages.peek());
                mPages.push(new FwCrackPageContent(mController.get(), 800, item, this));
                window().addView(mPages.peek(), mParams);
            }
        };
        mPages.push(new FwCrackPageContent(mController.get(), 800, data, listener));
        window().addView(mPages.peek(), mParams);
    }

    private static CrackItemData sampleMenu() {
        return item(2, "辅助菜单", "Assist menu",
                item(0, "无敌模式", "God mode"),
                item(1, "一键加速", "Speed up"),
                item(2, "更多功能", "More", item(0, "自动拾取", "Auto pick")));
    }

    private static void settle(int seconds) throws InterruptedException {
        final long end = System.currentTimeMillis() + seconds * 1000L;
        waitUntil(() -> System.currentTimeMillis() >= end);
    }

    private void print(String step) {
        System.out.println("== " + step);
        for (Dialog dialog : shownDialogs()) {
            System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
        }
        System.out.println("menu: " + (mPages.isEmpty() ? "closed" : texts(mPages.peek())));
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
