/*
 * Gathers a pet report form and posts it to the server: the owner's name and title, a contact type
 * and value, a location picked on a map screen, the pet's type, age and sex, a time, a description
 * and up to nine photos. onCreate wires the views, popups and pickers, whose listeners fill fields
 * such as linkType, annimalclass, petsex and the anmimo_ age strings. onActivityResult fills the
 * location fields from the map screen and the photo grid from the picker. Pressing publish
 * disables the button, setNetRequest encodes the photos, and AddRequest validates the form and
 * sends it, turning the button back on at every exit. A two-page ViewPager with its own adapter is
 * also defined here.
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

public class LookForOwnerActivity extends BaseActivity implements View.OnClickListener, BGASortableNinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {
    /**
     * Intent extra key that getMoment reads; nothing in this class writes it.
     */
    private static final String EXTRA_MOMENT = "EXTRA_MOMENT";
    /**
     * These two are fetched with findViewById in onCreate and hold the same views as
     * momentContentEt and addPhotosLayout, which share their ids.
     */
    private EditText mContentEt;
    private BGASortableNinePhotoLayout mPhotosSnpl;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.et_moment_add_content)
    EditText momentContentEt;
    @InjectView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout addPhotosLayout;
    @InjectView(R.id.et_owner_name)
    TextView ownerNameTv;
    @InjectView(R.id.tv_owner_sex)
    TextView ownerSexTv;
    @InjectView(R.id.tv_loc)
    TextView locTv;
    @InjectView(R.id.tv_link_tel)
    EditText linkTelEt;
    @InjectView(R.id.tv_type)
    TextView typeTv;
    @InjectView(R.id.tv_year)
    TextView yearTv;
    @InjectView(R.id.tv_gender)
    TextView genderTv;
    @InjectView(R.id.tv_link)
    TextView linkTv;
    /**
     * Same id as ownerSexTv, so both fields hold one view.
     */
    @InjectView(R.id.tv_owner_sex)
    TextView ownerSexSelectTv;
    /**
     * Same id as typeTv; petTypeTv is the one the pet-type picker writes to.
     */
    @InjectView(R.id.tv_type)
    TextView petTypeTv;
    /**
     * Same id as genderTv; the sex popup writes through this alias.
     */
    @InjectView(R.id.tv_gender)
    TextView genderSelectTv;
    @InjectView(R.id.tv_publish)
    TextView tvPublish;
    /**
     * Contact-type code sent as type_link_type: 3, 2 or 1 for the popup's first, second and third
     * option. The default 3 matches the first option, so a user who never opens the popup sends 3.
     */
    private int linkType = 3;
    // 所有的类型统一从1开始
    private int annimalclass = -1;
    /**
     * -1 means not yet chosen; the sex popup sets 1 or 2. AddRequest refuses to send while this or
     * annimalclass is still -1.
     */
    private int petsex = -1;
    /**
     * Shares the value 1 with REQUEST_CODE_CHOOSE_PHOTO. They don't clash, because one arrives
     * through permission results and the other through activity results.
     */
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    private HintPopupWindow hintPopupWindow;
    private HintPopupWindow linkTypePopupWindow;
    private HintPopupWindow tv_genderPopupWindow;
    private boolean visible = false;
    private OptionsPickerView pickerView;
    private OptionsPickerView timePickerView;
    /**
     * These location fields are filled only by onActivityResult from the map screen and stay null
     * until then. AddRequest checks only address among them.
     */
    private String city;
    private String area;
    private String province;
    private String t_lat;
    private String t_lng;

    /**
     * The age picker's callback sets both at once, so AddRequest tests only anmimo_mon to learn
     * whether an age was picked.
     */
    private String anmimo_year;//养宠年
    private String anmimo_mon;//养宠月
    private String address;
    /**
     * Built in onCreate only when the app holds both coordinates; otherwise it stays null.
     */
    private LatLng latLng;
    public WrapContentViewPager viewPager;
    /**
     * Screen size taken in onCreate, used to size the list page of the pager.
     */
    private int width;
    private int screenHeight;
    /**
     * Cleared and refilled on each publish, so pressing publish again does not pile up earlier
     * photos.
     */
    private ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();

    /**
     * Returns the Moment parcelable stored under EXTRA_MOMENT, or null when the intent carries
     * none.
     */
    public static Moment getMoment(Intent intent) {
        return intent.getParcelableExtra(EXTRA_MOMENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lookforowner);
        // inject searches the content view, so it has to follow setContentView.
        ButterKnife.inject(this);
        // latLng is built only when both stored coordinates are non-empty; otherwise it stays
        // null.
        if (!TextUtils.isEmpty(App.getInstance().getLatitude()) && !TextUtils.isEmpty(App.getInstance().getLongitude())) {
            double latitude = Double.parseDouble(App.getInstance().getLatitude());
            double longitude = Double.parseDouble(App.getInstance().getLongitude());
            latLng = new LatLng(latitude, longitude);
        }
        width = getScreenWidth();
        screenHeight = getScreenH();
        mContentEt = (EditText) findViewById(R.id.et_moment_add_content);
        mPhotosSnpl = (BGASortableNinePhotoLayout) findViewById(R.id.snpl_moment_add_photos);
        setTitle("发布寻主");
        // Replaces the listener the injector set on the same view with the activity itself; both
        // paths end in onClick(View).
        findViewById(R.id.tv_publish).setOnClickListener(this);
        setupPhotoLayout();
        View appbar = findViewById(R.id.app_bar_layout);
        findViewById(R.id.tv_publish_bottom).startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_up_all));
        appbar.startAnimation(AnimationUtils.loadAnimation(this, R.anim.top_down_all));
        //以下是选项卡
        ArrayList<String> items1 = new ArrayList<>();
        items1.add("先生");
        items1.add("女士");
        ArrayList<View.OnClickListener> hintClicks = new ArrayList<>();
        // These listeners read hintPopupWindow only when clicked, by which time it is assigned
        // below, so naming it before the constructor call works.
        View.OnClickListener hintClick1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title only changes the label; AddRequest appends that label to the owner's
                // name when posting.
                ownerSexSelectTv.setText("先生");
                hintPopupWindow.dismissPopupWindow();
            }
        };
        View.OnClickListener hintClick2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ownerSexSelectTv.setText("女士");
                hintPopupWindow.dismissPopupWindow();
            }
        };
        hintClicks.add(hintClick1);
        hintClicks.add(hintClick2);
        hintPopupWindow = new HintPopupWindow(this, items1, hintClicks);
        ArrayList<String> strings2 = new ArrayList<>();
        strings2.add("手机号");
        strings2.add("微信号");
        strings2.add("QQ号");
        ArrayList<View.OnClickListener> linkClicks = new ArrayList<>();
        // Each contact option changes three things together: the label, the code in linkType and
        // the hint of the input.
        View.OnClickListener link1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkTv.setText("手机号");
                linkType = 3;
                linkTelEt.setHint("您的手机号");
                linkTypePopupWindow.dismissPopupWindow();
            }
        };
        View.OnClickListener link2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkTv.setText("微信号");
                linkType = 2;
                linkTelEt.setHint("您的微信号");
                linkTypePopupWindow.dismissPopupWindow();
            }
        };
        View.OnClickListener link3 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkTv.setText("QQ号");
                linkType = 1;
                linkTelEt.setHint("您的QQ号");
                linkTypePopupWindow.dismissPopupWindow();
            }
        };
        linkClicks.add(link1);
        linkClicks.add(link2);
        linkClicks.add(link3);
        linkTypePopupWindow = new HintPopupWindow(this, strings2, linkClicks);
        //选择公母的选项卡
        ArrayList<String> items3 = new ArrayList<>();
        items3.add("公");
        items3.add("母");
        ArrayList<View.OnClickListener> genderClicks = new ArrayList<>();
        View.OnClickListener genderClick1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first option stores petsex 1 and the second stores 2; these numbers are what
                // is posted as see_annimalsex.
                genderSelectTv.setText("公");
                petsex = 1;
                tv_genderPopupWindow.dismissPopupWindow();
            }
        };
        View.OnClickListener genderClick2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genderSelectTv.setText("母");
                petsex = 2;
                tv_genderPopupWindow.dismissPopupWindow();
            }
        };
        genderClicks.add(genderClick1);
        genderClicks.add(genderClick2);
        tv_genderPopupWindow = new HintPopupWindow(this, items3, genderClicks);

        // Single-level picker over the six pet-type names below.
        pickerView = new OptionsPickerView<>(this);
        final ArrayList<String> options1Items = new ArrayList<>();
        final ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        options1Items.add("汪星人");
        options1Items.add("喵星人");
        options1Items.add("鱼星人");
        options1Items.add("鸟星人");
        options1Items.add("兔星人");
        options1Items.add("其他星人");
        for (int i = 0; i < options1Items.size(); i++) {
            ArrayList<String> options2Items_01 = new ArrayList<>();
            options2Items_01.add(options1Items.get(i) + i);
            options2Items.add(options2Items_01);
        }
        if (pickerView != null) {
            pickerView.setPicker(options1Items);
            pickerView.setCyclic(false);
            pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int position1, int position2, int options3) {
                    //返回的分别是三个级别的选中位置
                    String tx = options1Items.get(position1);
                    petTypeTv.setText(tx);
                    // Type codes are the feed's.
                    annimalclass = HomeFragment.PUBLISH_KIND_CODES[position1];
                }
            });
        }

        // Two-level picker: years on the first wheel, months on the second.
        timePickerView = new OptionsPickerView<>(this);
        final ArrayList<String> ages = new ArrayList<>();
        final ArrayList<String> months = new ArrayList<>();
        ArrayList<ArrayList<String>> monthsArray = new ArrayList<>();

        // Years run 0–18 and months 0–12. Every year row shares the same months list instance.
        for (int i = 0; i < 19; i++) {
            ages.add(i + "");
        }
        for (int i = 0; i < 13; i++) {
            months.add(i + "");
        }
        for (int i = 0; i < ages.size(); i++) {
            monthsArray.add(months);
        }
        if (timePickerView != null) {
            timePickerView.setPicker(ages, monthsArray, false);
            timePickerView.setCyclic(false);
            timePickerView.setLabels("年", "月");
            timePickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int position1, int position2, int options3) {
                    //返回的分别是三个级别的选中位置
                    String tx = "";
                    if (!ages.get(position1).equals("0")) {
                        tx += ages.get(position1) + "年";
                    }
                    if (TextUtils.isEmpty(tx) || !months.get(position2).equals("0"))
                        tx += months.get(position2) + "个月";
                    // The raw wheel strings are stored, so AddRequest posts values such as "0" and
                    // "5" rather than the label.
                    anmimo_year = ages.get(position1);
                    anmimo_mon = months.get(position2);
                    yearTv.setText(tx);
                }
            });
        }

    }

    /**
     * Checks the form in a fixed order and reports only the first gap, turning publish back on
     * before each return because onClick disabled it. When every check passes, it shows a progress
     * dialog and posts all fields plus the encoded image string str to HttpService.add_see. str
     * itself is not checked: with no photos an empty imgs is sent.
     */
    private void AddRequest(String str) {
        if (TextUtils.isEmpty(address)) {
            showToast("请在地图中选址！");
            tvPublish.setEnabled(true);
            return;
        } else if (TextUtils.isEmpty(anmimo_mon)) {
            showToast("请选择宠物年龄！");
            tvPublish.setEnabled(true);
            return;
        } else if (TextUtils.isEmpty(ownerNameTv.getText().toString())) {
            showToast("请填写您的称呼！");
            tvPublish.setEnabled(true);
            return;
        } else if (TextUtils.isEmpty(linkTelEt.getText().toString())) {
            showToast("请填写您的联系方式！");
            tvPublish.setEnabled(true);
            return;
        } else if (TextUtils.isEmpty(mContentEt.getText().toString())) {
            showToast("请填写您的描述！");
            tvPublish.setEnabled(true);
            return;
        } else if (TextUtils.isEmpty(tvTime.getText().toString())) {
            showToast("请填写捡宠时间！");
            tvPublish.setEnabled(true);
            return;
        } else if (annimalclass == -1) {
            showToast("请选择宠物类型！");
            tvPublish.setEnabled(true);
            return;
        } else if (petsex == -1) {
            showToast("请选择宠物性别！");
            tvPublish.setEnabled(true);
            return;
        }
        // The progressDialog field is reused so the request callbacks below can dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("发布中...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        HttpParams params = new HttpParams();
        // The coordinate strings come straight from the map screen's result; note the key here is
        // "lnt".
        params.put("lnt", t_lng);
        params.put("lat", t_lat);
        // Strips the province suffix, e.g. "广东省" becomes "广东". replace removes every occurrence,
        // not just the trailing one.
        if (!TextUtils.isEmpty(province) && province.endsWith("省")) {
            province = province.replace("省", "");
        }
        params.put("pr", province);
        // Same for the city, e.g. "深圳市" becomes "深圳".
        if (!TextUtils.isEmpty(city) && city.endsWith("市")) {
            city = city.replace("市", "");
        }

        params.put("city", city);
        params.put("area", area);
        params.put("address", address);
        params.put("uid", getUserId_2());

        params.put("anmimo_year", anmimo_year);
        params.put("anmimo_mon", anmimo_mon);

        params.put("type_link_type", linkType + "");
        params.put("link_number", linkTelEt.getText().toString());
        // Name and title are joined with no separator, e.g. a name followed by "女士".
        params.put("link_name", ownerNameTv.getText().toString() + ownerSexSelectTv.getText().toString());
        params.put("imgs", str);
        // This screen always sends the constant "2" for this key and an empty see_pet_class.
        params.put("see_type_xzorxc", "2");
        // annimalclass is 1, 2, 3 or 5 and petsex is 1 or 2 here. Both are guaranteed by the -1 checks
        // above.
        params.put("see_annimalclass", annimalclass);
        params.put("see_describe", mContentEt.getText().toString());
        params.put("see_pet_class", "");
        params.put("see_annimalsex", petsex);
        params.put("see_lose_time", tvTime.getText().toString());
        // tag(this) ties the request to this activity as its OkGo tag; the response is parsed in
        // convertSuccess and handled in onSuccess or onError.
        OkGo.post(HttpService.add_see)
                .params(params)
                .tag(this)
                .cacheKey("add_see")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new AbsCallback<InfoBean>() {

                    @Override
                    public InfoBean convertSuccess(Response response) throws IOException {
                        // The body is read once as a string and then mapped onto InfoBean with
                        // Gson.
                        String string = response.body().string();
                        return new Gson().fromJson(string, InfoBean.class);
                    }


                    @Override
                    public void onSuccess(InfoBean infoBean, Call call, Response response) {
                        progressDialog.dismiss();
                        tvPublish.setEnabled(true);
                        // Only status 100 closes the screen. The server's info text is shown in
                        // every case, including after finish.
                        if (infoBean.getStatus() == 100)

                            finish();
                        showToast(infoBean.getInfo());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The dialog is closed, the failure shown and the button enabled again.
                        super.onError(call, response, e);
                        progressDialog.dismiss();
                        showToast("发布失败，请重试");
                        tvPublish.setEnabled(true);
                    }
                });
    }

    /**
     * Uses reflection to replace ViewPager's private mScroller with a FixedSpeedScroller, so page
     * changes animate with an accelerating curve over 500 ms. viewPager must already be set.
     */
    private void changeViewPagermScroller() {
        try {
            Field mScroller = null;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller mySpeedScroller = new FixedSpeedScroller(viewPager.getContext(),
                    new AccelerateInterpolator());
            mScroller.set(viewPager, mySpeedScroller);
            mySpeedScroller.setDuration(500);//滑动时长，数字越大，速度越慢
        } catch (Exception e) {
        }
    }

    /**
     * EasyPermissions calls this method again once REQUEST_CODE_PERMISSION_PHOTO_PICKER is
     * granted, so asking for storage and camera and then opening the picker both go through here.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Limits the picker to the free slots: with a maximum of 9 and 4 photos already in the
            // grid, at most 5 more can be chosen.
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this, new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto"), mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount(), null, false), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    /**
     * viewPager must be found first, because both calls that follow dereference it.
     */
    private void getPhoneView() {
        viewPager = (WrapContentViewPager) findViewById(R.id.viewpager);
        changeViewPagermScroller();
        initTextViewsAdapter();
    }

    /**
     * Installs the two-page adapter on viewPager.
     */
    private void initTextViewsAdapter() {
        List<String> data = new ArrayList<>();
        data.add(getString(R.string.lorem_short));
        data.add(getString(R.string.lorem_medium));
        data.add(getString(R.string.lorem_long));
        data.add(getString(R.string.lorem_medium));
        data.add(getString(R.string.lorem_short));
        TextViewPagerAdapter adapter = new TextViewPagerAdapter();
        viewPager.setAdapter(adapter);
    }

    /**
     * Page 0 shows a label plus a row that moves to page 1. Page 1 shows a list; tapping an item
     * writes it into page 0's label and returns there. firstPageView carries the link between the
     * two pages.
     */
    public class TextViewPagerAdapter extends ObjectAtPositionPagerAdapter {
        private View firstPageView;
        private View secondPageView;

        private String strings1 = "领养";
        private String strings2 = "狗狗";

        @Override
        public Object instantiateItemObject(ViewGroup container, int position) {
            View view;
            // Position 0 builds the label page and every other position builds the list page;
            // getCount caps the pager at 2 pages.
            if (position == 0) {
                view = View.inflate(container.getContext(), R.layout.fragment_select_item,
                        null);
                TextView textViewA = (TextView) view.findViewById(R.id.gougou);
                textViewA.setText(strings2);
                view.findViewById(R.id.item_zhonglei).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        strings1 = "狗狗22";
                        viewPager.setCurrentItem(1);
                    }
                });
                // Kept so the list page's item listener can reach page 0's label.
                firstPageView = view;
            } else {
                view = View.inflate(container.getContext(), R.layout.fragment_select_item_two,
                        null);
                ListView listView = (ListView) view.findViewById(R.id.item_listview);
                final ArrayList<String> items = new ArrayList<>();
                items.add("狗狗");
                items.add("狗狗");
                items.add("狗狗");
                items.add("狗狗");
                items.add("狗狗");
                items.add("狗狗");
                items.add("狗狗");
                items.add("狗狗");
                // Adapter over the eight fixed items; getView reuses convertView and its tagged
                // ViewHolder, so each recycled row skips inflation and findViewById.
                BaseAdapter adapter = new BaseAdapter() {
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
                        //1. 初始化转化器
                        mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                        ViewHolder viewHolder;
                        //2. 对convertView进行非空判断
                        if (convertView == null) {
                            //将我们的布局文件转换成一个view对象
                            convertView = mInflater.inflate(R.layout.list_item_text, parent, false);
                            //3. 初始化一个ViewHolder对象
                            viewHolder = new ViewHolder();
                            //4. 将findViewById()方法返回的布局控件实例存放到viewHolder内部
                            viewHolder.textView = (TextView) convertView.findViewById(R.id.textView);
                            //5. 将viewHolder对象与convertView进行绑定
                            convertView.setTag(viewHolder);
                        } else {
                            //2.2 非空convertView，直接通过tag取出convertView中的viewHolder对象
                            viewHolder = (ViewHolder) convertView.getTag();
                        }
                        //7. 给控件设置相应的值
                        viewHolder.textView.setText(items.get(position));
                        return convertView;
                    }

                    class ViewHolder {
                        TextView textView;
                    }
                };
                listView.setAdapter(adapter);
                // Measured after setAdapter, because measureListViewHeight reads the adapter from
                // the ListView.
                int listHeight = measureListViewHeight(listView);
                // The list is 3/5 of the screen width, and its height is capped at 4/5 of the
                // screen. On a 1080×1920 screen it is 648 wide and at most 1536 tall; shorter
                // content keeps its measured height.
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
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Relies on firstPageView from page 0 already existing. The pager opens on page 0,
                        // so it is built before this list can be tapped.
                        TextView textView = (TextView) firstPageView.findViewById(R.id.gougou);
                        textView.setText(items.get(position));
                        viewPager.setCurrentItem(0);
                    }
                });
                secondPageView = view;
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItemObject(ViewGroup container, int position, Object item) {
            // Pages are plain views, so destroying one only detaches it from the container.
            container.removeView((View) item);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItemObject returns the page view itself, so a page matches its object by
            // equals on the view.
            return view.equals(object);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            if (position == 0) {
                return "筛选";
            } else {
                return "选择";
            }
        }
    }

    /**
     * Rounds dp to the nearest pixel: at density 1.5, 10 dp gives 15.5, which truncates to 15; at
     * density 2, 10 dp gives 20.
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Allows up to 9 photos with delete, an add tile and drag reordering. The delegate routes add,
     * delete and tap to the three callbacks near the end of this class.
     */
    protected void setupPhotoLayout() {
        mPhotosSnpl.setMaxItemCount(9);
        mPhotosSnpl.setEditable(true);
        mPhotosSnpl.setPlusEnable(true);
        mPhotosSnpl.setSortable(true);
        mPhotosSnpl.setDelegate(this);
    }

    /**
     * Strips "file:/" only when the string starts with it, and then replace removes every
     * occurrence. "file:/a/b.jpg" becomes "a/b.jpg"; a plain path comes back unchanged.
     */
    public static String removePreFix(String str) {
        if (str.contains("file:/") && (str.indexOf("file:/") == 0)) {
            return str.replace("file:/", "");
        } else {
            return str;
        }
    }

    /**
     * Both screen sizes come from the default display of the window manager and are read once in
     * onCreate.
     */
    public int getScreenH() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    public int getScreenWidth() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * 测量ListView内容的总高度
     *
     * @param listView
     */
    public int measureListViewHeight(ListView listView) {

        // A ListView without an adapter yields -1.
        ListAdapter mListAdapter = listView.getAdapter();
        if (mListAdapter == null) {
            // when adapter is null
            return -1;
        }
        int height = 0;
        // Each row is measured at most as wide as the screen less 10 dp, with an unspecified
        // height (a spec of 0), so it takes its natural height.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(width - dip2px(10), View.MeasureSpec.AT_MOST);
        for (int i = 0, len = mListAdapter.getCount(); i < len; i++) {
            // getView is called with no convertView, so every row is inflated fresh just for
            // measuring.
            View listItem = mListAdapter.getView(i, null, listView);
            listItem.measure(desiredWidth, 0);
            height += listItem.getMeasuredHeight();
        }
        // Adds one divider between each pair of rows: three rows of 100 with divider 2 give 300 +
        // 2×2 = 304. With zero rows the result is minus one divider height.
        return height + (listView.getDividerHeight() * (mListAdapter.getCount() - 1));
    }

    /**
     * Turns every grid path into a bitmap, then into bytes and Base64, and joins them as
     * "jpeg,A|jpeg,B|…" before handing the string to AddRequest. An empty grid yields an empty
     * string.
     */
    private void setNetRequest() {
        ArrayList<String> data = mPhotosSnpl.getData();
        bitmapArrayList.clear();
        for (int j = 0; j < data.size(); j++) {
            String s = removePreFix(data.get(j));
            Bitmap bitmap = BitmapUtils.getBitmapFormPath(s, 800, 800);
            bitmapArrayList.add(bitmap);
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < bitmapArrayList.size(); i++) {
            Bitmap bitmap = bitmapArrayList.get(i);
            byte[] bytes = Utils.Bitmap2Bytes(bitmap);
            String endoceString = Base64.encodeBytes(bytes);
            // The first image gets only the "jpeg," prefix and later ones also a leading "|". With
            // two photos the result is "jpeg,A|jpeg,B".
            if (i == 0) {
                endoceString = "jpeg," + endoceString;
            }
            if (i != 0) {
                endoceString = "|jpeg," + endoceString;
            }
            stringBuffer.append(endoceString);
        }
        AddRequest(stringBuffer.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are appended to the grid only on RESULT_OK. The preview branch replaces
        // the whole grid with the preview's selection.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            mPhotosSnpl.addMoreData(BGAPhotoPickerActivity.getSelectedImages(data));
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        } else if (requestCode == 111 && resultCode == 222) {
            if (data == null)
                return;
            locTv.setText(data.getStringExtra("loc"));
            t_lat = data.getStringExtra("latitude");
            t_lng = data.getStringExtra("longitude");
            city = data.getStringExtra("city");
            area = data.getStringExtra("area");
            address = data.getStringExtra("address");
            province = data.getStringExtra("province");
        }

    }

    /**
     * Created anew for each send in AddRequest and dismissed in its callbacks.
     */
    ProgressDialog progressDialog;

    @Override
    @OnClick({R.id.tv_publish, R.id.head_back, R.id.rl_my_publish_address,
            R.id.rl_time, R.id.rl_pet_type, R.id.rl_pet_old, R.id.rl_pet_sex, R.id.rl_owner_sex, R.id.rl_link})
    @Optional
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_back:
                finish();
                break;
            case R.id.tv_publish:
                // The button is disabled before the photos are encoded, so a second tap cannot
                // send twice; AddRequest re-enables it on every outcome.
                tvPublish.setEnabled(false);
                setNetRequest();
                break;
            case R.id.rl_my_publish_address:
                // The map screen opens only after location permission is granted; a refusal does
                // nothing.
                PermissionRequest.requestFineLocationPermission(this, new PermissionRequest.PermissionCallback() {
                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onSuccessful() {
                        startActivityForResult(new Intent(LookForOwnerActivity.this, MainActivity.class), 111);
                    }
                });
                break;
            case R.id.rl_time:
                // A new date-and-time picker is built on each tap, limited to years 2015–2030 and
                // opening at the current time; its result is written as "yyyy-MM-dd HH:mm:ss" into
                // tvTime, which AddRequest sends as see_lose_time.
                TimePickerView pvTime = new TimePickerView(LookForOwnerActivity.this, TimePickerView.Type.ALL);
                pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String format = sdf.format(date);
                        tvTime.setText(format);
                    }
                });
                pvTime.setRange(2015, 2030);
                pvTime.setTime(new Date());
                pvTime.show();
                break; // 下方控件是分类型数据
            case R.id.rl_pet_type:
                pickerView.show();
                break;
            case R.id.rl_pet_old:
                timePickerView.show();
                break; // 下方控件是公母选择
            case R.id.rl_pet_sex:
                // Each popup is anchored to the label it updates.
                tv_genderPopupWindow.showPopupWindow(genderSelectTv);
                break;
            case R.id.rl_owner_sex:
                hintPopupWindow.showPopupWindow(ownerSexSelectTv);
                break;
            case R.id.rl_link:
                linkTypePopupWindow.showPopupWindow(linkTv);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The add tile opens the photo picker, asking for permissions first if needed.
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Deleting only changes the grid; the bitmaps are rebuilt from the grid on the next
        // publish.
        mPhotosSnpl.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The full list is passed as both the images to show and the ones selected, opening at the
        // tapped position; onActivityResult replaces the grid with what the preview returns.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, mPhotosSnpl.getMaxItemCount(), models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the photo request shows a message; other denials pass silently.
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call onPermissionsGranted, onPermissionsDenied and the
        // @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the soft keyboard each time the screen returns, including after the picker and map
        // screens close.
        KeyBoardUtils.closeKeybord(this);
    }
}
