/*
 * Runs the form for publishing a lost-pet notice: the user adds photos, a map location, pet type,
 * age, sex, lost time, an owner name and a contact, and the form is sent as one POST. onCreate
 * builds the popups and pickers; their listeners write the chosen text into the views and set the
 * coded fields linkType, petsex, annimalclass, anmimo_year and anmimo_mon. onActivityResult fills
 * the photo grid and the location fields. A tap on publish disables the button, setNetRequest
 * turns the photos into one Base64 string, and AddRequest checks the form and posts it. Each early
 * return or failed reply re-enables the button, and status 100 closes the screen. A separate
 * two-page selector lives in getPhoneView and TextViewPagerAdapter.
 */
package com.soldania.awesome.module.publish;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.soldania.awesome.R;
import com.soldania.awesome.base.App;
import com.soldania.awesome.base.BaseActivity;
import com.soldania.awesome.base.HttpService;
import com.soldania.awesome.bean.InfoBean;
import com.soldania.awesome.bean.Moment;
import com.soldania.awesome.blur.HintPopupWindow;
import com.soldania.awesome.module.HomeFragment;
import com.soldania.awesome.module.nearby.MainActivity;
import com.soldania.awesome.utils.Base64;
import com.soldania.awesome.utils.BitmapUtils;
import com.soldania.awesome.utils.KeyBoardUtils;
import com.soldania.awesome.utils.PermissionRequest;
import com.soldania.awesome.utils.Utils;
import com.soldania.awesome.view.FixedSpeedScroller;
import com.soldania.awesome.view.ObjectAtPositionPagerAdapter;
import com.soldania.awesome.view.WrapContentViewPager;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the photo grid's Delegate, which opens the picker or the preview, and as the
 * EasyPermissions callback for the storage and camera request.
 */
@SuppressWarnings("all")
public class LookForPetActivity extends BaseActivity implements View.OnClickListener, BGASortableNinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {

    /**
     * Set only by getPhoneView. changeViewPagermScroller and the adapter's page switches read it,
     * so getPhoneView has to run before either of them.
     */
    public WrapContentViewPager viewPager;

    @InjectView(R.id.et_moment_add_content)
    EditText contentEditText;

    private final static int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1; // 图片选择所需权限的请求码
    /**
     * Shares its value with the permission request code, but the two come back through different
     * callbacks: this one in onActivityResult, the other in onRequestPermissionsResult.
     */
    private final static int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2; // 预览照片的请求码
    @InjectView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout photosLayout;
    @InjectView(R.id.et_owner_name)
    TextView ownerNameView;
    @InjectView(R.id.tv_owner_sex)
    TextView ownerSexView;
    /**
     * Bound to the same id as ownerSexView, so both fields hold one view.
     */
    @InjectView(R.id.tv_owner_sex)
    TextView ownerSexSelectView;
    @InjectView(R.id.tv_loc)
    TextView locationView;
    @InjectView(R.id.tv_link_tel)
    EditText linkNumberEditText;
    @InjectView(R.id.tv_type)
    TextView petTypeView;
    @InjectView(R.id.tv_type)
    TextView petTypeSelectView;
    @InjectView(R.id.tv_year)
    TextView yearView;
    @InjectView(R.id.tv_gender)
    TextView genderView;
    @InjectView(R.id.tv_gender)
    TextView genderSelectView;
    @InjectView(R.id.tv_link)
    TextView linkTypeView;
    @InjectView(R.id.tv_time)
    TextView lostTimeView;
    @InjectView(R.id.tv_publish)
    TextView publishButton;

    private HintPopupWindow hintPopupWindow;
    private HintPopupWindow linkTypePopupWindow;
    private HintPopupWindow tv_genderPopupWindow;
    private LatLng latLng;
    private int width, screenHeight;
    /**
     * Contact kind sent as type_link_type: 3, 2 or 1 for the first, second and third entry of the
     * link popup. The default 3 matches the first entry, which the popup does not need to be
     * opened for.
     */
    private int linkType = 3;
    /**
     * -1 means no pet type has been picked, and AddRequest rejects the form in that case.
     * Otherwise the field holds a value taken from HomeFragment.PUBLISH_KIND_CODES.
     */
    private int annimalclass = -1;
    /**
     * Stays -1 until the sex popup sets it to 1 or 2. AddRequest refuses -1.
     */
    private int petsex = -1;
    /**
     * Filled from the location screen's result and sent as strings. province and city may be
     * trimmed in place just before sending.
     */
    private String t_lat, t_lng, area, city, province;
    /**
     * Cleared and refilled on every publish, so photos removed from the grid are not resent.
     */
    private ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();
    /**
     * Year and month numbers, as strings, from the age picker. An empty anmimo_mon means the age
     * was never chosen.
     */
    private String anmimo_year, anmimo_mon;
    ProgressDialog progressDialog;

