/*
 * Drives a login and registration screen that swaps two fragments in one container, checks phone,
 * password and code input, and posts SMS-code, registration and login requests through OkGo,
 * parsing each JSON reply with Gson. A successful password login or registration copies the
 * returned user into the App singleton and shared preferences, posts a LoginEvent on EventBus and
 * closes the activity. Third-party sign-in goes through ShareSDK: authorize either reuses a
 * platform's stored user id or asks the platform for user info, and the callbacks pass Messages to
 * handleMessage, which ends in a type "3" login request. selectScene reads view fields that only
 * findViewForFirst and findViewForSecond assign, so those must run once the matching fragment's
 * view exists.
 */
package com.soldania.awesome.module.login;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.soldania.awesome.R;
import com.soldania.awesome.base.App;
import com.soldania.awesome.base.BaseActivity;
import com.soldania.awesome.base.HttpService;
import com.soldania.awesome.bean.LoginData;
import com.soldania.awesome.bean.Status;
import com.soldania.awesome.event.LoginEvent;
import com.soldania.awesome.utils.SendTime;
import com.soldania.awesome.utils.SharedPrefsStrListUtil;
import com.soldania.awesome.utils.StringUtils;
import com.soldania.awesome.utils.Utils;
import com.soldania.awesome.view.AutoScrollViewVertical;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.mob.tools.utils.UIHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements Handler.Callback so that UIHandler.sendMessage(msg, this) lands in handleMessage, and
 * PlatformActionListener so that ShareSDK reports user-info results to onComplete, onCancel and
 * onError.
 */
public class LoginScrollActivity extends BaseActivity implements Handler.Callback, PlatformActionListener {


    /**
     * Values for Message.what; the ShareSDK callbacks and authorize send them, and handleMessage
     * switches on them.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;
    /**
     * Both fragments are created lazily by setTabSelection and then kept, so later tab switches
     * show and hide the same instances instead of building new ones.
     */
    private FragmentManager fragmentManager;
    private SlidingListFragmentLeft mFirstFragment;
    private SlidingListFragmentRight secondFragment;
    EditText regPhone, regPassword, regCode, loginPhone, loginPassword;

    /**
     * 显示验证码
     */
    TextView getCodeButton;

    /**
     * 密码是否可见
     **/
    ImageView regEyeToggle, loginEyeToggle;
    private ImageView login_qq, login_wx, login_xl;
    /**
     * Filled by onComplete or by authorize from the platform's stored data; loginRequest reads
     * openid and unionid, not its own phoneNum argument, when building a third-party login.
     */
    private String accessToken;
    private String openid, unionid;
    /**
     * Sent as the "thr" parameter of a type "3" login; selectScene sets it to 2 for QQ and 3 for
     * Weibo before calling authorize, and it starts at 1.
     */
    private int threeType = 1;
    /**
     * Phone number whose code request last returned "10000"; sign-up is refused while it is empty
     * or differs from the phone field, so editing the number after requesting a code forces a new
     * request.
     */
    private String sendCodePhone;

    /**
     * 验证码
     */
    private String verificationCode;


