/*
 * Tests the nearby map screen. Four posts are published near a fixed GPS location by users with
 * blue or green avatars, then the home head button is touched to open the screen. Markers are
 * recognised by colour: the map is drawn into a bitmap and pixels above its centre are sampled.
 * The ring's green channel tells an enlarged red marker from a small one, and a pixel higher up
 * must match the avatar colour. The test then checks that selecting a marker scrolls the cards and
 * that snapping the cards back reselects the first card's marker.
 */
package com.soldania.awesome.module.nearby;

import static com.soldania.awesome.module.home.ServiceDetailsActivityTest.publish;
import static com.soldania.awesome.module.home.ServiceDetailsActivityTest.register;
import static com.soldania.awesome.module.home.ServiceDetailsActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.soldania.awesome.R;
import com.soldania.awesome.TestSupport;
import com.soldania.awesome.module.home.HomeActivity;
import com.soldania.awesome.module.home.ServiceDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Nearby posts on the map, opened from the feed's head button with a device location. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTaskListActivityTest {
    static {
        TestSupport.server();
    }

    private static String userWithAvatar(int color) {
        // register and publish come from ServiceDetailsActivityTest; each post is made by a fresh
        // user whose avatar colour identifies its marker.
        String id = TestSupport.userId(register());
        TestSupport.post("/index.php/App/User/userinfoset", "uid", id, "img", TestSupport.photo(color));
        return id;
    }

    /** The colour the map shows dy dp above its centre. */
    private static int mapPixel(View map, int dy) {
        Bitmap bitmap = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(bitmap));
        // dy is in dp and is scaled by density into pixels; for example, 22 dp at density 1.5
        // samples 33 pixels above the centre.
        return bitmap.getPixel(map.getWidth() / 2, map.getHeight() / 2 - (int) (dy * map.getResources().getDisplayMetrics().density));
    }

    /** Waits until the map's centre shows a marker: the ring (red when enlarged) and the avatar colour. */
    private static void waitForMarkerAtCentre(View map, boolean red, int avatar) {
        TestSupport.waitFor(() -> {
            int ring = mapPixel(map, 3), face = mapPixel(map, 22);
            // The ring's red must be above 200 and its green above 0x20; green below 0x60 means
            // enlarged and red, 0x60 or more means small. The face must be within 40 of the avatar
            // on each channel.
            return Color.red(ring) > 200 && (Color.green(ring) < 0x60) == red && Color.green(ring) > 0x20
                    && Math.abs(Color.red(face) - Color.red(avatar)) < 40 && Math.abs(Color.green(face) - Color.green(avatar)) < 40
                    && Math.abs(Color.blue(face) - Color.blue(avatar)) < 40;
        });
    }

    private static void touch(View view, int action, float x, long time) {
        // The touch is at half the view's height; down time and event time are the same.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, view.getHeight() / 2f, 0));
    }

    /** Taps the map just above its centre, where a marker standing on the centre is drawn. */
    private static void tapCentre(View map) {
        // The map's first child takes the touches, so events go to it rather than to the
        // container.
        View surface = ((ViewGroup) map).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // Ten pixels above the centre, since a marker standing on the centre is drawn above it.
        float x = surface.getWidth() / 2f, y = surface.getHeight() / 2f - 10;
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper for a second lets the tap's handling finish before the next
        // check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Drags the card list by dx pixels and lets it settle. */
    private static void drag(RecyclerView list, float from, float dx) {
        long t = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, from, t);
        // Four moves 500 ms apart, each a quarter of dx: for dx 100, x goes to from+25, +50, +75
        // and +100.
        for (int i = 1; i <= 4; i++) {
            touch(list, MotionEvent.ACTION_MOVE, from + dx * i / 4, t + 500 * i);
        }
        touch(list, MotionEvent.ACTION_UP, from + dx, t + 2500);
        // Two seconds of idle time let the snap settle before the visible position is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @Test
    public void showsNearbyPostsOnTheMap() {
        int blue = 0xFF0000FF, green = 0xFF00FF00;
        // The uptime makes these titles differ from those of other posts, so withText matches only
        // this test's posts.
        String near = "附近 " + SystemClock.uptimeMillis() + " ";
        // 乙 and 丁 sit exactly at the fix (29.65, 91.11); 甲 is at 91.10 and 丙 at 29.66, 91.10. 乙
        // and 甲 are type 1, 丙 and 丁 are type 3.
        publish(1, userWithAvatar(green), near + "乙", "3", "13800000005", TestSupport.photo(0xFFFFFF00), "29.65", "91.11");
        publish(1, userWithAvatar(blue), near + "甲", "3", "13800000006", TestSupport.photo(0xFFFF00FF), "29.65", "91.10");
        publish(3, userWithAvatar(green), near + "丁", "3", "13800000008", "", "29.65", "91.11");
        publish(3, userWithAvatar(blue), near + "丙", "3", "13800000007", "", "29.66", "91.10");
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before the screen opens, so it can use the last
        // known GPS fix set below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(29.65);
        fix.setLongitude(91.11);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View headBack = home.findViewById(R.id.head_back);
        // A touch down on the head button is enough to start the nearby screen.
        touch(headBack, MotionEvent.ACTION_DOWN, 1, SystemClock.uptimeMillis());
        NearbyTaskListActivity nearby = TestSupport.next(home);
        RecyclerView cards = nearby.findViewById(R.id.recycler_view);
        View map = nearby.findViewById(R.id.activity_peripheral_task_map);

        // Type 1 near the fix: the newest (甲) first, its marker enlarged, red and centred.
        TestSupport.waitFor(() -> withText(cards, near + "甲") != null);
        // 丙 is type 3, so the type 1 list does not show it.
        assertEquals(null, withText(cards, near + "丙"));
        View first = cards.getLayoutManager().findViewByPosition(0);
        assertEquals(near + "甲", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("王先生", ((TextView) first.findViewById(R.id.name)).getText().toString());
        TestSupport.waitFor(() -> ((ImageView) first.findViewById(R.id.civ)).getDrawable() instanceof GlideDrawable
                && ((ImageView) first.findViewById(R.id.img)).getDrawable() instanceof GlideDrawable);
        assertTrue(nearby.findViewById(R.id.card_view).isShown());
        // 甲 is type 1 with the blue avatar and is selected first.
        waitForMarkerAtCentre(map, true, blue);

        // The locate button recentres on the fix, where 乙's small marker is; tapping it selects it.
        nearby.findViewById(R.id.card_view).performClick();
        // 乙 sits exactly at the fix, so its small marker with the green avatar is now at the
        // centre.
        waitForMarkerAtCentre(map, false, green);
        tapCentre(map);
        waitForMarkerAtCentre(map, true, green);
        // Selecting 乙's marker scrolls the cards to 乙's card, position 1.
        assertEquals(1, ((LinearLayoutManager) cards.getLayoutManager()).findFirstCompletelyVisibleItemPosition());

        // Snapping back to the first card selects 甲's marker.
        drag(cards, 20, cards.getWidth() * 0.7f);
        assertEquals(0, ((LinearLayoutManager) cards.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        waitForMarkerAtCentre(map, true, blue);
        // After the snap, 乙's marker can be tapped again.
        nearby.findViewById(R.id.card_view).performClick();
        tapCentre(map);
        waitForMarkerAtCentre(map, true, green);

        // The type menu reloads for 寻宠 (丙 selected, 丁's marker tappable); a card opens that post's detail.
        nearby.findViewById(R.id.head_type).performClick();
        // The type menu is a PopupWindow, found on the shadow application.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        withText(menu.getContentView(), "寻宠").performClick();
        assertEquals("寻宠", ((TextView) nearby.findViewById(R.id.head_type)).getText().toString());
        TestSupport.waitFor(() -> withText(cards, near + "丙") != null);
        // After the reload 丙 (blue avatar) is selected first, and 丁 (green) sits at the fix.
        waitForMarkerAtCentre(map, true, blue);
        nearby.findViewById(R.id.card_view).performClick();
        waitForMarkerAtCentre(map, false, green);
        tapCentre(map);
        waitForMarkerAtCentre(map, true, green);
        View card = withText(cards, near + "丙");
        // Climbs from the title view to its enclosing card_view, which is what handles the click.
        while (card.getId() != R.id.card_view) {
            card = (View) card.getParent();
        }
        card.performClick();
        ServiceDetailsActivity detail = TestSupport.next(nearby);
        // The detail screen gets s_type 3 for a 寻宠 post.
        assertEquals("3", detail.getIntent().getStringExtra("s_type"));
        TestSupport.waitFor(() -> (near + "丙").equals(((TextView) detail.findViewById(R.id.title_tv)).getText().toString()));

        nearby.findViewById(R.id.head_back).performClick();
        // The back button finishes the nearby screen.
        assertTrue(nearby.isFinishing());
    }
}
