/*
 * Registers a fixed phone number with the test server, logs in from the Mine tab, then opens the
 * about screen from its row. It checks that the version label is 版本 followed by the package's
 * versionName and that the app's name is shown.
 */
package com.soldania.awesome.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.soldania.awesome.R;
import com.soldania.awesome.TestSupport;
import com.soldania.awesome.module.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * 关于我们, opened from the Mine tab after logging in.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutRwmActivityTest {
    static {
        TestSupport.server();
    }

    @Test
    public void showsTheAppNameAndVersion() throws Exception {
        String phone = "13800001010";
        TestSupport.register(phone, "pw");
        HomeActivity home = TestSupport.logInFromMine(phone, "pw");

        home.findViewById(R.id.about).performClick();
        AboutRwmActivity about = TestSupport.next(home);
        PackageInfo info = about.getPackageManager().getPackageInfo(about.getPackageName(), 0);
        assertEquals("版本 " + info.versionName, ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
        ArrayList<View> name = new ArrayList<>();
        // Collects the views whose text contains the app name. The first one found must be visible
        // on screen.
        about.getWindow().getDecorView().findViewsWithText(name, about.getString(R.string.app_name), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(name.get(0).isShown());
    }
}