    /**
     * Sets up the scrolling background and the fragment manager before the first setTabSelection
     * call, which needs fragmentManager to be non-null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_vertical);
        AutoScrollViewVertical autoSView = (AutoScrollViewVertical) findViewById(R.id.autosvone);
        autoSView.startScroll(0, 2, R.drawable.bg_login_one, R.drawable.bg_login_two);
        fragmentManager = getFragmentManager();
        // 第一次启动时选中第0个tab
        setTabSelection(0);
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0表示第一个 1表示第二个
     */
    private void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // Index 0 is the login fragment and 1 the registration fragment; any other index only
        // hides both and commits.
        switch (index) {
            case 0:
                // 如果用户Fragment为空
                if (mFirstFragment == null) {
                    // The fragment is added, not replaced, so both can live in fragment_place at
                    // once; hideFragments keeps at most one of them visible.
                    mFirstFragment = new SlidingListFragmentLeft();
                    transaction.add(R.id.fragment_place, mFirstFragment);
                } else {
                    // 如果用户Fragment不为空，则直接将它显示出来
                    transaction.show(mFirstFragment);
                }
                break;
            case 1:
                // 如果消息Fragment为空
                if (secondFragment == null) {
                    secondFragment = new SlidingListFragmentRight();
                    transaction.add(R.id.fragment_place, secondFragment);
                } else {
                    // 如果用户Fragment不为空，则直接将它显示出来
                    transaction.show(secondFragment);
                }
                break;
            default:
                break;
        }
        // Hides, adds and shows take effect together when this transaction is committed.
        transaction.commit();
    }

    /**
     * 清除掉所有的选中状态。
     *
     * @param transaction * 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // A fragment that has never been created is still null and is skipped, so the first call
        // hides nothing.
        if (mFirstFragment != null) {
            transaction.hide(mFirstFragment);
        }
        if (secondFragment != null) {
            transaction.hide(secondFragment);
        }
    }

    /**
     * Track whether each password field currently shows plain text; each eye click flips its own
     * flag and picks the icon and transformation from the new value.
     */
    private boolean visibililtyLogin = false, visibililtyReg = false;

    /**
     * Looks up the login views through mFirstFragment's root view, not through v, so the login
     * fragment must already exist and have its view.
     */
    public void findViewForFirst(View v) {
        loginPhone = (EditText) mFirstFragment.getView().findViewById(R.id.et_phone_login);
        loginPassword = (EditText) mFirstFragment.getView().findViewById(R.id.et_mm_login);
        loginEyeToggle = (ImageView) mFirstFragment.getView().findViewById(R.id.et_phone_login_eye);
        login_qq = (ImageView) mFirstFragment.getView().findViewById(R.id.login_qq);
        login_xl = (ImageView) mFirstFragment.getView().findViewById(R.id.login_xl);
    }

    /**
     * Same as findViewForFirst for the registration fragment; regPhone, regCode, regPassword and
     * getCodeButton stay null until this runs.
     */
    public void findViewForSecond(View v) {
        regPassword = (EditText) secondFragment.getView().findViewById(R.id.et_mm_reg);
        regCode = (EditText) secondFragment.getView().findViewById(R.id.et_code_reg);
        regPhone = (EditText) secondFragment.getView().findViewById(R.id.et_phone_reg);
        getCodeButton = (TextView) secondFragment.getView().findViewById(R.id.tv_get_code_reg);
        regEyeToggle = (ImageView) secondFragment.getView().findViewById(R.id.et_mm_reg_eye);
    }

    /**
     * Click handler shared by both fragments; it dispatches on the clicked view's id, and the
     * early returns end handling after a validation toast.
     */
    public void selectScene(View v) {
        Spannable etext;
        switch (v.getId()) {
            case R.id.forget_pw:
                openActivity(ForgetActivity.class);
                break;
            case R.id.et_phone_reg_x:
                regPhone.setText("");
                break;

            // Requests a code only for a non-empty phone that passes Utils.checkPhoneNum; each
            // failure shows its own toast and sends nothing.
            case R.id.tv_get_code_reg:
                String phone = regPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(LoginScrollActivity.this, "手机号码为空!", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (!Utils.checkPhoneNum(phone)) {
                        Toast.makeText(LoginScrollActivity.this, "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                rigeYZMRequest(phone);
                break;

            case R.id.et_mm_reg_eye:
                // Flipping first means the first click on a hidden password switches it to
                // visible, with HideReturnsTransformationMethod showing the text and
                // PasswordTransformationMethod masking it.
                visibililtyReg = !visibililtyReg;
                if (visibililtyReg) {
                    regEyeToggle.setImageResource(R.drawable.icon_eye_true);
                    regPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    regEyeToggle.setImageResource(R.drawable.icon_eye_false);
                    regPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor at the end of the password after the transformation change so
                // typing continues after the existing characters.
                etext = regPassword.getText();
                if (etext instanceof Spannable) {
                    Selection.setSelection(etext, etext.length());
                }
                break;
            case R.id.et_phone_login_eye:
                visibililtyLogin = !visibililtyLogin;
                if (visibililtyLogin) {
                    loginEyeToggle.setImageResource(R.drawable.icon_eye_true);
                    loginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    loginEyeToggle.setImageResource(R.drawable.icon_eye_false);
                    loginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etext = loginPassword.getText();
                if (etext instanceof Spannable) {
                    Selection.setSelection(etext, etext.length());
                }
                break;
            case R.id.et_phone_login_x:
                loginPhone.setText("");
                break;
            case R.id.tv_new_user:
                setTabSelection(1);
                break;
            case R.id.back_login:
                setTabSelection(0);
                break;

            // Sign-up needs a code, a password and a phone equal to sendCodePhone; the request
            // sends the typed code, and the server decides whether it matches.
            case R.id.btn_sign_up:
                if (TextUtils.isEmpty(regCode.getText().toString())) {
                    showToast("请输入短信验证码!");
                    return;
                }
                if (TextUtils.isEmpty(regPassword.getText().toString())) {
                    Toast.makeText(LoginScrollActivity.this, "请输入密码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(regCode.getText().toString())) {
                    Toast.makeText(LoginScrollActivity.this, "请输入验证码!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Both an empty sendCodePhone (no successful code request yet) and a different
                // phone end in the same mismatch toast.
                if (!TextUtils.isEmpty(sendCodePhone)) {
                    if (!regPhone.getText().toString().equals(sendCodePhone)) {
                        showToast("手机号与验证码不匹配!");
                        return;
                    }
                } else {
                    showToast("手机号与验证码不匹配!");
                    return;
                }

                rigesterRequest(regPhone.getText().toString(), regPassword.getText().toString(), regCode.getText().toString());

                break;

            // Login needs a non-empty account and password, and the account must pass
            // StringUtils.isMobile; only then is a type "1" request sent with the typed phone and
            // password.
            case R.id.btn_login:

                if (loginPhone.getText().toString().isEmpty()) {
                    showToast("请输入账号!");
                    return;
                }

                if (loginPassword.getText().toString().isEmpty()) {
                    showToast("请输入密码!");
                    return;
                }

                if (StringUtils.isMobile(loginPhone.getText().toString())) {
                    loginRequest("1", loginPhone.getText().toString(), loginPassword.getText().toString());
                } else {
                    showToast("手机号格式不正确!");
                }
                break;

            case R.id.login_qq:

                // threeType must be set before authorize, because the later type "3" login copies
                // it into the "thr" parameter.
                threeType = 2;

                authorize(ShareSDK.getPlatform(QQ.NAME), true);
                break;

            case R.id.login_xl:
                // Marks the coming third-party login as thr 3 for the Weibo platform.
                threeType = 3;
                authorize(ShareSDK.getPlatform(SinaWeibo.NAME), false);
                break;
        }
    }

    /**
     * 发送验证码请求
     */
    private void rigeYZMRequest(final String phone) {
        // Posts the phone to HttpService.yzm, tagged with this activity and using OkGo's DEFAULT
        // cache mode under a fixed cache key.
        PostRequest yzmRequest = OkGo.<Status>post(HttpService.yzm)
                .tag(this)
                .params("phone", phone)
                .cacheKey("map_latLng_all")
                .cacheMode(CacheMode.DEFAULT);

        yzmRequest.execute(new AbsCallback<Status>() {
            @Override
            public Status convertSuccess(Response response) throws IOException {
                // Reads the whole response body as a string and maps it to Status; a body that is
                // not valid JSON for Status throws here instead of reaching onSuccess.
                return new Gson().fromJson(response.body().string(), Status.class);
            }

            @Override
            public void onSuccess(Status status, Call call, Response response) {
                // A null Status shows nothing; "10600", "10400" and "10500" show the server's info
                // text, "10000" records the phone and code, and any other status shows a generic
                // error toast.
                if (status != null) {
                    switch (status.getStatus()) {
                        case "10600":
                        case "10400":
                        case "10500":
                            showToast(status.getInfo());
                            break;
                        case "10000":
                            sendCodePhone = phone;
                            // Appending "" turns whatever getYzm returns into a String, so a null
                            // becomes "null".
                            verificationCode = status.getYzm() + "";//获取到验证码

                            // Built with 60000, 1000, the get-code button and this activity, then
                            // started, each time a code request returns "10000".
                            SendTime time = new SendTime(60000, 1000, getCodeButton, LoginScrollActivity.this);
                            time.start();
                            break;
                        default:
                            showToast("未知错误");
                            break;
                    }
                }
            }
        });


    }

    /**
     * 发送注册请求
     */
    private void rigesterRequest(String phone, String pwd, String code) {
        // Posts phone, password and code to HttpService.register and parses the reply into
        // LoginData the same way as the code request.
        PostRequest postRequest = OkGo.<LoginData>post(HttpService.register)
                .params("phone", phone)
                .params("registerpassword", pwd)
                .params("yzm", code)
                .tag(this)
                .cacheKey("register");


        postRequest.cacheMode(CacheMode.DEFAULT);
        postRequest.execute(new AbsCallback<LoginData>() {
            @Override
            public LoginData convertSuccess(Response response) throws IOException {
                return new Gson().fromJson(response.body().string(), LoginData.class);
            }

            @Override
            public void onSuccess(LoginData registerData, Call call, Response response) {
                // A null reply ends the callback without any toast.
                if (registerData == null) {
                    return;
                }

                // On "100" the head path is prefixed with HttpService.IP_Host, so a head of
                // "a.png" is stored as IP_Host + "a.png"; "101" shows the server's info text and
                // any other status a generic error.
                switch (registerData.getStatus()) {
                    case "100":
                        registerData.getData().setHead(HttpService.IP_Host + registerData.getData().getHead());
                        // User data is saved before finish and before the LoginEvent (type 1) is
                        // posted.
                        toSharedPrefs(registerData);
                        LoginScrollActivity.this.finish();
                        de.greenrobot.event.EventBus.getDefault().post(new LoginEvent().setType(1));
                        break;
                    case "101":
                        showToast(registerData.getInfo());
                        break;
                    default:
                        showToast("未知错误");
                        break;
                }

            }
        });
    }

    /**
     * 加入到sharedpreferces
     */
    private void toSharedPrefs(LoginData loginData) {
        // Copies head, id, username and the whole data bean into the App singleton, then stores
        // the getUserId_2 result under "userid" and the whole LoginData as JSON under "userjson".
        App.getInstance().setHead(loginData.getData().getHead());
        App.getInstance().setUid(loginData.getData().getId());
        App.getInstance().setUsername(loginData.getData().getUsername());
        App.getInstance().setLoginDataBean(loginData.getData());
        SharedPrefsStrListUtil.putStringValue(LoginScrollActivity.this, "userid", getUserId_2());
        Gson gson = new Gson();
        // The JSON keeps status and info along with the data bean; for a LoginData built in
        // onComplete only the data fields are set.
        String userinfo = gson.toJson(loginData);
        SharedPrefsStrListUtil.putStringValue(LoginScrollActivity.this, "userjson", userinfo);
    }

    /**
     * 执行登陆请求
     */

    private void loginRequest(final String type, String phoneNum, String passWord) {
        // Type "1" or "4" sends username and password; type "3" sends thr from threeType plus
        // openid, and unionid too when threeType is 1. For example, a QQ login posts type=3,
        // thr=2, openid=<stored id>; any other type sends only "type".
        HttpParams params = new HttpParams();
        params.put("type", type);
        if (type.equals("1") || type.equals("4")) {
            params.put("username", phoneNum);
            params.put("password", passWord);
        } else if (type.equals("3")) { //thr的值为（1:微信，2:QQ,3:微博）
            params.put("thr", threeType + "");
            if (threeType == 2) {
                params.put("openid", openid);
            } else if (threeType == 1) {
                params.put("openid", openid);
                params.put("unionid", unionid);
            } else if (threeType == 3) {
                params.put("openid", openid);
            }
        }
        // Hands the finished parameters to the request overload that takes HttpParams.
        login(type, params);
    }

    /**
     * Posts the parameters to HttpService.login; type only decides what happens after a "100"
     * reply.
     */
    private void login(final String type, HttpParams params) {
        PostRequest postRequest = OkGo.<LoginData>post(HttpService.login)
                .params(params)
                .tag(this)
                .cacheKey("login");
        postRequest
                .cacheMode(CacheMode.DEFAULT);

        postRequest.execute(new AbsCallback<LoginData>() {
            @Override
            public LoginData convertSuccess(Response response) throws IOException {
                return new Gson().fromJson(response.body().string(), LoginData.class);
            }

            @Override
            public void onSuccess(LoginData loginData, Call call, Response response) {
                // A null reply is ignored, any status other than "100" shows the server's info
                // text, and on "100" only types "1" and "3" act.
                if (loginData != null)
                    if (loginData.getStatus().equals("100")) {
                        // Type "1" prefixes the head with IP_Host and saves the user before the
                        // event and finish; type "3" saves nothing here, since onComplete has
                        // already stored the platform profile on that path.
                        if ("1".equals(type)) {
                            loginData.getData().setHead(HttpService.IP_Host + loginData.getData().getHead());
                            toSharedPrefs(loginData);
                            de.greenrobot.event.EventBus.getDefault().post(new LoginEvent().setType(1));
                            LoginScrollActivity.this.showToast(loginData.getInfo());
                            LoginScrollActivity.this.finish();
                        } else if ("3".equals(type)) {
                            // Posts a LoginEvent of type 3 instead of 1 for a successful
                            // third-party login.
                            de.greenrobot.event.EventBus.getDefault().post(new LoginEvent().setType(3));
                            LoginScrollActivity.this.showToast("第三方登录成功");
                            LoginScrollActivity.this.finish();
                        }
                    } else {
                        LoginScrollActivity.this.showToast(loginData.getInfo());
                    }
            }
        });
    }

    /**
     * 把第三方登录的平台名和用户id发给UI线程处理
     */
    private void login(String platformName, String userId) {
        // Wraps the platform name in msg.obj and the user id in the bundle under "userid" so
        // handleMessage can start the type "3" login.
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = platformName;
        Bundle data = new Bundle();
        data.putString("userid", userId);
        msg.setData(data);
        UIHandler.sendMessage(msg, this);
    }


    /**
     * 授权
     */
    private void authorize(Platform plat, boolean isFous) {
        // If the platform already holds a valid authorization and a user id, that id becomes
        // openid and login starts at once without showing the platform UI.
        if (plat.isAuthValid()) {
            String userId = plat.getDb().getUserId();
            if (userId != null) {

                // MSG_USERID_FOUND is sent first, so handleMessage fills App with the stored icon,
                // name and id for this path too.
                Message msg = new Message();
                msg.obj = plat;
                msg.what = MSG_USERID_FOUND;
                UIHandler.sendMessage(msg, this);
                // openid must be set before login, because loginRequest takes the id from this
                // field.
                openid = userId;
                login(plat.getName(), userId);
                return;
            }
        }
        // Without a usable stored id, this activity is registered as listener and showUser(null)
        // asks the platform for user info, whose outcome comes back through onComplete, onCancel
        // or onError.
        plat.setPlatformActionListener(this);
        //true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    /**
     * Runs the work queued by the platform callbacks and authorize, one case per message code;
     * MSG_LOGIN starts the server login.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_USERID_FOUND: {
                Platform plat = (Platform) msg.obj;
                App.getInstance().setHead(plat.getDb().getUserIcon());
                App.getInstance().setUsername(plat.getDb().getUserName());
                App.getInstance().setUid(plat.getDb().getUserId());
            }
            break;

            case MSG_LOGIN: {

                // Only "3" matters here; the userid argument is passed on, but loginRequest builds
                // the third-party parameters from openid and threeType.
                loginRequest("3", msg.getData().getString("userid"), null);
            }
            break;

            case MSG_AUTH_CANCEL: {
                showToast("取消授权");
            }
            break;

            case MSG_AUTH_ERROR: {
                showToast("取消授权");
            }
            break;
        }
        return false;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Only a cancelled user-info request reaches the UI as MSG_AUTH_CANCEL; other actions are
        // ignored.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);

            accessToken = plat.getDb().getToken();

            openid = plat.getDb().getUserId();

            Log.e("authlog ", "getUserId" + plat.getDb().getUserId());
            Log.e("authlog ", "getUserGender" + plat.getDb().getUserGender());
            Log.e("authlog ", "getUserIcon" + plat.getDb().getUserIcon());
            Log.e("authlog ", "getUserName" + plat.getDb().getUserName());

            for (Map.Entry<String, Object> entry : res.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                Log.e("res", "key-" + key + ":value-" + value);
            }
            // This head is the platform's icon value as given, with no IP_Host prefix, unlike
            // server logins.
            LoginData.DataBean dataBean = new LoginData.DataBean();
            dataBean.setId(openid);
            dataBean.setHead(plat.getDb().getUserIcon());
            dataBean.setUsername(plat.getDb().getUserName());
            LoginData loginData = new LoginData();
            loginData.setData(dataBean);
            toSharedPrefs(loginData);
            // Passes the platform's user id, the same value just put in openid, on to the
            // MSG_LOGIN message.
            login(plat.getName(), plat.getDb().getUserId());
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // A failed user-info request is shown as MSG_AUTH_ERROR; the stack trace is printed for
        // every action.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        t.printStackTrace();
    }
}
