/*
 * Hosts the main tabs as fragments in id_content, plus a plus button whose popup opens four
 * publish screens. onCreate starts a version check, wires the four tab areas, picks up fragments
 * restored by tag and selects the second tab. If a user id is saved, it also restores that user's
 * name and avatar into App. setTabSelection, updateTabIcons and the typ field together decide
 * which fragment shows and which tab looks highlighted. hideViews and showViews slide the tab bar
 * and plus button out and back, and Back must be pressed twice within two seconds to exit.
 */
package com.soldania.awesome.module.home;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import com.soldania.awesome.R;
import com.soldania.awesome.base.App;
import com.soldania.awesome.base.BaseActivity;
import com.soldania.awesome.base.HttpService;
import com.soldania.awesome.bean.LoginData;
import com.soldania.awesome.bean.UpdateBean;
import com.soldania.awesome.blur.HintPopupWindow;
import com.soldania.awesome.com.view.UpdateDialog;
import com.soldania.awesome.event.LoginEvent;
import com.soldania.awesome.module.HomeFragment;
import com.soldania.awesome.module.MessageFragment;
import com.soldania.awesome.module.MineFragment;
import com.soldania.awesome.module.publish.LookForOwnerActivity;
import com.soldania.awesome.module.publish.LookForPetActivity;
import com.soldania.awesome.module.publish.MomentAddActivity;
import com.soldania.awesome.module.publish.WanttoHavePetActivity;
import com.soldania.awesome.utils.SharedPrefsStrListUtil;
import com.soldania.awesome.view.HidingScrollBottomListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.GetRequest;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @Life:描述：HomeActivity 是主要fragment 的容器
 */

