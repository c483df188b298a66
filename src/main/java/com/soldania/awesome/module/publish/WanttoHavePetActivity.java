/*
 * Lets a user compose a pet adoption request with a description, up to nine photos, a map-picked
 * address, a name, title and contact, and a pet type, then posts it to the server. onCreate
 * injects the views, configures the photo grid and builds the popups and picker whose listeners
 * fill state such as linkType and annimalclass. onActivityResult feeds the photo grid from the
 * picker and preview screens and fills the location fields from the map screen. Pressing publish
 * disables the button and runs setNetRequest, which encodes the photos into one string and hands
 * it to AddRequest for validation and the POST. Each validation failure and each server reply
 * turns the button back on.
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
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity is its own click listener, photo grid delegate and permission callback receiver, so
 * all three kinds of event land in methods of this class.
 */
public class WanttoHavePetActivity extends BaseActivity implements View.OnClickListener, BGASortableNinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {
    private static final String EXTRA_MOMENT = "EXTRA_MOMENT";

    /**
     * The picker reuses the permission code 1 as its activity request code, and onActivityResult
     * tells picker (1), preview (2) and map (111) results apart by these values.
     */
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = REQUEST_CODE_PERMISSION_PHOTO_PICKER;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    @InjectView(R.id.et_moment_add_content)
    EditText etMomentAddContent;
    @InjectView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout snplMomentAddPhotos;
    /**
     * Filled by findViewById in onCreate with the same ids as the injected etMomentAddContent and
     * snplMomentAddPhotos; the rest of the class reads the description and photos through these
     * two.
     */
    private EditText mContentEt;
    private BGASortableNinePhotoLayout mPhotosSnpl;
    @InjectView(R.id.et_owner_name)
    TextView etOwnerName;
    @InjectView(R.id.tv_owner_sex)
    TextView tvOwnerSex;
    /**
     * Title popup for the owner, built in onCreate; its two entries write 先生 or 女士 into
     * ownerSexText.
     */
    private HintPopupWindow hintPopupWindow;
    @InjectView(R.id.tv_owner_sex)
    TextView ownerSexText;
    private HintPopupWindow linkTypePopupWindow;
    private HintPopupWindow tv_genderPopupWindow;
    @InjectView(R.id.tv_loc)
    TextView tvLoc;
    @InjectView(R.id.tv_link_tel)
    EditText tvLinkTel;
    @InjectView(R.id.tv_type)
    TextView tvType;
    @InjectView(R.id.tv_link)
    TextView tvLink;
    /**
     * Contact type code sent as type_link_type; 3 matches the first popup entry and is the
     * default, the other two entries set 2 and 1.
     */
    private int linkType = 3;
    public WrapContentViewPager viewPager;
    @InjectView(R.id.tv_publish)
    TextView tvPublish;
    private int tineiquchong = -1;
    private int mianyi = -1;
    private int sterilization = -1;
    /**
     * Stays -1 until the type picker sets it, and AddRequest refuses to post while it is still -1.
     */
    private int annimalclass = -1;
    private int petsex = -1;
    private boolean visible = false;
    private ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();
    /**
     * Set only from the map screen's result in onActivityResult; an empty address is the first
     * thing AddRequest rejects.
     */
    private String t_lat, t_lng, area, city, address, province;
    /**
     * Screen width and height in pixels, read once in onCreate and used to size the list page of
     * TextViewPagerAdapter.
     */
    private int width;
    private int screenHeight;

    private LatLng latLng;
    //选择类型的
    private OptionsPickerView pickerView;
    //选择时间
    private OptionsPickerView timePickerView;
    private String anmimo_year, anmimo_mon;

    /**
     * A new dialog is created for each post that passes validation, and both network callbacks
     * dismiss it.
     */
    ProgressDialog progressDialog;

