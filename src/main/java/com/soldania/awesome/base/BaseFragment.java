package com.soldania.awesome.base;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;

/**
 * Base of the app's fragments: view lookup in the fragment's own view, toasts, opening screens and
 * the current user id, and the end of a list page that did not load.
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

    /**
     * For a page that failed or came without a list: pull-to-refresh is on again and its header
     * closes, and a load-more is completed, so that reaching the end again asks for the same page.
     * Returns the page to ask for next.
     */
    protected static int pageNotLoaded(SpringView springView, BaseQuickAdapter adapter, boolean isRefresh, int nextPage) {
        springView.setEnabled(true);
        springView.onFinishFreshAndLoad();
        if (isRefresh) {
            return nextPage;
        }
        adapter.loadMoreComplete();
        return nextPage - 1;
    }
}
