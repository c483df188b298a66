/*
 * Shows one pet posting, chosen by the s_id and s_type extras, and lets the user share, report,
 * copy or dial the contact, and open a route. onResume picks a loader by s_type ("1" to "4"). Each
 * loader posts with OkGo, parses the body with Gson and, when the reply holds info, passes it with
 * its image list to a setDataBean variant. That variant fills the views, builds the share text in
 * cacheShareMsg, starts a background thumbnail download, loads a static map and stores the
 * coordinates for the route button. onClick then works from that shared state, while isLoaded and
 * isShare decide whether a later onResume loads again and stateView shows loading, content or
 * failure.
 */
package com.soldania.awesome.module.home;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.soldania.awesome.R;
import com.soldania.awesome.base.App;
import com.soldania.awesome.base.BaseActivity;
import com.soldania.awesome.base.HttpService;
import com.soldania.awesome.bean.DetailData;
import com.soldania.awesome.bean.DetailDataFbl;
import com.soldania.awesome.bean.DetailDataSee;
import com.soldania.awesome.bean.LookData;
import com.soldania.awesome.utils.GlideUtil;
import com.soldania.awesome.utils.Utils;
import com.soldania.awesome.view.MyScrollView;
import com.soldania.awesome.view.ReportDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.xdj.view.SimpleMultiStateView;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ServiceDetailsActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private static final int REQUEST_CODE_PERMISSION_CALL_PHONE = 1;
    @InjectView(R.id.msg_ll)
    View msgLayout;
    @InjectView(R.id.head)
    View headRl;
    @InjectView(R.id.head_right_img)
    ImageView headRightImage;
    @InjectView(R.id.report)
    TextView reportText;
    @InjectView(R.id.share_bt)
    Button shareButton;
    @InjectView(R.id.share_detail)
    RelativeLayout shareDetailLayout;
    @InjectView(R.id.tv_copy)
    TextView copyText;
    @InjectView(R.id.scroll_view)
    MyScrollView scrollView;
    @InjectView(R.id.share_ly)
    RelativeLayout shareLayout;
    @InjectView(R.id.loc_tv)
    TextView locText;
    /**
     * Shares tv_vive with viveCountText, so both names reach one TextView; the loaders write only
     * through viveCountText.
     */
    @InjectView(R.id.tv_vive)
    TextView viveText;
    @InjectView(R.id.name)
    TextView nameText;
    @InjectView(R.id.head_title)
    TextView headTitleText;
    @InjectView(R.id.tv_time_name)
    TextView timeNameText;
    @InjectView(R.id.tv_loc_name)
    TextView locNameText;
    @InjectView(R.id.tv_publish_time)
    TextView publishTimeText;
    @InjectView(R.id.tv_indicator)
    TextView indicatorText;
    @InjectView(R.id.map)
    ImageView mapImage;
    @InjectView(R.id.title_tv)
    TextView titleText;
    @InjectView(R.id.tv_vive)
    TextView viveCountText;
    @InjectView(R.id.header)
    ImageView headerImage;
    @InjectView(R.id.convenientBanner)
    ViewPager viewPager;
    /**
     * Same id as headRl, so headView and headRl refer to the same View.
     */
    @InjectView(R.id.head)
    View headView;
    /**
     * Hidden when a post has no images; its Y is also moved by the scroll listener to give the
     * header a parallax effect.
     */
    @InjectView(R.id.headLinearLayout)
    View headLayout;
    @InjectView(R.id.anim_link)
    TextView animLink;
    @InjectView(R.id.anim_address)
    TextView animAddress;
    @InjectView(R.id.anim_time)
    TextView animTime;
    @InjectView(R.id.anim_gender)
    TextView animGender;
    @InjectView(R.id.anim_year)
    TextView animYear;
    @InjectView(R.id.anim_type)
    TextView animTypeText;
    @InjectView(R.id.ll_loc)
    View locLayout;
    @InjectView(R.id.view_titlebar_bg)
    View titlebarBg;
    @InjectView(R.id.title_line)
    View titleLine;
    /**
     * Found by id in onCreate rather than injected; starts in the loading state and is switched to
     * content or failure by the request callbacks.
     */
    public SimpleMultiStateView stateView;
    /**
     * Baselines for the parallax: captured on each touch down by getOriginPostion and read by the
     * scroll listener.
     */
    protected float originHeadY;
    protected int originScrollY;
    private LookData.DataBean dataBean;
    /**
     * Screen width in pixels, used in onCreate as the ViewPager's height so the image pager is
     * square.
     */
    private int width;
    private int screenHeight;
    private String mLocationAddr;
    private String mLocationLat;
    private String mLocationLon;
    /**
     * Window coordinates filled by getLocationInWindow in showTopBar; index 1 holds the y value.
     */
    private int[] mBarLocation = new int[2];
    private int[] mScrollViewLocation = new int[2];
    /**
     * Set after a loader has applied a post's info; onResume skips reloading only when this and
     * isShare are both true.
     */
    private boolean isLoaded = false;
    /**
     * Set when the seeinfo reply reports seestatus 1 or when a share completes; the other two
     * loaders never set it, so for s_type "2" to "4" it turns true only after a completed share.
     */
    private boolean isShare = false;
    /**
     * Post id from the intent; sent with every request and appended to the share URLs.
     */
    private String s_id;
    /**
     * Read from the intent and switched on in onResume and in the share code; a switch on a null
     * string throws, so the extra must be present.
     */
    private String s_type;
    /**
     * Coordinates and city of the post last applied, handed to the navigation apps by the route
     * button; null until a load has applied a post.
     */
    private String mStoregetLatitude;
    private String mStoregetLongitude;
    private String mStoregetAddress;
    private IWXAPI api;
    /**
     * Recreated by each setDataBean variant and read by myWbShare; returnBitMap fills its bitmap
     * from a background thread.
     */
    private CacheShareMsg cacheShareMsg;
    /**
     * Contact last applied: of WeChat, QQ and phone, the last non-empty one in that order wins, so
     * a phone number takes precedence. It is what tv_copy copies or dials.
     */
    private String linkCode;
    private boolean ispublic = true;

    /**
     * With CALL_PHONE granted it starts ACTION_CALL on "tel:" plus linkCode, so the call begins
     * without a dialer step. Otherwise it asks for the permission with a rationale message;
     * because of the annotation, EasyPermissions runs this method again once the grant arrives
     * through onRequestPermissionsResult.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_CALL_PHONE)
    private void callTelWrapper() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + linkCode));
            startActivity(intent);

        } else {
            EasyPermissions.requestPermissions(this, "拨打电话需要权限", REQUEST_CODE_PERMISSION_CALL_PHONE, perms);
        }
    }

    /**
     * Puts a static map of the post's spot into mapImage, or hides the map, the location row and
     * the route row when either coordinate is empty.
     */
    private void getMapImg(String lng, String lat) {
        if (TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat)) {
            mapImage.setVisibility(View.GONE);
            locLayout.setVisibility(View.GONE);
            findViewById(R.id.look_route_ll).setVisibility(View.GONE);
            return;
        }
        // Longitude comes first in both center and markers: lng "123.4" with lat "41.8" gives
        // "&center=123.4,41.8" and the same pair for the marker. The image is asked for at 1000 by
        // 520 pixels and zoom 18.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("http://api.map.baidu.com/staticimage/v2?");
        stringBuilder.append("ak=YOUR_BAIDU_MAP_AK");
        stringBuilder.append("&mcode=EE:E4:9C:2E:20:20:56:02:05:86:14:36:2F:75:AC:81:C3:F3:AE:A2;com.soldania.awesome");
        stringBuilder.append("&center=").append(lng).append(",").append(lat);
        stringBuilder.append("&width=1000&height=520");
        stringBuilder.append("&zoom=18");
        stringBuilder.append("&markers=").append(lng).append(",").append(lat);
        stringBuilder.append("&markerStyles=l,,0xff0000");

        String url = stringBuilder.toString();
        Log.e("devtag ", url);
        GlideUtil.getInstance().loadImage(ServiceDetailsActivity.this, mapImage, url, true);
    }

    //获取原始位置
    private void getOriginPostion() {
        // Runs on touch down, so scroll distances during the gesture are measured from where it
        // started rather than from the top of the page.
        originScrollY = scrollView.getScrollY();
        originHeadY = headLayout.getY();
    }

    /**
     * Posts the report text typed in ReportDialog together with the post id and the current user
     * id, and answers with a toast; unlike the loaders it never changes stateView.
     */
    private void getReport(String con) {
        OkGo.<DetailData>post(HttpService.report)
                .params("id", s_id)
                .params("content", con)
                .params("uid", App.getInstance().getUid())
                .tag(this)
                .cacheKey("report")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new AbsCallback<DetailData>() {
                    @Override
                    public DetailData convertSuccess(Response response) throws IOException {
                        // The body is read once into a string, so the same text is logged and then
                        // parsed by Gson into a DetailData.
                        String str = response.body().string();
                        Log.e("gson", str);
                        DetailData detailData = new Gson().fromJson(str, DetailData.class);
                        return detailData;
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed report keeps the loaded post on screen and says so in a toast.
                        Toast.makeText(ServiceDetailsActivity.this, "举报失败，请重新填写举报内容", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(DetailData detailData, Call call, Response response) {
                        // Only status 100 counts as a successful report; every other status shows
                        // the same failure text as onError.
                        if (detailData.getStatus() == 100) {
                            Toast.makeText(ServiceDetailsActivity.this, "举报成功，感谢您的监督", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(ServiceDetailsActivity.this, "举报失败，请重新填写举报内容", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Loader for s_type "1". It asks for the post by id and type and, on a reply with info, fills
     * the page and uses seestatus to choose between the share prompt and the detail block.
     */
    private void getSeeInfo() {
        OkGo.<DetailData>post(HttpService.seeinfo)
                .params("id", s_id)
                .params("type", s_type)
                .params("uid", App.getInstance().getUid())
                .tag(this)
                .cacheKey("seeinfo")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new AbsCallback<DetailData>() {
                    @Override
                    public DetailData convertSuccess(Response response) throws IOException {
                        String str = response.body().string();
                        DetailData detailData = new Gson().fromJson(str, DetailData.class);
                        return detailData;
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network or parse failure swaps the whole page to the failure view.
                        stateView.setViewState(SimpleMultiStateView.VIEW_STATE_FAIL);
                    }

                    @Override
                    public void onSuccess(DetailData detailData, Call call, Response response) {
                        if (detailData != null) {
                            // The content view is shown as soon as a reply object exists, even
                            // when infoall or info turns out to be null and nothing gets filled.
                            stateView.setViewState(SimpleMultiStateView.VIEW_STATE_CONTENT);
                            if (detailData.getInfoall() != null) {
                                if (detailData.getInfoall().getInfo() != null) {
                                    int seestatus = detailData.getInfoall().getSeestatus();
                                    setDataBean(detailData.getInfoall().getInfo(), detailData.getInfoall().getImg());
                                    // seestatus 2 shows shareLayout and hides shareDetailLayout; 1
                                    // does the opposite and sets isShare, which stops later
                                    // reloads. Any other value leaves both layouts as they were.
                                    if (seestatus == 2) {
                                        shareLayout.setVisibility(View.VISIBLE);
                                        shareDetailLayout.setVisibility(View.GONE);
                                    } else if (seestatus == 1) {
                                        shareLayout.setVisibility(View.GONE);
                                        shareDetailLayout.setVisibility(View.VISIBLE);
                                        isShare = true;
                                    }
                                    // Set only on the info path, so a reply without info leaves
                                    // isLoaded false and the next onResume asks again.
                                    isLoaded = true;
                                }
                            }

                        } else {
                            stateView.setViewState(SimpleMultiStateView.VIEW_STATE_FAIL);
                        }
                    }
                });
    }

    /**
     * Loader for s_type "3" and "4"; onResume passes 1 for "3" and 2 for "4" as see_type_xzorxc.
     * It reads a DetailDataSee reply and hands it to setDataBeanSee; there is no seestatus step,
     * so isShare is left unchanged.
     */
    private void getSeeInfoForFind(int type) {
        OkGo.<DetailDataSee>post(HttpService.seemaninfo)
                .params("id", s_id)
                .params("see_type_xzorxc", type)
                .params("uid", App.getInstance().getUid())
                .tag(this)
                .cacheKey("see_type_xzorxc")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new AbsCallback<DetailDataSee>() {
                    @Override
                    public DetailDataSee convertSuccess(Response response) throws IOException {
                        String str = response.body().string();
                        Log.e("gson", str);
                        DetailDataSee detailData = new Gson().fromJson(str, DetailDataSee.class);
                        return detailData;
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        stateView.setViewState(SimpleMultiStateView.VIEW_STATE_FAIL);
                    }

                    @Override
                    public void onSuccess(DetailDataSee detailData, Call call, Response response) {
                        if (detailData != null) {
                            stateView.setViewState(SimpleMultiStateView.VIEW_STATE_CONTENT);
                            if (detailData.getInfoall() != null && detailData.getInfoall().getInfo() != null) {
                                setDataBeanSee(detailData.getInfoall().getInfo(), detailData.getInfoall().getImg());
                                isLoaded = true;
                            }

                        } else {
                            stateView.setViewState(SimpleMultiStateView.VIEW_STATE_FAIL);
                        }
                    }
                });
    }

    /**
     * Tells the server that this user shared post s_id; called from the share callback after a
     * completed share.
     */
    private void getShareadd() {
        OkGo.<DetailData>post(HttpService.shaded)
                .params("sid", s_id)
                .params("uid", App.getInstance().getUid())
                .tag(this)
                .cacheKey("shaded")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new AbsCallback<DetailData>() {
                    @Override
                    public DetailData convertSuccess(Response response) throws IOException {
                        String str = response.body().string();
                        Log.e("gson", str);
                        DetailData detailData = new Gson().fromJson(str, DetailData.class);
                        return detailData;
                    }

                    // A failure of this record also sets stateView to its failure view.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        stateView.setViewState(SimpleMultiStateView.VIEW_STATE_FAIL);
                    }

                    @Override
                    public void onSuccess(DetailData detailData, Call call, Response response) {
                        detailData.getStatus();
                    }
                });
    }

    /**
     * Loader for s_type "2": same flow as getSeeInfo, but with a DetailDataFbl reply,
     * setDataBeanFbl, and no seestatus step.
     */
    private void getmyLingpetInfo() {
        OkGo.<DetailDataFbl>post(HttpService.myLingpetInfo)
                .params("id", s_id)
                .params("type", s_type)
                .params("uid", App.getInstance().getUid())
                .tag(this)
                .cacheKey("myLingpetInfo")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new AbsCallback<DetailDataFbl>() {
                    @Override
                    public DetailDataFbl convertSuccess(Response response) throws IOException {
                        String str = response.body().string();
                        Log.e("gson", str);
                        DetailDataFbl detailDataFbl = new Gson().fromJson(str, DetailDataFbl.class);
                        return detailDataFbl;
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        stateView.setViewState(SimpleMultiStateView.VIEW_STATE_FAIL);
                    }

                    @Override
                    public void onSuccess(DetailDataFbl detailDataFbl, Call call, Response response) {
                        if (detailDataFbl != null) {
                            stateView.setViewState(SimpleMultiStateView.VIEW_STATE_CONTENT);
                            if (detailDataFbl.getInfoall() != null) {
                                if (detailDataFbl.getInfoall().getInfo() != null) {
                                    setDataBeanFbl(detailDataFbl.getInfoall().getInfo(), detailDataFbl.getInfoall().getImg());
                                    isLoaded = true;
                                }
                            }

                        } else {
                            stateView.setViewState(SimpleMultiStateView.VIEW_STATE_FAIL);
                        }
                    }
                });
    }

    /**
     * Opens the one-key share panel filled from cacheShareMsg, which exists only after a
     * setDataBean variant has run. A completed share hides the share prompt, shows the detail
     * block, sets isShare and records the share through getShareadd.
     */
    private void myWbShare() {
        OnekeyShare oks = new OnekeyShare();
//关闭sso授权
        oks.disableSSOWhenAuthorize();
        // For s_type "3" and "4" no title is set on the share.
        if (!s_type.equals("3") && !s_type.equals("4")) {
            oks.setTitle(cacheShareMsg.title);
        }
        // imageUrl holds a path relative to IP_Host, the same prefix the pager and returnBitMap
        // use.
        oks.setImageUrl(HttpService.IP_Host + cacheShareMsg.imageUrl);
        oks.setUrl(cacheShareMsg.url);
        oks.setTitleUrl(cacheShareMsg.titleUrl);
        oks.setText(cacheShareMsg.text);
        oks.setAddress("沈阳");
        oks.setVenueName("Share SDK");
        oks.setVenueDescription("This is a beautiful place!");
        // The app's last known latitude and longitude are strings; each is parsed to float only
        // when non-null, and parseFloat throws on text that is not a number.
        if (((App) getApplication()).getLatitude() != null) {
            oks.setLatitude(Float.parseFloat(((App) getApplication()).getLatitude()));
        }
        if (((App) getApplication()).getLongitude() != null) {
            oks.setLongitude(Float.parseFloat(((App) getApplication()).getLongitude()));
        }
// 是否直接分享（true则直接分享）
        oks.setSilent(true);

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // The URL is blanked for the Weibo platform only; every other platform keeps
                // cacheShareMsg.url.
                if (platform.getName().equals(SinaWeibo.NAME)) {
                    paramsToShare.setUrl("");
                }
            }
        });

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.e("PlatformActionListener", "onComplete");
                // Same visibility switch that seestatus 1 produces in getSeeInfo, so a shared post
                // looks the same whether the share happened now or on an earlier visit.
                shareLayout.setVisibility(View.GONE);
                shareDetailLayout.setVisibility(View.VISIBLE);
                isShare = true;
                getShareadd();

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.e("ShareError", throwable.getMessage());
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.e("PlatformActionListener", "onCancel");
            }
        });
        oks.show(this);
    }

    /**
     * Applies a seeinfo post (s_type "1") to the screen and to cacheShareMsg. It builds the share
     * text first, then fills the header rows, the detail rows and the contact. The image pager
     * comes next, and last the map and the stored route coordinates.
     */
    private void setDataBean(DetailData.InfoallBean.InfoBean infoBean, final List<String> imageList) {
        cacheShareMsg = new CacheShareMsg();
        StringBuilder sbuilder = new StringBuilder();
        // Gender code "1" reads as boy, "2" as girl, anything else as unknown. This equals call,
        // like those just below, needs its getter to return non-null.
        sbuilder.append("性别：" + (infoBean.getSy_annimalsex().equals("1") ? "男孩" : infoBean.getSy_annimalsex().equals("2") ? "女孩" : "未知") + "\n");
        // The city line is added only when province, city and area are all non-empty: "A", "B" and
        // "C" give "城市：AB- - -C".
        if (!infoBean.getSy_pr().equals("") && !infoBean.getSy_city().equals("") && !infoBean.getSy_area().equals("")) {
            sbuilder.append("城市：" + infoBean.getSy_pr() + infoBean.getSy_city() + "- - -" + infoBean.getSy_area() + "\n");
        }

        if (!infoBean.getSy_title().equals("")) {
            sbuilder.append("详情：" + infoBean.getSy_title() + "\n");
        }
        if (!infoBean.getSy_describe().equals("")) {
            sbuilder.append(infoBean.getSy_describe() + "\n");
        }
        if (!infoBean.getSy_tel().equals("")) {
            sbuilder.append("手机号码：" + infoBean.getSy_tel() + "\n");
        }
        String shareUrl = "";
        // Every branch assigns a non-empty URL, so the publisher line below is always appended;
        // any s_type outside "1" to "4" falls to the shop page link.
        switch (s_type) {
            case "1":
                shareUrl = "https://www.adopt.example/Wap/Index/seeinfo/sy_id/" + s_id;
                break;
            case "2":
                shareUrl = "https://www.adopt.example/Wap/Index/LingYanginfo/fbl_id/" + s_id;
                break;
            case "3":
                shareUrl = "https://www.adopt.example/Wap/Index/seepetinfo/see_id/" + s_id;
                break;
            case "4":
                shareUrl = "https://www.adopt.example/Wap/Index/seemaninfo/see_id/" + s_id;
                break;
            default:
                shareUrl = "http://www.adopt.example/Mobile/UserShop/xiangqing/sid/" + s_id;
                break;
        }
        if (!"".equals(shareUrl)) {
            sbuilder.append("发布人：" + infoBean.getSy_username() + " " + shareUrl);
        }

        // The first image becomes the share image; with no images imageUrl stays null.
        if (imageList != null && imageList.size() > 0) {
            cacheShareMsg.imageUrl = imageList.get(0);
        }
        cacheShareMsg.title = infoBean.getSy_title();
        cacheShareMsg.url = shareUrl;
        cacheShareMsg.titleUrl = shareUrl;
        cacheShareMsg.text = sbuilder.toString();
        returnBitMap(HttpService.IP_Host + cacheShareMsg.imageUrl);
        // Enables the header share icon now that share data exists.
        headRightImage.setEnabled(true);

        String addTime = infoBean.getSy_addtime();
        if (!TextUtils.isEmpty(infoBean.getSy_addtime())) {
            // replace drops every "发布" in the text, not only the trailing one: "X发布" becomes "X".
            if (addTime.endsWith("发布")) {
                addTime = addTime.replace("发布", "");
            }
            publishTimeText.setText("发布时间  " + addTime);
        }
        // A missing view count is shown as 0 viewers.
        if (!TextUtils.isEmpty(infoBean.getSy_vive())) {
            viveCountText.setText("已有" + infoBean.getSy_vive() + "人浏览");
        } else {
            viveCountText.setText("已有0人浏览");
        }
        // These rows change only on non-empty values, so an empty field keeps whatever text the
        // row already had.
        if (!TextUtils.isEmpty(infoBean.getSy_describe())) {
            titleText.setText(infoBean.getSy_describe());
        }
        if (!TextUtils.isEmpty(infoBean.getSy_username())) {
            nameText.setText(infoBean.getSy_username());
        }
        if (!TextUtils.isEmpty(infoBean.getSy_address())) {
            locText.setText(infoBean.getSy_address());
        }
        GlideUtil.getInstance().loadCircleImage(this, headerImage, infoBean.getHead());
        // The text is built afresh on each load: province, city, area and street in that order.
        animAddress.setText("");
        if (!TextUtils.isEmpty(infoBean.getSy_pr())) {
            animAddress.setText(infoBean.getSy_pr());
        }
        if (!TextUtils.isEmpty(infoBean.getSy_city())) {
            animAddress.append(infoBean.getSy_city());
        }
        if (!TextUtils.isEmpty(infoBean.getSy_area())) {
            animAddress.append(infoBean.getSy_area());
        }
        if (!TextUtils.isEmpty(infoBean.getSy_address())) {
            animAddress.append(infoBean.getSy_address());
        }
        // Gender is read only when the animal class is also set: code "1" shows male, "2" female,
        // and any other case, including a missing class, shows unknown.
        if (!TextUtils.isEmpty(infoBean.getSy_annimalsex()) && !TextUtils.isEmpty(infoBean.getSy_annimalclass()) && infoBean.getSy_annimalsex().equals("1")) {
            animGender.setText("公");
        } else if (!TextUtils.isEmpty(infoBean.getSy_annimalsex()) && !TextUtils.isEmpty(infoBean.getSy_annimalclass()) && infoBean.getSy_annimalsex().equals("2")) {
            animGender.setText("母");
        } else {
            animGender.setText("未知");
        }
        // Shows the raw add time with its suffix kept, unlike the publish time row above.
        if (!TextUtils.isEmpty(infoBean.getSy_addtime())) {
            animTime.setText(infoBean.getSy_addtime());
        }
        // WeChat, QQ and phone are checked in that order and each overwrites animLink and
        // linkCode, so the last non-empty one is shown. Only the phone case relabels tv_copy to
        // dial; for WeChat or QQ it keeps its current label, and onClick copies only when that
        // label equals 复制.
        if (!TextUtils.isEmpty(infoBean.getSy_wx())) {
            animLink.setText("微信号：" + infoBean.getSy_wx());
            copyText.setVisibility(View.VISIBLE);
            linkCode = infoBean.getSy_wx();
        }
        if (!TextUtils.isEmpty(infoBean.getSy_qq())) {
            animLink.setText("QQ号：" + infoBean.getSy_qq());
            copyText.setVisibility(View.VISIBLE);
            linkCode = infoBean.getSy_qq();
        }
        if (!TextUtils.isEmpty(infoBean.getSy_tel())) {
            animLink.setText("手机号：" + infoBean.getSy_tel());
            copyText.setVisibility(View.VISIBLE);
            linkCode = infoBean.getSy_tel();
            copyText.setText("拨打");
        }
        // Year "2" with month "3" gives "2年3个月". "未知" only when neither is set.
        animYear.setText("");
        if (!TextUtils.isEmpty(infoBean.getSy_year()) && !infoBean.getSy_year().equals("0")) {
            animYear.setText(infoBean.getSy_year() + "年");
        }
        // A month is appended after any year text; year "2" with month "0" leaves just "2年".
        if (!TextUtils.isEmpty(infoBean.getSy_mouth()) && !infoBean.getSy_mouth().equals("0")) {
            animYear.append(infoBean.getSy_mouth() + "个月");
        } else if (animYear.length() == 0) {
            animYear.setText("未知");
        }
        // Class codes 1 to 4 pick dog, cat, rabbit and mouse, and 5 or 0 pick other; any other
        // code leaves the row unchanged.
        if (!TextUtils.isEmpty(infoBean.getSy_annimalclass())) {
            switch (infoBean.getSy_annimalclass()) {
                case "1":
                    animTypeText.setText("狗狗");
                    break;
                case "2":
                    animTypeText.setText("猫猫");
                    break;
                case "3":
                    animTypeText.setText("兔子");
                    break;
                case "4":
                    animTypeText.setText("老鼠");
                    break;
                case "5":
                case "0":
                    animTypeText.setText("其他");
                    break;
            }
        }
        // No images hides the whole header block; otherwise a fresh adapter holds the list and the
        // indicator starts at "1/n".
        if (imageList == null || imageList.size() == 0) {
            headLayout.setVisibility(View.GONE);
        } else {
            ImageAdapter adapter = new ImageAdapter(ServiceDetailsActivity.this);
            adapter.setDatas(imageList);
            viewPager.setAdapter(adapter);
            if (imageList.size() > 0) {
                indicatorText.setText("1/" + imageList.size());
            }
            // Listeners from an earlier load are cleared first, since onResume can load again and
            // would otherwise stack page listeners.
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // position is zero-based and the addition happens before the string join: the
                    // third of five pages gives 2 + 1 = 3 and "3/5".
                    indicatorText.setText(position + 1 + "/" + imageList.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        // The map call takes longitude first; the stored fields keep latitude and longitude apart
        // for the route button.
        getMapImg(infoBean.getSy_lnt(), infoBean.getSy_lat());
        mStoregetLatitude = infoBean.getSy_lat();
        mStoregetLongitude = infoBean.getSy_lnt();
        mStoregetAddress = infoBean.getSy_city();
    }

    /**
     * Same steps as setDataBean for a lingpet post (s_type "2"), reading the Fbl fields; the share
     * title line is labelled as detailed address, and the header share icon is not enabled here.
     */
    private void setDataBeanFbl(DetailDataFbl.InfoallBean.InfoBean infoBean, final List<String> imageList) {
        cacheShareMsg = new CacheShareMsg();
        StringBuilder sbuilder = new StringBuilder();
        sbuilder.append("性别：" + (infoBean.getFbl_annimalsex().equals("1") ? "男孩" : infoBean.getFbl_annimalsex().equals("2") ? "女孩" : "未知") + "\n");
        if (!infoBean.getFbl_pr().equals("") && !infoBean.getFbl_city().equals("") && !infoBean.getFbl_area().equals("")) {
            sbuilder.append("城市：" + infoBean.getFbl_pr() + infoBean.getFbl_city() + "- - -" + infoBean.getFbl_area() + "\n");
        }

        if (!infoBean.getFbl_title().equals("")) {
            sbuilder.append("详细地址：" + infoBean.getFbl_title() + "\n");
        }
        if (!infoBean.getFbl_describe().equals("")) {
            sbuilder.append(infoBean.getFbl_describe() + "\n");
        }
        if (!infoBean.getFbl_tel().equals("")) {
            sbuilder.append("手机号码：" + infoBean.getFbl_tel() + "\n");
        }
        String shareUrl = "";
        switch (s_type) {
            case "1":
                shareUrl = "https://www.adopt.example/Wap/Index/seeinfo/sy_id/" + s_id;
                break;
            case "2":
                shareUrl = "https://www.adopt.example/Wap/Index/LingYanginfo/fbl_id/" + s_id;
                break;
            case "3":
                shareUrl = "https://www.adopt.example/Wap/Index/seepetinfo/see_id/" + s_id;
                break;
            case "4":
                shareUrl = "https://www.adopt.example/Wap/Index/seemaninfo/see_id/" + s_id;
                break;
            default:
                shareUrl = "http://www.adopt.example/Mobile/UserShop/xiangqing/sid/" + s_id;
                break;
        }
        if (!"".equals(shareUrl)) {
            sbuilder.append("发布人：" + infoBean.getFbl_username() + " " + shareUrl);
        }

        if (imageList != null && imageList.size() > 0) {
            cacheShareMsg.imageUrl = imageList.get(0);
        }
        cacheShareMsg.title = infoBean.getFbl_title();
        cacheShareMsg.url = shareUrl;
        cacheShareMsg.titleUrl = shareUrl;
        cacheShareMsg.text = sbuilder.toString();
        returnBitMap(HttpService.IP_Host + cacheShareMsg.imageUrl);
        String addTime = infoBean.getFbl_addtime();
        if (!TextUtils.isEmpty(infoBean.getFbl_addtime())) {
            if (addTime.endsWith("发布")) {
                addTime = addTime.replace("发布", "");
            }
            publishTimeText.setText("发布时间  " + addTime);
        }
        if (!TextUtils.isEmpty(infoBean.getFbl_vive())) {
            viveCountText.setText("已有" + infoBean.getFbl_vive() + "人浏览");
        } else {
            viveCountText.setText("已有0人浏览");
        }
        if (!TextUtils.isEmpty(infoBean.getFbl_describe())) {
            titleText.setText(infoBean.getFbl_describe());
        }
        if (!TextUtils.isEmpty(infoBean.getFbl_username())) {
            nameText.setText(infoBean.getFbl_username());
        }
        if (!TextUtils.isEmpty(infoBean.getFbl_address())) {
            locText.setText(infoBean.getFbl_address());
        }
        GlideUtil.getInstance().loadCircleImage(this, headerImage, infoBean.getHead());
        animAddress.setText("");
        if (!TextUtils.isEmpty(infoBean.getFbl_pr())) {
            animAddress.setText(infoBean.getFbl_pr());
        }
        if (!TextUtils.isEmpty(infoBean.getFbl_city())) {
            animAddress.append(infoBean.getFbl_city());
        }
        if (!TextUtils.isEmpty(infoBean.getFbl_area())) {
            animAddress.append(infoBean.getFbl_area());
        }
        if (!TextUtils.isEmpty(infoBean.getFbl_address())) {
            animAddress.append(infoBean.getFbl_address());
        }
        if (!TextUtils.isEmpty(infoBean.getFbl_annimalsex()) && !TextUtils.isEmpty(infoBean.getFbl_annimalclass()) && infoBean.getFbl_annimalsex().equals("1")) {
            animGender.setText("公");
        } else if (!TextUtils.isEmpty(infoBean.getFbl_annimalsex()) && !TextUtils.isEmpty(infoBean.getFbl_annimalclass()) && infoBean.getFbl_annimalsex().equals("2")) {
            animGender.setText("母");
        } else {
            animGender.setText("未知");
        }
        if (!TextUtils.isEmpty(infoBean.getFbl_addtime())) {
            animTime.setText(infoBean.getFbl_addtime());
        }
        // Same precedence as in setDataBean: phone over QQ over WeChat, with only phone
        // relabelling tv_copy.
        if (!TextUtils.isEmpty(infoBean.getFbl_wx())) {
            animLink.setText("微信号：" + infoBean.getFbl_wx());
            copyText.setVisibility(View.VISIBLE);
            linkCode = infoBean.getFbl_wx();
        }
        if (!TextUtils.isEmpty(infoBean.getFbl_qq())) {
            animLink.setText("QQ号：" + infoBean.getFbl_qq());
            copyText.setVisibility(View.VISIBLE);
            linkCode = infoBean.getFbl_qq();
        }
        if (!TextUtils.isEmpty(infoBean.getFbl_tel())) {
            animLink.setText("手机号：" + infoBean.getFbl_tel());
            copyText.setVisibility(View.VISIBLE);
            linkCode = infoBean.getFbl_tel();
            copyText.setText("拨打");
        }
        animYear.setText("");
        if (!TextUtils.isEmpty(infoBean.getFbl_year()) && !infoBean.getFbl_year().equals("0")) {
            animYear.setText(infoBean.getFbl_year() + "年");
        }
        if (!TextUtils.isEmpty(infoBean.getFbl_mouth()) && !infoBean.getFbl_mouth().equals("0")) {
            animYear.append(infoBean.getFbl_mouth() + "个月");
        } else if (animYear.length() == 0) {
            animYear.setText("未知");
        }
        if (!TextUtils.isEmpty(infoBean.getFbl_annimalclass())) {
            switch (infoBean.getFbl_annimalclass()) {
                case "1":
                    animTypeText.setText("狗狗");
                    break;
                case "2":
                    animTypeText.setText("猫猫");
                    break;
                case "3":
                    animTypeText.setText("兔子");
                    break;
                case "4":
                    animTypeText.setText("老鼠");
                    break;
                case "5":
                case "0":
                    animTypeText.setText("其他");
                    break;
            }
        }
        if (imageList == null || imageList.size() == 0) {
            headLayout.setVisibility(View.GONE);
        } else {
            ImageAdapter adapter = new ImageAdapter(ServiceDetailsActivity.this);
            adapter.setDatas(imageList);
            viewPager.setAdapter(adapter);
            if (imageList.size() > 0) {
                indicatorText.setText("1/" + imageList.size());
            }
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    indicatorText.setText(position + 1 + "/" + imageList.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        getMapImg(infoBean.getFbl_lnt(), infoBean.getFbl_lat());
        mStoregetLatitude = infoBean.getFbl_lat();
        mStoregetLongitude = infoBean.getFbl_lnt();
        mStoregetAddress = infoBean.getFbl_city();
    }

    /**
     * Loader output for s_type "3" and "4". The gender check and the type row read
     * see_annimalclass, and QQ and phone come from getQq and getTel.
     */
    private void setDataBeanSee(DetailDataSee.InfoallBean.InfoBean infoBean, final List<String> imageList) {
        // Builds share data and fills the page the same way as setDataBean, reading the see
        // fields; the header share icon is not enabled here.
        cacheShareMsg = new CacheShareMsg();
        StringBuilder sbuilder = new StringBuilder();
        sbuilder.append("性别：" + (infoBean.getSee_annimalsex().equals("1") ? "男孩" : infoBean.getSee_annimalsex().equals("2") ? "女孩" : "未知") + "\n");
        if (!infoBean.getSee_pr().equals("") && !infoBean.getSee_city().equals("") && !infoBean.getSee_area().equals("")) {
            sbuilder.append("城市：" + infoBean.getSee_pr() + infoBean.getSee_city() + "- - -" + infoBean.getSee_area() + "\n");
        }

        if (!infoBean.getSee_title().equals("")) {
            sbuilder.append("详细地址：" + infoBean.getSee_title() + "\n");
        }
        if (!infoBean.getSee_describe().equals("")) {
            sbuilder.append(infoBean.getSee_describe() + "\n");
        }
        if (!infoBean.getSee_tel().equals("")) {
            sbuilder.append("手机号码：" + infoBean.getSee_tel() + "\n");
        }
        String shareUrl = "";
        switch (s_type) {
            case "1":
                shareUrl = "https://www.adopt.example/Wap/Index/seeinfo/sy_id/" + s_id;
                break;
            case "2":
                shareUrl = "https://www.adopt.example/Wap/Index/LingYanginfo/fbl_id/" + s_id;
                break;
            case "3":
                shareUrl = "https://www.adopt.example/Wap/Index/seepetinfo/see_id/" + s_id;
                break;
            case "4":
                shareUrl = "https://www.adopt.example/Wap/Index/seemaninfo/see_id/" + s_id;
                break;
            default:
                shareUrl = "http://www.adopt.example/Mobile/UserShop/xiangqing/sid/" + s_id;
                break;
        }
        if (!"".equals(shareUrl)) {
            sbuilder.append("发布人：" + infoBean.getSee_username() + " " + shareUrl);
        }

        if (imageList != null && imageList.size() > 0) {
            cacheShareMsg.imageUrl = imageList.get(0);
        }
        cacheShareMsg.title = infoBean.getSee_title();
        cacheShareMsg.url = shareUrl;
        cacheShareMsg.titleUrl = shareUrl;
        cacheShareMsg.text = sbuilder.toString();
        returnBitMap(HttpService.IP_Host + cacheShareMsg.imageUrl);
        String addTime = infoBean.getSee_addtime();
        if (!TextUtils.isEmpty(infoBean.getSee_addtime())) {
            if (addTime.endsWith("发布")) {
                addTime = addTime.replace("发布", "");
            }
            publishTimeText.setText("发布时间  " + addTime);
        }
        if (!TextUtils.isEmpty(infoBean.getSee_vive())) {
            viveCountText.setText("已有" + infoBean.getSee_vive() + "人浏览");
        } else {
            viveCountText.setText("已有0人浏览");
        }
        if (!TextUtils.isEmpty(infoBean.getSee_describe())) {
            titleText.setText(infoBean.getSee_describe());
        }
        if (!TextUtils.isEmpty(infoBean.getSee_username())) {
            nameText.setText(infoBean.getSee_username());
        }
        if (!TextUtils.isEmpty(infoBean.getSee_address())) {
            locText.setText(infoBean.getSee_address());
        }
        GlideUtil.getInstance().loadCircleImage(this, headerImage, infoBean.getHead());
        animAddress.setText("");
        if (!TextUtils.isEmpty(infoBean.getSee_pr())) {
            animAddress.setText(infoBean.getSee_pr());
        }
        if (!TextUtils.isEmpty(infoBean.getSee_city())) {
            animAddress.append(infoBean.getSee_city());
        }
        if (!TextUtils.isEmpty(infoBean.getSee_area())) {
            animAddress.append(infoBean.getSee_area());
        }
        if (!TextUtils.isEmpty(infoBean.getSee_address())) {
            animAddress.append(infoBean.getSee_address());
        }
        if (!TextUtils.isEmpty(infoBean.getSee_annimalsex()) && !TextUtils.isEmpty(infoBean.getSee_annimalclass()) && infoBean.getSee_annimalsex().equals("1")) {
            animGender.setText("公");
        } else if (!TextUtils.isEmpty(infoBean.getSee_annimalsex()) && !TextUtils.isEmpty(infoBean.getSee_annimalclass()) && infoBean.getSee_annimalsex().equals("2")) {
            animGender.setText("母");
        } else {
            animGender.setText("未知");
        }
        // For these posts the time row shows the lost time rather than the add time.
        if (!TextUtils.isEmpty(infoBean.getSee_lose_time())) {
            animTime.setText(infoBean.getSee_lose_time());
        }
        if (!TextUtils.isEmpty(infoBean.getSee_wx())) {
            animLink.setText("微信号：" + infoBean.getSee_wx());
            copyText.setVisibility(View.VISIBLE);
            linkCode = infoBean.getSee_wx();
        }
        if (!TextUtils.isEmpty(infoBean.getQq())) {
            animLink.setText("QQ号：" + infoBean.getQq());
            copyText.setVisibility(View.VISIBLE);
            linkCode = infoBean.getQq();
        }
        if (!TextUtils.isEmpty(infoBean.getTel())) {
            animLink.setText("手机号：" + infoBean.getTel());
            copyText.setVisibility(View.VISIBLE);
            linkCode = infoBean.getTel();
            copyText.setText("拨打");
        }
        animYear.setText("");
        if (!TextUtils.isEmpty(infoBean.getSee_year()) && !infoBean.getSee_year().equals("0")) {
            animYear.setText(infoBean.getSee_year() + "年");
        }
        if (!TextUtils.isEmpty(infoBean.getSee_mouth()) && !infoBean.getSee_mouth().equals("0")) {
            animYear.append(infoBean.getSee_mouth() + "个月");
        } else if (animYear.length() == 0) {
            animYear.setText("未知");
        }
        if (!TextUtils.isEmpty(infoBean.getSee_annimalclass())) {
            switch (infoBean.getSee_annimalclass()) {
                case "1":
                    animTypeText.setText("狗狗");
                    break;
                case "2":
                    animTypeText.setText("猫猫");
                    break;
                case "3":
                    animTypeText.setText("兔子");
                    break;
                case "4":
                    animTypeText.setText("老鼠");
                    break;
                case "5":
                case "0":
                    animTypeText.setText("其他");
                    break;
            }
        }
        if (imageList == null || imageList.size() == 0) {
            headLayout.setVisibility(View.GONE);
        } else {
            ImageAdapter adapter = new ImageAdapter(ServiceDetailsActivity.this);
            adapter.setDatas(imageList);
            viewPager.setAdapter(adapter);
            if (imageList.size() > 0) {
                indicatorText.setText("1/" + imageList.size());
            }
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    indicatorText.setText(position + 1 + "/" + imageList.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        // Empty see coordinates hide the map and route rows through getMapImg; the stored values
        // stay empty for the route button.
        getMapImg(infoBean.getSee_lnt(), infoBean.getSee_lat());
        mStoregetLatitude = infoBean.getSee_lat();
        mStoregetLongitude = infoBean.getSee_lnt();
        mStoregetAddress = infoBean.getSee_city();
    }

    /**
     * Called on every onResume, so both listeners are set again each time.
     */
    private void setListener() {
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only touch down records the origin; returning false leaves the event for the
                // scroll view to handle.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    getOriginPostion();
                }
                return false;
            }
        });
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                showTopBar(scrollView);
                // The header moves by half the distance scrolled since touch down: origin head Y
                // 0, origin scroll 100 and t 300 give dis 200 and a header Y of 100.
                int dis = t - originScrollY;

                headLayout.setY(originHeadY + (float) dis * (float) 0.5);
            }
        });
    }

    /**
     * Measures the scroll view's window position once, while its stored y is still 0, and the
     * title's position on every call.
     */
    private void showTopBar(MyScrollView scrollView) {
        if (mScrollViewLocation[1] == 0) {
            scrollView.getLocationInWindow(mScrollViewLocation);
        }
        titleText.getLocationInWindow(mBarLocation);
        int mBarY = mBarLocation[1];
        int MyScrollViewY = mScrollViewLocation[1];
    }

    public void copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Trims before copying; content must be non-null, and linkCode is set in the same branches
        // that make tv_copy visible.
        cmb.setText(content.trim());
    }

    @Override
    public void finish() {
        // Plays slide_out_right as the closing animation of this activity.
        super.finish();
        // 设置退出动画
        this.overridePendingTransition(-1, R.anim.slide_out_right);
    }

    /**
     * Height in pixels of the default display.
     */
    public int getScreenH() {
        WindowManager wm = (WindowManager)
                getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * Width in pixels of the default display; onCreate uses it for the pager height.
     */
    public int getScreenWidth() {
        WindowManager wm = (WindowManager)
                getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    @OnClick({R.id.head_back, R.id.report, R.id.share_bt, R.id.head_right_img, R.id.tv_copy, R.id.look_route_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                finish();
                break;
            case R.id.report:
                // The dialog hands the typed text back through onReport, which sends it with
                // getReport.
                ReportDialog.getReportDialog(this, new ReportDialog.ReportInterface() {
                    @Override
                    public void onReport(String content) {
                        getReport(content);
                    }
                }).show();

                break;
            // The share button and the header icon open the same share panel.
            case R.id.share_bt:
                myWbShare();
                break;
            case R.id.head_right_img:
                myWbShare();
                break;
            case R.id.tv_copy:
                // The label picks the action: copy puts linkCode on the clipboard and toasts it,
                // dial goes through the permission wrapper, and any other label does nothing.
                if (copyText.getText().toString().equals("复制")) {
                    copy(linkCode, ServiceDetailsActivity.this);
                    showToast("已复制  " + linkCode);
                } else if (copyText.getText().toString().equals("拨打")) {
                    callTelWrapper();
                }
                break;
            case R.id.look_route_ll:
                // Checks the two navigation apps by package name in a fixed order and passes the
                // stored latitude and longitude to the first one installed; with neither installed
                // only a toast appears.
                if (Utils.isInstalled(this, "com.baidu.BaiduMap")) {
                    Utils.goToBaiduNaviActivity(this, mStoregetLatitude, mStoregetLongitude);
                } else if (Utils.isInstalled(this, "com.autonavi.minimap")) {
                    Utils.goToGaodeNaviActivity(this, "宠物领养", mStoregetLatitude, mStoregetLongitude);
                } else {
                    showToast("本应用只兼容百度地图和高德地图，\r\n本机未安装这两款应用");
                }
                break;
        }
    }

    @Override
    @TargetApi(11)
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the layout and binds views before any field is touched, then reads the extras;
        // loading itself waits for onResume.
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(R.anim.slide_in_right, -1);
        setContentView(R.layout.activity_service_page);
        // Fills every @InjectView field; stateView is not annotated, so it is looked up by hand
        // right after.
        ButterKnife.inject(this);
        stateView = (SimpleMultiStateView) findViewById(R.id.multi_state_view);
        stateView.setViewState(SimpleMultiStateView.VIEW_STATE_LOADING);
        mLocationLat = App.getInstance().getLatitude();
        mLocationLon = App.getInstance().getLongitude();
        mLocationAddr = App.getInstance().getLocationCity();
        // dataBean comes from the intent as a serializable LookData.DataBean; the page content
        // itself is loaded by s_id and s_type.
        dataBean = (LookData.DataBean) getIntent().getSerializableExtra("dataBean");
        width = getScreenWidth();
        screenHeight = getScreenH();
        s_id = getIntent().getStringExtra("s_id");
        s_type = getIntent().getStringExtra("s_type");
        // The pager's height is set to the screen width, so the image area is square: a
        // 1080-pixel-wide screen gives a 1080 by 1080 pager.
        viewPager.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width));
        // Creates the WeChat API handle and registers the app with it; both calls use the same app
        // id.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the call permission is asked for in this class, so only its denial shows a toast.
        if (requestCode == REQUEST_CODE_PERMISSION_CALL_PHONE) {
            Toast.makeText(this, "您拒绝了拨打电话的权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied and rerun callTelWrapper after a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reattaches the scroll listeners on each resume, before the reload check.
        setListener();

        // Skips loading only when the post is both loaded and shared, so returning from the share
        // panel without a finished share loads and redraws the page again.
        if (isLoaded && isShare) {
            return;
        }
        // Each case sets the row and header labels for its post kind and starts the matching
        // loader; an s_type outside "1" to "4" starts nothing, and stateView stays in the loading
        // state.
        switch (s_type) {
            case "1":
                getSeeInfo();
                timeNameText.setText("发布时间");
                locNameText.setText("所在地址");
                headTitleText.setText("送养详情");
                break;
            case "2":
                getmyLingpetInfo();
                timeNameText.setText("发布时间");
                locNameText.setText("所在地址");
                headTitleText.setText("领养详情");
                break;
            case "3":
                timeNameText.setText("丢失时间");
                locNameText.setText("丢失地址");
                headTitleText.setText("寻宠详情");
                getSeeInfoForFind(1);
                break;
            case "4":
                timeNameText.setText("捡宠时间");
                locNameText.setText("捡宠地址");
                headTitleText.setText("寻主详情");
                getSeeInfoForFind(2);
                break;
        }
    }

    /**
     * Downloads the share image on a new thread for each call and stores it, scaled by
     * Utils.getZoomImage, in cacheShareMsg.
     */
    public void returnBitMap(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl
                            .openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    // The stream is decoded in full before scaling with 9.0; an IOException is
                    // only printed and leaves the bitmap as it was.
                    InputStream is = conn.getInputStream();
                    cacheShareMsg.bitmap = BitmapFactory.decodeStream(is);
                    cacheShareMsg.bitmap = Utils.getZoomImage(cacheShareMsg.bitmap, 9.0);
                    is.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Share content built by the setDataBean variants: title and text for the message, url and
     * titleUrl both set to the post's page, imageUrl a path below IP_Host, and bitmap filled later
     * by returnBitMap.
     */
    private class CacheShareMsg {
        Bitmap bitmap;
        String title;
        String text;
        String url, titleUrl, imageUrl;
    }

    /**
     * Pager adapter over image paths; each page is an inflated item_pager_image whose image view
     * loads IP_Host plus the path.
     */
    private class ImageAdapter extends PagerAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<String> datas = new ArrayList<>();


        public ImageAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned as its key.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // datas starts as an empty list and setDatas ignores null, so in practice this returns
            // the list size.
            if (datas == null) {
                return 0;
            }
            return datas.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = inflater.inflate(R.layout.item_pager_image, container, false);
            if (itemView != null) {
                ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
                // Pages are added at index 0 of the container; the returned view is also the key
                // that isViewFromObject and destroyItem match.
                String imagePath = datas.get(position);
                GlideUtil.getInstance().loadImage(context, imageView, HttpService.IP_Host + imagePath, true);
                container.addView(itemView, 0);
            }
            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // Nothing is saved, so restoreState has nothing to read and stays empty.
            return null;
        }

        public void setDatas(List<String> datas) {
            // A null list is ignored and the previous one kept; a non-null list is stored by
            // reference, not copied.
            if (datas != null) {
                this.datas = datas;
            }
        }
    }
}
