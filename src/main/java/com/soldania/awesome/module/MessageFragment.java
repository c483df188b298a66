package com.soldania.awesome.module;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldania.awesome.R;
import com.soldania.awesome.base.BaseFragment;

/**
 * The 消息 (messages) tab: a plain page with a title and an empty-state text.
 */
public class MessageFragment extends BaseFragment {

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }
}
