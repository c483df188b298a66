/*
 * Logs in from the Mine tab of HomeActivity and checks the tab afterwards. A fresh user from
 * FeedJobsTest.register first sees the login prompt and default head. After logging in through
 * LoginScrollActivity, the same tab shows the username and a new head. Clearing the App
 * singleton's login fields then stands in for a new process. A newly built HomeActivity must fill
 * uid, head and username back in from the saved login.
 */
package com.soldania.awesome.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldania.awesome.R;
import com.soldania.awesome.TestSupport;
import com.soldania.awesome.base.App;
import com.soldania.awesome.module.home.HomeActivity;
import com.soldania.awesome.module.login.LoginScrollActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The Mine tab logged out and logged in, and the saved login restored at the next start. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    static {
        // Calling TestSupport.server() in the static block sets the server up before any test in
        // the class runs.
        TestSupport.server();
    }

    @Test
    public void mineShowsLoginPromptThenTheUserAfterLoginAndAfterARestart() {
        Map<?, ?> user = FeedJobsTest.register();
        HomeActivity home = mine();
        TextView login = home.findViewById(R.id.login);
        ImageView head = home.findViewById(R.id.my_head);
        assertEquals("登录", login.getText().toString());
        // While logged out, the tab shows "登录" and the default_head resource.
        assertEquals(R.drawable.default_head, shadowOf(head.getDrawable()).getCreatedFromResId());

        login.performClick();
        // The login screen is built from the intent the tap started, with the test phone and
        // "pw123456" typed into its fields.
        LoginScrollActivity screen = TestSupport.next(home);
        ((TextView) screen.findViewById(R.id.et_phone_login)).setText((String) user.get("tel"));
        ((TextView) screen.findViewById(R.id.et_mm_login)).setText("pw123456");
        screen.findViewById(R.id.btn_login).performClick();
        // The LoginEvent refreshes the Mine tab that is already open.
        TestSupport.waitFor(() -> login.getText().toString().equals(user.get("username")));
        TestSupport.waitFor(() -> head.getDrawable() != null
                && shadowOf(head.getDrawable()).getCreatedFromResId() != R.drawable.default_head);

        // A new process starts with an empty App; HomeActivity restores the login the screen saved.
        App.getInstance().setUid("");
        // The uid is cleared to an empty string, while username and head are cleared to null.
        App.getInstance().setUsername(null);
        App.getInstance().setHead(null);
        HomeActivity again = mine();
        assertEquals(user.get("id"), App.getInstance().getUid());
        // The restored head is the server URL joined with the relative head path from the register
        // answer.
        assertEquals(TestSupport.server().url() + user.get("head"), App.getInstance().getHead());
        assertEquals(user.get("username"), ((TextView) again.findViewById(R.id.login)).getText().toString());
    }

    /**
     * Switches to the fourth tab and idles the main looper, so the Mine fragment's views exist
     * before the caller looks them up.
     */
    private static HomeActivity mine() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.relativelayout_four).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }
}
