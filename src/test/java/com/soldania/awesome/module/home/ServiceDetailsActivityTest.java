/*
 * Tests the post detail screen against the shared test server. Posts of four kinds are published
 * with TestSupport.post. The screen is reached as a user would: HomeActivity's feed, the type menu
 * for kinds above 1, then a tap on the row. ServiceDetailsActivity is built from the intent that
 * tap started. The tests cover the loading and fail states, each kind's fields, contact details
 * shown after sharing, copying and calling with answered permission requests, reports tied to
 * their post, the choice of map app and the back animation. The static seq keeps phone numbers and
 * post texts distinct from run to run on the shared server.
 */
package com.soldania.awesome.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.soldania.awesome.R;
import com.soldania.awesome.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A post's detail screen, opened from a feed row. */
@RunWith(RobolectricTestRunner.class)
public class ServiceDetailsActivityTest {
    static {
        // Calling TestSupport.server() in the static block sets the server up before any test in
        // the class runs.
        TestSupport.server();
    }

    /**
     * The seed is taken from nanoTime modulo 10^8, so separate runs start from different numbers.
     * register and copiesOrCallsTheContact both read this value.
     */
    private static long seq = System.nanoTime() % 100000000L;

    /** Registers a user with a new phone and returns the register answer. */
    public static Map<?, ?> register() {
        // seq is incremented before use and padded to eight digits. For example, seq 42 becomes 43
        // and gives "13900000043". The modulo keeps the suffix at eight digits after a wrap.
        return TestSupport.register("139" + String.format("%08d", ++seq % 100000000L), "secret1");
    }

    /** Stores the session as login does, for HomeActivity to restore; returns the user id. */
    private static String login(Map<?, ?> user) {
        TestSupport.saveLogin(user);
        return TestSupport.userId(user);
    }

    /** Publishes with the fields the kind's publish screen sends (link type 3 phone, 2 WeChat); age 2 years 3 months unless given. */
    public static void publish(int kind, String uid, String text, String linkType, String link, String imgs, String lat, String lnt, String... age) {
        // When age is given, both age[0] and age[1] are read, so a single element throws
        // ArrayIndexOutOfBoundsException. Kind 2 never sends the age.
        String year = age.length > 0 ? age[0] : "2", month = age.length > 0 ? age[1] : "3";
        // Form fields are kept as a flat list of alternating names and values.
        List<String> f = new ArrayList<>(Arrays.asList("lnt", lnt, "lat", lat, "uid", uid, "type_link_type", linkType,
                "link_number", link, "link_name", "王先生", "imgs", imgs));
        // Only kind 2 prefixes the location fields, for example "fbl_pr" instead of "pr".
        String p = kind == 2 ? "fbl_" : "";
        f.addAll(Arrays.asList(p + "pr", "辽宁", p + "city", "沈阳", p + "area", "和平区", p + "address", "中山路1号"));
        if (kind == 1) {
            f.addAll(Arrays.asList("anmimo_year", year, "anmimo_mon", month, "my", "1", "qc", "1", "jy", "1",
                    "annimalclass", "2", "describe", text, "petclass", "", "petsex", "1"));
        } else if (kind == 2) {
            f.addAll(Arrays.asList("fbl_annimalclass", "1", "fbl_describe", text));
        } else {
            // Kinds 3 and 4 share one endpoint and differ only in see_type_xzorxc, which is "1"
            // for kind 3 and "2" for kind 4.
            f.addAll(Arrays.asList("anmimo_year", year, "anmimo_mon", month, "see_type_xzorxc", kind == 3 ? "1" : "2",
                    "see_annimalclass", "3", "see_describe", text, "see_pet_class", "", "see_annimalsex", "2", "see_lose_time", "2024-05-01"));
        }
        String path = kind == 1 ? "my_want_give_pet" : kind == 2 ? "add_want_lingyang_pet" : "add_see";
        // The expected value is a Double, so the parsed status must be the number 100.0. An
        // Integer 100 would not be equal.
        assertEquals(100.0, TestSupport.post("/index.php/App/Add/" + path, f.toArray(new String[0])).get("status"));
    }

