/*
 * Drives the app's four publish forms end to end under Robolectric against the HTTP server that
 * TestSupport.server() returns. Each of the first four tests opens a form from the home screen's
 * plus menu, adds pictures through the photo picker, fills the address, owner, contact and pet
 * fields, and checks that publishing with a required field empty shows a toast and leaves the form
 * open. It then publishes and looks for the post through the server's feed endpoint, in the home
 * feed and in the user's own posts. The last test saves a user id of 0 that the server rejects,
 * then turns the server down, and expects the matching toasts while both forms stay open. The
 * helpers act on whatever screen the step before them left, so open, photos, fill, the
 * form-specific choices and publish must run in that order. StreetGeocoder replaces Geocoder, so
 * the map picker turns any fix into one fixed address.
 */
package com.soldania.awesome.module.publish;

import static com.soldania.awesome.TestSupport.next;
import static com.soldania.awesome.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soldania.awesome.R;
import com.soldania.awesome.TestSupport;
import com.soldania.awesome.location.BDLocationManager;
import com.soldania.awesome.module.home.HomeActivity;
import com.soldania.awesome.module.home.ServiceDetailsActivity;
import com.soldania.awesome.module.nearby.MainActivity;
import com.soldania.awesome.utils.SharedPrefsStrListUtil;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