    private OptionsPickerView pickerView;
    private OptionsPickerView timePickerView;

    /**
     * Set only by the location result. AddRequest uses it as the check that a place was picked.
     */
    private String address;

    /**
     * Found again with findViewById in onCreate, so these hold the same views as contentEditText
     * and photosLayout.
     */
    private EditText mContentEt;
    private BGASortableNinePhotoLayout mPhotosSnpl;

    private static final String EXTRA_MOMENT = "EXTRA_MOMENT";

    /**
     * Reads the Moment parcelable stored under EXTRA_MOMENT, and returns null when the intent has
     * no such extra.
     */
    public static Moment getMoment(Intent intent) {
        return intent.getParcelableExtra(EXTRA_MOMENT);
    }

    private boolean visible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lookforpet);
        // Must follow setContentView so the ids resolve. It fills the injected fields and wires
        // the row clicks to onClick.
        ButterKnife.inject(this);

        // Coordinates are parsed only when both strings are non-empty. A non-numeric value would
        // throw NumberFormatException here.
        if (!TextUtils.isEmpty(App.getInstance().getLatitude()) && !TextUtils.isEmpty(App.getInstance().getLongitude())) {
            double lat = Double.parseDouble(App.getInstance().getLatitude());
            double lng = Double.parseDouble(App.getInstance().getLongitude());
            latLng = new LatLng(lat, lng);
        }

        // Screen size in pixels. The pager list sizing and measureListViewHeight read these
        // values.
        width = getScreenWidth();
        screenHeight = getScreenH();
        mContentEt = (EditText) findViewById(R.id.et_moment_add_content);
        mPhotosSnpl = (BGASortableNinePhotoLayout) findViewById(R.id.snpl_moment_add_photos);

        setTitle("发布寻宠");

        // Replaces the listener that inject put on tv_publish. Both listeners lead to onClick, so
        // the publish path is the same either way.
        findViewById(R.id.tv_publish).setOnClickListener(this);
        setupPhotoLayout();

        final View headerView = findViewById(R.id.app_bar_layout);
        final View footerView = findViewById(R.id.tv_publish_bottom);

        // Slides the footer in from below and the header in from above when the screen opens.
        Animation trans = AnimationUtils.loadAnimation(this, R.anim.bottom_up_all);
        footerView.startAnimation(trans);
        trans = AnimationUtils.loadAnimation(this, R.anim.top_down_all);
        headerView.startAnimation(trans);

        // Owner form-of-address popup. The chosen text is appended to the owner name when
        // link_name is built for publishing.
        ArrayList<String> hintNames = new ArrayList<>();

        hintNames.add("先生");
        hintNames.add("女士");
        ArrayList<View.OnClickListener> hintClicks = new ArrayList<>();
        View.OnClickListener hintClick1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ownerSexSelectView.setText("先生");
                hintPopupWindow.dismissPopupWindow();
            }
        };
        View.OnClickListener hintClick2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ownerSexSelectView.setText("女士");
                hintPopupWindow.dismissPopupWindow();
            }
        };
        hintClicks.add(hintClick1);
        hintClicks.add(hintClick2);
        hintPopupWindow = new HintPopupWindow(this, hintNames, hintClicks);

        // Each contact choice sets the label, the numeric linkType and the hint of the number
        // field, so all three always describe the same kind of contact.
        ArrayList<String> linkTypeNames = new ArrayList<>();

        linkTypeNames.add("手机号");
        linkTypeNames.add("微信号");
        linkTypeNames.add("QQ号");
        ArrayList<View.OnClickListener> linkClicks = new ArrayList<>();
        View.OnClickListener link1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkTypeView.setText("手机号");
                linkType = 3;
                linkNumberEditText.setHint("您的手机号");
                linkTypePopupWindow.dismissPopupWindow();
            }
        };
        View.OnClickListener link2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkTypeView.setText("微信号");
                linkType = 2;
                linkNumberEditText.setHint("您的微信号");
                linkTypePopupWindow.dismissPopupWindow();
            }
        };
        View.OnClickListener link3 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkTypeView.setText("QQ号");
                linkType = 1;
                linkNumberEditText.setHint("您的QQ号");
                linkTypePopupWindow.dismissPopupWindow();
            }
        };
        linkClicks.add(link1);
        linkClicks.add(link2);
        linkClicks.add(link3);
        linkTypePopupWindow = new HintPopupWindow(this, linkTypeNames, linkClicks);

        // The first choice sets petsex to 1 and the second to 2, alongside the label.
        ArrayList<String> tvgenders = new ArrayList<>();
        tvgenders.add("公");
        tvgenders.add("母");

        ArrayList<View.OnClickListener> genderClicks = new ArrayList<>();
        View.OnClickListener genderClick1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genderSelectView.setText("公");
                petsex = 1;
                tv_genderPopupWindow.dismissPopupWindow();
            }
        };
        View.OnClickListener genderClick2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genderSelectView.setText("母");
                petsex = 2;
                tv_genderPopupWindow.dismissPopupWindow();
            }
        };
        genderClicks.add(genderClick1);
        genderClicks.add(genderClick2);

        tv_genderPopupWindow = new HintPopupWindow(this, tvgenders, genderClicks);

        pickerView = new OptionsPickerView(this);
        // The picker's first-column index both selects the label here and indexes
        // PUBLISH_KIND_CODES, so the two lists must stay in the same order.
        final ArrayList<String> options1Items = new ArrayList();
        final ArrayList<ArrayList<String>> options3Items = new ArrayList();

        options1Items.add("汪星人");
        options1Items.add("喵星人");
        options1Items.add("鱼星人");
        options1Items.add("鸟星人");
        options1Items.add("兔星人");
        options1Items.add("其他星人");

        for (int i = 0; i < options1Items.size(); i++) {
            ArrayList<String> options3Items2 = new ArrayList();
            options3Items2.add(options1Items.get(i) + i);
            options3Items.add(options3Items2);
        }

        if (pickerView != null) {
            pickerView.setPicker(options1Items);
            pickerView.setCyclic(false);
            pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    petTypeSelectView.setText(options1Items.get(options1));
                    // The type sent is the feed's code.
                    annimalclass = HomeFragment.PUBLISH_KIND_CODES[options1];
                }
            });
        }


        // Two-column age picker: years 0 to 18 and months 0 to 12, both as strings.
        timePickerView = new OptionsPickerView(this);
        final ArrayList years = new ArrayList();
        final ArrayList months = new ArrayList();
        final ArrayList<ArrayList<String>> monthsArray = new ArrayList();
        for (int i = 0; i < 19; i++) {
            years.add(i + "");
        }
        for (int i = 0; i < 13; i++) {
            months.add(i + "");
        }

        // Each year row gets the same months list object, so every year offers months 0 to 12.
        for (int i = 0; i < years.size(); i++) {
            monthsArray.add(months);
        }

        if (timePickerView != null) {
            timePickerView.setPicker(years, monthsArray, false);
            timePickerView.setCyclic(false);
            timePickerView.setLabels("年", "月");
            timePickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Zero parts are left out, but an age of 0 years and 0 months still shows the
                    // month part. For example, picking years 2 and months 0 gives "2年", years 0
                    // and months 5 gives "5个月", and years 0 and months 0 gives "0个月".
                    String tx = "";
                    if (!years.get(options1).equals("0")) {
                        tx += years.get(options1) + "年";
                    }
                    if (TextUtils.isEmpty(tx) || !months.get(option2).equals("0"))
                        tx += (String) months.get(option2) + "个月";
                    // The raw numbers are stored even when they are zero, so choosing any age
                    // makes anmimo_mon non-empty.
                    anmimo_year = years.get(options1) + "";
                    anmimo_mon = months.get(option2) + "";
                    yearView.setText(tx);
                }
            });
        }
    }

    /**
     * 更改ViewPager的滑动速度
     */
    private void changeViewPagermScroller() {
        // Swaps ViewPager's private mScroller field by reflection for a FixedSpeedScroller with a
        // 500 ms duration. Any failure is swallowed, and the pager keeps its default scroller.
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(viewPager.getContext(), new AccelerateInterpolator());
            mScroller.set(viewPager, scroller);
            scroller.setDuration(500);
        } catch (Exception e) {
        }
    }

    /**
     * Finds the pager first, because both following calls dereference viewPager.
     */
    private void getPhoneView() {
        viewPager = (WrapContentViewPager) findViewById(R.id.viewpager);
        changeViewPagermScroller();
        initTextViewsAdapter();
    }

    /**
     * Installs a new TextViewPagerAdapter on viewPager.
     */
    private void initTextViewsAdapter() {
        ArrayList<String> texts = new ArrayList<>();
        texts.add(getString(R.string.lorem_short));
        texts.add(getString(R.string.lorem_medium));
        texts.add(getString(R.string.lorem_long));
        texts.add(getString(R.string.lorem_medium));
        texts.add(getString(R.string.lorem_short));
        TextViewPagerAdapter adapter = new TextViewPagerAdapter();
        viewPager.setAdapter(adapter);
    }

    /**
     * Sums the measured heights of every adapter row plus a divider between rows. Returns -1 when
     * the list has no adapter. Rows are measured no wider than the screen width minus 10dp, with an
     * unspecified height (spec 0).
     */
    public int measureListViewHeight(ListView view) {
        ListAdapter adapter = view.getAdapter();
        if (adapter == null)
            return -1;
        int totalHeight = 0;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width - dip2px(10), View.MeasureSpec.AT_MOST);
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, view);
            /** 计算子项View 的宽高 **/
            listItem.measure(widthMeasureSpec, 0);
            /** 统计所有子项的总高度 **/
            totalHeight += listItem.getMeasuredHeight();
        }
        // Dividers are counted between rows only. For example, 8 rows of 40 px with a 1 px divider
        // give 320 + 7 = 327.
        return totalHeight + (view.getDividerHeight()) * (adapter.getCount() - 1);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public int dip2px(float dpValue) {
        // Adds 0.5 before truncating so the result is rounded. For example, 10 dp at density 2.0
        // gives 20.5, which becomes 20 px.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    protected void setupPhotoLayout() {
        // Allows at most 9 photos, with delete, a plus tile and drag sorting. Taps on the grid
        // come back to this activity through the Delegate methods.
        mPhotosSnpl.setMaxItemCount(9);
        mPhotosSnpl.setEditable(true);
        mPhotosSnpl.setPlusEnable(true);
        mPhotosSnpl.setSortable(true);
        mPhotosSnpl.setDelegate(this);
    }

    /**
     * Height of the default display in pixels, read through the deprecated Display getter.
     */
    public int getScreenH() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
        int h = wm.getDefaultDisplay().getHeight();
        return h;
    }

    /**
     * Width of the default display in pixels, read the same way.
     */
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
        int width = wm.getDefaultDisplay().getWidth();
        return width;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result appends the new photos to those already in the grid. A preview result
        // replaces the whole grid, because the preview can remove photos.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            mPhotosSnpl.addMoreData(BGAPhotoPickerActivity.getSelectedImages(data));
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        }
        // 111 is the request code onClick uses to start the map screen, and 222 is the result code
        // this branch accepts. A null intent leaves every location field unchanged.
        if (requestCode == 111 && resultCode == 222) {
            if (data == null) return;
            locationView.setText(data.getStringExtra("loc"));
            t_lat = data.getStringExtra("latitude");
            t_lng = data.getStringExtra("longitude");
            city = data.getStringExtra("city");
            area = data.getStringExtra("area");
            address = data.getStringExtra("address");
            province = data.getStringExtra("province");
        }

    }

    @Override
    @OnClick({R.id.tv_publish, R.id.head_back, R.id.rl_my_publish_address, R.id.rl_owner_sex, R.id.rl_link, R.id.rl_time, R.id.rl_pet_type, R.id.rl_pet_old, R.id.rl_pet_sex})
    @Optional
    public void onClick(View v) {
        // Dispatches on the clicked view's id. This covers both the injected row listeners and the
        // tv_publish listener set in onCreate.
        switch (v.getId()) {
            case R.id.rl_my_publish_address:
                // Opens the map screen only after the fine-location permission is granted. If it
                // is refused, nothing happens.
                PermissionRequest.requestFineLocationPermission(this, new PermissionRequest.PermissionCallback() {
                    @Override
                    public void onSuccessful() {
                        startActivityForResult(new Intent(LookForPetActivity.this, MainActivity.class), 111);
                    }

                    @Override
                    public void onFailure() {
                    }
                });
                break;
            case R.id.rl_time:
                // The lost-time picker covers years 2015 to 2030 and opens on the current moment.
                // The chosen date is shown as "yyyy-MM-dd HH:mm:ss", and AddRequest sends that
                // text as is.
                TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
                pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @SuppressWarnings("deprecation")

                    @Override
                    public void onTimeSelect(Date date) {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String time = formatter.format(date);
                        lostTimeView.setText(time);
                    }
                });
                pvTime.setRange(2015, 2030);
                pvTime.setTime(new Date());
                pvTime.show();
                break;
            case R.id.rl_pet_type:
                pickerView.show();
                break;
            case R.id.rl_pet_old:
                timePickerView.show();
                break;
            case R.id.rl_pet_sex:
                tv_genderPopupWindow.showPopupWindow(genderSelectView);
                break;
            case R.id.rl_owner_sex:
                hintPopupWindow.showPopupWindow(ownerSexSelectView);
                break;
            case R.id.rl_link:
                linkTypePopupWindow.showPopupWindow(linkTypeView);
                break;
            case R.id.head_back:
                finish();
                break;
            case R.id.tv_publish:
                // Disabling the button first stops a second tap from starting another upload.
                // Every path in AddRequest that does not finish the activity enables it again.
                publishButton.setEnabled(false);
                setNetRequest();
                break;
        }
    }

    private void setNetRequest() {
        // Reads each grid path, strips a leading file scheme, and loads it through BitmapUtils
        // with 800 and 800 as the limits.
        ArrayList<String> mMomentPhotos = mPhotosSnpl.getData();
        // 每次发布都按当前所选照片重新生成
        bitmapArrayList.clear();
        for (int i = 0; i < mMomentPhotos.size(); i++) {
            bitmapArrayList.add(BitmapUtils.getBitmapFormPath(removePreFix(mMomentPhotos.get(i)), 800, 800));
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < bitmapArrayList.size(); i++) {
            byte[] data = Utils.Bitmap2Bytes(bitmapArrayList.get(i));
            String source = Base64.encodeBytes(data);
            // Joins the photos as "jpeg,<data>" for the first and "|jpeg,<data>" for each later
            // one. Two photos give "jpeg,A|jpeg,B"; no photos give an empty string.
            if (i == 0) source = "jpeg," + source;
            if (i != 0) source = "|jpeg," + source;
            stringBuffer.append(source);
        }
        AddRequest(stringBuffer.toString());
    }

    /**
     * 发布寻宠信息
     */
    private void AddRequest(final String simpleData) {

        // The checks run in a fixed order and the first failing one shows its toast and stops, so
        // only one missing field is reported per tap.
        if (TextUtils.isEmpty(address)) {
            showToast("请在地图中选址！");
            publishButton.setEnabled(true);
            return;
        }

        if (TextUtils.isEmpty(anmimo_mon)) {
            showToast("请选择宠物年龄！");
            publishButton.setEnabled(true);
            return;
        }

        if (TextUtils.isEmpty(ownerNameView.getText().toString())) {
            showToast("请填写您的称呼！");
            publishButton.setEnabled(true);
            return;
        }

        if (TextUtils.isEmpty(linkNumberEditText.getText().toString())) {
            showToast("请填写您的联系方式！");
            publishButton.setEnabled(true);
            return;
        }

        if (TextUtils.isEmpty(mContentEt.getText().toString())) {
            showToast("请填写您的描述！");
            publishButton.setEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(lostTimeView.getText().toString())) {
            showToast("请填写丢失时间！");
            publishButton.setEnabled(true);
            return;
        }

        if (annimalclass == -1) {
            showToast("请选择宠物类型！");
            publishButton.setEnabled(true);
            return;
        }

        if (petsex == -1) {
            showToast("请选择宠物性别！");
            publishButton.setEnabled(true);
            return;
        }

        // The dialog cannot be closed by an outside touch. It stays up until the request succeeds
        // or fails.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("发布中...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        final HttpParams params = new HttpParams();
        params.put("lnt", t_lng);
        params.put("lat", t_lat);
        // replace removes every 省 in the name, not only the one at the end. A name ending in 省 is
        // sent without it, and the same rule applies to 市 in city.
        if (!TextUtils.isEmpty(province) && province.endsWith("省"))
            province = province.replace("省", "");
        params.put("pr", province);
        if (!TextUtils.isEmpty(city) && city.endsWith("市"))
            city = city.replace("市", "");
        params.put("city", city);
        params.put("area", area);
        params.put("address", address);
        // The user id comes from getUserId_2 on the base class.
        params.put("uid", getUserId_2());
        params.put("anmimo_year", anmimo_year);
        params.put("anmimo_mon", anmimo_mon);
        params.put("type_link_type", linkType + "");
        params.put("link_number", linkNumberEditText.getText().toString());
        // The owner name and the chosen form of address are joined with no separator. If no form
        // of address was chosen, the view's current text is appended.
        params.put("link_name", ownerNameView.getText().toString() + ownerSexSelectView.getText().toString());
        params.put("imgs", simpleData);
        // Sent as the fixed value "1" on every request from this screen.
        params.put("see_type_xzorxc", "1");
        params.put("see_annimalclass", annimalclass);
        params.put("see_describe", mContentEt.getText().toString());
        params.put("see_pet_class", "");
        params.put("see_annimalsex", petsex);
        params.put("see_lose_time", lostTimeView.getText().toString());

        // The request is tagged with this activity and uses the "add_see" cache key with OkGo's
        // default cache mode.
        OkGo.post(HttpService.add_see).params(params).tag(this).cacheKey("add_see").cacheMode(CacheMode.DEFAULT)
                .execute(new AbsCallback<InfoBean>() {

                    @Override
                    public InfoBean convertSuccess(Response response) throws IOException {
                        // Parses the whole response body into an InfoBean with Gson.
                        return new Gson().fromJson(response.body().string(), InfoBean.class);
                    }

                    @Override
                    public void onSuccess(InfoBean infoBean, Call call, Response response) {
                        progressDialog.dismiss();
                        // Only status 100 closes the screen. Any other status keeps the form and
                        // re-enables publish. The server's info message is shown in both cases.
                        if (infoBean.getStatus() == 100) {
                            finish();
                        } else {
                            publishButton.setEnabled(true);
                        }
                        showToast(infoBean.getInfo());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network or parse failure closes the dialog, shows a generic failure
                        // toast and re-enables publish.
                        super.onError(call, response, e);
                        progressDialog.dismiss();
                        showToast("发布失败，请重试");
                        publishButton.setEnabled(true);
                    }
                });
    }

    /**
     * Strips the file scheme when the path starts with "file:/". replace removes every occurrence,
     * so "file:/a" becomes "a". Other paths are returned unchanged.
     */
    public static String removePreFix(String preFixPhotoPath) {
        if (preFixPhotoPath.contains("file:/")
                && preFixPhotoPath.indexOf("file:/") == 0) {
            return preFixPhotoPath.replace("file:/", "");
        }
        return preFixPhotoPath;

    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The plus tile always goes through the permission check before the picker opens.
        choicePhotoWrapper();
    }

    /**
     * 拍照（需要相关权限）
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        // Annotated with the permission request code, so EasyPermissions calls this method again
        // once both permissions are granted.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto"); // 拍照后照片的存放目录
            // The picker may add only the free slots. For example, with 3 photos in a grid of 9 it
            // allows 6 more. Camera shots are saved under BGAPhotoPickerTakePhoto in external
            // storage.
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount(), null, false), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the tile at the tapped position directly, with no confirmation.
        mPhotosSnpl.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview at the tapped photo. Its result is handled under
        // REQUEST_CODE_PHOTO_PREVIEW, which replaces the grid's data.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, mPhotosSnpl.getMaxItemCount(), models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions makes it call onPermissionsGranted or
        // onPermissionsDenied and rerun the annotated choicePhotoWrapper.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a refusal of the photo-picker permissions gets a toast.
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Two-page selector. Page 0 shows the current choice, and page 1 lists the options. Picking an
     * option writes it onto page 0 and moves back there.
     */
    public class TextViewPagerAdapter extends ObjectAtPositionPagerAdapter {
        private String strings1 = "领养";
        private String strings2 = "狗狗";
        private View firstPageView;
        private View secondPageView;

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Page titles: position 0 is "筛选" and every other position is "选择".
            return "" + (position == 0 ? "筛选" : "选择");
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view.equals(o);
        }

        @Override
        public Object instantiateItemObject(ViewGroup container, final int position) {
            // Page 0 shows strings2 and moves to page 1 when its item_zhonglei row is tapped.
            if (position == 0) {
                View view = View.inflate(container.getContext(), R.layout.fragment_select_item, null);
                TextView textView = (TextView) view.findViewById(R.id.gougou);
                textView.setText(strings2);
                view.findViewById(R.id.item_zhonglei).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        strings1 = "狗狗22";
                        viewPager.setCurrentItem(1);
                    }
                });

                container.addView(view);
                firstPageView = view;
                return view;
            } else {
                // Page 1 lists eight fixed entries with a ListView sized to its content.
                View view = View.inflate(container.getContext(), R.layout.fragment_select_item_two, null);
                ListView listView = (ListView) view.findViewById(R.id.item_listview);
                final List items = new ArrayList();
                items.add("狗狗");
                items.add("狗狗");
                items.add("狗狗");
                items.add("狗狗");
                items.add("狗狗");
                items.add("狗狗");
                items.add("狗狗");
                items.add("狗狗");

                BaseAdapter baseAdapter = new BaseAdapter() {
                    private LayoutInflater mInflater;

                    @Override
                    public int getCount() {
                        return items.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        return items.get(position);
                    }

                    @Override
                    public long getItemId(int position) {
                        return position;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // Inflates a row and its holder only when there is no convertView to
                        // reuse; recycled rows reuse the holder stored in their tag.
                        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        ViewHolder holder;
                        if (convertView == null) {
                            convertView = mInflater.inflate(R.layout.list_item_text, parent, false);
                            holder = new ViewHolder();
                            holder.textView = (TextView) convertView.findViewById(R.id.textView);
                            convertView.setTag(holder);
                        } else {
                            holder = (ViewHolder) convertView.getTag();
                        }
                        holder.textView.setText((String) items.get(position));
                        return convertView;
                    }

                    class ViewHolder {
                        TextView textView;
                    }
                };
                listView.setAdapter(baseAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Writes into firstPageView, which is set when page 0 is instantiated.
                        TextView textView = (TextView) firstPageView.findViewById(R.id.gougou);
                        textView.setText((String) items.get(position));
                        viewPager.setCurrentItem(0);
                    }
                });

                // The list is 3/5 of the screen wide, and its height is capped at 4/5 of the
                // screen. For example, with screenHeight 1920 the cap is 1536 px, so a measured
                // 327 px list keeps its height of 327.
                int listHeight = measureListViewHeight(listView);
                if (listHeight > screenHeight * 4 / 5) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) listView.getLayoutParams();
                    layoutParams.width = width * 3 / 5;
                    layoutParams.height = screenHeight * 4 / 5;
                    listView.setLayoutParams(layoutParams);
                } else {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) listView.getLayoutParams();
                    layoutParams.width = width * 3 / 5;
                    layoutParams.height = listHeight;
                    listView.setLayoutParams(layoutParams);
                }
                container.addView(view);
                secondPageView = view;
                return view;
            }
        }

        @Override
        public void destroyItemObject(ViewGroup container, int position, Object object) {
            // Removes the page's view from the container when the pager discards that page.
            container.removeView((View) object);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the soft keyboard each time the screen comes back to the foreground.
        KeyBoardUtils.closeKeybord(this);
    }

}
