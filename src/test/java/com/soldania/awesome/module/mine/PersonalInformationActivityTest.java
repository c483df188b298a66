/*
 * Tests the profile screen. openProfile registers a phone, sets sex 2 and a red avatar on the
 * server, logs in from the Mine tab and opens the profile; it leaves home and uid for the later
 * checks. The avatar test writes a real JPEG, answers the permission request, picks the photo in
 * the photo picker activity and compares the avatar's centre colour before and after. dialogText
 * and confirm are public so other tests can drive the same edit dialogs: fill in the latest
 * AlertDialog's EditText, press its positive button and wait for the toast.
 */
package com.soldania.awesome.module.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldania.awesome.R;
import com.soldania.awesome.TestSupport;
import com.soldania.awesome.base.App;
import com.soldania.awesome.base.HttpService;
import com.soldania.awesome.module.home.HomeActivity;
import com.soldania.awesome.module.login.LoginScrollActivity;
import com.soldania.awesome.utils.SharedPrefsStrListUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

/**
 * The profile screen, opened from the Mine tab after logging in: what it loads, each change, and
 * logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInformationActivityTest {
    static {
        TestSupport.server();
    }

    private HomeActivity home;
    private String uid;

    /** Registers the phone in the stand-in, logs in from the Mine tab and opens the profile. */
    private PersonalInformationActivity openProfile(String phone) {
        uid = TestSupport.userId(TestSupport.register(phone, "pw"));
        // Sex 2 and a red photo are set before login, so the screen has known values to load.
        TestSupport.post("/index.php/App/User/userinfoset", "uid", uid, "sex", "2", "img", TestSupport.photo(Color.RED));
        home = TestSupport.logInFromMine(phone, "pw");
        home.findViewById(R.id.rl_info).performClick();
        return TestSupport.next(home);
    }

    private static byte[] jpeg(int colour) {
        // A 40 by 40 solid bitmap saved as JPEG at quality 100 gives the picker a real image file
        // to list.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /** The centre colour (low bits dropped) the view shows once Glide has put an image in it, else 0. */
    private static int shown(Activity a, int id) {
        ImageView view = (ImageView) a.findViewById(id);
        // Before Glide loads, the drawable is null or of another class; both count as nothing
        // shown.
        if (view.getDrawable() == null || !view.getDrawable().getClass().getName().startsWith("com.bumptech")) {
            return 0;
        }
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        // OR-ing with 0x0F0F0F sets the low four bits of each channel, so small JPEG and scaling
        // errors do not matter: a red of 0xFE and one of 0xFF both become 0xFF.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2) | 0x0F0F0F;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Depth-first: returns the root itself, or else the first match found in child order.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static EditText dialogText() {
        // The dialog's EditText is found by searching its window, since the edit dialogs carry no
        // id that the test uses.
        return find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), EditText.class);
    }

    public static void confirm(String toast) {
        ShadowToast.reset();
        // The positive button is what applies the edit; the wait matches the toast raised for this
        // press.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private Map<?, ?> serverUser() {
        return (Map<?, ?>) TestSupport.post("/index.php/App/User/userInfo", "uid", uid).get("data");
    }

    @Test
    public void showsTheProfileAndChangesTheAvatar() throws Exception {
        PersonalInformationActivity profile = openProfile("13800000404");
        // Color.RED after the OR is 0xFFFF0F0F, the value the avatar must show once it has loaded.
        TestSupport.waitFor(() -> shown(profile, R.id.header_civ) == (Color.RED | 0x0F0F0F));
        assertEquals("用户" + uid, text(profile, R.id.name_tv));
        // Sex 2 is shown as 女.
        assertEquals("女", text(profile, R.id.gender_tv));
        assertEquals("13800000404", text(profile, R.id.tel_tv));

        // The file goes into the public Pictures folder so that the picker's grid lists it.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "pick404.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), jpeg(Color.BLUE));
        profile.findViewById(R.id.rl_header).performClick();
        // Tapping the header asks for permissions first; the test grants what was asked on the
        // shadow application.
        ShadowActivity.PermissionsRequest asked = shadowOf(profile).getLastRequestedPermission();
        shadowOf(App.getInstance()).grantPermissions(asked.requestedPermissions);
        // The activity's callback is then called directly, with one grant for each of the two
        // permissions.
        profile.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The request must be for storage and then camera, in that order.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                Arrays.asList(asked.requestedPermissions));

        Intent pick = shadowOf(profile).getNextStartedActivity();
        // The picker is built from the exact intent the profile started, so the result can be
        // routed back to it.
        BGAPhotoPickerActivity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, pick).setup().get();
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        TestSupport.waitFor(() -> grid.getCount() > 0);
        // Grid items are path strings; only the one equal to the written file is clicked.
        for (int i = 0; i < grid.getCount(); i++) {
            if (photo.getAbsolutePath().equals(grid.getItemAtPosition(i))) {
                grid.performItemClick(null, i, i);
            }
        }
        // The first Button in the picker's view tree is taken as its confirm button.
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        shadowOf(profile).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The reset comes after the result is handed over, so the wait relies on 修改成功 arriving
        // later, with the upload reply.
        ShadowToast.reset();
        TestSupport.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())
                && shown(profile, R.id.header_civ) == (Color.BLUE | 0x0F0F0F));
        // App keeps the head as the host plus the relative path that the server stores.
        assertEquals(HttpService.IP_Host + serverUser().get("head"), App.getInstance().getHead());
    }

    @Test
    public void editsNamePhoneAndGender() {
        PersonalInformationActivity profile = openProfile("13800000505");
        TestSupport.waitFor(() -> "女".equals(text(profile, R.id.gender_tv)));

        profile.findViewById(R.id.rl_name).performClick();
        // A name containing a space is refused, and the shown name stays the default 用户 plus uid.
        dialogText().setText("小 白");
        confirm("含非法字符!");
        assertEquals("用户" + uid, text(profile, R.id.name_tv));
        profile.findViewById(R.id.rl_name).performClick();
        // An underscore and a digit are accepted.
        dialogText().setText("小白_2");
        confirm("修改成功");
        assertEquals("小白_2", text(profile, R.id.name_tv));
        // The new name also updates the Mine tab's label on home.
        assertEquals("小白_2", text(home, R.id.login));

        profile.findViewById(R.id.rl_tel).performClick();
        dialogText().setText("13900000505");
        confirm("修改成功");
        assertEquals("13900000505", text(profile, R.id.tel_tv));

        profile.findViewById(R.id.rl_gender).performClick();
        // Item 0 of the gender list is 男, which the server stores as sex 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        confirm("修改成功");
        assertEquals("男", text(profile, R.id.gender_tv));
        // The server's copy must match all three edits.
        Map<?, ?> user = serverUser();
        assertEquals("小白_2", user.get("username"));
        assertEquals("13900000505", user.get("tel"));
        assertEquals("1", user.get("sex"));
    }

    @Test
    public void logsOut() {
        PersonalInformationActivity profile = openProfile("13800000606");
        assertEquals("用户" + uid, text(home, R.id.login));
        // On this screen btn_login logs out.
        profile.findViewById(R.id.btn_login).performClick();
        TestSupport.waitFor(() -> true);
        assertEquals("", App.getInstance().getUid());
        // Logging out clears both the in-memory uid and the stored userid.
        assertEquals("", SharedPrefsStrListUtil.getStringValue(profile, "userid", ""));
        assertEquals(LoginScrollActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        // The Mine tab goes back to the 登录 prompt.
        assertEquals("登录", text(home, R.id.login));
    }
}
