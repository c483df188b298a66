/*
 * Collects a post offering a pet and submits it as form fields. The post holds a sortable grid of
 * up to nine photos, a description, the owner's name and title, a contact type and number, a map
 * location, and the pet's type, age, sex and three health answers. onCreate builds every popup and
 * picker, whose listeners write the choices into fields, and onClick only opens them by row id.
 * Tapping publish disables the button, setNetRequest packs the photos into one Base64 string, and
 * AddRequest validates, posts, and re-enables the button on each exit path. Photo, preview and map
 * results return through onActivityResult.
 */
package com.soldania.awesome.module.publish;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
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
import com.soldania.awesome.blur.HintPopupWindow;
import com.soldania.awesome.module.HomeFragment;
import com.soldania.awesome.module.nearby.MainActivity;
import com.soldania.awesome.utils.Base64;
import com.soldania.awesome.utils.BitmapUtils;
import com.soldania.awesome.utils.KeyBoardUtils;
import com.soldania.awesome.utils.PermissionRequest;
import com.soldania.awesome.utils.Utils;
import com.soldania.awesome.view.BottomShareMenu;
import com.soldania.awesome.view.ObjectAtPositionPagerAdapter;
import com.soldania.awesome.view.WrapContentViewPager;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * This one instance acts as the click listener, the photo grid's delegate and the EasyPermissions
 * callback. Clicks, grid taps and permission results therefore all land in its methods and share
 * its fields.
 */
