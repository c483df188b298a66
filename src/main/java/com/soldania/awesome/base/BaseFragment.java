package com.soldania.awesome.base;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * Base of the app's fragments: view lookup in the fragment's own view, toasts, opening screens and
 * the current user id.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Looks the id up in the view onCreateView returned, so it works from onViewCreated on.
     */
    public View findViewById(int id) {
        return getView().findViewById(id);
    }

    /**
     * The logged-in user's id, or null when nobody is logged in.
     */
    public String getUserId() {
        String uid = App.getInstance().getUid();
        return TextUtils.isEmpty(uid) ? null : uid;
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
