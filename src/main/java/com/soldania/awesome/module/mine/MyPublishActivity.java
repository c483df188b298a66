/*
 * Shows the user's posts under two tabs sharing one container: all posts and lost-pet posts. Each
 * tap runs one fragment transaction that adds the chosen page if no fragment holds its tag yet, or
 * shows it if one does, and hides the other page. It then recolours both tab labels. onCreate
 * opens page 0, so the screen always starts on all posts.
 */
package com.soldania.awesome.module.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.soldania.awesome.R;
import com.soldania.awesome.base.BaseActivity;
import com.soldania.awesome.module.MyPublishFragment;
import com.soldania.awesome.module.MyPublishSendFragment;

/**
 * 我的发布: two tabs over one container, all my posts (MyPublishSendFragment) and my lost-pet posts
 * (MyPublishFragment). A page is created on its first selection and then shown or hidden.
 */
public class MyPublishActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Index 0 is the all-posts page and 1 the lost-pet page; showPage uses this order both for the
     * tag lookup and to choose which fragment to create.
     */
    private static final String[] TAGS = {"send", "see"};
    private TextView tabAll, tabSee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish);
        findViewById(R.id.head_back).setOnClickListener(this);
        tabAll = (TextView) findViewById(R.id.tab_publish_all);
        tabSee = (TextView) findViewById(R.id.tab_publish_see);
        tabAll.setOnClickListener(this);
        tabSee.setOnClickListener(this);
        // After a re-creation the saved pages are already attached by super.onCreate, so this
        // finds them by tag and shows page 0 instead of adding a second copy.
        showPage(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_back:
                finish();
                break;
            case R.id.tab_publish_all:
                showPage(0);
                break;
            case R.id.tab_publish_see:
                showPage(1);
                break;
        }
    }

    /**
     * Shows page index and hides the other. Pages are found by tag, so restored ones are reused.
     */
    private void showPage(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(TAGS[i]);
            // For example, showPage(1) on a fresh screen: i = 0 finds no "send" fragment and does
            // nothing, and i = 1 finds no "see" fragment and adds a new MyPublishFragment under
            // that tag.
            if (i != index) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            } else if (fragment == null) {
                transaction.add(R.id.my_publish_container,
                        i == 0 ? new MyPublishSendFragment() : new MyPublishFragment(), TAGS[i]);
            } else {
                transaction.show(fragment);
            }
        }
        // commit only schedules the transaction on the main thread, so the tab colours below
        // change before the pages actually switch.
        transaction.commit();
        // The selected tab gets the opaque orange 0xFFFF8A3D and the other the opaque grey
        // 0xFF666666.
        tabAll.setTextColor(index == 0 ? 0xFFFF8A3D : 0xFF666666);
        tabSee.setTextColor(index == 1 ? 0xFFFF8A3D : 0xFF666666);
    }
}