    /** The first shown view under root showing the text, or null. */
    public static View withText(View root, String text) {
        // Searches depth-first in child order and tests root itself first. Only an exact match of
        // the whole text counts.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the feed, picks the kind in its type menu and taps the row with the text; created only. */
    private static ActivityController<ServiceDetailsActivity> fromFeed(int kind, String text) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Kind 1 is the list the feed shows by default. Other kinds wait for rows, open the menu
        // through its "等待送养" header, and pick from the list that holds "寻主启事".
        if (kind > 1) {
            RecyclerView list = home.findViewById(R.id.RecyclerView);
            TestSupport.waitFor(() -> list.getChildCount() > 0);
            withText(home.findViewById(R.id.dropDownMenu), "等待送养").performClick();
            TestSupport.waitFor(() -> true);
            ListView types = (ListView) withText(home.findViewById(R.id.dropDownMenu), "寻主启事").getParent();
            // The kind maps to position kind - 1, for example kind 4 to position 3, and the same
            // number is passed as the item id.
            types.performItemClick(types.getChildAt(kind - 1), kind - 1, kind - 1);
        }
        TestSupport.waitFor(() -> withText(home.getWindow().getDecorView(), text) != null);
        View row = withText(home.getWindow().getDecorView(), text);
        // Climbing up to the item_view ancestor makes the click land on the row itself rather than
        // on the text view.
        while (row.getId() != R.id.item_view) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Only create() runs, so the caller can look at the screen before start and resume load
        // the post.
        return Robolectric.buildActivity(ServiceDetailsActivity.class, shadowOf(home).getNextStartedActivity()).create();
    }

