/*
 * A deprecated container that builds a five-tab bar with MainNavigateTabBar: four tabs tied to
 * fragment classes and a publish slot with no fragment and no icons. The tab bar's state is
 * restored from the saved bundle in onCreate and written back in onSaveInstanceState.
 * setTabSelection and hideFragments switch a LookFragment and a MineFragment in frame_layout by
 * hiding both and then adding or showing one. Back must be pressed twice within two seconds to
 * exit.
 */
package com.soldania.awesome.module.home;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.soldania.awesome.R;
import com.soldania.awesome.base.BaseActivity;
import com.soldania.awesome.module.HomeFragment;
import com.soldania.awesome.module.LookFragment;
import com.soldania.awesome.module.MessageFragment;
import com.soldania.awesome.module.MineFragment;
import com.startsmake.mainnavigatetabbar.widget.MainNavigateTabBar;

/**
 * @Life:描述：MainActivity 是主要fragment 的容器
 */
@Deprecated
public class MainActivity extends BaseActivity {

    /**
     * Each tag is both the label shown on its tab and the value onTabSelected switches on.
     * Renaming one changes the label and the matching together, and a string switch needs them to
     * be constants.
     */
    private static final String TAG_PAGE_HOME = "首页";
    private static final String TAG_PAGE_CITY = "同城";
    private static final String TAG_PAGE_PUBLISH = "发布";
    private static final String TAG_PAGE_MESSAGE = "消息";
    private static final String TAG_PAGE_PERSON = "我的";

    private LookFragment lookFragment;
    private MineFragment mineFragment;
    private FragmentManager fragmentManager;
    private long exitTime = 0; // 退出时间

    private MainNavigateTabBar mNavigateTabBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        autoUpdate();

        mNavigateTabBar = (MainNavigateTabBar) findViewById(R.id.mainTabBar);
        // Passes the saved bundle, null on a fresh start, so the tab bar can restore its own
        // state; onSaveInstanceState writes it back.
        mNavigateTabBar.onRestoreInstanceState(savedInstanceState);
        mNavigateTabBar.addTab(LookFragment.class, new MainNavigateTabBar.TabParam(
                R.drawable.comui_tab_home,
                R.drawable.comui_tab_home_selected,
                TAG_PAGE_HOME));
        mNavigateTabBar.addTab(HomeFragment.class, new MainNavigateTabBar.TabParam(
                R.drawable.comui_tab_city,
                R.drawable.comui_tab_city_selected,
                TAG_PAGE_CITY));
        // The third slot gets no fragment class and 0 for both icon resources.
        mNavigateTabBar.addTab(null, new MainNavigateTabBar.TabParam(
                0,
                0,
                TAG_PAGE_PUBLISH));
        mNavigateTabBar.addTab(MessageFragment.class, new MainNavigateTabBar.TabParam(
                R.drawable.comui_tab_message,
                R.drawable.comui_tab_message_selected,
                TAG_PAGE_MESSAGE));
        mNavigateTabBar.addTab(MineFragment.class, new MainNavigateTabBar.TabParam(
                R.drawable.comui_tab_person,
                R.drawable.comui_tab_person_selected,
                TAG_PAGE_PERSON));
        // Every case is empty, so choosing a tab runs no extra code here.
        mNavigateTabBar.setTabSelectListener(new MainNavigateTabBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(MainNavigateTabBar.ViewHolder holder) {
                switch (holder.tag) {
                    case TAG_PAGE_HOME:
                        break;
                    case TAG_PAGE_CITY:
                        break;
                    case TAG_PAGE_PUBLISH:
                        break;
                    case TAG_PAGE_MESSAGE:
                        break;
                    case TAG_PAGE_PERSON:
                        break;
                }
            }
        });
    }


    /**
     * Only writes a log line.
     */
    private void autoUpdate() {
        Log.e("applog ", "autoUpdate");
    }





    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the tab bar's state in the same bundle that onCreate later passes to
        // onRestoreInstanceState.
        mNavigateTabBar.onSaveInstanceState(outState);
    }


    /**
     * Public and taking a single View, the signature a layout's android:onClick handler requires;
     * it shows a long toast.
     */
    public void onClickPublish(View v) {

        Toast.makeText(this, "发布", Toast.LENGTH_LONG).show();

    }

    /**
     * Index 0 shows LookFragment and 1 shows MineFragment, each created on first use. Any other
     * index only hides both. Fragments are added without tags, so they are tracked only through
     * these fields.
     */
    private void setTabSelection(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (lookFragment == null) {
                    lookFragment = new LookFragment();
                    transaction.add(R.id.frame_layout, lookFragment);
                } else {
                    transaction.show(lookFragment);
                }
                break;
            case 1:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.frame_layout, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                break;

        }
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (lookFragment != null) {
            transaction.hide(lookFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Same two-second double-press rule as HomeActivity, here without the transaction check.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                onAppExit();
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

}
