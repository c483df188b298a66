/*
 * Shows and edits the signed-in user's profile: avatar, name, gender and phone. On creation,
 * setData fills the rows from values already held in App, and getInfoRequest fetches fresh data
 * that refreshes App and calls setData again. Each edit (name dialog, phone dialog, gender dialog,
 * or a photo picked after the storage and camera permissions are granted) updates its row locally
 * and goes through updateRequest. updateRequest posts one key/value pair for the current uid.
 * Successful avatar and name changes are written back to App, and a LoginEvent is broadcast so
 * other screens can refresh. Logging out clears App, removes the stored user id and opens the
 * login screen.
 */
package com.soldania.awesome.module.mine;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.soldania.awesome.R;
import com.soldania.awesome.base.App;
import com.soldania.awesome.base.BaseActivity;
import com.soldania.awesome.base.HttpService;
import com.soldania.awesome.bean.InfoBean;
import com.soldania.awesome.bean.LoginData;
import com.soldania.awesome.event.LoginEvent;
import com.soldania.awesome.module.login.LoginScrollActivity;
import com.soldania.awesome.utils.Base64;
import com.soldania.awesome.utils.BitmapUtils;
import com.soldania.awesome.utils.GlideUtil;
import com.soldania.awesome.utils.SharedPrefsStrListUtil;
import com.soldania.awesome.utils.StringUtils;
import com.soldania.awesome.utils.Utils;
import com.soldania.awesome.view.CircleImageView;
import com.soldania.awesome.view.CustomDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 个人资料
 */
