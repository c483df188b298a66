/*
 * Shows a fixed about screen whose back button closes it and whose version line reads 版本 followed
 * by the app's version name.
 */
package com.soldania.awesome.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.soldania.awesome.R;
import com.soldania.awesome.base.App;
import com.soldania.awesome.base.BaseActivity;

/**
 * About page: the app's name and version.
 */
public class AboutRwmActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Only finishes this activity, which returns to the screen below it.
        findViewById(R.id.head_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_about_version)).setText("版本 " + App.getVersionName());
    }
}