    private static ServiceDetailsActivity open(int kind, String text) {
        // Drives the rest of the lifecycle, then waits until the loaded title equals the post
        // text.
        ServiceDetailsActivity detail = fromFeed(kind, text).start().postCreate(null).resume().visible().get();
        TestSupport.waitFor(() -> text.equals(text(detail, R.id.title_tv)));
        return detail;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).isShown();
    }

    @Test
    public void showsEachKindOfPost() {
        String poster = login(register());
        TestSupport.post("/index.php/App/User/userinfoset", "uid", poster, "img", TestSupport.photo(0xFF0000FF));
        String[] titles = {"送养详情", "领养详情", "寻宠详情", "寻主详情"}, kinds = {"猫猫", "狗狗", "兔子", "兔子"};
        String[] genders = {"公", "未知", "母", "母"}, ages = {"2年", "未知", "7个月", "2年3个月"};
        // Kind 1 sends 2 years and 0 months, shown as "2年". Kind 3 sends 0 and 7, shown as "7个月".
        // Kind 4 sends 2 and 3, shown as "2年3个月". Kind 2 sends no age and no sex, so both read
        // "未知".
        String[][] given = {{"2", "0"}, {}, {"0", "7"}, {"2", "3"}};
        for (int kind = 1; kind <= 4; kind++) {
            String text = "看看这只 " + kind + " " + seq;
            publish(kind, poster, text, "3", "13812345678", TestSupport.photo(0xFFFF0000) + "|" + TestSupport.photo(0xFF00FF00), "41.8", "123.4", given[kind - 1]);
            ActivityController<ServiceDetailsActivity> controller = fromFeed(kind, text);
            ServiceDetailsActivity detail = controller.get();
            // Before start, the state view shows "加载中…" and the content scroll view is GONE.
            assertEquals(View.VISIBLE, ((View) withText(detail.findViewById(R.id.multi_state_view), "加载中…").getParent()).getVisibility());
            assertEquals(View.GONE, detail.findViewById(R.id.scroll_view).getVisibility());
            controller.start().postCreate(null).resume().visible();
            TestSupport.waitFor(() -> text.equals(text(detail, R.id.title_tv)));
            assertTrue(shown(detail, R.id.scroll_view));
            assertEquals(titles[kind - 1], text(detail, R.id.head_title));
            // The two photos are joined with "|", which gives an indicator of "1/2" that becomes
            // "2/2" after paging to item 1.
            assertEquals("1/2", text(detail, R.id.tv_indicator));
            ((ViewPager) detail.findViewById(R.id.convenientBanner)).setCurrentItem(1);
            assertEquals("2/2", text(detail, R.id.tv_indicator));
            assertTrue(text(detail, R.id.tv_publish_time).startsWith("发布时间  20"));
            // The first open counts as one view.
            assertEquals("已有1人浏览", text(detail, R.id.tv_vive));
            assertEquals("王先生", text(detail, R.id.name));
            assertEquals("中山路1号", text(detail, R.id.loc_tv));
            assertEquals("辽宁沈阳和平区中山路1号", text(detail, R.id.anim_address));
            assertEquals(genders[kind - 1], text(detail, R.id.anim_gender));
            assertEquals(ages[kind - 1], text(detail, R.id.anim_year));
            assertEquals(kinds[kind - 1], text(detail, R.id.anim_type));
            assertEquals("手机号：13812345678", text(detail, R.id.anim_link));
            if (kind == 3) { // back from a call: loaded again, the age once and the time the pet was lost
                // A pause and resume, as after a call, reloads the post and raises the count to 2.
                controller.pause().resume();
                TestSupport.waitFor(() -> "已有2人浏览".equals(text(detail, R.id.tv_vive)));
                assertEquals("7个月", text(detail, R.id.anim_year));
                assertEquals("2024-05-01", text(detail, R.id.anim_time));
            }
            ImageView avatar = detail.findViewById(R.id.header);
            // The avatar comes from the head uploaded through userinfoset at the start of this
            // test and is loaded by Glide.
            TestSupport.waitFor(() -> avatar.getDrawable() instanceof GlideDrawable);
        }
        // No pictures: the pager area is hidden. A failed request shows the fail state.
        String text = "没有照片 " + seq;
        // An empty imgs field means the post has no photos. Link type 2 is WeChat.
        publish(1, poster, text, "2", "wx_" + seq, "", "41.8", "123.4");
        assertFalse(shown(open(1, text), R.id.headLinearLayout));
        // The activity is created while the server is up, and the server goes down before start,
        // so only the load fails. finally brings the server back even if the wait times out.
        ActivityController<ServiceDetailsActivity> failing = fromFeed(1, text);
        TestSupport.server().setDown(true);
        try {
            failing.start().postCreate(null).resume().visible();
            TestSupport.waitFor(() -> withText(failing.get().findViewById(R.id.multi_state_view), "加载失败") != null);
        } finally {
            TestSupport.server().setDown(false);
        }
        // The fail state stays on screen after the server is back up.
        assertTrue(withText(failing.get().findViewById(R.id.multi_state_view), "加载失败").isShown());
        assertFalse(shown(failing.get(), R.id.scroll_view));
    }

    @Test
    public void sharingShowsTheContact() {
        String poster = TestSupport.userId(register());
        // The poster and the viewer are different users, and only the viewer is logged in.
        String viewer = login(register()), text = "分享后联系 " + seq;
        publish(1, poster, text, "3", "13911112222", "", "41.8", "123.4");
        ServiceDetailsActivity detail = open(1, text);
        // Before sharing, the share prompt is shown and the share_detail block is hidden.
        assertTrue(shown(detail, R.id.share_ly));
        assertFalse(shown(detail, R.id.share_detail));
        detail.findViewById(R.id.share_bt).performClick();
        TestSupport.waitFor(() -> shown(detail, R.id.share_detail));
        assertFalse(shown(detail, R.id.share_ly));
        assertEquals("手机号：13911112222", text(detail, R.id.anim_link));
        // Recorded through shareadd: the next load answers seestatus 1.
        TestSupport.waitFor(() -> Double.valueOf(1).equals(((Map<?, ?>) TestSupport.post("/index.php/App/Info/seeinfo",
                "id", detail.getIntent().getStringExtra("s_id"), "type", "1", "uid", viewer).get("infoall")).get("seestatus")));
        // A second visit by the same viewer shows share_detail straight away, with no share step.
        ServiceDetailsActivity again = open(1, text);
        assertFalse(shown(again, R.id.share_ly));
        assertTrue(shown(again, R.id.share_detail));
    }

    /** The user answers the permission request the screen started last. */
    private static void answer(Activity activity, String[] perms, int result) {
        // Robolectric records a permission request as a started activity whose intent carries the
        // requested names. receiveResult sends back the names with one result code per name.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Arrays.asList(perms), Arrays.asList(request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, perms)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
    }

    @Test
    public void copiesOrCallsTheContact() {
        // The phone is "137" plus seq padded to eight digits, without incrementing seq.
        String poster = login(register()), wx = "wx_" + seq, tel = "137" + String.format("%08d", seq % 100000000L);
        publish(1, poster, "微信联系 " + seq, "2", wx, "", "41.8", "123.4");
        publish(1, poster, "电话联系 " + seq, "3", tel, "", "41.8", "123.4");
        ServiceDetailsActivity byWx = open(1, "微信联系 " + seq);
        assertEquals("微信号：" + wx, text(byWx, R.id.anim_link));
        assertEquals("复制", text(byWx, R.id.tv_copy));
        byWx.findViewById(R.id.tv_copy).performClick();
        assertEquals(wx, ((ClipboardManager) byWx.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("已复制  " + wx, ShadowToast.getTextOfLatestToast());

        ServiceDetailsActivity byTel = open(1, "电话联系 " + seq);
        assertEquals("拨打", text(byTel, R.id.tv_copy));
        String[] perms = {Manifest.permission.CALL_PHONE};
        byTel.findViewById(R.id.tv_copy).performClick();
        // A denied permission gives a toast and no call intent.
        answer(byTel, perms, PackageManager.PERMISSION_DENIED);
        assertEquals("您拒绝了拨打电话的权限!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(byTel).getNextStartedActivity());
        byTel.findViewById(R.id.tv_copy).performClick();
        // The application is granted the permission, and the answer also reports it as granted,
        // before a call intent is expected.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        answer(byTel, perms, PackageManager.PERMISSION_GRANTED);
        Intent call = shadowOf(byTel).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes straight to ACTION_CALL with a "tel:" URI, not through the dialer.
        assertEquals("tel:" + tel, call.getDataString());
    }

    /** Fills the report dialog the screen shows, submits it and returns the toast that follows. */
    private static String report(Activity detail, String content) {
        // The dialog shown after the report tap is taken as the latest dialog.
        detail.findViewById(R.id.report).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_1)).setText(content);
        // The toast count is read before submitting, so the wait ends on the toast this submit
        // causes and not on an older one.
        int toasts = ShadowToast.shownToastCount();
        dialog.findViewById(R.id.btn_2).performClick();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void reportsGoToTheirOwnPost() {
        String poster = login(register());
        publish(1, poster, "举报甲 " + seq, "3", "13800000001", "", "41.8", "123.4");
        publish(1, poster, "举报乙 " + seq, "3", "13800000002", "", "41.8", "123.4");
        ServiceDetailsActivity first = open(1, "举报甲 " + seq);
        // Empty content gives a prompt and keeps the dialog open. Whitespace-only content gives
        // the failure text. Real content succeeds and closes the dialog.
        assertEquals("请填写举报内容", report(first, ""));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("举报失败，请重新填写举报内容", report(first, "   "));
        assertEquals("举报成功，感谢您的监督", report(first, "虚假信息甲 " + seq));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ServiceDetailsActivity second = open(1, "举报乙 " + seq);
        assertEquals("举报成功，感谢您的监督", report(second, "虚假信息乙 " + seq));
        Map<String, String> idByContent = new HashMap<>();
        // Each stored report is keyed by its content as "id/uid". This checks that each report
        // carries its own post's s_id and the poster's id.
        for (Map<String, String> stored : TestSupport.server().reports()) {
            idByContent.put(stored.get("content"), stored.get("id") + "/" + stored.get("uid"));
        }
        assertEquals(first.getIntent().getStringExtra("s_id") + "/" + poster, idByContent.get("虚假信息甲 " + seq));
        assertEquals(second.getIntent().getStringExtra("s_id") + "/" + poster, idByContent.get("虚假信息乙 " + seq));
    }

    /**
     * Registers the package with the shadow package manager, so the screen finds that map app
     * installed.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void navigatesToThePet() {
        publish(1, login(register()), "导航 " + seq, "3", "13800000003", "", "41.80", "123.40");
        ServiceDetailsActivity detail = open(1, "导航 " + seq);
        View route = detail.findViewById(R.id.look_route_ll);
        route.performClick();
        // With neither map app installed, only this toast appears.
        assertEquals("本应用只兼容百度地图和高德地图，\r\n本机未安装这两款应用", ShadowToast.getTextOfLatestToast());
        install("com.autonavi.minimap");
        route.performClick();
        Intent gaode = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", gaode.getPackage());
        // The coordinates are published as the strings "41.80" and "123.40", and the trailing
        // zeros must reach the URI unchanged.
        assertTrue(gaode.getDataString(), gaode.getDataString().contains("&lat=41.80&lon=123.40"));
        install("com.baidu.BaiduMap");
        route.performClick();
        // Once both apps are installed, Baidu Map is chosen.
        Intent baidu = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        assertEquals("baidumap://map/direction?destination=41.80,123.40&mode=driving", baidu.getDataString());
    }

    @Test
    public void backClosesWithSlideOut() {
        publish(2, login(register()), "返回 " + seq, "3", "13800000004", "", "41.8", "123.4");
        ServiceDetailsActivity detail = open(2, "返回 " + seq);
        detail.findViewById(R.id.head_back).performClick();
        assertTrue(detail.isFinishing());
        // The back button finishes the screen with slide_out_right as the exit animation.
        assertEquals(R.anim.slide_out_right, shadowOf(detail).getPendingTransitionExitAnimationResourceId());
    }
}
