/*
 * Robolectric tests of the home screen's pet feed, run against the PetServer started by
 * TestSupport. Each test first creates users and posts by posting the forms the app's screens
 * send. It then launches the app through its splash and checks the feed: rows, paging, refresh,
 * request failures, the tab bar slide, the detail and nearby screens, and the drop-down filters.
 * open() sets the shared home and list fields, so it must run before row, shows or touch are used.
 */
package com.soldania.awesome.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldania.awesome.R;
import com.soldania.awesome.TestSupport;
import com.soldania.awesome.bean.HomeListData;
import com.soldania.awesome.module.home.HomeActivity;
import com.soldania.awesome.module.home.ServiceDetailsActivity;
import com.soldania.awesome.module.nearby.NearbyTaskListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The pet feed on the home screen, its filters, and the tab bar sliding with it. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {
    /**
     * id() reads page 1 from this path, and the paging checks read page 2 to learn how many rows a
     * load-more should add.
     */
    private static final String FEED = "/Index.php/App/Index/sy_ly_xz_xc";

    static {
        // Starts the server when the class loads, before any test, so the host property is set
        // before the app loads HttpService.
        TestSupport.server();
    }

    private HomeActivity home;
    private RecyclerView list;

    @Test
    public void feedShowsRowsPagesRefreshesAndOpensDetailAndNearby() {
        String uid = (String) register().get("id");
        // The nanoTime tag makes this run's texts unique, so matching by text ignores posts from
        // other tests on the same server.
        String tag = "f" + System.nanoTime();
        // Eleven posts are one more than the 10 rows the first page shows, so post 11 leads the
        // feed and post 1 falls to page 2.
        for (int i = 1; i <= 11; i++) {
            give(uid, tag + " 第" + i + "只", "沈阳", "中街", "2");
        }
        // Post 10 sits at row 1, right under post 11, so row 1 gets the be_sent badge checked
        // below and row 0 does not.
        TestSupport.post("/wx/User/mysendoutpetset/sy_id", "sy_id", id(tag + " 第10只"));
        open();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        View top = row(0);
        assertEquals(tag + " 第11只", text(top, R.id.des));
        assertEquals("李女士", text(top, R.id.name));
        // The time must read like 2024-05-01 09:30, with minutes but no seconds.
        assertTrue(text(top, R.id.time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("猫猫 · 公 来自 沈阳 中街 查看 0", text(top, R.id.gender) + " " + text(top, R.id.address) + " " + text(top, R.id.see));
        assertEquals(View.GONE, top.findViewById(R.id.be_sent).getVisibility());
        ImageView badge = row(1).findViewById(R.id.be_sent);
        assertEquals(R.drawable.be_deliveried, shadowOf(badge.getDrawable()).getCreatedFromResId());
        ImageView head = top.findViewById(R.id.header);
        ImageView picture = top.findViewById(R.id.viewpager_item);
        // Image loads finish asynchronously. The head must not be the default picture, because
        // register() gave this user a photo.
        TestSupport.waitFor(() -> picture.getDrawable() != null && head.getDrawable() != null
                && shadowOf(head.getDrawable()).getCreatedFromResId() != R.drawable.default_head);
        TestSupport.screenshot(home, "home-feed");

        // The feed's scroll slides the tab bar away and back (job 2).
        View bar = home.findViewById(R.id.tab_bar);
        list.scrollBy(0, 30);
        list.scrollBy(0, 30);
        // After scrolling 60 px down, the bar must end its slide a full bar height below its
        // place, within half a pixel. After scrolling 60 px back up it must end at 0.
        assertEquals(bar.getHeight(), slidTo(bar), 0.5f);
        list.scrollBy(0, -30);
        list.scrollBy(0, -30);
        assertEquals(0, slidTo(bar), 0.5f);

        // With the stand-in down a refresh and then a load-more fail; reaching the end again
        // loads page 2, and the feed can be pulled again.
        int fails = ShadowLog.getLogsForTag("OkGo").size();
        TestSupport.server().setDown(true);
        // finally brings the server back up even if a wait times out, so later steps and tests
        // still reach it.
        try {
            touch(home.findViewById(R.id.springView), 600);
            TestSupport.waitFor(() -> ShadowLog.getLogsForTag("OkGo").size() > fails);
            // Reaching row 9, the last of 10, asks for more, and that request fails too.
            list.scrollToPosition(9);
            TestSupport.waitFor(() -> ShadowLog.getLogsForTag("OkGo").size() > fails + 1);
        } finally {
            TestSupport.server().setDown(false);
        }
        int pageTwo = ((List<?>) TestSupport.post(FEED, "type", "1", "page", "2").get("data")).size();
        // Leaving the end and coming back triggers load-more again, now with the server up.
        list.scrollBy(0, -20000);
        list.scrollBy(0, 20000);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10 + pageTwo);
        list.scrollToPosition(0);
        TestSupport.waitFor(() -> row(0) != null);

        // The new post's user has no head picture: its row shows the default one.
        Map<?, ?> plain = (Map<?, ?>) TestSupport.register("15" + (100000000L + System.nanoTime() % 900000000L), "pw").get("data");
        give((String) plain.get("id"), tag + " 新的", "沈阳", "中街", "1");
        touch(home.findViewById(R.id.springView), 600);
        // A refresh reloads page 1 alone: the new post leads and the count drops back to 10.
        TestSupport.waitFor(() -> (tag + " 新的").equals(text(row(0), R.id.des)));
        assertEquals(10, list.getAdapter().getItemCount());
        // One second lets the head image settle before its drawable is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(R.drawable.default_head, shadowOf(((ImageView) row(0).findViewById(R.id.header)).getDrawable()).getCreatedFromResId());
        list.scrollToPosition(9);
        // Page 2 is read again because the new post pushed one older post onto it.
        int page2 = ((List<?>) TestSupport.post(FEED, "type", "1", "page", "2").get("data")).size();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10 + page2);

        list.scrollToPosition(0);
        row(0).performClick();
        // getNextStartedActivity takes each started intent off the queue. The null at the end
        // therefore shows that the head_back tap started only one screen.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ServiceDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("s_type"));
        assertEquals(id(tag + " 新的"), detail.getStringExtra("s_id"));
        // With dy 0 the touch is just a down and an up, which is a tap.
        touch(home.findViewById(R.id.head_back), 0);
        assertEquals(NearbyTaskListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void filtersSetTheTabCloseTheMenuAndReloadPage1() {
        String uid = (String) register().get("id");
        String tag = "c" + System.nanoTime();
        // Two cities and two lost notices; petclass "2" and "1" are what the 狗狗 filter later tells
        // apart.
        give(uid, tag + " 北京猫", "北京", "", "2");
        give(uid, tag + " 沈阳狗", "沈阳", "", "1");
        lost(uid, tag + " 丢了猫", "2");
        lost(uid, tag + " 丢了狗", "1");
        open();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The first child of dropDownMenu holds the tab views. The test uses the ones at indexes
        // 0, 2 and 4.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.dropDownMenu)).getChildAt(0);
        // The menu rows are searched from the window's root view.
        View root = tabs.getRootView();

        for (String city : new String[]{"北京", "不限"}) {
            tabs.getChildAt(0).performClick();
            idle();
            // The province row is found by its parent_name text, and its parent is clicked to open
            // that province's cities.
            TextView province = (TextView) find(root, city, R.id.parent_name);
            ((View) province.getParent()).performClick();
            idle();
            find(root, city, R.id.city_child).performClick();
            assertEquals(city, ((TextView) tabs.getChildAt(0)).getText().toString());
            assertFalse(province.isShown());
            // For 北京 only 北京猫 must show. For 不限 both posts must show, so the 沈阳狗 check is compared
            // with city.equals("不限").
            TestSupport.waitFor(() -> shows(tag + " 北京猫") && shows(tag + " 沈阳狗") == city.equals("不限"));
        }
        tabs.getChildAt(2).performClick();
        choose(root, "寻宠启事");
        assertEquals("寻宠启事", ((TextView) tabs.getChildAt(2)).getText().toString());
        // 寻宠启事 switches the feed to lost notices, so the give-away post must drop out.
        TestSupport.waitFor(() -> shows(tag + " 丢了猫") && shows(tag + " 丢了狗") && !shows(tag + " 北京猫"));
        tabs.getChildAt(4).performClick();
        choose(root, "狗狗");
        assertEquals("狗狗", ((TextView) tabs.getChildAt(4)).getText().toString());
        TestSupport.waitFor(() -> shows(tag + " 丢了狗") && !shows(tag + " 丢了猫"));
    }

    /** Starts the app from its launcher screen and lets the splash pass. */
    private void open() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Idling 3 s lets the splash's delay pass, and next() then builds the screen it started.
        YunStartActivity splash = Robolectric.buildActivity(YunStartActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        home = TestSupport.next(splash);
        list = home.findViewById(R.id.RecyclerView);
    }

    /** A registered user with a head picture. */
    static Map<?, ?> register() {
        // The same nine-digit arithmetic as the other phone gives an eleven-digit number, this
        // time starting with 13.
        String phone = "13" + (100000000L + System.nanoTime() % 900000000L);
        Map<?, ?> user = (Map<?, ?>) TestSupport.register(phone, "pw123456").get("data");
        // After setting the head photo, the user is fetched again, so the returned map holds the
        // updated info.
        TestSupport.post("/index.php/App/User/userinfoset", "uid", (String) user.get("id"), "img", TestSupport.photo(0xFF3D8AFF));
        return (Map<?, ?>) TestSupport.post("/index.php/App/User/userInfo", "uid", (String) user.get("id")).get("data");
    }

    /** A give-away post with the fields MomentAddActivity sends. */
    private static void give(String uid, String text, String city, String address, String petclass) {
        TestSupport.post("/index.php/App/Add/my_want_give_pet", "lnt", "123.43", "lat", "41.80", "pr", "辽宁",
                "city", city, "area", "和平区", "address", address, "uid", uid, "anmimo_year", "1", "anmimo_mon", "3",
                "type_link_type", "3", "link_number", "13800000000", "link_name", "李女士", "imgs", TestSupport.photo(0xFFFF8A3D),
                "my", "1", "qc", "1", "jy", "0", "annimalclass", petclass, "describe", text, "petclass", "", "petsex", "1");
    }

    /** A lost-pet notice with the fields LookForPetActivity sends. */
    private static void lost(String uid, String text, String petclass) {
        TestSupport.post("/index.php/App/Add/add_see", "uid", uid, "pr", "辽宁", "city", "沈阳", "area", "和平区",
                "address", "", "type_link_type", "3", "link_number", "13800000000", "link_name", "王先生", "imgs", "",
                "see_type_xzorxc", "1", "see_annimalclass", petclass, "see_describe", text, "see_pet_class", "",
                "see_annimalsex", "2", "see_lose_time", "2024-05-01");
    }

    /** The id of the newest give-away post with this text, as a client reads the feed. */
    private static String id(String text) {
        // Only page 1 is scanned and the first match wins; AssertionError names the text that was
        // not found.
        for (Object row : (List<?>) TestSupport.post(FEED, "type", "1", "page", "1").get("data")) {
            if (text.equals(((Map<?, ?>) row).get("describe"))) {
                return (String) ((Map<?, ?>) row).get("id");
            }
        }
        throw new AssertionError(text);
    }

    private boolean shows(String text) {
        // Reads the adapter's data rather than views, so rows that are not laid out still count.
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (text.equals(((HomeListData.DataBean) item).getDescribe())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pending layout runs first. The result is null when the position has no laid-out holder, and
     * text() turns that into "" so waits can keep polling.
     */
    private View row(int position) {
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View row, int id) {
        return row == null ? "" : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Runs what is due and the next frames (layout of new rows). */
    private static void idle() {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** The shown view with this text and id (NO_ID: a row of a list menu). */
    private static View find(View root, String text, int id) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            // With NO_ID, only a view whose parent is a ListView is accepted, so a view with the
            // same text and no id elsewhere is skipped.
            if (v.getId() == id && (id != View.NO_ID || v.getParent() instanceof ListView)) {
                return v;
            }
        }
        throw new AssertionError(text);
    }

    /** Taps the row of the open list menu and checks that the menu closed. */
    private static void choose(View root, String text) {
        idle();
        View row = find(root, text, View.NO_ID);
        ListView menu = (ListView) row.getParent();
        // Clicks through the ListView with the row's own position; the item id 0 is not used in
        // any check here.
        menu.performItemClick(row, menu.getPositionForView(row), 0);
        assertFalse(menu.isShown());
    }

    /** Where the view's slide animation leaves it, in pixels below its place. */
    private static float slidTo(View view) {
        Transformation t = new Transformation();
        // The animation is sized from the view. The sample at time 0 starts its clock if it has
        // not started, and the sample at a far later time gives the end state.
        view.getAnimation().initialize(view.getWidth(), view.getHeight(), view.getWidth(), view.getHeight());
        view.getAnimation().getTransformation(0, t);
        view.getAnimation().getTransformation(Long.MAX_VALUE / 4, t);
        float[] values = new float[9];
        t.getMatrix().getValues(values);
        // MTRANS_Y is the vertical translation, which is positive below the view's place.
        return values[Matrix.MTRANS_Y];
    }

    /** A finger put on the view, moved down by dy pixels and lifted. */
    private void touch(View view, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The finger goes 20 px below the view's top, centred horizontally.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + 20;
        long t = SystemClock.uptimeMillis();
        home.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Example: dy 600 makes 20 moves of 30 px, 10 ms apart. dy 0 makes no moves at all.
        for (int step = 1; step <= 20 && dy > 0; step++) {
            home.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y + dy * step / 20f, 0));
        }
        // The lift comes at 300 ms, at the final position y + dy.
        home.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }
}
