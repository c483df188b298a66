/*
 * Drives the password reset from the home screen, through the Mine tab and the login screen's
 * forget link, to a successful reset. It reuses the type, tap and sendCode helpers from
 * LoginScrollActivityTest and checks each validation toast in turn. At the end it logs in through
 * the server with the new password to prove the change took effect. The static block registers the
 * OkGo url log that assertNoPasswordInUrls reads.
 */
package com.soldania.awesome.module.login;

import static com.soldania.awesome.module.login.LoginScrollActivityTest.sendCode;
import static com.soldania.awesome.module.login.LoginScrollActivityTest.tap;
import static com.soldania.awesome.module.login.LoginScrollActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soldania.awesome.R;
import com.soldania.awesome.TestSupport;
import com.soldania.awesome.module.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Resetting the password: Mine tab, "登录", "忘记密码？".
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetActivityTest {
    static {
        TestSupport.server();
        // Without this handler URLS stays empty, and assertNoPasswordInUrls fails its non-empty
        // check.
        LoginScrollActivityTest.watchUrls();
    }

    @Test
    public void resetsThePasswordWithTheSmsCode() throws Exception {
        String phone = "13800000303";
        TestSupport.register(phone, "old303");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.relativelayout_four).performClick();
        TestSupport.waitFor(() -> true);
        home.findViewById(R.id.login).performClick();
        LoginScrollActivity login = TestSupport.next(home);
        TestSupport.waitFor(() -> login.findViewById(R.id.forget_pw) != null);
        login.findViewById(R.id.forget_pw).performClick();
        ForgetActivity forget = TestSupport.next(login);

        // The empty-phone check runs before anything is typed; the ten-digit number typed next
        // gets past it and reaches the format check.
        tap(forget, R.id.tv_get_code_reg, "手机号码为空!");
        type(forget, R.id.et_phone_reg, "1380000030");
        tap(forget, R.id.tv_get_code_reg, "手机号码格式不正确!");
        String sent = sendCode(forget, phone);
        type(forget, R.id.et_mm_reg, "new303");
        tap(forget, R.id.btn_sign_up, "请输入短信验证码!");
        // The code is made wrong with an x prefix while the phone is switched to another number.
        // The mismatch toast is expected first, so the screen checks the phone against the one the
        // code was sent to before it checks the code.
        type(forget, R.id.et_code_reg, "x" + sent);
        type(forget, R.id.et_phone_reg, "13800000304");
        tap(forget, R.id.btn_sign_up, "手机号与验证码不匹配!");
        type(forget, R.id.et_phone_reg, phone);
        tap(forget, R.id.btn_sign_up, "验证码错误");
        // A wrong code must leave the screen open.
        assertFalse(forget.isFinishing());
        type(forget, R.id.et_code_reg, sent);
        tap(forget, R.id.btn_sign_up, "密码已重置");
        assertTrue(forget.isFinishing());
        LoginScrollActivityTest.assertNoPasswordInUrls();
        // The server answers status 100 to this login only if the reset stored new303.
        assertEquals("100", TestSupport.post("/index.php/App/Login/login", "type", "1", "username", phone,
                "password", "new303").get("status"));
    }
}
