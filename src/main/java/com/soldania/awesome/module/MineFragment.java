/*
 * The "mine" tab: it shows the signed-in user's name and avatar from the App singleton, or a login
 * prompt with the default avatar, and sends taps to the login, profile, my posts or about screens.
 * The user info is drawn on the first onResume and again whenever a LoginEvent arrives over
 * EventBus. Registration in onCreate and removal in onDestroy bound the time in which events can
 * reach it.
 */
package com.soldania.awesome.module;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldania.awesome.R;
import com.soldania.awesome.base.App;
import com.soldania.awesome.base.BaseFragment;
import com.soldania.awesome.event.LoginEvent;
import com.soldania.awesome.module.login.LoginScrollActivity;
import com.soldania.awesome.module.mine.MyPublishActivity;
import com.soldania.awesome.module.mine.PersonalInformationActivity;
import com.soldania.awesome.module.setting.AboutRwmActivity;
import com.soldania.awesome.utils.GlideUtil;
import com.soldania.awesome.view.PullToZoomScrollView;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    private boolean isFirstShow = true;
    TextView loginText;
    CircleImageView headImage;
    PullToZoomScrollView pullToZoomScrollView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pullToZoomScrollView = (PullToZoomScrollView) findViewById(R.id.pullToZoom);
        // The scrolling content is inflated without a parent and handed to the zoom view, so the
        // my-posts row is looked up through pullToZoomScrollView.
        pullToZoomScrollView.setContentView(View.inflate(getActivity(), R.layout.layout_content, null));
        pullToZoomScrollView.findViewById(R.id.rl_my_publish).setOnClickListener(this);
        findViewById(R.id.my_head).setOnClickListener(this);
        findViewById(R.id.head_bg).setOnClickListener(this);
        findViewById(R.id.rl_info).setOnClickListener(this);
        loginText = (TextView) findViewById(R.id.login);
        headImage = (CircleImageView) findViewById(R.id.my_head);
        loginText.setOnClickListener(this);
        findViewById(R.id.about).setOnClickListener(this);
        pullToZoomScrollView.setOnPullZoomListener(new PullToZoomScrollView.OnPullZoomListener() {
            @Override
            public void onPullZoom(boolean isZoom) {
            }
        });
    }

    /**
     * Makes onResume draw the user info once; after that, updates come only from
     * onEventMainThread.
     */
    private boolean userInfoShown = false;

    @Override
    public void onResume() {
        super.onResume();
        if (!userInfoShown) {
            showUserMsg();
            userInfoShown = true;
        }
    }


    private void showUserMsg() {
        // An empty or null uid means no one is signed in, and the prompt text plus default avatar
        // are shown.
        if (!TextUtils.isEmpty(App.getInstance().getUid())) {
            loginText.setText(App.getInstance().getUsername());
            if (!TextUtils.isEmpty(App.getInstance().getHead())) {
                Log.e("img", App.getInstance().getHead());
            }
            // Called even when the head URL is empty; the log line above runs only when it is not.
            GlideUtil.getInstance().loadImage(getActivity(), headImage, App.getInstance().getHead(), true);
        } else {
            loginText.setText("登录");
            headImage.setImageResource(R.drawable.default_head);
        }
    }

    @Override
    public void onClick(View v) {
        // With no user id, every tap, whatever the view, opens the login screen, so the switch
        // below runs only for a signed-in user.
        if (getUserId() == null) {
            openActivity(LoginScrollActivity.class);
            return;
        }
        switch (v.getId()) {
            case R.id.login:
                // Opens login only while the label still shows the prompt text that showUserMsg
                // sets for a missing uid.
                if (loginText.getText().toString().equals("登录")) {
                    openActivity(LoginScrollActivity.class);
                }
                break;
            case R.id.head_bg:
                break;
            case R.id.rl_info: // 个人信息
                openActivity(PersonalInformationActivity.class);
                break;
            case R.id.rl_my_publish://我的发布
                openActivity(MyPublishActivity.class);
                break;
            case R.id.about:
                openActivity(AboutRwmActivity.class);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This EventBus API finds handlers by their onEvent method names, so onEventMainThread
        // must keep its name and stay public to be called.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so no event reaches the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (isFirstShow) {
                isFirstShow = false;
            }
        }
    }

    //登录状态变化时刷新用户信息
    public void onEventMainThread(LoginEvent event) {
        // Called on the main thread, so it can update the views; it does not check userInfoShown,
        // so each login change redraws the name and avatar.
        showUserMsg();
    }
}
