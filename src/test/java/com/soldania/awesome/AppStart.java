package com.soldania.awesome;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.soldania.awesome.module.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (see README): starts the backend stand-in, launches the app's launcher screen
 * through the App class, lets the splash's 3 s pass and writes a PNG of each screen shown to
 * target/screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + TestSupport.server().url());
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<?> splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch).setup();
        TestSupport.waitFor(() -> splash.get().findViewById(R.id.top_img).getVisibility() == View.VISIBLE);
        TestSupport.screenshot(splash.get(), "1-splash");

        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        HomeActivity home = TestSupport.next(splash.get());
        TestSupport.waitFor(() -> true);
        TestSupport.screenshot(home, "2-home");
        assertEquals(true, splash.get().isFinishing());
    }
}
