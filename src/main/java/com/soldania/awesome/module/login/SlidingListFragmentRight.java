package com.soldania.awesome.module.login;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldania.awesome.R;

/**
 * Register form of LoginScrollActivity. Its clicks reach LoginScrollActivity.selectScene through
 * android:onClick in fragment_register.
 */
public class SlidingListFragmentRight extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity looks its register fields up in this view.
        ((LoginScrollActivity) getActivity()).findViewForSecond(view);
    }
}
