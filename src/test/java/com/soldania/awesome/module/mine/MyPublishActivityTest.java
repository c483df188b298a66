/*
 * Tests the 我的发布 screen. Each test registers and logs in a new phone with logIn, seeds posts
 * through the server's publish endpoints with publish, and opens the screen from the Mine tab.
 * Rows are read from the RecyclerView inside the fragments tagged send (all posts) and see (lost
 * pets) with row, text and badge. mine reads the same rows from the server's fabu_infoall list to
 * compare ids and times. logIn sets home and uid, and every other helper needs them.
 */
package com.soldania.awesome.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldania.awesome.R;
import com.soldania.awesome.TestSupport;
import com.soldania.awesome.module.home.HomeActivity;
import com.soldania.awesome.module.home.ServiceDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的发布, opened from the Mine tab after logging in: both pages, their states, and marking a
 * give-away pet as given away.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPublishActivityTest {
    static {
        TestSupport.server();
    }

    private HomeActivity home;
    private String uid;

    /** Registers the phone in the stand-in and logs in from the Mine tab of a fresh HomeActivity. */
    private void logIn(String phone) {
        // uid is kept because the server's publish and list calls below are made on this user's
        // behalf.
        uid = TestSupport.userId(TestSupport.register(phone, "pw"));
        home = TestSupport.logInFromMine(phone, "pw");
    }

    private MyPublishActivity openMyPosts() {
        home.findViewById(R.id.rl_my_publish).performClick();
        return TestSupport.next(home);
    }

    /** A give-away post (kind 1, with a photo) or a lost-pet post (kind 3), as the publish screens send them. */
    private void publish(boolean giveAway, String text) {
        // Give-aways go to my_want_give_pet with one generated photo; anything else goes to
        // add_see with see_type_xzorxc 1.
        if (giveAway) {
            TestSupport.post("/index.php/App/Add/my_want_give_pet", "uid", uid, "describe", text,
                    "imgs", TestSupport.photo(0xFFFF8A3D));
        } else {
            TestSupport.post("/index.php/App/Add/add_see", "uid", uid, "see_type_xzorxc", "1", "see_describe", text);
        }
    }

    /** A row of the user's posts as the stand-in lists them (fabu_infoall). */
    private Map<?, ?> mine(int page, int index) {
        // Pages start at 1; page + "" turns the number into the string form field.
        return (Map<?, ?>) ((List<?>) TestSupport.post("/index.php/App/User/fabu_infoall", "uid", uid,
                "page", page + "").get("data")).get(index);
    }

    private static RecyclerView list(MyPublishActivity a, String page) {
        // findFragmentByTag returns null until that page's fragment has been added, so call this
        // only once the page exists.
        return (RecyclerView) a.getSupportFragmentManager().findFragmentByTag(page).getView().findViewById(R.id.RecyclerView);
    }

    private static View row(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // is why callers wait for the holder first.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    private static int badge(RecyclerView list, int position) {
        // The resource id the row's badge drawable was created from, for comparison with
        // R.drawable ids.
        return shadowOf(((ImageView) row(list, position, R.id.sy_type)).getDrawable()).getCreatedFromResId();
    }

    private static boolean shows(MyPublishActivity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.findViewById(R.id.multi_state_view).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Only the first matching view decides; it must also be on screen, because the multi-state
        // view keeps hidden states inflated.
        return !found.isEmpty() && found.get(0).isShown();
    }

    private static void tap(RecyclerView list, int position, int id, String toast) {
        ShadowToast.reset();
        row(list, position, id).performClick();
        TestSupport.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsMyPostsOnBothPages() {
        logIn("13800000707");
        // Eleven lost-pet posts and one give-away make 12 posts, more than the 10 that the first
        // page shows, so the list has to load a second page.
        for (int i = 1; i <= 11; i++) {
            publish(false, "走失 " + i);
        }
        publish(true, "送养橘猫");

        MyPublishActivity posts = openMyPosts();
        RecyclerView all = list(posts, "send");
        // Waits for the first 10 rows, and for row 0's photo to be a Glide drawable, whose class
        // name starts with com.bumptech.
        TestSupport.waitFor(() -> all.getAdapter().getItemCount() == 10 && all.findViewHolderForAdapterPosition(0) != null
                && String.valueOf(((ImageView) row(all, 0, R.id.imageview)).getDrawable()).startsWith("com.bumptech"));
        // The list runs newest first, so the give-away, published last, is row 0.
        assertEquals("送养橘猫", text(all, 0, R.id.des_tv));
        assertEquals(mine(1, 0).get("addtime"), text(all, 0, R.id.time_tv));
        assertEquals("0 人查看", text(all, 0, R.id.vive_tv));
        // A new post carries the audit_pass badge.
        assertEquals(R.drawable.audit_pass, badge(all, 0));
        assertEquals("走失 11", text(all, 1, R.id.des_tv));
        row(all, 0, R.id.content).performClick();
        Intent detail = shadowOf(posts).getNextStartedActivity();
        assertEquals(ServiceDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("s_type"));
        // A click on the row starts the detail screen with the post's kind as s_type (1 for a
        // give-away) and the server's id as s_id.
        assertEquals(mine(1, 0).get("id"), detail.getStringExtra("s_id"));
        all.scrollToPosition(9);
        // Scrolling to row 9, the last of the first page, triggers load-more; 12 rows means the
        // second page arrived.
        TestSupport.waitFor(() -> all.getAdapter().getItemCount() == 12);
        all.scrollToPosition(11);
        TestSupport.waitFor(() -> all.findViewHolderForAdapterPosition(11) != null);
        // The oldest post is last.
        assertEquals("走失 1", text(all, 11, R.id.des_tv));

        posts.findViewById(R.id.tab_publish_see).performClick();
        TestSupport.waitFor(() -> posts.getSupportFragmentManager().findFragmentByTag("see") != null);
        // Switching tabs hides the send fragment rather than removing it, since the fragment can
        // still be found by its tag.
        assertFalse(posts.getSupportFragmentManager().findFragmentByTag("send").isVisible());
        RecyclerView lost = list(posts, "see");
        // The see page lists only the 11 lost-pet posts, so its first page is full at 10 rows.
        TestSupport.waitFor(() -> lost.getAdapter().getItemCount() == 10);
        // A load-more that fails (the stand-in down) is asked for again when the end is reached again.
        int fails = ShadowLog.getLogsForTag("OkGo").size();
        // The OkGo log count taken just before is the baseline; a new entry after the server goes
        // down shows that the load-more request was made.
        TestSupport.server().setDown(true);
        try {
            lost.scrollToPosition(9);
            TestSupport.waitFor(() -> ShadowLog.getLogsForTag("OkGo").size() > fails);
        } finally {
            // Restored in finally so that a failed wait does not leave the server down for later
            // tests.
            TestSupport.server().setDown(false);
        }
        // Scrolling away and back reaches the end again, which must ask again; 11 rows show that
        // the retry brought the one remaining post.
        lost.scrollBy(0, -20000);
        lost.scrollBy(0, 20000);
        TestSupport.waitFor(() -> lost.getAdapter().getItemCount() == 11);
        lost.scrollToPosition(10);
        TestSupport.waitFor(() -> lost.findViewHolderForAdapterPosition(10) != null);
        assertEquals("走失 1", text(lost, 10, R.id.des_tv));
        row(lost, 10, R.id.content).performClick();
        detail = shadowOf(posts).getNextStartedActivity();
        assertEquals("3", detail.getStringExtra("s_type"));
        // On the server's list of all 12 posts, the oldest is overall index 11, which is page 2,
        // index 1.
        assertEquals(mine(2, 1).get("id"), detail.getStringExtra("s_id"));
    }

    @Test
    public void showsEmptyAndFailStatesAndRetries() {
        logIn("13800000808");
        MyPublishActivity posts = openMyPosts();
        // A new user with no posts gets the empty state, and the list stays hidden.
        TestSupport.waitFor(() -> shows(posts, "暂无内容"));
        assertFalse(posts.findViewById(R.id.RecyclerView).isShown());

        // Requests fail while the page opens again: the stand-in is down.
        TestSupport.server().setDown(true);
        MyPublishActivity failed;
        try {
            failed = openMyPosts();
            // With the server down, the screen shows the retry view again_load.
            TestSupport.waitFor(() -> failed.findViewById(R.id.again_load) != null && failed.findViewById(R.id.again_load).isShown());
        } finally {
            TestSupport.server().setDown(false);
        }
        // Published once the server is back up, so the retry finds exactly one post.
        publish(false, "走失的狗");
        long now = SystemClock.uptimeMillis();
        // A touch down alone is enough to start the retry; the loading state is checked at once,
        // before the reply comes.
        failed.findViewById(R.id.again_load).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(shows(failed, "加载中…"));
        RecyclerView all = list(failed, "send");
        TestSupport.waitFor(() -> all.isShown() && all.findViewHolderForAdapterPosition(0) != null);
        assertEquals("走失的狗", text(all, 0, R.id.des_tv));
        assertFalse(failed.findViewById(R.id.again_load).isShown());
    }

    @Test
    public void marksAGiveAwayPetGivenAway() {
        logIn("13800000909");
        // Six lost-pet posts and then two give-aways, so newest first puts the give-aways at rows
        // 0 and 1 and a lost-pet post at row 2.
        for (int i = 0; i < 6; i++) {
            publish(false, "走失的猫");
        }
        publish(true, "送养小猫");
        publish(true, "送养小狗");
        MyPublishActivity posts = openMyPosts();
        RecyclerView all = list(posts, "send");
        TestSupport.waitFor(() -> all.findViewHolderForAdapterPosition(2) != null);
        assertTrue(row(all, 0, R.id.be_sent).isEnabled());
        assertEquals("设为已送出", text(all, 0, R.id.be_sent));

        // The stand-in refuses posts that are not give-aways.
        tap(all, 2, R.id.be_sent, "系统繁忙，请稍后重试");
        // The refused call leaves the button's label unchanged.
        assertEquals("设为已送出", text(all, 2, R.id.be_sent));
        tap(all, 0, R.id.be_sent, "设置成功");
        // After a success, the badge turns to be_deliveried and the button is relabelled and
        // disabled.
        TestSupport.waitFor(() -> badge(all, 0) == R.drawable.be_deliveried);
        assertEquals("已送出", text(all, 0, R.id.be_sent));
        assertFalse(row(all, 0, R.id.be_sent).isEnabled());
        // The server records the give-away as sy_type 2.
        assertEquals("2", mine(1, 0).get("sy_type"));

        // The answer comes after the row was scrolled away and bound to another post.
        ShadowToast.reset();
        // The click is not awaited; the scroll that follows recycles row 1's holder before the
        // reply arrives.
        row(all, 1, R.id.be_sent).performClick();
        all.scrollBy(0, 20000);
        TestSupport.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        all.scrollToPosition(0);
        // The reply updates the post it was sent for, not whatever row now uses the old holder:
        // row 1 shows given away, and row 2 keeps audit_pass.
        TestSupport.waitFor(() -> all.findViewHolderForAdapterPosition(1) != null && badge(all, 1) == R.drawable.be_deliveried);
        assertEquals("已送出", text(all, 1, R.id.be_sent));
        assertEquals(R.drawable.audit_pass, badge(all, 2));
    }
}
