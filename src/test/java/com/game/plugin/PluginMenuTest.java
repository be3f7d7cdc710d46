package com.game.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.game.plugin.bean.CrackItemData;
import com.game.plugin.interfaces.OnPluginFwCrackListener;
import com.game.plugin.widget.FwCrackPageContent;
import com.game.plugin.zz.esp.UnzipAssets;
import com.wh.authsdk.AuthTestBase;
import com.wh.authsdk.TestActivity;
import com.wh.authsdk.sharep.AuthSP;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The floating window's crack menu and the asset unzip utility.
 */
public class PluginMenuTest extends AuthTestBase {

    private final List<Object> mEvents = new ArrayList<>();

    private final OnPluginFwCrackListener mListener = new OnPluginFwCrackListener() {
        @Override
        public void onBackClick(View view) {
            mEvents.add(view);
        }

        @Override
        public void onNextPage(CrackItemData item) {
            mEvents.add(item);
        }
    };

    private final CrackItemData mMore = item(2, "更多功能", "More", item(0, "自动拾取", "Auto pick"));
    private final CrackItemData mEmpty = item(2, "空页面", "Empty");
    private final CrackItemData mMenu = item(2, "辅助菜单", "Assist menu",
            item(0, "无敌模式", "God mode"), item(1, "一键加速", "Speed up"), mMore, mEmpty);

    private FwCrackPageContent page(String language) {
        Locale.setDefault(new Locale(language));
        Activity activity = Robolectric.buildActivity(TestActivity.class).create().get();
        return new FwCrackPageContent(activity, 800, mMenu, mListener);
    }

    @Test
    public void pageShowsItemsByTypeAndLocale() {
        FwCrackPageContent page = page("zh");
        assertEquals(Arrays.asList("辅助菜单", "[ ] 无敌模式", "一键加速", "更多功能", "空页面"), texts(page));
        CheckBox check = (CheckBox) find(page, "无敌模式");
        check.performClick();
        assertTrue(check.isChecked());
        assertFalse(find(page, "一键加速") instanceof CheckBox);

        assertEquals(Arrays.asList("Assist menu", "[ ] God mode", "Speed up", "More", "Empty"), texts(page("en")));
    }

    @Test
    public void titleGoesBackAndSubPageOpensOnlyAfterCheck() {
        FwCrackPageContent page = page("zh");
        find(page, "辅助菜单").performClick();
        assertEquals(Collections.singletonList(page), mEvents);

        AuthSP.getInstance().setRealNameSupport("need_auth");
        find(page, "更多功能").performClick();
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());
        assertEquals(1, mEvents.size());

        AuthSP.getInstance().setAuthInfo("{\"uid\":\"u1\",\"success\":true,\"adult\":true}");
        find(page, "空页面").performClick();
        find(page, "更多功能").performClick();
        assertEquals(Arrays.asList(page, mMore), mEvents);

        AuthSP.getInstance().setAuthInfo("");
        AuthSP.getInstance().setRealNameSupport("no_need_auth");
        find(page, "更多功能").performClick();
        assertSame(mMore, mEvents.get(2));
    }

    @Test
    public void unzipAssetsSkipsExistingFilesUnlessRewrite() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        File dataDir = new File(activity.getFilesDir().getParent());
        UnzipAssets.releaseData(activity, "data.zip");
        File config = new File(dataDir, "esp/config.txt");
        assertEquals("speed=2\n", Files.readString(config.toPath()));
        assertTrue(new File(dataDir, "readme.txt").isFile());

        Files.write(config.toPath(), "changed".getBytes(StandardCharsets.UTF_8));
        UnzipAssets.unZip(activity, "data.zip", dataDir.getPath(), false);
        assertEquals("changed", Files.readString(config.toPath()));
        UnzipAssets.unZip(activity, "data.zip", dataDir.getPath(), true);
        assertEquals("speed=2\n", Files.readString(config.toPath()));
    }
}