    /**
     * Checks run in this order and stop at the first missing value: address, name, contact, description, pet
     * type. Each early return re-enables tvPublish because onClick disabled it before calling
     * here.
     */
    private void AddRequest(String imgs) {
        if (TextUtils.isEmpty(address)) {
            tvPublish.setEnabled(true);
            showToast("请在地图中选址！");
            return;
        }
        if (TextUtils.isEmpty(etOwnerName.getText().toString())) {
            tvPublish.setEnabled(true);
            showToast("请填写您的称呼！");
            return;
        }
        if (TextUtils.isEmpty(tvLinkTel.getText().toString())) {
            tvPublish.setEnabled(true);
            showToast("请填写您的联系方式！");
            return;
        }
        if (TextUtils.isEmpty(mContentEt.getText().toString())) {
            tvPublish.setEnabled(true);
            showToast("请填写您的描述！");
            return;
        }
        if (annimalclass == -1) {
            tvPublish.setEnabled(true);
            showToast("请选择宠物类型！");
            return;
        }
        // Past the checks the request is in flight: the dialog ignores touches outside it, and the
        // button stays disabled until a callback runs.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("发布中...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        HttpParams params = new HttpParams();
        params.put("lnt", t_lng);
        params.put("lat", t_lat);
        // Strips the trailing suffix before sending, e.g. 广东省 becomes 广东; the stripped value is
        // written back to the field, so a later attempt sends it as is.
        if (!TextUtils.isEmpty(province) && province.endsWith("省")) {
            province = province.replace("省", "");
        }
        params.put("fbl_pr", province);
        if (!TextUtils.isEmpty(city) && city.endsWith("市")) {
            city = city.replace("市", "");
        }
        params.put("fbl_city", city);
        params.put("fbl_area", area);
        params.put("fbl_address", address);
        params.put("uid", getUserId_2());
        params.put("anmimo_year", anmimo_year);
        params.put("anmimo_mon", anmimo_mon);
        params.put("type_link_type", linkType + "");
        params.put("link_number", tvLinkTel.getText().toString());
        // link_name is the typed name followed directly by the chosen title text, with no
        // separator between them.
        params.put("link_name", etOwnerName.getText().toString() + ownerSexText.getText().toString());
        params.put("imgs", imgs);
        params.put("fbl_annimalclass", annimalclass);
        params.put("fbl_describe", mContentEt.getText().toString());
        // The request is tagged with this activity and cached under a fixed key with OkGo's
        // default cache mode.
        OkGo.post(HttpService.add_want_lingyang_pet)
                .params(params)
                .tag(this)
                .cacheKey("add_want_lingyang_pet")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new AbsCallback<InfoBean>() {

                    @Override
                    public InfoBean convertSuccess(Response response) throws IOException {
                        Gson gson = new Gson();
                        return gson.fromJson(response.body().string(), InfoBean.class);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        progressDialog.dismiss();
                        showToast("发布失败，请重试");
                        tvPublish.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(InfoBean infoBean, Call call, Response response) {
                        progressDialog.dismiss();
                        tvPublish.setEnabled(true);
                        // Only status 100 closes the screen; any other status keeps the form open,
                        // and the server's info text is shown in both cases.
                        if (infoBean.getStatus() == 100) {
                            finish();
                        }
                        showToast(infoBean.getInfo());
                    }
                });
    }

