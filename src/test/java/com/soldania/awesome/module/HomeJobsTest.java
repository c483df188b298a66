/*
 * Robolectric tests for the app's start and home screens, run against the shared test PetServer.
 * The splash is started from the launcher intent and then handed over to HomeActivity.
 * HomeActivity is checked for its tab fragments with their icons and colours, double-BACK exit,
 * the version-update dialog and the publish popup. The helpers tap and back drive input. shown and
 * textShown find what is on screen. tap idles the main looper after each click so that fragment
 * transactions have run before anything is asserted. The update test changes the server's latest
 * version and puts it back in a finally block, because the server instance is shared.
 */
package com.soldania.awesome.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soldania.awesome.DB.AwesomeDB;
import com.soldania.awesome.R;
import com.soldania.awesome.TestSupport;
import com.soldania.awesome.module.home.HomeActivity;
import com.soldania.awesome.module.publish.LookForOwnerActivity;
import com.soldania.awesome.module.publish.LookForPetActivity;
import com.soldania.awesome.module.publish.MomentAddActivity;
import com.soldania.awesome.module.publish.WanttoHavePetActivity;
import com.soldania.awesome.utils.SharedPrefsStrListUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import petserver.PetServer;

/** The splash, the home tabs with Message, BACK, the update prompt and the publish menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Taken from TestSupport.server() in a static initializer, so the server exists before any
     * activity is built. The update test changes its latest version through this handle.
     */
    private static final PetServer SERVER = TestSupport.server();

    @Test
    public void splashShowsImageSeedsCitiesIgnoresBackAndOpensHomeAfter3s() {
        Context context = RuntimeEnvironment.getApplication();
        // The package's launch intent resolves to the launcher activity, so the splash is opened
        // the way the home screen would open it.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        YunStartActivity splash = Robolectric.buildActivity(YunStartActivity.class, launch).setup().get();
        ImageView top = splash.findViewById(R.id.top_img);
        TestSupport.waitFor(() -> top.getVisibility() == View.VISIBLE);
        assertTrue(top.getDrawable().getIntrinsicWidth() > 0);
        // The flag is read with a default of true, so false here proves the splash wrote it.
        assertFalse(SharedPrefsStrListUtil.getBooleanValue(splash, "is_first", true));
        // More than ten rows for the argument "1" shows that the splash filled the city table.
        assertTrue(AwesomeDB.getAwesomeDB(splash).getAllCitys("1").size() > 10);

        // Both halves of a BACK press are sent, and the splash must ignore the press rather than
        // finish.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Advancing the paused main-looper clock by 2900 ms and then by 100 ms brackets the 3 s
        // delay. Nothing has started at 2.9 s, while HomeActivity is started and the splash is
        // finishing at 3.0 s.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tabsSwitchFragmentsIconsAndColours() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        TextView discover = home.findViewById(R.id.tv_tab_class);
        TextView mine = home.findViewById(R.id.tv_tab_settings);
        // The primary colour marks the selected tab. Every later colour check compares against it.
        int on = ContextCompat.getColor(home, R.color.colorPrimary);
        Fragment look = shown(home);
        assertTrue(look instanceof HomeFragment);
        assertEquals(on, discover.getCurrentTextColor());
        // Index 1 of getCompoundDrawables is the top drawable, in the order left, top, right,
        // bottom.
        assertEquals(R.drawable.ic_tabbar_discover_pressed, shadowOf(discover.getCompoundDrawables()[1]).getCreatedFromResId());

        tap(home, R.id.relativelayout_four);
        assertTrue(shown(home) instanceof MineFragment);
        assertEquals(on, mine.getCurrentTextColor());
        assertFalse(on == discover.getCurrentTextColor());
        assertEquals(R.drawable.ic_tabbar_me_pressed, shadowOf(mine.getCompoundDrawables()[1]).getCreatedFromResId());
        // relativelayout_one brings back a HomeFragment that is a different instance from look.
        // relativelayout_two, further down, returns look itself, so the two layouts are checked to
        // hold separate fragments.
        tap(home, R.id.relativelayout_one);
        Fragment first = shown(home);
        assertTrue(first instanceof HomeFragment && first != look);
        tap(home, R.id.relativelayout_four);
        assertTrue(shown(home) instanceof MineFragment);
        tap(home, R.id.relativelayout_three);
        assertTrue(shown(home) instanceof MessageFragment);
        // The "暂无消息" text is searched for across the whole window, not only inside the fragment.
        assertNotNull(textShown(home, "暂无消息"));
        tap(home, R.id.relativelayout_two);
        assertEquals(look, shown(home));
        assertEquals(on, discover.getCurrentTextColor());
        // Recreated (rotation): the four restored fragments are reused, one shown at a time.
        home = controller.recreate().get();
        assertEquals(4, home.getSupportFragmentManager().getFragments().size());
        // shown asserts that exactly one fragment is visible, so restored fragments left showing
        // alongside the current one would fail here.
        assertTrue(shown(home) instanceof HomeFragment);
        tap(home, R.id.relativelayout_four);
        assertTrue(shown(home) instanceof MineFragment);
    }

    @Test
    public void backTwiceWithin2sExits() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // No looper time passes between the two presses, so the second lands well inside the 2 s
        // window. The first press only shows the toast.
        back(home);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        back(home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void updatePromptOnlyForANewerCodeAndOpensTheDownloadInABrowser() {
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // This waits 1.5 s of real wall-clock time for the background version check to answer.
            // The server still reports version code 1 at this point, so no dialog may appear.
            long until = System.currentTimeMillis() + 1500;
            TestSupport.waitFor(() -> System.currentTimeMillis() > until);
            assertNull(ShadowDialog.getLatestDialog());

            // Raising the latest code to 2 makes the next HomeActivity show the prompt, and "2.0
            // 新版本" is expected as its body text.
            SERVER.setLatestVersion(2, "2.0 新版本", null);
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("2.0 新版本", ((TextView) dialog.findViewById(R.id.jjdxm_update_content)).getText().toString());
            dialog.findViewById(R.id.jjdxm_update_id_ok).performClick();
            // No activity resolves the download intent yet, so OK only shows this toast and starts
            // nothing.
            assertEquals("请下载浏览器", ShadowToast.getTextOfLatestToast());

            // The expected download address is the server URL followed by "/app.apk". Registering
            // a fake browser for that ACTION_VIEW intent makes the next OK tap start a chooser
            // wrapping it.
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(SERVER.url() + "/app.apk"));
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new android.content.pm.ActivityInfo();
            browser.activityInfo.packageName = "com.example.browser";
            browser.activityInfo.name = "Browser";
            shadowOf(home.getPackageManager()).addResolveInfoForIntent(view, browser);
            dialog.findViewById(R.id.jjdxm_update_id_ok).performClick();
            Intent chooser = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals(view.getData(), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData());
            dialog.findViewById(R.id.jjdxm_update_id_cancel).performClick();
            assertFalse(dialog.isShowing());
        } finally {
            // Version 1 is restored even when an assertion fails, so activities built later
            // against the same server see no update.
            SERVER.setLatestVersion(1, "有新版本可以下载", null);
        }
    }

    @Test
    public void plusOffersTheFourPublishScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The screens and labels arrays are matched by index, for example "寻宠" belongs to
        // LookForPetActivity.
        Class<?>[] screens = {MomentAddActivity.class, WanttoHavePetActivity.class, LookForPetActivity.class, LookForOwnerActivity.class};
        String[] labels = {"送养", "领养", "寻宠", "寻主"};
        for (int i = 0; i < 4; i++) {
            // The popup is opened again on each round because tapping a row closes it.
            home.findViewById(R.id.tab_plus).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            TextView row = textShown(popup.getContentView(), labels[i]);
            row.performClick();
            assertFalse(popup.isShowing());
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Idling the main looper runs the work the click posted, such as fragment transactions, before
     * the caller asserts anything.
     */
    private static void tap(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void back(HomeActivity home) {
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The one fragment a user sees (each tab fragment fills the content). */
    private static Fragment shown(HomeActivity home) {
        // Exactly one fragment must be visible. The assertion fails fast when zero or several
        // fragments are visible.
        List<Fragment> visible = new ArrayList<>();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                visible.add(f);
            }
        }
        assertEquals(1, visible.size());
        return visible.get(0);
    }

    private static TextView textShown(HomeActivity home, String text) {
        return textShown(home.getWindow().getDecorView(), text);
    }

    private static TextView textShown(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT can also match a view whose text only contains the searched text.
        // The first match is cast to TextView, and null is returned when there is none.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : (TextView) found.get(0);
    }
}