public class PersonalInformationActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 0x01;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;

    @InjectView(R.id.header_civ)
    CircleImageView headerCiv;
    @InjectView(R.id.name_tv)
    TextView nameTv;
    @InjectView(R.id.gender_tv)
    TextView genderTv;

    @InjectView(R.id.tel_tv)
    TextView tel_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        ButterKnife.inject(this);
        setTitle("个人资料");
        // setData runs right after the request is started, using whatever App already holds. This
        // lets the screen show cached values before the response arrives and calls setData a
        // second time.
        getInfoRequest(getCurrentUserId());//网络请求 获取个人信息

        setData();

    }

    private boolean checkNameOk(String name) {
        if (StringUtils.isNotEmpty(name)) {
            String regEx = "[a-zA-Z0-9_\\u4e00-\\u9fa5]*";
            if (name.matches(regEx)) {
                return true;
            }
        }
        return false;
    }

    /**
     * If the permissions are missing, EasyPermissions asks for them, and after a grant with this
     * request code it calls this method again, which then opens the picker.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {

            // Photos taken with the camera from inside the picker are saved in this folder on
            // external storage.
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

            Intent photoPickerIntent = BGAPhotoPickerActivity.newIntent(this, takePhotoDir, REQUEST_CODE_CHOOSE_PHOTO, null, false);
            startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    private void getInfoRequest(String uid) {
        // The response is parsed with Gson into LoginData. Only status "100", compared as a
        // string, counts as success. App receives the head path prefixed with IP_Host, the
        // username and the whole data bean, before the screen is redrawn.
        OkGo.<LoginData>get(HttpService.userInfo)
                .params("uid", uid)
                .tag(this)
                .cacheKey("userInfo")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new AbsCallback<LoginData>() {

                    @Override
                    public LoginData convertSuccess(Response response) throws IOException {
                        return new Gson().fromJson(response.body().string(), LoginData.class);
                    }

                    @Override
                    public void onSuccess(LoginData data, Call call, Response response) {
                        if (data != null) {
                            if (data.getStatus().equals("100")) {
                                App.getInstance().setHead(HttpService.IP_Host + data.getData().getHead());//头像
                                App.getInstance().setUsername(data.getData().getUsername());//昵称
                                App.getInstance().setLoginDataBean(data.getData());
                                EventBus.getDefault().post(new LoginEvent());
                                setData();
                            }
                        }
                    }
                });
    }

    /**
     * Strips "file:/" only when the path starts with it. String.replace then removes every
     * occurrence of the prefix, not just the leading one. For example, "file:/sdcard/a.jpg"
     * becomes "sdcard/a.jpg", and a path without the prefix comes back unchanged.
     */
    public static String removePreFix(String path) {
        final String PREFIX = "file:/";
        if (path.contains(PREFIX)) {
            int index = path.indexOf(PREFIX);
            if (index == 0) {
                path = path.replace(PREFIX, "");
            }
        }
        return path;
    }

    private void setNetRequest(String path) {
        Log.e("jdoe imgString= ", path);

        path = removePreFix(path);
        // The picked image is decoded through BitmapUtils with 800 by 800 as the size arguments.
        // It is then turned into bytes and Base64 text, with "jpeg," in front, and sent as the
        // "img" field.
        Bitmap photoBitmap = BitmapUtils.getBitmapFormPath(path, 800, 800);

        byte[] bitmapBytes = Utils.Bitmap2Bytes(photoBitmap);

        String imgString = "jpeg," + Base64.encodeBytes(bitmapBytes);
        updateRequest("img", imgString);
    }

    private void showDialog() {
        CustomDialog.showEditDialog(this, nameTv.getText().toString(), "编辑姓名", "确定",
                new CustomDialog.ETDialogClickListener() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void confirm(String value) {
                        // The name is shown and sent only when checkNameOk accepts it. Otherwise
                        // the row keeps its old text and a toast reports the illegal characters.
                        if (checkNameOk(value)) {
                            nameTv.setText(value);
                            updateRequest("username", value);
                        } else {
                            showToast("含非法字符!");
                        }
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    private void showDialogTel() {
        CustomDialog.showEditDialog(this, tel_tv.getText().toString(), "编辑手机号", "确定",
                new CustomDialog.ETDialogClickListener() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void confirm(String value) {
                        // Phone input is not validated here. An empty value still clears the row,
                        // but updateRequest then returns without sending anything.
                        tel_tv.setText(value);
                        updateRequest("tel", value);
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /**
     * Empty or null values are ignored, so no request goes out. Because key and value are captured
     * by the callback, its onSuccess knows which field was changed.
     */
    private void updateRequest(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("uid", getCurrentUserId());
        params.put(key, value);

        OkGo.<InfoBean>post(HttpService.userinfoset)
                .params(params)
                .tag(this)
                .cacheKey("userinfoset")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new AbsCallback<InfoBean>() {

                    @Override
                    public InfoBean convertSuccess(Response response) throws IOException {
                        return new Gson().fromJson(response.body().string(), InfoBean.class);
                    }

                    @Override
                    public void onSuccess(InfoBean bean, Call call, Response response) {

                        // Status is compared as the int 100 here. Only "img" (when the server
                        // returns a head path) and "username" update App and broadcast a
                        // LoginEvent. Sex and tel changes do not touch App's data bean. The
                        // server's info message is shown as a toast for every response, whether or
                        // not it succeeded.
                        if (bean.getStatus() == 100) {
                            if (key.equals("img") && !TextUtils.isEmpty(bean.getHead())) {//头像
                                Log.e("jdoe getHead= ", bean.getHead());
                                App.getInstance().setHead(HttpService.IP_Host + bean.getHead());
                                EventBus.getDefault().post(new LoginEvent());
                            }
                            if (key.equals("username")) {//昵称
                                App.getInstance().setUsername(value);
                                EventBus.getDefault().post(new LoginEvent());
                            }
                        }
                        showToast(bean.getInfo());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Only the first selected image is used. It is shown in the avatar right away, before
            // the upload result is known.
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO && BGAPhotoPickerActivity.getSelectedImages(data) != null && BGAPhotoPickerActivity.getSelectedImages(data).size() > 0) {

                GlideUtil.getInstance().loadImage(this, headerCiv, BGAPhotoPickerActivity.getSelectedImages(data).get(0), true);
                setNetRequest(BGAPhotoPickerActivity.getSelectedImages(data).get(0));

            }
        }
    }

    @OnClick({R.id.rl_header, R.id.rl_name, R.id.btn_login, R.id.rl_tel, R.id.rl_gender})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Logout clears the user state held in App, removes the saved "userid" preference
                // and broadcasts a LoginEvent before opening the login screen.
                App.getInstance().setUsername("");//昵称
                App.getInstance().setUid("");//userid
                App.getInstance().setHead("");//头像
                App.getInstance().setLoginDataBean(null);
                SharedPrefsStrListUtil.remove(this, "userid");
                EventBus.getDefault().post(new LoginEvent());
                openActivity(LoginScrollActivity.class);
                break;
            case R.id.rl_header:
                choicePhotoWrapper();
                break;
            case R.id.rl_name:
                showDialog();
                break;
            case R.id.rl_gender:
                CustomDialog.showSexDialog(this, genderTv.getText().toString(), new CustomDialog.ETDialogClickListener() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void confirm(String value) {
                        genderTv.setText(value);
                        // The gender dialog's answer is mapped to the server code: "男" sends "1",
                        // and any other value sends "2". setData reverses this mapping.
                        if (value.equals("男")) {
                            updateRequest("sex", "1");
                        } else {
                            updateRequest("sex", "2");
                        }
                    }
                });
                break;
            case R.id.rl_tel:
                showDialogTel();
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which calls onPermissionsDenied or re-runs the
        // annotated choicePhotoWrapper.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Each row is filled only when App holds a non-empty value, so rows with no data keep their
     * layout defaults. Any sex code other than "1" is shown as "女". Gender and phone also need a
     * non-null login data bean.
     */
    public void setData() {
        if (!TextUtils.isEmpty(App.getInstance().getUsername())) {
            nameTv.setText(App.getInstance().getUsername());
        }
        // 添加个人资料
        if (App.getInstance().getLoginDataBean() != null && !TextUtils.isEmpty(App.getInstance().getLoginDataBean().getSex())) {
            if (App.getInstance().getLoginDataBean().getSex().equals("1")) {
                genderTv.setText("男");
            } else {
                genderTv.setText("女");
            }
        }
        if (App.getInstance().getLoginDataBean() != null && !TextUtils.isEmpty(App.getInstance().getLoginDataBean().getTel())) {
            tel_tv.setText(App.getInstance().getLoginDataBean().getTel());
        }

        if (!TextUtils.isEmpty(App.getInstance().getHead())) {
            GlideUtil.getInstance().loadImage(this, headerCiv, App.getInstance().getHead(), true);
        }
    }

}