/**
 * The four publish screens, each from home's tab_plus menu to the new post in the home feed and in
 * my posts; and a publish the stand-in refuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PublishTest.StreetGeocoder.class)
public class PublishTest {
    static {
        // Runs once when the class is first loaded, before start() and before any activity is
        // built, so whatever server() sets up is in place for the first screen.
        TestSupport.server();
    }

    /**
     * The address line StreetGeocoder returns. fill() waits for the map screen to show it, and
     * publish() expects it in the feed row after the city.
     */
    private static final String ADDRESS = "辽宁省沈阳市和平区南京北街1号";
    /**
     * The nanoTime suffix makes each test's description unique, so the lookups in publish() and
     * rowWith() find this test's post among any other posts the server holds.
     */
    private final String text = "乖巧亲人" + System.nanoTime();
    /**
     * Built at the end of start() and rebuilt in refusedPublishKeepsTheForm. open(), publish() and
     * the detail step all start from this screen.
     */
    private HomeActivity home;

    /**
     * HomeActivity is built last, after the login, pictures, location fix and singleton reset are
     * in place. The phone number is eleven digits, for example nanoTime 12345678901234 gives
     * 78901234 and then 13978901234, so each run registers a different number.
     */
    @Before
    public void start() throws Exception {
        // A user made through the stand-in, logged in as the app restores a saved login.
        TestSupport.saveLogin(TestSupport.register(String.format("139%08d", System.nanoTime() % 100000000), "pw1234"));
        // Three pictures where the picker looks, and a fix for the map picker.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The public pictures folder may not exist in a fresh Robolectric environment, and
        // FileOutputStream cannot create a file in a missing folder.
        pictures.mkdirs();
        // Three files, because photos() waits for at least three grid items and then selects
        // exactly three.
        for (String name : new String[]{"a.jpg", "b.png", "c.jpg"}) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            // OR-ing in 0xFF000000 forces full alpha, so each picture is opaque and gets a colour
            // that differs by file name.
            bitmap.eraseColor(0xFF000000 | name.hashCode());
            try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
                // The .png name is written as PNG and the others as JPEG, so the picker sees both
                // formats. The quality value 90 only matters for JPEG.
                bitmap.compress(name.endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // The coordinates only need to exist as a last known GPS fix. StreetGeocoder ignores them
        // when it answers.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.80);
        fix.setLongitude(123.43);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // BDLocationManager is a process-wide singleton that keeps the first Application it gets;
        // each test has its own Application.
        Field single = BDLocationManager.class.getDeclaredField("myLocationManager");
        single.setAccessible(true);
        // The target is null because the field is static.
        single.set(null, null);
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out and can be clicked.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void giveAway() throws Exception {
        // Row 0 of the plus menu opens the give-away form, which publish() later looks for as kind
        // 1.
        MomentAddActivity form = open(0);
        photos(form);
        fill(form, true);
        // Item 1 of the sex menu sets the gender label to 母.
        choose(form, R.id.rl_pet_sex, 1, R.id.tv_gender, "母");
        // Everything except the health sheet is filled in at this point, so publishing must stop
        // at that check.
        missing(form, "请确认宠物的健康状况！");
        form.findViewById(R.id.rl_owner_health).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The three answers are tapped before the dismiss button, so the sheet closes with all
        // three set.
        for (int id : new int[]{R.id.rb_one_yes, R.id.rb_two_noyes, R.id.rb_thr_no, R.id.dialog_dismiss}) {
            sheet.findViewById(id).performClick();
        }
        // The health label is read only after the sheet has closed.
        waitFor(() -> !sheet.isShowing());
        // The label joins the three answers in the order they were tapped, each with its value in
        // brackets.
        assertEquals("体内驱虫(有)/免疫(不详)/绝育(没有)", text(form, R.id.tv_health));
        // The expected gender text pairs the pet type chosen in fill() (wheel 0) with the sex
        // chosen above.
        publish(form, 1, "狗狗 · 母");
    }

    @Test
    public void adoptionWish() throws Exception {
        // Row 1 opens the adoption-wish form (kind 2). fill(form, false) skips the age picker for
        // this form.
        WanttoHavePetActivity form = open(1);
        photos(form);
        fill(form, false);
        ((TextView) form.findViewById(R.id.et_moment_add_content)).setText("");
        // Clearing the description is the only thing missing here, so this toast must be the one
        // shown.
        missing(form, "请填写您的描述！");
        ((TextView) form.findViewById(R.id.et_moment_add_content)).setText(text);
        // No sex is chosen on this form, so the feed row's gender label is expected to be empty.
        publish(form, 2, "");
    }

    @Test
    public void lostPet() throws Exception {
        LookForPetActivity form = open(2);
        photos(form);
        fill(form, true);
        // Wheel value 4 replaces the type chosen in fill(). The form shows it as 兔星人, while the
        // detail screen below shows 兔子 for the same post.
        pick(form, R.id.rl_pet_type, 4);
        assertEquals("兔星人", text(form, R.id.tv_type));
        choose(form, R.id.rl_pet_sex, 0, R.id.tv_gender, "公");
        // This form needs a lost time, so publishing fails until time() has run.
        missing(form, "请填写丢失时间！");
        time(form);
        // publish() returns the post's row in the home feed, and tapping it opens the detail
        // screen.
        publish(form, 3, "兔子 · 公").findViewById(R.id.item_view).performClick();
        ServiceDetailsActivity detail = next(home);
        // The detail screen fills in its title only after it has loaded, so the test waits for it.
        waitFor(() -> text.equals(text(detail, R.id.title_tv)));
        assertEquals("兔子", text(detail, R.id.anim_type));
        assertEquals("公", text(detail, R.id.anim_gender));
    }

    @Test
    public void foundPet() throws Exception {
        // Row 3 opens the found-pet form, which publish() looks for as kind 4.
        LookForOwnerActivity form = open(3);
        photos(form);
        fill(form, true);
        choose(form, R.id.rl_pet_sex, 0, R.id.tv_gender, "公");
        missing(form, "请填写捡宠时间！");
        time(form);
        publish(form, 4, "狗狗 · 公");
    }

    /** A saved login the stand-in does not know, then the stand-in down: the answer shows, the form stays usable. */
    @Test
    public void refusedPublishKeepsTheForm() {
        // Overwrites the user id that start() saved with 0, which the server does not know. Home
        // is then rebuilt, so the forms below are opened from a new screen.
        SharedPrefsStrListUtil.putStringValue(RuntimeEnvironment.getApplication(), "userid", "0");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // No photos are added. The expected reply from the server shows the form passes its own
        // checks without them.
        WanttoHavePetActivity wish = open(1);
        fill(wish, false);
        refused(wish, "请先登录");
        // A second form is opened while the wish form stays open. Both are published again after
        // the server goes down.
        LookForOwnerActivity found = open(3);
        fill(found, true);
        choose(found, R.id.rl_pet_sex, 0, R.id.tv_gender, "公");
        time(found);
        refused(found, "请先登录");
        // While down, the server answers every request with an error status, so the app shows its
        // failure toast instead of the server's message.
        TestSupport.server().setDown(true);
        try {
            refused(wish, "发布失败，请重试");
            refused(found, "发布失败，请重试");
        } finally {
            TestSupport.server().setDown(false);
        }
    }

    // ---- shared steps

    private <T extends Activity> T open(int item) {
        // Tapping the plus tab shows a popup menu, and row() taps its item-th child.
        home.findViewById(R.id.tab_plus).performClick();
        row(item);
        return next(home);
    }

    /** Three pictures through the picker (after its permissions), a preview, one deleted. */
    private static void photos(Activity form) {
        BGASortableNinePhotoLayout grid = form.findViewById(R.id.snpl_moment_add_photos);
        // The last child of the grid is the one that opens the picker. The picker asks for
        // permissions first, and allow() answers that request.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        allow(form);
        Activity picker = next(form);
        GridView images = views(picker, GridView.class).get(0);
        // The picker loads the pictures after it starts, so the test waits for the three files
        // that start() wrote.
        waitFor(() -> images.getCount() >= 3);
        Button confirm = views(picker, Button.class).get(0);
        // Nothing is selected yet, and nine is the most pictures the picker allows.
        assertEquals("确定(0/9)", confirm.getText().toString());
        for (int i = 0; i < 3; i++) {
            // Positions 0 to 2 select all three pictures, and confirm() then carries them back.
            images.performItemClick(null, i, i);
        }
        confirm.performClick();
        // Robolectric does not deliver a finished activity's result by itself, so back() hands the
        // picker's result to the form.
        back(form, picker);
        assertEquals(3, grid.getItemCount());
        // Tapping the second picture opens the preview. Position 1 shows as 2 of 3.
        grid.getChildAt(1).performClick();
        Activity preview = next(form);
        assertEquals("2/3", views(preview, TextView.class).get(0).getText().toString());
        // The preview's second button closes it, and the count check after back() shows it removed
        // nothing.
        views(preview, Button.class).get(1).performClick();
        back(form, preview);
        assertEquals(3, grid.getItemCount());
        ((ViewGroup) grid.getChildAt(1)).getChildAt(1).performClick();
        assertEquals(2, grid.getItemCount());
    }

    /** Address from the map picker, owner title and name, contact kind and number, text, kind, age. */
    private void fill(Activity form, boolean age) {
        form.findViewById(R.id.rl_my_publish_address).performClick();
        // The map picker may first open the permission library's screen. When it does, that
        // request is granted, and the map screen follows.
        if (shadowOf(form).peekNextStartedActivity().getComponent().getClassName().equals(PermissionActivity.class.getName())) {
            allow(next(form));
        }
        MainActivity map = next(form);
        // The map screen fills in ADDRESS from StreetGeocoder after it starts, so the test waits
        // for it before confirming.
        waitFor(() -> ADDRESS.equals(text(map, R.id.tv_map_address)));
        map.findViewById(R.id.btn_map_confirm).performClick();
        back(form, map);
        // 中山广场 is the feature name StreetGeocoder sets. The form shows it as the location label.
        assertEquals("中山广场", text(form, R.id.tv_loc));
        choose(form, R.id.rl_owner_sex, 1, R.id.tv_owner_sex, "女士");
        ((TextView) form.findViewById(R.id.et_owner_name)).setText("李");
        // Choosing item 1 of the contact menu also changes the number field's hint, which the next
        // lines check.
        choose(form, R.id.rl_link, 1, R.id.tv_link, "微信号");
        TextView number = form.findViewById(R.id.tv_link_tel);
        assertEquals("您的微信号", number.getHint().toString());
        number.setText("li_wx");
        ((TextView) form.findViewById(R.id.et_moment_add_content)).setText(text);
        pick(form, R.id.rl_pet_type, 0);
        assertEquals("汪星人", text(form, R.id.tv_type));
        if (age) {
            // Two wheels for years and months. The values 1 and 3 make the label 1年3个月.
            pick(form, R.id.rl_pet_old, 1, 3);
            assertEquals("1年3个月", text(form, R.id.tv_year));
        }
    }

    private static void time(Activity form) {
        // Five wheels for year, month, day, hour and minute. The label pads month and day to two
        // digits and adds :00 seconds.
        pick(form, R.id.rl_time, 2024, 3, 5, 14, 30);
        assertEquals("2024-03-05 14:30:00", text(form, R.id.tv_time));
    }

    /**
     * Used for local validation failures. The toast must be the latest one, the publish button
     * must stay enabled and the form must stay open.
     */
    private static void missing(Activity form, String toast) {
        form.findViewById(R.id.tv_publish).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertTrue(form.findViewById(R.id.tv_publish).isEnabled());
        assertFalse(form.isFinishing());
    }

    /** Publishes, then finds the post in the home feed of its kind and in my posts; returns its feed row. */
    private View publish(Activity form, int kind, String gender) throws Exception {
        form.findViewById(R.id.tv_publish).performClick();
        // The progress dialog appears as soon as publish is tapped, before the request returns.
        assertEquals("发布中...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // The form finishes only after the server accepts the post. The success toast is checked
        // after that.
        waitFor(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The stand-in split imgs at "|" and serves each "jpeg,<base64>" as a JPEG file.
        List<?> pics = null;
        // Reads page 1 of this kind's feed straight from the server. The loop keeps the pictures
        // of the row whose describe matches this test's text, and pics stays null if no row
        // matches.
        for (Object row : (List<?>) TestSupport.post("/Index.php/App/Index/sy_ly_xz_xc", "type", kind + "", "page", "1").get("data")) {
            pics = text.equals(((Map<?, ?>) row).get("describe")) ? (List<?>) ((Map<?, ?>) row).get("pic_min") : pics;
        }
        // Two, because photos() deleted one of the three pictures it added.
        assertEquals(2, pics.size());
        try (InputStream in = new URL(TestSupport.server().url() + pics.get(1)).openStream()) {
            // Reads the first two bytes as one big-endian number, for example 0xFF shifted left by
            // 8 gives 0xFF00, then OR 0xD8 gives 0xFFD8. That is the JPEG start marker, so the
            // stored file is served back as a JPEG.
            assertEquals(0xFFD8, in.read() << 8 | in.read());
        }

        // The touches pull down about 1490 pixels, from y 10 to y 1500, to trigger a refresh.
        if (kind == 1) { // already the feed's kind: pull down to refresh
            View spring = home.findViewById(R.id.springView);
            for (int[] m : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100},
                    {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_MOVE, 1500}, {MotionEvent.ACTION_UP, 1500}}) {
                // Down time and event time are both 0, and x stays at 100.
                spring.dispatchTouchEvent(MotionEvent.obtain(0, 0, m[0], 100, m[1], 0));
            }
        } else {
            // Opens the drop-down tab whose text is 等待送养 to get the kind list.
            for (TextView tab : views(home.findViewById(R.id.dropDownMenu), TextView.class)) {
                if (tab.getText().toString().equals("等待送养")) {
                    tab.performClick();
                    break;
                }
            }
            // List position kind minus 1 selects the kind, for example kind 3 gives position 2.
            views(home.findViewById(R.id.dropDownMenu), ListView.class).get(0).performItemClick(null, kind - 1, kind - 1);
        }
        // Waits until the refreshed feed shows a row whose des text is this test's text.
        View post = rowWith(home.findViewById(R.id.RecyclerView), R.id.des, text);
        // The row joins the owner name and the title chosen in fill(): 李 and 女士.
        assertEquals("李女士", text(post, R.id.name));
        assertEquals(gender, text(post, R.id.gender));
        assertEquals("来自 沈阳 " + ADDRESS, text(post, R.id.address));

        // Opens the Mine tab, whose my-publish row exists only after the tab content is attached,
        // hence the wait.
        home.findViewById(R.id.relativelayout_four).performClick();
        waitFor(() -> home.findViewById(R.id.rl_my_publish) != null);
        home.findViewById(R.id.rl_my_publish).performClick();
        Activity mine = next(home);
        // The count is 0 because the post's detail has not been opened yet. lostPet opens it only
        // after this method returns.
        assertEquals("0 人查看", text(rowWith(mine.findViewById(R.id.RecyclerView), R.id.des_tv, text), R.id.vive_tv));
        return post;
    }

    private static void refused(Activity form, String toast) {
        // Both refusal messages are expected twice in a row. Without the reset, an earlier toast
        // with the same text would end the wait at once.
        ShadowToast.reset();
        form.findViewById(R.id.tv_publish).performClick();
        // The answer comes from the server, so the toast appears later and the test waits for it.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertTrue(form.findViewById(R.id.tv_publish).isEnabled());
    }

    // ---- helpers

    /** Taps a row of the popup just shown; it closes. */
    private static void row(int item) {
        // The popup is taken from the application's shadow, so it must be the latest popup shown
        // anywhere in the app.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) popup.getContentView()).getChildAt(item).performClick();
        // Tapping a row must also close the popup.
        assertFalse(popup.isShowing());
    }

    private static void choose(Activity form, int rowId, int item, int labelId, String label) {
        form.findViewById(rowId).performClick();
        row(item);
        assertEquals(label, text(form, labelId));
    }

    /** Opens a picker dialog, turns its shown wheels to the values and confirms. */
    private static void pick(Activity form, int rowId, int... values) {
        form.findViewById(rowId).performClick();
        // Wheels and buttons are searched from the latest dialog's decor view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        for (NumberPicker wheel : views(dialog, NumberPicker.class)) {
            // Only visible wheels count, and they are turned in layout order.
            if (wheel.getVisibility() == View.VISIBLE) {
                wheels.add(wheel);
            }
        }
        // The number of values must equal the number of visible wheels, so a wrong count fails
        // here rather than leaving a wheel unset.
        assertEquals(values.length, wheels.size());
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        // The second button in view order is the one that confirms.
        views(dialog, Button.class).get(1).performClick();
    }

    /** Answers the screen's last runtime permission request as the user allowing it. */
    private static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Granting in the application's shadow makes later permission checks pass. The result
        // below only tells the screen that was waiting.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // A fresh int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // permission reads as allowed.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
    }

    /** Hands the finished child's result back to the screen that started it. */
    private static void back(Activity form, Activity child) {
        // The child must already be finishing, which shows it set its result and closed.
        assertTrue(child.isFinishing());
        // The child's own starting intent lets Robolectric find the request code the form used.
        shadowOf(form).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static View rowWith(RecyclerView list, int id, String value) {
        // A one-element array, so the lambda can store the row it finds.
        View[] found = new View[1];
        // Only laid-out children are checked, so the row must be on screen. If several rows match,
        // the last one wins.
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (value.equals(text(list.getChildAt(i), id))) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String text(Object in, int id) {
        // Accepts an Activity or a View. A missing id gives null, so equals checks against a
        // constant do not throw while a screen is still loading.
        View view = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private static <T extends View> List<T> views(Object in, Class<T> type) {
        // Walks the tree depth first, root before its children, starting from an activity's decor
        // view. Indexes such as get(0) and get(1) count in that order.
        View root = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    /** A Geocoder with one street address (Robolectric's ShadowGeocoder answers per instance). */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Ignores the coordinates and maxResults and always returns this one address, so any fix
         * resolves to ADDRESS.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("辽宁省");
            address.setLocality("沈阳市");
            address.setSubLocality("和平区");
            address.setAddressLine(0, ADDRESS);
            address.setFeatureName("中山广场");
            return Collections.singletonList(address);
        }
    }
}
