package com.soldania.awesome.module;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldania.awesome.R;

/**
 * Pet category filter: hosts TjLoopFragment as a child and shows the path it picks.
 */
public class HomeLeftFragment extends Fragment {

    /**
     * Set by TjLoopFragment to the joined picker path, e.g. "狗狗/X".
     */
    TextView displayText;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_left, container, false);
        displayText = (TextView) view.findViewById(R.id.display_text);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A restored child is brought back by the child manager itself.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.home_left_container, new TjLoopFragment())
                    .commit();
        }
    }
}
