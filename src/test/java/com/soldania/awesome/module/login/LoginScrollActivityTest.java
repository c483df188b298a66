/*
 * Tests the login screen's password login, SMS registration and QQ/Weibo login, each opened by
 * openLogin from a new HomeActivity. The class also supplies the helpers type, tap, sendCode,
 * watchUrls and assertNoPasswordInUrls that ForgetActivityTest uses. Every message logged under
 * the OkGo logger is kept in URLS, so a test can assert that no password appears in a request url.
 * openLogin keeps the HomeActivity in home, so mineText can later read the Mine tab's label to
 * confirm who is logged in.
 */
package com.soldania.awesome.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.soldania.awesome.R;
import com.soldania.awesome.TestSupport;
import com.soldania.awesome.base.App;
import com.soldania.awesome.base.HttpService;
import com.soldania.awesome.module.home.HomeActivity;
import com.soldania.awesome.module.mine.PersonalInformationActivity;
import com.soldania.awesome.module.mine.PersonalInformationActivityTest;
import com.soldania.awesome.utils.SharedPrefsStrListUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Login, register and QQ/Weibo login, each from the Mine tab's "登录" prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScrollActivityTest {
    /**
     * Log records are published on the thread that logs them, which need not be the test thread
     * that reads this list, so a concurrent list is used.
     */
    private static final List<String> URLS = new CopyOnWriteArrayList<>();
    /**
     * Kept in a static field because java.util.logging holds loggers only weakly, and a collected
     * logger would lose the handler added to it.
     */
    private static final Logger OKGO_LOG = Logger.getLogger("OkGo");
    static {
        TestSupport.server();
        watchUrls();
    }

    /** Keeps each request's method and url from OkGo's debug log, which App turns on. */
    static void watchUrls() {
        OKGO_LOG.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                // Only the message is kept; assertNoPasswordInUrls searches all the kept messages
                // joined together for password=.
                URLS.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    /** Passwords go in the request body, never in a url. */
    static void assertNoPasswordInUrls() {
        // Checking that the list is not empty first stops the next assertion from passing just
        // because nothing was logged.
        assertFalse(URLS.isEmpty());
        assertFalse(URLS.toString().contains("password="));
    }

    private HomeActivity home;

    /** Opens the Mine tab of a fresh HomeActivity and taps its login prompt. */
    private LoginScrollActivity openLogin() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.relativelayout_four).performClick();
        // Waits for the label to read 登录, the logged-out prompt, before it is tapped.
        TestSupport.waitFor(() -> "登录".equals(mineText()));
        home.findViewById(R.id.login).performClick();
        LoginScrollActivity login = TestSupport.next(home);
        // The login field is looked up after the activity has started, so the wait ends once the
        // login layout is present.
        TestSupport.waitFor(() -> login.findViewById(R.id.et_phone_login) != null);
        return login;
    }

    private String mineText() {
        return ((TextView) home.findViewById(R.id.login)).getText().toString();
    }

    /**
     * Replaces the field's whole text. Throws ClassCastException if the id is not an EditText.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id, String toast) {
        // Clearing old toasts first makes the wait below match only a toast raised by this click.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        // Only the latest toast is compared, so if a different toast follows the expected one, the
        // wait keeps going.
        TestSupport.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types the phone, asks for the SMS code (the button then counts down, disabled) and returns the code the screen holds. */
    static String sendCode(Activity a, String phone) throws Exception {
        type(a, R.id.et_phone_reg, phone);
        TextView getCode = (TextView) a.findViewById(R.id.tv_get_code_reg);
        getCode.performClick();
        // The countdown label is digits followed by s (for example 59s); reaching that form shows
        // that the code request was answered.
        TestSupport.waitFor(() -> getCode.getText().toString().matches("\\d+s"));
        assertFalse(getCode.isEnabled());
        // getDeclaredField looks only at the runtime class itself, so each activity passed here
        // must declare verificationCode directly rather than inherit it.
        Field stored = a.getClass().getDeclaredField("verificationCode");
        stored.setAccessible(true);
        return (String) stored.get(a);
    }

    @Test
    public void logsInWithPhoneAndPassword() {
        String phone = "13800000101";
        // The data map of the register reply supplies the id and username that the assertions
        // below compare.
        Map<?, ?> data = (Map<?, ?>) TestSupport.register(phone, "pw101").get("data");

        LoginScrollActivity login = openLogin();
        tap(login, R.id.btn_login, "请输入账号!");
        // A seven-digit phone gets past the empty check, so the missing password is reported next.
        // Once the password is typed, the same short phone fails the format check.
        type(login, R.id.et_phone_login, "1380000");
        tap(login, R.id.btn_login, "请输入密码!");
        type(login, R.id.et_mm_login, "pw101");
        tap(login, R.id.btn_login, "手机号格式不正确!");

        login.findViewById(R.id.et_phone_login_eye).performClick();
        // The eye button makes the password readable, which shows up as
        // HideReturnsTransformationMethod on the field.
        assertTrue(((EditText) login.findViewById(R.id.et_mm_login)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
        login.findViewById(R.id.et_phone_login_x).performClick();
        assertEquals("", ((EditText) login.findViewById(R.id.et_phone_login)).getText().toString());
        login.findViewById(R.id.forget_pw).performClick();
        // Only the intent is checked; the reset screen itself is not started here.
        assertEquals(ForgetActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        type(login, R.id.et_phone_login, phone);
        // One character short of the registered password, so the server refuses it and the screen
        // stays open.
        type(login, R.id.et_mm_login, "pw10");
        tap(login, R.id.btn_login, "手机号或密码错误");
        assertFalse(login.isFinishing());
        type(login, R.id.et_mm_login, "pw101");
        tap(login, R.id.btn_login, "登录成功");
        assertNoPasswordInUrls();
        assertTrue(login.isFinishing());
        assertEquals(data.get("id"), App.getInstance().getUid());
        // After a login the app sets the head to the bare host, which suggests this user has no
        // avatar path yet.
        assertEquals(HttpService.IP_Host, App.getInstance().getHead());
        // The login is also kept in shared preferences: the id under userid, and the whole user
        // JSON, which holds the phone, under userjson.
        assertEquals(data.get("id"), SharedPrefsStrListUtil.getStringValue(login, "userid", ""));
        assertTrue(SharedPrefsStrListUtil.getStringValue(login, "userjson", "").contains(phone));
        assertEquals(data.get("username"), mineText());
    }

    @Test
    public void registersWithTheSmsCode() throws Exception {
        String phone = "13800000202";
        LoginScrollActivity login = openLogin();
        login.findViewById(R.id.tv_new_user).performClick();
        TestSupport.waitFor(() -> login.findViewById(R.id.et_phone_reg) != null);
        // tv_new_user swaps the login form for the register form in the same activity; back_login
        // swaps it back.
        assertTrue(login.findViewById(R.id.et_phone_reg).isShown());
        assertFalse(login.findViewById(R.id.et_phone_login).isShown());
        login.findViewById(R.id.back_login).performClick();
        TestSupport.waitFor(() -> login.findViewById(R.id.et_phone_login).isShown());
        assertFalse(login.findViewById(R.id.et_phone_reg).isShown());
        login.findViewById(R.id.tv_new_user).performClick();
        TestSupport.waitFor(() -> login.findViewById(R.id.et_phone_reg).isShown());
        tap(login, R.id.tv_get_code_reg, "手机号码为空!");
        // Ten digits beginning with 2 fail the format check.
        type(login, R.id.et_phone_reg, "2380000020");
        tap(login, R.id.tv_get_code_reg, "手机号码格式不正确!");
        String code = sendCode(login, phone);
        type(login, R.id.et_mm_reg, "pw202");
        type(login, R.id.et_code_reg, "x" + code);
        type(login, R.id.et_phone_reg, "13800000203");
        tap(login, R.id.btn_sign_up, "手机号与验证码不匹配!");
        type(login, R.id.et_phone_reg, phone);
        tap(login, R.id.btn_sign_up, "验证码错误");
        type(login, R.id.et_code_reg, code);
        // No toast is awaited here; the screen finishing is the signal that registration
        // succeeded.
        login.findViewById(R.id.btn_sign_up).performClick();
        TestSupport.waitFor(login::isFinishing);
        assertTrue(!App.getInstance().getUid().isEmpty());
        assertNoPasswordInUrls();
        assertEquals(App.getInstance().getUsername(), mineText());
        // A direct login through the server with the registration password proves that it was
        // stored.
        assertEquals("100", TestSupport.post("/index.php/App/Login/login", "type", "1", "username", phone,
                "password", "pw202").get("status"));
    }

    @Test
    public void logsInWithQqAndWeibo() {
        // Runs the same flow for the QQ button and then for the Weibo button.
        for (int id : new int[]{R.id.login_qq, R.id.login_xl}) {
            // Logged out again before the second one.
            App.getInstance().setUid("");
            // Clears both the in-memory uid and the stored one, so the second pass starts logged
            // out, as openLogin's wait for 登录 requires.
            SharedPrefsStrListUtil.remove(App.getInstance(), "userid");
            LoginScrollActivity login = openLogin();
            tap(login, id, "第三方登录成功");
            assertTrue(login.isFinishing());
            // The kept uid carries the provider's prefix, QQ_ or SinaWeibo_.
            assertTrue(App.getInstance().getUid().startsWith(id == R.id.login_qq ? "QQ_" : "SinaWeibo_"));
            assertEquals(App.getInstance().getUsername(), mineText());
            if (id == R.id.login_qq) { // the stand-in knows the user by the id the app keeps
                home.findViewById(R.id.rl_info).performClick();
                PersonalInformationActivity profile = TestSupport.next(home);
                profile.findViewById(R.id.rl_name).performClick();
                PersonalInformationActivityTest.dialogText().setText("小青");
                PersonalInformationActivityTest.confirm("修改成功");
                // The new name is read back from the server under the uid the app keeps, so the
                // edit reached the account tied to that uid.
                assertEquals("小青", ((Map<?, ?>) TestSupport.post("/index.php/App/User/userInfo", "uid",
                        App.getInstance().getUid()).get("data")).get("username"));
            }
        }
    }
}