public class MomentAddActivity extends BaseActivity implements View.OnClickListener,
        BGASortableNinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    /**
     * Request code for the photo preview; the list that screen returns replaces the grid's data.
     */
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    /**
     * Shares the value 1 with REQUEST_CODE_CHOOSE_PHOTO without clashing, because permission
     * results and activity results arrive through separate callbacks.
     */
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    private static final String EXTRA_MOMENT = "EXTRA_MOMENT";

    /**
     * Created new for each request that passes validation, and dismissed in both network
     * callbacks.
     */
    ProgressDialog progressDialog;
    /**
     * mContentEt and mPhotosSnpl are found by id in onCreate and point at the same views as the
     * injected contentEditText and photosLayout. Validation, upload and the grid callbacks all go
     * through these two.
     */
    private EditText mContentEt;
    private BGASortableNinePhotoLayout mPhotosSnpl;

    @InjectView(R.id.et_moment_add_content)
    EditText contentEditText;
    @InjectView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout photosLayout;
    @InjectView(R.id.et_owner_name)
    TextView ownerNameView;
    @InjectView(R.id.tv_owner_sex)
    TextView ownerSexView;
    @InjectView(R.id.tv_owner_sex)
    TextView ownerSexTextView;
    @InjectView(R.id.tv_loc)
    TextView locationView;
    @InjectView(R.id.tv_link_tel)
    EditText linkTelEdit;
    @InjectView(R.id.tv_type)
    TextView petTypeView;
    @InjectView(R.id.tv_type)
    TextView petTypeTextView; // 宠物类型
    @InjectView(R.id.tv_year)
    TextView ageView;
    @InjectView(R.id.tv_gender)
    TextView petGenderView;
    @InjectView(R.id.tv_gender)
    TextView petSexView;
    @InjectView(R.id.tv_health)
    TextView healthView;
    @InjectView(R.id.tv_link)
    TextView linkView; // 联系方式

    @InjectView(R.id.tv_publish)
    View publishView;

    //联系方式
    private int linkType = 3; // 1为qq 2为微信 3为电话
    //宠物健康
    private int tineiquchong = -1;
    /**
     * The three health answers start at -1, meaning not chosen. The sheet's radio groups set them
     * to 1, 0 or 2, and AddRequest refuses to post while any is still -1.
     */
    private int mianyi = -1;
    private int jueyu = -1;
    // 宠物类型
    private int annimalclass = -1;
    // 性别
    private int petsex = 1;  //1（公） 2(母)

    private boolean visible = false;

    /**
     * Both are set together by the age picker as decimal strings such as 2 and 0. anmimo_mon stays
     * null until the picker is confirmed, and AddRequest checks it to detect a missing age.
     */
    private String anmimo_year;// 年龄
    private String anmimo_mon;


    /**
     * Coordinates as strings, taken straight from the map screen's extras. They are posted
     * unchanged, t_lng under the key lnt and t_lat under lat.
     */
    private String t_lat;  //选址经纬度
    private String t_lng;

    /**
     * Built in onCreate only when the app holds both a stored latitude and a stored longitude;
     * otherwise it stays null.
     */
    private LatLng latLng;//初始化LatLng类对象

    /**
     * Filled from the map result. Only address is checked before posting; province and city lose a
     * trailing 省 or 市 just before they are sent.
     */
    private String province; // 省
    private String city; // 市
    private String area;
    private String address; // 地点

    /**
     * All three popups are built in onCreate, each from a list of labels and a list of click
     * listeners added in the same order.
     */
    private HintPopupWindow tv_genderPopupWindow;//宠物性别弹框
    private HintPopupWindow hintPopupWindow; // 主人性别弹框
    private HintPopupWindow linkTypePopupWindow; // 联系方式类别
    public WrapContentViewPager viewPager;
    /**
     * Created in onCreate together with its select listener; onClick only calls show on it.
     */
    private OptionsPickerView pickerView; // 宠物类别选择框
    private OptionsPickerView timePickerView; // 时间选择器
    private BottomShareMenu bottomShareMenu;

    /**
     * Refilled on every publish tap with the decoded photos in grid order, then encoded by
     * setNetRequest.
     */
    private ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();

    /**
     * One dispatcher, keyed on view id, for every row bound by the injector plus the publish
     * button. The popups, pickers and photo grid it uses are all created in onCreate, so it
     * depends on onCreate having run.
     */
    @OnClick({R.id.rl_my_publish_address, R.id.rl_pet_type, R.id.rl_pet_old, R.id.rl_pet_sex, R.id.rl_owner_sex
        , R.id.rl_link, R.id.tv_publish, R.id.rl_owner_health, R.id.head_back})
    @Optional
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The map screen opens only once fine location is granted; a refusal does nothing. The
            // map's answer is expected back as request 111 with result code 222.
            case R.id.rl_my_publish_address: // 地址
                // 添加地址，跳转地图
                PermissionRequest.requestFineLocationPermission(this, new PermissionRequest.PermissionCallback() {
                    @Override
                    public void onSuccessful() {
                        Intent allMap = new Intent(MomentAddActivity.this, MainActivity.class);
                        startActivityForResult(allMap, 111);
                    }

                    @Override
                    public void onFailure() {
                    }
                });
                break;
            case R.id.rl_pet_type:
                pickerView.show();
                break;
            case R.id.rl_pet_old:
                timePickerView.show();
                break;
            case R.id.rl_pet_sex: // 宠物性别
                // Each popup is anchored to its row's value text view, which is the same view its
                // listeners later write into.
                tv_genderPopupWindow.showPopupWindow(petSexView);
                break;
            case R.id.rl_owner_sex: // 性别
                hintPopupWindow.showPopupWindow(ownerSexTextView);
                break;
            case R.id.rl_link: // 联系方式弹框
                linkTypePopupWindow.showPopupWindow(linkView);
                break;
            case R.id.tv_publish: { //发布
                // Disabled before any work so a second tap cannot start another upload. Each early
                // return in AddRequest, and both network callbacks, enable it again.
                publishView.setEnabled(false);
                setNetRequest();
                break;
            }
            case R.id.rl_owner_health: //健康
                // Created on the first tap only, with its content built through the two overridden
                // methods. Later taps reuse the same menu.
                if (bottomShareMenu == null) bottomShareMenu = new BottomShareMenu(this) {
                    @Override
                    protected View createContentView() {
                        return getLayoutInflater().inflate(R.layout.bottom_view_animal_health, null);
                    }

                    @Override
                    protected void onViewReady(View contentView) {
                        // Each of the three groups maps yes, no and unknown to 1, 0 and 2. It
                        // reads the checked id from the group rather than from the id argument,
                        // and an id it does not match leaves the field unchanged.
                        RadioGroup radioGroup = (RadioGroup) contentView.findViewById(R.id.rg_tineiquchong);
                        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                switch (radioGroup.getCheckedRadioButtonId()) {
                                    case R.id.rb_one_yes:
                                        tineiquchong = 1;
                                        break;
                                    case R.id.rb_one_no:
                                        tineiquchong = 0;
                                        break;
                                    case R.id.rb_one_noyes:
                                        tineiquchong = 2;
                                        break;
                                }
                            }
                        });
                        RadioGroup radioGroup2 = (RadioGroup) contentView.findViewById(R.id.rg_mianyi);
                        radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                switch (radioGroup.getCheckedRadioButtonId()) {
                                    case R.id.rb_two_yes:
                                        mianyi = 1;
                                        break;
                                    case R.id.rb_two_no:
                                        mianyi = 0;
                                        break;
                                    case R.id.rb_two_noyes:
                                        mianyi = 2;
                                        break;
                                }
                            }
                        });
                        RadioGroup radioGroup3 = (RadioGroup) contentView.findViewById(R.id.rg_jueyu);
                        radioGroup3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                switch (radioGroup.getCheckedRadioButtonId()) {
                                    case R.id.rb_thr_yes:
                                        jueyu = 1;
                                        break;
                                    case R.id.rb_thr_no:
                                        jueyu = 0;
                                        break;
                                    case R.id.rb_thr_noyes:
                                        jueyu = 2;
                                        break;
                                }
                            }
                        });
                        contentView.findViewById(R.id.dialog_dismiss).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bottomShareMenu.dismiss();
                            }
                        });
                    }
                };
                // Attached again on every tap, before show. On dismiss it rebuilds the health row
                // from the three fields: each label gets yes, no or unknown in brackets, or stays
                // bare while its value is -1. For example, qc 1, my 2, jy -1 reads
                // 体内驱虫(有)/免疫(不详)/绝育.
                bottomShareMenu.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        String antineiquchong;
                        switch (tineiquchong) {
                            case 0:
                                antineiquchong = "体内驱虫(没有)";
                                break;
                            case 1:
                                antineiquchong = "体内驱虫(有)";
                                break;
                            case 2:
                                antineiquchong = "体内驱虫(不详)";
                                break;
                            default:
                                antineiquchong = "体内驱虫";
                                break;

                        }
                        String mianyi1;
                        switch (mianyi) {
                            case 0:
                                mianyi1 = "免疫(没有)";
                                break;
                            case 1:
                                mianyi1 = "免疫(有)";
                                break;
                            case 2:
                                mianyi1 = "免疫(不详)";
                                break;
                            default:
                                mianyi1 = "免疫";
                                break;
                        }

                        String jueyu1;
                        switch (jueyu) {
                            case 0:
                                jueyu1 = "绝育(没有)";
                                break;
                            case 1:
                                jueyu1 = "绝育(有)";
                                break;
                            case 2:
                                jueyu1 = "绝育(不详)";
                                break;
                            default:
                                jueyu1 = "绝育";
                                break;

                        }

                        healthView.setText(antineiquchong + "/" + mianyi1 + "/" + jueyu1);
                    }
                });
                bottomShareMenu.show();
                break;
            case R.id.head_back: ////// 返回
                finish();
                break;
        }

    }

    /**
     * Drops file:/ from a path that starts with it, so file:/storage/a.jpg becomes storage/a.jpg.
     * Any other path comes back as given, and a null path throws.
     */
    public static String removePreFix(String path) {
        if ((path.contains("file:/")) && (0 == path.indexOf("file:/")))
            path = path.replace("file:/", "");
        return path;
    }

    /**
     * Turns the grid's photos into the single imgs value. Each path is stripped of file:/, loaded
     * through BitmapUtils with 800 and 800 as arguments, converted to bytes and Base64-encoded,
     * and the entries are joined as jpeg,AAA|jpeg,BBB. An empty grid yields an empty string, which
     * AddRequest still posts.
     */
    private void setNetRequest() {
        ArrayList<String> photos = mPhotosSnpl.getData();
        // Cleared first so bitmaps from an earlier attempt are not sent again.
        bitmapArrayList.clear();
        for (int i = 0; i < photos.size(); i++) {
            Bitmap bitmapFormPath = BitmapUtils.getBitmapFormPath(removePreFix(photos.get(i)), 800, 800);
            bitmapArrayList.add(bitmapFormPath);
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < bitmapArrayList.size(); i++) {
            String encodeBytes = Base64.encodeBytes(Utils.Bitmap2Bytes(bitmapArrayList.get(i)));
            // Only the first entry has no leading | separator, so n photos give n - 1 separators.
            if (i == 0) {
                encodeBytes = "jpeg," + encodeBytes;
            }
            if (i != 0) {
                encodeBytes = "|" + "jpeg," + encodeBytes;
            }
            stringBuffer.append(encodeBytes);
        }
        AddRequest(stringBuffer.toString());
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before truncating. For
     * example, 10dp at density 2.75 is 27.5, and adding 0.5 gives 28.
     */
    public int dip2px(float dpValue) {
        return (int) ((dpValue * getResources().getDisplayMetrics().density) + 0.5f);
    }


    /**
     * 设置图片
     */
    protected void setupPhotoLayout() {
        // Caps the grid at nine photos; choicePhotoWrapper passes this cap minus the current count
        // to the picker. Runs after mPhotosSnpl has been found in onCreate.
        mPhotosSnpl.setMaxItemCount(9);
        mPhotosSnpl.setEditable(true);
        mPhotosSnpl.setPlusEnable(true);
        // 设置拖拽排序控件是否可拖拽排序
        mPhotosSnpl.setSortable(true);
        // 为拖拽排序控件设置代理
        mPhotosSnpl.setDelegate(this);

    }

    /**
     * EasyPermissions calls this again once the code-1 permissions are granted, so the picker
     * opens without a second tap. With four photos already in the grid, the picker may add 9 - 4 =
     * 5 more.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER) //动态权限
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Photos taken with the camera go into a BGAPhotoPickerTakePhoto folder at the root of
            // external storage.
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount(), null, false), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            // Asks for the permissions with an explanation text. A refusal ends up in
            // onPermissionsDenied, which shows a toast.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    /**
     * Height of the default display in pixels; onCreate stores it in screenHeight for sizing the
     * pager's list.
     */
    public int getScreenH() { //获取屏幕高度
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int screenHeight = wm.getDefaultDisplay().getHeight();
        return screenHeight;
    }

    /**
     * Width of the default display in pixels, stored by onCreate in width.
     */
    public int getScreenWidth() { //获取屏幕宽度
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        return screenWidth;
    }


    /**
     * Finds the full content height of the list by measuring every row, and returns -1 when there
     * is no adapter. Each row gets a fresh view, measured at most width minus 10dp wide and with
     * unbounded height, so onCreate must already have set width.
     */
    public int measureListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return -1;
        }
        int totalHeight = 0;
        int paddingX = dip2px(10);
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(width - paddingX, View.MeasureSpec.AT_MOST); // 留出空间给 Item 的 padding 等尺寸
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }
        // Adds one divider between each pair of rows. For example, 8 rows of 120px with 2px
        // dividers give 960 + 2 x 7 = 974.
        totalHeight = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1)); // 最后加上子元素间间隔的总高度
        return totalHeight;
    }

    /**
     * Filled by onCreate from the display; zero until then.
     */
    private int screenHeight;
    private int width;

    /**
     * Handles results from three screens. Picker results are appended only on RESULT_OK, the
     * preview's list replaces the grid, and the map's reply is read only with request 111, result
     * 222 and non-null data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) { //// 图片选择
            mPhotosSnpl.addMoreData(BGAPhotoPickerActivity.getSelectedImages(data));
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) { //放大图片
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        } else if (requestCode == 111 && resultCode == 222) {
            if (data == null) return;
            // loc is only shown on screen; the other extras fill the fields that AddRequest
            // validates and posts.
            locationView.setText(data.getStringExtra("loc"));
            t_lat = data.getStringExtra("latitude");
            t_lng = data.getStringExtra("longitude");
            city = data.getStringExtra("city");
            area = data.getStringExtra("area");
            address = data.getStringExtra("address");
            province = data.getStringExtra("province");
        }
    }

    /**
     * A tap on the grid's plus cell goes through the permission check before the picker opens.
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // 图片选择
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the tapped photo at once, with no confirmation.
        mPhotosSnpl.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview at the tapped position, passing the full list as both all and selected
        // photos. Its returned list comes back under REQUEST_CODE_PHOTO_PREVIEW.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, mPhotosSnpl.getMaxItemCount(), models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }

    /**
     * The order matters. inject binds the fields before anything touches them, the grid is
     * configured before it can be tapped, and every popup and picker that onClick shows is built
     * here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_add);
        ButterKnife.inject(this);
        // Both stored coordinates must be non-empty; Double.parseDouble throws
        // NumberFormatException if either is not a number.
        if (!TextUtils.isEmpty(App.getInstance().getLatitude())) {
            if (!TextUtils.isEmpty(App.getInstance().getLongitude())) {
                double latitude = Double.parseDouble(App.getInstance().getLatitude());
                double longitude = Double.parseDouble(App.getInstance().getLongitude());
                latLng = new LatLng(latitude, longitude);
            }
        }

        width = getScreenWidth();
        screenHeight = getScreenH();
        mContentEt = (EditText) findViewById(R.id.et_moment_add_content);
        mPhotosSnpl = (BGASortableNinePhotoLayout) findViewById(R.id.snpl_moment_add_photos);

        setTitle("发布送养");
        // Sets this activity directly as the publish button's listener, replacing the forwarding
        // listener from inject; both lead to the same onClick.
        findViewById(R.id.tv_publish).setOnClickListener(this);
        setupPhotoLayout();

        View headerView = findViewById(R.id.app_bar_layout);
        View footerView = findViewById(R.id.tv_publish_bottom);
        Animation bottomUpAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_up_all);
        footerView.startAnimation(bottomUpAnim);
        Animation topDownAnim = AnimationUtils.loadAnimation(this, R.anim.top_down_all);
        headerView.startAnimation(topDownAnim);

        // Owner title choices. The chosen listener writes its label into ownerSexTextView, and
        // AddRequest later appends that text to the name in link_name.
        ArrayList<String> oslist = new ArrayList<>();
        oslist.add("先生");
        oslist.add("女士");
        ArrayList<View.OnClickListener> onClickListeners1 = new ArrayList<>();
        //点击监听
        View.OnClickListener listener1 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ownerSexTextView.setText("先生");
                hintPopupWindow.dismissPopupWindow();
            }
        };
        View.OnClickListener listener2 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ownerSexTextView.setText("女士");
                hintPopupWindow.dismissPopupWindow();
            }
        };
        onClickListeners1.add(listener1);
        onClickListeners1.add(listener2);
        hintPopupWindow = new HintPopupWindow(this, oslist, onClickListeners1);


        ArrayList<String> oslist2 = new ArrayList<>();
        oslist2.add("手机号");
        oslist2.add("微信号");
        oslist2.add("QQ号");
        ArrayList<View.OnClickListener> onClickListeners2 = new ArrayList<>();
        //点击监听
        View.OnClickListener listener21 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each contact choice updates the label, linkType and the number field's hint
                // together, so the posted type matches what the user sees. linkType starts at 3,
                // which matches the first option.
                linkView.setText("手机号");
                linkType = 3;
                linkTelEdit.setHint("您的手机号");
                linkTypePopupWindow.dismissPopupWindow();
            }
        };
        View.OnClickListener listener22 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linkView.setText("微信号");
                linkType = 2;
                linkTelEdit.setHint("您的微信号");
                linkTypePopupWindow.dismissPopupWindow();
            }
        };
        View.OnClickListener listener23 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linkView.setText("QQ号");
                linkType = 1;
                linkTelEdit.setHint("您的QQ号");
                linkTypePopupWindow.dismissPopupWindow();
            }
        };
        onClickListeners2.add(listener21);
        onClickListeners2.add(listener22);
        onClickListeners2.add(listener23);
        linkTypePopupWindow = new HintPopupWindow(this, oslist2, onClickListeners2);
        linkTypePopupWindow.setSpace(0);


        ArrayList<String> oslist1 = new ArrayList<>();
        oslist1.add("公");
        oslist1.add("母");
        ArrayList<View.OnClickListener> onClickListeners3 = new ArrayList<>();
        //点击监听
        View.OnClickListener listener31 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // petsex, 1 or 2, is the value that gets posted. It starts at 1, so a row the user
                // never touches sends 1.
                petSexView.setText("公");
                petsex = 1;
                tv_genderPopupWindow.dismissPopupWindow();
            }
        };
        View.OnClickListener listener32 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                petSexView.setText("母");
                petsex = 2;
                tv_genderPopupWindow.dismissPopupWindow();
            }
        };
        onClickListeners3.add(listener31);
        onClickListeners3.add(listener32);
        tv_genderPopupWindow = new HintPopupWindow(this, oslist1, onClickListeners3);

        // 宠物类别弹框

        pickerView = new OptionsPickerView(this);
        // Six labels. The picked index also indexes HomeFragment.PUBLISH_KIND_CODES, so that array
        // must have at least six entries, in this order.
        final ArrayList optionsItems = new ArrayList();
        optionsItems.add("汪星人");
        optionsItems.add("喵星人");
        optionsItems.add("鱼星人");
        optionsItems.add("鸟星人");
        optionsItems.add("兔星人");
        optionsItems.add("其他星人");
        if (pickerView != null) {
            pickerView.setPicker(optionsItems);//一级选择器
            pickerView.setCyclic(false);
            pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    //返回的分别是三个级别的选中位置
                    petTypeTextView.setText((String) optionsItems.get(options1));
                    // Stored as the feed's code. -1 means none chosen.
                    annimalclass = HomeFragment.PUBLISH_KIND_CODES[options1];
                }
            });
        }

        timePickerView = new OptionsPickerView(this);
        final ArrayList<String> ageYears = new ArrayList<>();
        final ArrayList<String> ageMonths = new ArrayList<>();
        final ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

        // Years run from 0 to 18 and months from 0 to 12. Every year row shares the same month
        // list, so any year can pair with any month.
        for (int i = 0; i < 19; i++) {
            ageYears.add(i + "");
        }

        for (int i = 0; i < 13; i++) {
            ageMonths.add(i + "");
        }

        for (int i = 0; i < ageYears.size(); i++) {
            options2Items.add(ageMonths);
        }

        if (timePickerView != null) {
            timePickerView.setPicker(ageYears, options2Items, false);
            timePickerView.setCyclic(false);
            //设置选择的单位
            timePickerView.setLabels("年", "月");
            timePickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Builds the shown age. The year part appears only when nonzero; the month
                    // part appears when nonzero or when no year text was written. For example, 2
                    // years 0 months shows 2年, 0 and 0 shows 0个月, and 1 and 3 shows 1年3个月.
                    String tx = "";
                    if (!ageYears.get(options1).equals("0")) {
                        tx += ageYears.get(options1) + "年";
                    }
                    if (TextUtils.isEmpty(tx) || !ageMonths.get(option2).equals("0")) {
                        tx += ageMonths.get(option2) + "个月";
                    }

                    // The raw strings are kept even when the text hides them, so a shown 2年 still
                    // posts anmimo_mon 0.
                    anmimo_year = ageYears.get(options1);
                    anmimo_mon = ageMonths.get(option2);

                    ageView.setText(tx);
                }
            });
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to EasyPermissions. It calls onPermissionsGranted or
        // onPermissionsDenied and, after a grant, runs the @AfterPermissionGranted method again.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * No work is done here; a grant is handled by the annotated choicePhotoWrapper.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks inputs in a fixed order and stops at the first gap, showing a toast and re-enabling
     * publish. The order is location, age, name, contact, description, health, pet type. Only then
     * does it show the progress dialog and post the form. The photo string is not checked, so a
     * post may carry no images.
     */
    private void AddRequest(String photos) {
        if (TextUtils.isEmpty(address)) {
            showToast("请在地图中选址！");
            publishView.setEnabled(true);
            return;
        }

        if (TextUtils.isEmpty(anmimo_mon)) {
            showToast("请选择宠物年龄！");
            publishView.setEnabled(true);
            return;
        }

        if (TextUtils.isEmpty(ownerNameView.getText().toString())) {
            showToast("请填写您的称呼！");
            publishView.setEnabled(true);
            return;
        }

        if (TextUtils.isEmpty(linkTelEdit.getText().toString())) {
            showToast("请填写您的联系方式！");
            publishView.setEnabled(true);
            return;
        }

        if (TextUtils.isEmpty(mContentEt.getText().toString())) {
            showToast("请填写您的描述！");
            publishView.setEnabled(true);
            return;
        }

        if (tineiquchong == -1 || mianyi == -1 || jueyu == -1) {
            showToast("请确认宠物的健康状况！");
            publishView.setEnabled(true);
            return;
        }
        if (annimalclass == -1) {
            showToast("请选择宠物类型！");
            publishView.setEnabled(true);
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("发布中...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        HttpParams params = new HttpParams();
        params.put("lnt", t_lng);
        params.put("lat", t_lat);
        // Removes every 省 once the value ends with it, so 广东省 becomes 广东; null passes through. The
        // field itself is overwritten, so a later retry starts from the trimmed value.
        if (!TextUtils.isEmpty(province) && province.endsWith("省")) {
            province = province.replace("省", "");
        }
        params.put("pr", province);
        // City is treated the same way, so 广州市 becomes 广州.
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
        params.put("link_number", linkTelEdit.getText().toString());
        // Name and title text are joined with no separator, so the title always follows the name
        // directly.
        params.put("link_name", ownerNameView.getText().toString() + ownerSexTextView.getText().toString());
        params.put("imgs", photos);
        // The health codes are sent as ints, each 0, 1 or 2 at this point because validation has
        // rejected -1. Most other values are sent as strings.
        params.put("my", mianyi);
        params.put("qc", tineiquchong);
        params.put("jy", jueyu);
        params.put("annimalclass", annimalclass);
        params.put("describe", mContentEt.getText().toString());
        // petclass is always sent empty; the pet type is carried as the code in annimalclass.
        params.put("petclass", "");
        params.put("petsex", petsex + "");

        // The request is tagged with this activity and cached under a fixed key in
        // CacheMode.DEFAULT.
        OkGo.post(HttpService.my_want_give_pet)
                .params(params)
                .tag(this)
                .cacheKey("my_want_give_pet")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new AbsCallback<InfoBean>() {

                    @Override
                    public InfoBean convertSuccess(Response response) throws IOException {

                        // Reads the whole body as a string and parses it with Gson into InfoBean.
                        Gson gson = new Gson();
                        return gson.fromJson(response.body().string(), InfoBean.class);
                    }

                    @Override
                    public void onSuccess(InfoBean data, Call call, Response response) {
                        progressDialog.dismiss();
                        // Status 100 closes the screen. The server's info text is shown either
                        // way, and the button is enabled again.
                        if (data.getStatus() == 100) {
                            finish();
                        }
                        showToast(data.getInfo());
                        publishView.setEnabled(true);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a network error the dialog closes, the failure is shown and
                        // publishing is re-enabled.
                        progressDialog.dismiss();
                        showToast("发布失败，请重试");
                        publishView.setEnabled(true);
                    }

                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the soft keyboard each time the screen comes back to the foreground.
        KeyBoardUtils.closeKeybord(this);
    }

    /**
     * Two-page pager. Tapping on page 0 moves to page 1, and picking a list item there writes it
     * back into page 0 and returns. viewPager must be set before either click.
     */
    public class TextViewPagerAdapter extends ObjectAtPositionPagerAdapter {
        /**
         * Saved when page 0 is built, so the list page can write its choice into page 0's text
         * view.
         */
        private View firstPageView;
        private View secondPageView;
        private String strings1 = "领养";
        /**
         * Initial text of page 0's gougou view.
         */
        private String strings2 = "狗狗";

        @Override
        public void destroyItemObject(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItemObject added.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles: one for position 0, one for every other position.
            if (position == 0) {
                return "筛选";
            } else {
                return "选择";
            }
        }

        @Override
        public Object instantiateItemObject(ViewGroup container, int position) {
            View itemView = null;
            if (position == 0)
            {
                // Page 0 holds a text view showing the current choice and a row that switches to
                // the list page.
                itemView = View.inflate(container.getContext(), R.layout.fragment_select_item, null);

                TextView gougou = (TextView) itemView.findViewById(R.id.gougou);
                gougou.setText(strings2);

                View.OnClickListener listener1 = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        strings1 = "狗狗22";
                        viewPager.setCurrentItem(1);
                    }
                };
                itemView.findViewById(R.id.item_zhonglei).setOnClickListener(listener1);
                firstPageView = itemView;
            } else {
                // Page 1 is a fixed list of eight entries, sized to its content.
                itemView = View.inflate(container.getContext(), R.layout.fragment_select_item_two, null);
                ListView listView = (ListView) itemView.findViewById(R.id.item_listview);

                final ArrayList<String> items = new ArrayList<>();
                items.add("狗狗");
                items.add("狗狗");
                items.add("狗狗");
                items.add("狗狗");
                items.add("狗狗");
                items.add("狗狗");
                items.add("狗狗");
                items.add("狗狗");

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
                        // The inflater is fetched from the activity's system service on each call.
                        mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                        ViewHolder holder;
                        // Rows are recycled. A row view and its holder are created only when
                        // convertView is null; otherwise the holder stored in its tag is reused.
                        if (convertView == null) {
                            convertView = mInflater.inflate(R.layout.list_item_text, parent, false);
                            holder = new ViewHolder();
                            holder.textView = (TextView) convertView.findViewById(R.id.textView);
                            convertView.setTag(holder);
                        } else {
                            holder = (ViewHolder) convertView.getTag();
                        }
                        holder.textView.setText(items.get(position));
                        return convertView;
                    }

                    class ViewHolder {
                        public TextView textView;
                    }
                });

                // Width is always 3/5 of the screen; height is the measured content, capped at 4/5
                // of screenHeight. On a 1080 by 1920 screen the list is 648 wide, content of 974
                // stays 974, and content of 2000 is cut to 1536. The list's params must be
                // FrameLayout params, or the cast throws.
                int totalHeight = measureListViewHeight(listView);
                if (totalHeight > (screenHeight * 4) / 5) {
                    FrameLayout.LayoutParams para = (FrameLayout.LayoutParams) listView.getLayoutParams();
                    para.width = width * 3 / 5;
                    para.height = (screenHeight * 4) / 5;
                    listView.setLayoutParams(para);  //重点
                } else {
                    FrameLayout.LayoutParams para = (FrameLayout.LayoutParams) listView.getLayoutParams();
                    para.width = width * 3 / 5;
                    para.height = totalHeight;
                    listView.setLayoutParams(para);  //重点
                }

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                        // Uses firstPageView, the page-0 view saved when that page was instantiated.
                        TextView textView = (TextView) firstPageView.findViewById(R.id.gougou);
                        textView.setText(items.get(position));
                        // Returns to page 0 once the picked text has been written there.
                        viewPager.setCurrentItem(0);
                    }
                });
                secondPageView = itemView;

            }

            // Each page is added to the container and returned as its own key object.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object is the page view itself, so equality with the view identifies the
            // page.
            return view.equals(object);
        }
    }
}
