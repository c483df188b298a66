package com.soldania.awesome.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soldania.awesome.R;
import com.soldania.awesome.TestSupport;
import com.soldania.awesome.module.home.HomeActivity;
import com.soldania.awesome.module.login.LoginScrollActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        String code = (String) TestSupport.post("/App/Register/app_phone_dayu", "phone", phone).get("yzm");
        TestSupport.post("/App/Register/register", "phone", phone, "yzm", code, "registerpassword", "pw");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.relativelayout_four).performClick();
        TestSupport.waitFor(() -> true);
        home.findViewById(R.id.login).performClick();
        LoginScrollActivity login = TestSupport.next(home);
        TestSupport.waitFor(() -> login.findViewById(R.id.et_phone_login) != null);
        ((EditText) login.findViewById(R.id.et_phone_login)).setText(phone);
        ((EditText) login.findViewById(R.id.et_mm_login)).setText("pw");
        login.findViewById(R.id.btn_login).performClick();
        TestSupport.waitFor(login::isFinishing);

        home.findViewById(R.id.about).performClick();
        AboutRwmActivity about = TestSupport.next(home);
        PackageInfo info = about.getPackageManager().getPackageInfo(about.getPackageName(), 0);
        assertEquals("版本 " + info.versionName, ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
        ArrayList<View> name = new ArrayList<>();
        about.getWindow().getDecorView().findViewsWithText(name, about.getString(R.string.app_name), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(name.get(0).isShown());
    }
}