public class HomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both tab fragments are HomeFragment instances: this one sits under tag "1" (second tab), and
     * homeFragment under tag "0".
     */
    private HomeFragment lookFragment;
    private HomeFragment homeFragment;
    private MessageFragment messageFragment;
    private MineFragment mineFragment;
    protected TextView tabClassView;
    protected TextView tabSettingsView;
    protected View tabPlus;
    protected View tabBar;
    private FragmentManager fragmentManager;
    /**
     * Holds 0 while the second tab shows, 1 while the fourth shows, and -1 otherwise. onClick uses
     * it to ignore a tap on the second or fourth tab when that tab is already shown.
     */
    private int typ = 0; //0为选中第二个按钮 1为选中第四个按钮
    private boolean isFirst;
    /**
     * Time of the last Back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime = 0; // 退出时间

    /**
     * Loads the profile for uid. On status "100" it copies head, username and the whole data bean
     * into App, then posts LoginEvent so subscribers read the new values.
     */
    private void getInfoRequest(String uid) {
        GetRequest request = OkGo.get(HttpService.userInfo).params("uid", uid).tag(this).cacheKey("userInfo").cacheMode(CacheMode.DEFAULT);

        request.execute(new AbsCallback<LoginData>() {


            @Override
            public LoginData convertSuccess(Response response) throws IOException {
                String json = response.body().string();
                Gson gson = new Gson();
                return gson.fromJson(json, LoginData.class);
            }

            @Override
            public void onSuccess(LoginData bean, Call call, Response response) {
                if (bean != null) {
                    // The status is compared as the string "100", while the splash reply uses the
                    // number 1.
                    if (bean.getStatus().equals("100")) {
                        App.getInstance().setHead(bean.getData().getHead());
                        App.getInstance().setUsername(bean.getData().getUsername());
                        App.getInstance().setLoginDataBean(bean.getData());
                        EventBus.getDefault().post(new LoginEvent());
                    }
                }
            }

        });

    }

    private void autoUpdate() {
        Log.e("applog ", "autoUpdate");
        // Plain GET with no parameters, tag or cache key; the reply is parsed into UpdateBean.
        OkGo.get(HttpService.upapk).execute(new AbsCallback<UpdateBean>() {
            @Override
            public UpdateBean convertSuccess(Response response) throws IOException {
                String json = response.body().string();
                Gson gson = new Gson();
                return gson.fromJson(json, UpdateBean.class);
            }

            @Override
            public void onSuccess(UpdateBean bean, Call call, Response response) {
                PackageManager packageManager = getPackageManager();
                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                    int versionCode = packageInfo.versionCode;
                    // The server code arrives as a string. A non-numeric or null value throws, the
                    // catch below logs it, and no dialog appears. Example: installed versionCode 5
                    // with server "6" shows the dialog; server "5" shows nothing.
                    int serviceCode = Integer.parseInt(bean.getAppup_code());
                    if (versionCode < serviceCode) {
                        new UpdateDialog(HomeActivity.this).clickYes(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // 跳转到网页下载
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(bean.getAppup_upload_url());
                                intent.setData(content_url);
                                // Opens the chooser only when some activity can handle the VIEW
                                // intent for the download URL; otherwise it shows a toast.
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    intent.resolveActivity(getPackageManager());
                                    startActivity(Intent.createChooser(intent, "请选择浏览器"));
                                } else {
                                    Toast.makeText(getApplicationContext(), "请下载浏览器",
                                            Toast.LENGTH_SHORT).show();
                                }

                            }
                        }).setText(bean.getAppup_discript()).getDialog().show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // 打开界面自动更新提示
        autoUpdate();

        findViewById(R.id.relativelayout_one).setOnClickListener(this);
        findViewById(R.id.relativelayout_two).setOnClickListener(this);
        findViewById(R.id.relativelayout_three).setOnClickListener(this);
        findViewById(R.id.relativelayout_four).setOnClickListener(this);

        tabPlus = findViewById(R.id.tab_plus);
        tabPlus.setOnClickListener(this);
        tabBar = findViewById(R.id.tab_bar);
        tabClassView = (TextView) findViewById(R.id.tv_tab_class);
        tabSettingsView = (TextView) findViewById(R.id.tv_tab_settings);
        fragmentManager = getSupportFragmentManager();
        // After a recreate the system has restored the tab fragments; they are found by their tab
        // index tag and reused instead of being added again.
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("0");
        lookFragment = (HomeFragment) fragmentManager.findFragmentByTag("1");
        messageFragment = (MessageFragment) fragmentManager.findFragmentByTag("2");
        mineFragment = (MineFragment) fragmentManager.findFragmentByTag("3");
        // Starts on the second tab with typ 0. lookFragment exists after this, before any tab
        // click.
        updateTabIcons(1);
        setTabSelection(1);

        // 如果用户已经登录,就从本地保存的数据恢复用户信息
        String userId = SharedPrefsStrListUtil.getStringValue(this, "userid", "");
        if (!TextUtils.isEmpty(userId)) {
            App.getInstance().setUid(userId);
            Gson gson = new Gson();
            // The JSON stored under "userjson" is parsed into the same LoginData shape as the
            // server reply, and its data supplies head and username.
            LoginData data = gson.fromJson(SharedPrefsStrListUtil.getStringValue(this, "userjson", ""), LoginData.class);

            App.getInstance().setHead(data.getData().getHead());
            App.getInstance().setUsername(data.getData().getUsername());
        }
    }

    public void hideViews(HidingScrollBottomListener listener) {
        // Moves both views down by the tab bar's height over 300 ms. For a 56 px bar, it ends 56
        // px lower. fillAfter keeps them drawn at the end position, and the plus button moves by
        // the same distance.
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, tabBar.getHeight());
        animate.setInterpolator(new AccelerateInterpolator(2.0f));
        animate.setDuration(300);
        animate.setFillAfter(true);
        tabBar.startAnimation(animate);
        tabPlus.startAnimation(animate);
    }

    public void showViews(HidingScrollBottomListener listener) {
        // Reverses hideViews: the views start one bar height lower and return to 0. The same
        // interpolator and duration are used.
        TranslateAnimation animate = new TranslateAnimation(0, 0, tabBar.getHeight(), 0);
        animate.setInterpolator(new AccelerateInterpolator(2.0f));
        animate.setDuration(300);
        animate.setFillAfter(true);
        tabBar.startAnimation(animate);
        tabPlus.startAnimation(animate);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativelayout_one:
                // Tabs one and three neither check typ nor call updateTabIcons. Re-tapping them
                // reruns the transaction, and the icons keep whatever the second or fourth tab
                // last set.
                setTabSelection(0);
                break;
            case R.id.relativelayout_two:
                // A tap on the second tab while it is already shown does nothing.
                if (typ != 0) {
                    updateTabIcons(1);
                    setTabSelection(1);
                }
                break;
            case R.id.relativelayout_three:
                setTabSelection(2);
                break;
            case R.id.relativelayout_four:
                if (typ != 1) {
                    // Type 2 highlights the fourth tab's icon and text, and index 3 shows
                    // MineFragment.
                    updateTabIcons(2);
                    setTabSelection(3);
                }
                break;
            case R.id.tab_plus:
                showPublishMenu(v);
                break;
        }
    }

    /**
     * Kept in a field so that each item's listener can dismiss the popup that is currently shown;
     * a new popup is built on every tap of the plus button.
     */
    private HintPopupWindow publishPopupWindow;

    /**
     * Offers the four publish screens, in the order NearbyTaskListActivity lists the same kinds.
     */
    private void showPublishMenu(View anchor) {
        ArrayList<String> labels = new ArrayList<>(Arrays.asList("送养", "领养", "寻宠", "寻主"));
        Class<?>[] screens = {MomentAddActivity.class, WanttoHavePetActivity.class, LookForPetActivity.class, LookForOwnerActivity.class};
        ArrayList<View.OnClickListener> listeners = new ArrayList<>();
        // Label i pairs with screens[i] by position, so both lists must keep the same length and
        // order. The final loop variable lets each listener capture its own class.
        for (final Class<?> screen : screens) {
            listeners.add(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    publishPopupWindow.dismissPopupWindow();
                    openActivity(screen);
                }
            });
        }
        publishPopupWindow = new HintPopupWindow(this, labels, listeners);
        publishPopupWindow.showPopupWindow(anchor);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The double-press exit logic applies only when a newly begun transaction reports that it
        // has no operations.
        if (getSupportFragmentManager().beginTransaction().isEmpty()) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Example: exitTime is 0 and Back goes down at 10000 ms, so 10000 > 2000 shows the
                // toast and stores 10000. A second press at 11500 (gap 1500) exits. A press at
                // 12500 instead shows the toast again and restarts the window.
                if (System.currentTimeMillis() - exitTime > 2000) {
                    showToast("再按一次退出程序");
                    exitTime = System.currentTimeMillis();
                } else {
                    onAppExit();
                    finish();
                }
                // Both presses consume the down event; other keys and actions fall through to
                // super.
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 设置点击后，对应的底部按钮的图标和文字颜色
     */
    protected void updateTabIcons(int type) {
        switch (type) {
            case 1://点击第二个按钮，或者默认选中

                Drawable homeDrawable = getResources().getDrawable(R.drawable.ic_tabbar_discover_pressed);
                homeDrawable.setBounds(0, 0, homeDrawable.getMinimumWidth(), homeDrawable.getMinimumHeight());
                this.tabClassView.setCompoundDrawables(null, homeDrawable, null, null);

                Drawable spaceDrawable = getResources().getDrawable(R.drawable.ic_tabbar_me_normal);
                spaceDrawable.setBounds(0, 0, spaceDrawable.getMinimumWidth(), spaceDrawable.getMinimumHeight());
                this.tabSettingsView.setCompoundDrawables(null, spaceDrawable, null, null);

                tabClassView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                tabSettingsView.setTextColor(ContextCompat.getColor(this, R.color.tab_text_normal));
                break;
            case 2://点击第四个按钮
                Drawable homeDrawableUn = getResources().getDrawable(R.drawable.ic_tabbar_discover_normal);
                homeDrawableUn.setBounds(0, 0, homeDrawableUn.getMinimumWidth(), homeDrawableUn.getMinimumHeight());
                this.tabClassView.setCompoundDrawables(null, homeDrawableUn, null, null);

                Drawable spaceDrawableUn = getResources().getDrawable(R.drawable.ic_tabbar_me_pressed);
                spaceDrawableUn.setBounds(0, 0, spaceDrawableUn.getMinimumWidth(), spaceDrawableUn.getMinimumHeight());
                this.tabSettingsView.setCompoundDrawables(null, spaceDrawableUn, null, null);

                tabClassView.setTextColor(ContextCompat.getColor(this, R.color.tab_text_normal));
                tabSettingsView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                break;
        }
    }

    /**
     * Fragments are created on first selection and then reused through show and hide, so their
     * state survives switching. The others are hidden first, and typ is cleared so that indices 0
     * and 2 leave the second and fourth tabs selectable again.
     */
    private void setTabSelection(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        typ = -1;
        switch (index) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    // The tag equals the tab index, which is what the findFragmentByTag calls in
                    // onCreate look up after a recreate.
                    transaction.add(R.id.id_content, homeFragment, "0");
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                typ = 0;
                if (lookFragment == null) {
                    lookFragment = new HomeFragment();
                    transaction.add(R.id.id_content, lookFragment, "1");
                } else {
                    hideFragments(transaction);
                    transaction.show(lookFragment);
                }
                break;
            case 2:
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    transaction.add(R.id.id_content, messageFragment, "2");
                } else {
                    transaction.show(messageFragment);
                }
                break;
            case 3:
                typ = 1;
                hideFragments(transaction);
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.id_content, mineFragment, "3");
                } else {
                    transaction.show(mineFragment);
                }
                break;

        }
        transaction.commit();
    }

    /**
     * Hides every fragment created so far; null ones are skipped because they were never added.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (lookFragment != null) {
            transaction.hide(lookFragment);
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

}