    /**
     * Replaces ViewPager's private mScroller by reflection with a FixedSpeedScroller using an
     * accelerating interpolator and a 500 ms duration. Any exception, such as the field not being
     * found, is swallowed and the stock scroller stays. viewPager must already be assigned.
     */
    private void changeViewPagermScroller() {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(viewPager.getContext(),
                    new AccelerateInterpolator());
            mScroller.set(viewPager, scroller);
            scroller.setDuration(500);
        } catch (Exception e) {
        }
    }

    /**
     * EasyPermissions runs this again once request 1 is granted, so the picker opens only after
     * storage and camera access are held. The picker may add only the free slots, e.g. a 9-photo
     * cap with 4 photos present allows 5, and camera shots are stored in BGAPhotoPickerTakePhoto
     * under external storage.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this, new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto"), mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount(), null, false), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    /**
     * Reads the Moment stored under EXTRA_MOMENT; the result is null when the intent carries no
     * such extra.
     */
    public static Moment getMoment(Intent intent) {
        return intent.getParcelableExtra(EXTRA_MOMENT);
    }

    /**
     * Order matters here: the pager is found first, because both the scroller swap and the adapter
     * setup use viewPager.
     */
    private void getPhoneView() {
        viewPager = (WrapContentViewPager) findViewById(R.id.viewpager);
        changeViewPagermScroller();
        initTextViewsAdapter();
    }

    private void initTextViewsAdapter() {
        List<String> strings = new ArrayList<>();
        strings.add(getString(R.string.lorem_short));
        strings.add(getString(R.string.lorem_medium));
        strings.add(getString(R.string.lorem_long));
        strings.add(getString(R.string.lorem_medium));
        strings.add(getString(R.string.lorem_short));

        TextViewPagerAdapter adapter = new TextViewPagerAdapter();

        viewPager.setAdapter(adapter);
    }

    /**
     * A two-page pager. Page 0 shows the current choice and a row that moves to page 1; page 1
     * lists options, and tapping one writes its text into page 0's label and returns to page 0.
     * The pages reach each other through firstView and viewPager, so page 0 has to be built before
     * an item on page 1 is tapped.
     */
    public class TextViewPagerAdapter extends ObjectAtPositionPagerAdapter {

        private String strings1 = "领养";
        private String strings2 = "狗狗";
        private View firstView;
        private View secondView;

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

        @Override
        public Object instantiateItemObject(final ViewGroup container, int position) {
            View view;
            if (position == 0) {
                view = View.inflate(container.getContext(), R.layout.fragment_select_item, null);

                ((TextView) view.findViewById(R.id.gougou)).setText(strings2);
                view.findViewById(R.id.item_zhonglei).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        strings1 = "狗狗22";
                        viewPager.setCurrentItem(1);
                    }
                });
                firstView = view;
            } else {
                view = View.inflate(container.getContext(), R.layout.fragment_select_item_two, null);

                final ListView listView = (ListView) view.findViewById(R.id.item_listview);
                final List<String> items = new ArrayList<>();
                items.add("狗狗");
                items.add("狗狗");
                items.add("狗狗");
                items.add("狗狗");
                items.add("狗狗");
                items.add("狗狗");
                items.add("狗狗");
                items.add("狗狗");

                // Each row shows the matching entry of items, and a recycled convertView reuses
                // the TextView kept in its tag instead of looking it up again.
                listView.setAdapter(new BaseAdapter() {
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
                        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        ViewHolder viewHolder = null;
                        if (convertView == null) {
                            convertView = mInflater.inflate(R.layout.list_item_text, parent, false);
                            viewHolder = new ViewHolder();
                            viewHolder.textView = (TextView) convertView.findViewById(R.id.textView);
                            convertView.setTag(viewHolder);
                        } else {
                            viewHolder = (ViewHolder) convertView.getTag();
                        }
                        viewHolder.textView.setText(items.get(position));
                        return convertView;
                    }

                    class ViewHolder {
                        TextView textView;
                    }
                });
                // The list gets three fifths of the screen width and its measured height, capped
                // at four fifths of the screen height. For example, on a 1920 px screen the cap is
                // 1536 px, so a 900 px list keeps 900 px. The cast assumes the list sits in a
                // FrameLayout.
                int totalHeight = measureListViewHeight(listView);
                if (totalHeight > (screenHeight * 4 / 5)) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) listView.getLayoutParams();
                    layoutParams.width = (width * 3 / 5);
                    layoutParams.height = (screenHeight * 4 / 5);

                    listView.setLayoutParams(layoutParams);
                } else {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)
                            listView.getLayoutParams();
                    layoutParams.width = (width * 3 / 5);
                    layoutParams.height = totalHeight;
                    listView.setLayoutParams(layoutParams);
                }

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        ((TextView) firstView.findViewById(R.id.gougou)).setText(items.get(position));
                        viewPager.setCurrentItem(0);
                    }
                });
                secondView = view;
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItemObject(ViewGroup container, int position, Object object) {
            // Pages are not kept: a destroyed page is removed, and instantiating it again inflates
            // a fresh view, which resets page 0's label to strings2.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }
    }

    /**
     * Strips file:/ only when the path starts with it, e.g. file:/storage/a.jpg becomes
     * storage/a.jpg. A path without that prefix at the start is returned unchanged, even if it
     * contains file:/ later on.
     */
    public static String removePreFix(String path) {
        if (path.contains("file:/")) {
            if (path.indexOf("file:/") == 0)
                return path.replace("file:/", "");
            else
                return path;
        } else {
            return path;
        }
    }

    /**
     * Decodes every photo path in grid order through BitmapUtils with limits 800 and 800, then
     * Base64-encodes each bitmap's bytes into one string. All of this happens before AddRequest's
     * checks run, and with no photos the string is empty and AddRequest still runs.
     */
    private void setNetRequest() {
        ArrayList<String> strings = mPhotosSnpl.getData();
        // drop bitmaps left over from an earlier publish attempt
        bitmapArrayList.clear();
        for (int i = 0; i < strings.size(); i++) {
            bitmapArrayList.add(BitmapUtils.getBitmapFormPath(removePreFix(strings.get(i)), 800, 800));
        }
        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < bitmapArrayList.size(); i++) {
            String s = Base64.encodeBytes(Utils.Bitmap2Bytes(bitmapArrayList.get(i)));
            // The first entry gets no separator and each later one a leading |, so three photos
            // give jpeg,A|jpeg,B|jpeg,C.
            if (i == 0) {
                s = "jpeg," + s;
            }
            if (i != 0) {
                s = "|jpeg," + s;
            }
            stringBuffer.append(s);
        }

        AddRequest(stringBuffer.toString());
    }


    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel for positive values, e.g. 10 dp
     * gives 30 px at density 3.0 and 15 px at density 1.5.
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);

    }

    /**
     * Caps the grid at nine photos, shows the add cell and allows reordering; the grid's taps
     * arrive in the onClick*NinePhotoItem methods below.
     */
    protected void setupPhotoPicker() {
        mPhotosSnpl.setMaxItemCount(9);
        mPhotosSnpl.setEditable(true);
        mPhotosSnpl.setPlusEnable(true);
        mPhotosSnpl.setSortable(true);
        mPhotosSnpl.setDelegate(this);
    }

    //获得屏幕高度
    public int getScreenH() {
        // Reads the default display's height in pixels; onCreate calls this once and keeps the
        // value in screenHeight.
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        int screenHeight = wm.getDefaultDisplay().getHeight();
        return screenHeight;
    }

    //获得屏幕宽度
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        return screenWidth;
    }

    //计算listview的长度
    public int measureListViewHeight(ListView listView) {
        // Builds every row through the adapter, measures it and adds the divider heights; returns
        // -1 when the list has no adapter.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return -1;
        }
        View listItem = null;
        int totalHeight = 0;
        int listViewWidth = width - dip2px(10);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(listViewWidth, View.MeasureSpec.AT_MOST);
        for (int i = 0; i < listAdapter.getCount(); i++) {
            listItem = listAdapter.getView(i, null, listView);
            // A height spec of 0 is UNSPECIFIED, so each row reports its natural height within the
            // width limit of screen width minus 10 dp.
            listItem.measure(widthMeasureSpec, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        // Adds dividerHeight × (count − 1), e.g. 8 rows with a 2 px divider add 14 px.
        return totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results count only with RESULT_OK, while a preview result (code 2) replaces the
        // grid's data whatever its result code.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            mPhotosSnpl.addMoreData(BGAPhotoPickerActivity.getSelectedImages(data));
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        } else if (requestCode == 111 && resultCode == 222) {
            if (data == null) {
                return;
            }
            String loc = data.getStringExtra("loc");
            tvLoc.setText(loc);
            t_lat = data.getStringExtra("latitude");
            t_lng = data.getStringExtra("longitude");
            city = data.getStringExtra("city");
            area = data.getStringExtra("area");
            address = data.getStringExtra("address");
            province = data.getStringExtra("province");
        }
    }

    /**
     * Reached through the injector's listeners and through the listener set directly in onCreate,
     * and dispatches on the clicked view's id.
     */
    @Override
    @OnClick({R.id.tv_publish, R.id.head_back, R.id.rl_my_publish_address, R.id.rl_owner_sex, R.id.rl_link,
            R.id.rl_pet_type, R.id.rl_pet_old})
    @Optional
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_publish:
                // Disabling first blocks a second tap while the photos are encoded and the post
                // runs; AddRequest and its callbacks turn the button back on.
                tvPublish.setEnabled(false);
                setNetRequest();
                break;
            case R.id.head_back:
                finish();
                break;

            case R.id.rl_my_publish_address:
                // The map screen opens only once fine location is granted; a refusal does nothing.
                PermissionRequest.requestFineLocationPermission(
                        this, new PermissionRequest.PermissionCallback() {
                            @Override
                            public void onFailure() {

                            }

                            @Override
                            public void onSuccessful() {
                                startActivityForResult(new Intent(WanttoHavePetActivity.this, MainActivity.class), 111);

                            }
                        });


                break;
            case R.id.rl_owner_sex:
                // These popups and pickers are created in onCreate, so these cases depend on it
                // having run.
                hintPopupWindow.showPopupWindow(ownerSexText);
                break;
            case R.id.rl_link:
                linkTypePopupWindow.showPopupWindow(tvLink);
                break;
            case R.id.rl_pet_type:
                pickerView.show();
                break;
            case R.id.rl_pet_old:
                timePickerView.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Goes through the permission check first, then opens the picker for the grid's free
        // slots.
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the tapped photo from the grid, so it is left out of the next publish.
        mPhotosSnpl.removeItem(position);

    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens a preview of all photos starting at the tapped one; the result under code 2
        // replaces the grid's data.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, mPhotosSnpl.getMaxItemCount(), models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wanttohavepet);
        ButterKnife.inject(this);
        // The stored coordinates are parsed only when both are non-empty; otherwise latLng stays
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

        setTitle("发布领养");
        // Replaces the listener the injector put on tv_publish with this activity; both lead to
        // onClick.
        findViewById(R.id.tv_publish).setOnClickListener(this);
        setupPhotoPicker();

        View appbar = findViewById(R.id.app_bar_layout);
        findViewById(R.id.tv_publish_bottom).startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_up_all));
        appbar.startAnimation(AnimationUtils.loadAnimation(this, R.anim.top_down_all));

        ArrayList<String> items = new ArrayList<>();
        items.add("先生");
        items.add("女士");

        //popupWindow
        ArrayList<View.OnClickListener> onClickListenerList = new ArrayList<>();
        View.OnClickListener onClickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ownerSexText.setText("先生");
                hintPopupWindow.dismissPopupWindow();
            }
        };

        View.OnClickListener onClickListener2 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ownerSexText.setText("女士");
                hintPopupWindow.dismissPopupWindow();
            }
        };

        onClickListenerList.add(onClickListener1);
        onClickListenerList.add(onClickListener2);
        // The popup pairs names with listeners by index, so entry 0 sets 先生 and entry 1 sets 女士.
        hintPopupWindow = new HintPopupWindow(this, items, onClickListenerList);

        //联系方式类型popupWindow
        ArrayList<String> linkTypeNames = new ArrayList<>();
        linkTypeNames.add("手机号");
        linkTypeNames.add("微信号");
        linkTypeNames.add("QQ号");

        //popupWindow
        ArrayList<View.OnClickListener> linkTypeClickList = new ArrayList<>();
        View.OnClickListener onClickListener3 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvLink.setText("手机号");
                // The contact entries map to codes in list order, 3, 2 and 1, and each also
                // changes the contact field's hint to match.
                WanttoHavePetActivity.this.linkType = 3;
                tvLinkTel.setHint("您的手机号");
                linkTypePopupWindow.dismissPopupWindow();
            }
        };

        View.OnClickListener onClickListener4 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvLink.setText("微信号");
                WanttoHavePetActivity.this.linkType = 2;
                tvLinkTel.setHint("您的微信号");
                linkTypePopupWindow.dismissPopupWindow();
            }
        };

        View.OnClickListener onClickListener5 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvLink.setText("QQ号");
                WanttoHavePetActivity.this.linkType = 1;
                tvLinkTel.setHint("您的QQ号");
                linkTypePopupWindow.dismissPopupWindow();
            }
        };

        linkTypeClickList.add(onClickListener3);
        linkTypeClickList.add(onClickListener4);
        linkTypeClickList.add(onClickListener5);

        linkTypePopupWindow = new HintPopupWindow(this, linkTypeNames, linkTypeClickList);


        //宠物性别选择
        List<String> items1 = new ArrayList<>();
        items1.add("公");
        items1.add("母");

        //类型选择
        pickerView = new OptionsPickerView(this);
        final ArrayList<String> options1 = new ArrayList<>();//options1
        ArrayList<ArrayList<String>> options2 = new ArrayList<>();//options2
        options1.add("汪星人");
        options1.add("喵星人");
        options1.add("鱼星人");
        options1.add("鸟星人");
        options1.add("兔星人");
        options1.add("其他星人");

        for (int i = 0; i < options1.size(); i++) {
            ArrayList<String> options3 = new ArrayList<>();
            options3.add(options1.get(i) + i);
            options2.add(options3);
        }
        if (pickerView != null) {
            pickerView.setPicker(options1);
            pickerView.setCyclic(false);
            // Only the first wheel is used: option1 indexes options1 for the label and
            // HomeFragment.PUBLISH_KIND_CODES for the code, so that array needs at least six
            // entries.
            pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int option1, int option2, int option3) {
                    //返回的分别是三个级别的选中位置
                    tvType.setText(options1.get(option1));
                    // Stored as the feed's code.
                    annimalclass = HomeFragment.PUBLISH_KIND_CODES[option1];
                }
            });
        }
        timePickerView = new OptionsPickerView(this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a denial for the photo picker request is reported; denials under other codes pass
        // silently.
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            //无法正常使用
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the soft keyboard each time the screen resumes, including on return from the
        // picker or map screens.
        KeyBoardUtils.closeKeybord(this);
    }
}
