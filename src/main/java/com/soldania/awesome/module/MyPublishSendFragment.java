/*
 * Lists every entry the current user has published, fetched page by page from the server inside a
 * MultiStateView that switches between loading, content, empty and fail layouts. Each row shows
 * the entry's audit status icon, its view count, its picture and a button that marks the entry as
 * sent; tapping the row itself opens the details screen. Paging works through isRefresh and
 * nextPage: onViewCreated loads page 1 with isRefresh set, and onLoadMoreRequested clears the flag
 * and advances the page. The button calls getOutPetSet, which reports the change to the server and
 * then refreshes the entry's row through pullToRefreshList and _be_sent_type.
 */
package com.soldania.awesome.module;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldania.awesome.R;
import com.soldania.awesome.base.BaseFragment;
import com.soldania.awesome.base.HttpService;
import com.soldania.awesome.bean.OutPetSetData;
import com.soldania.awesome.bean.PublishSendData;
import com.soldania.awesome.module.home.ServiceDetailsActivity;
import com.soldania.awesome.utils.GlideUtil;
import com.soldania.awesome.view.SwipeItemLayout;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.xdj.view.MultiStateView;

import okhttp3.Call;
import okhttp3.Response;

public class MyPublishSendFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {




    private View view;
    private BaseQuickAdapter pullToRefreshAdapter;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Passed to the adapter when it is built; getOutPetSet searches it with indexOf to find the
     * position of a tapped entry.
     */
    private List<PublishSendData.DataBean> pullToRefreshList;
    /**
     * Pages are 1-based, and only onLoadMoreRequested advances this value.
     */
    private int nextPage = 1;
    /**
     * True for the first load and false during load-more; onSuccess uses it to decide whether rows
     * are replaced or appended.
     */
    public boolean isRefresh;
    /**
     * Wraps the list. getTaskList and its callbacks set its state, so it has to be looked up
     * before the first request.
     */
    public MultiStateView stateView;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_publish, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stateView = (MultiStateView) findViewById(R.id.multi_state_view);
        // The listener runs as each state's layout is inflated, and only the fail state gets extra
        // wiring.
        stateView.setOnInflateListener(new MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int viewState, View inflatedView) {
                switch (viewState){
                    // The layout for the fail state carries the retry control. It is wired once,
                    // when that layout is inflated. Touching it switches to the loading state and
                    // repeats the request for the current page.
                    case MultiStateView.VIEW_STATE_FAIL:
                        inflatedView.findViewById(R.id.again_load).setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                                // The retry uses the current nextPage and isRefresh, so a failed
                                // page 1 is asked for again as a first load.
                                getTaskList();
                                return true;
                            }
                        });
                        break;

                }
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
        initAdapter();
        isRefresh = true;
        getTaskList();
    }


    private void getTaskList() {
        // Every request first shows the loading state, and each outcome below replaces it.
        stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Posts the user id and the page, tags the request with the fragment, and caches it under
        // one fixed key in OkGo's DEFAULT mode, which follows HTTP cache headers.
        OkGo.<PublishSendData>post(HttpService.fabu_infoall)
                .params("uid", getUserId())
                .params("page", nextPage)
                .tag(this)
                .cacheKey("fabu_infoall")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new AbsCallback<PublishSendData>() {


                    @Override
                    public PublishSendData convertSuccess(Response response) throws IOException {
                        String json = response.body().string();
                        // The raw body is logged at error level before Gson maps it.
                        Log.e("response.body", json);
                        return new Gson().fromJson(json, PublishSendData.class);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed request shows the fail layout, whose retry control sends the
                        // request again.
                        stateView.setViewState(MultiStateView.VIEW_STATE_FAIL);

                    }

                    @Override
                    public void onSuccess(PublishSendData response, Call call, Response httpResponse) {
                        // The content state is set first, so an empty first page can replace it
                        // with the empty state below.
                        stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        // A null result shows the fail layout, while a result whose data list is
                        // null keeps the content state set above.
                        if (response != null) {
                            if (response.getData() != null) {
                                if (isRefresh) {
                                    pullToRefreshAdapter.getData().clear();
                                    pullToRefreshAdapter.addData(response.getData());
                                    // Ten is taken as the page size, so a first page of 0 to 9
                                    // entries ends load-more.
                                    if (response.getData().size() < 10) {
                                        pullToRefreshAdapter.loadMoreEnd(true);
                                    }
                                    // An empty first page first ends load-more and then switches
                                    // to the empty layout, which replaces the list.
                                    if (response.getData().size() == 0) {


                                        stateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                    }
                                    pullToRefreshAdapter.setEnableLoadMore(true);
                                } else {
                                    pullToRefreshAdapter.addData(response.getData());
                                    // A later page of 10 entries re-arms load-more for the next
                                    // page, and a shorter page ends it.
                                    if (response.getData().size() < 10) {
                                        //如果不够一页,显示没有更多数据布局
                                        pullToRefreshAdapter.loadMoreEnd(true);
                                    } else {
                                        pullToRefreshAdapter.loadMoreComplete();
                                    }

                                }
                            }
                        }else {
                            stateView.setViewState(MultiStateView.VIEW_STATE_FAIL);
                        }
                    }
                });
    }

    private void initAdapter() {
        pullToRefreshList = new ArrayList<>();
        pullToRefreshAdapter = new BaseQuickAdapter<PublishSendData.DataBean, BaseViewHolder>(R.layout.item_rw3, pullToRefreshList) {
            @Override
            protected void convert(BaseViewHolder helper, final PublishSendData.DataBean item) {
                helper.getTextView(R.id.time_tv).setText(item.getAddtime());
                helper.getTextView(R.id.des_tv).setText(item.getTitle());
                // The view count is shown with a fixed suffix.
                helper.getTextView(R.id.vive_tv).setText(item.getVive() + " 人查看");
                ImageView img = helper.getImageView(R.id.sy_type);
                // The icon is made visible on every bind because the default branch below can hide
                // it, and a recycled row would otherwise stay hidden.
                img.setVisibility(View.VISIBLE);
                // a missing status falls through to the default branch
                switch (item.getSy_type() == null ? "" : item.getSy_type()) {
                    // Statuses "0" to "3" each pick their own icon. An empty or missing status
                    // shows the same icon as "0", and any other value hides the icon.
                    case "0":
                        img.setImageResource(R.drawable.wait_audit);
                        break;
                    case "1":

                        img.setImageResource(R.drawable.audit_pass);
                        break;
                    case "2":
                        img.setImageResource(R.drawable.be_deliveried);
                        break;
                    case "3":
                        img.setImageResource(R.drawable.audit_failed);
                        break;
                    default:
                        if (item.getSy_type() == null || item.getSy_type().equals("")) {

                            img.setImageResource(R.drawable.wait_audit);
                        } else {
                            img.setVisibility(View.GONE);
                        }
                        break;
                }


                // Image paths are relative and are joined to IP_Host. Rows without a path skip the
                // load and show the layout's picture, not the one a recycled row last had.
                if (!TextUtils.isEmpty(item.getPic_min())) {
                    ImageView imageView = helper.getImageView(R.id.imageview);
                    GlideUtil.getInstance().loadImage(getActivity(),imageView,HttpService.IP_Host + item.getPic_min(),true);

                } else {
                    Glide.clear(helper.getImageView(R.id.imageview));
                    helper.getImageView(R.id.imageview).setImageResource(R.drawable.meng);
                }
                helper.getRelativeLayout(R.id.content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ServiceDetailsActivity.class);

                        String s_type;
                        // Entry types 2, 3 and 4 are passed on as the same digit, and any other
                        // type, 1 included, becomes "1"; a type of 7, for example, opens the
                        // details as "1".
                        switch (item.getType()) {
                            case 2:
                                s_type = "2";
                                break;
                            case 3:
                                s_type = "3";
                                break;
                            case 4:
                                s_type = "4";
                                break;
                            default:
                                s_type = "1";
                                break;
                        }
                        intent.putExtra("s_type", s_type);
                        // The details screen receives the mapped type and the entry id.
                        intent.putExtra("s_id", item.getId());
                        startActivity(intent);
                    }
                });

                final TextView be_sent = helper.getTextView(R.id.be_sent);
                // The button state is rebuilt from the entry's status on every bind, so a recycled
                // row shows the state of its new entry.
                _be_sent_type(be_sent, item.getSy_type());
                be_sent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button and the holder are passed along so that the callback can tell
                        // whether the row still shows this entry.
                        getOutPetSet(item, be_sent, helper);
                    }
                });

            }
        };
        pullToRefreshAdapter.setOnLoadMoreListener(this);

        pullToRefreshAdapter.isFirstOnly(true);
        pullToRefreshAdapter.setNotDoAnimationCount(10);

        pullToRefreshAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Touches in the list are first offered to SwipeItemLayout's item touch listener.
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(pullToRefreshAdapter);


    }

    @Override
    public void onLoadMoreRequested() {
        // isRefresh is cleared before the request so that the callback appends, and nextPage is
        // advanced first so that page 2 follows page 1.
        isRefresh = false;
        nextPage++;
        getTaskList();
    }


    /**
     * Marks one entry as sent on the server. Success requires status 100 and res 1. Other res
     * values and a failed request show a retry-later toast, and other statuses are ignored.
     */
    private void getOutPetSet(final PublishSendData.DataBean dataBean, final TextView be_sent, final BaseViewHolder helper) {
        // Posts only the entry id. Like the list request, it is tagged with the fragment and
        // cached under one fixed key.
        OkGo.<OutPetSetData>post(HttpService.outpetset)
                .params("sy_id", dataBean.getId())
                .tag(this)
                .cacheKey("outpetset")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new AbsCallback<OutPetSetData>() {

                    @Override
                    public OutPetSetData convertSuccess(Response response) throws IOException {
                        // The body is mapped to OutPetSetData by Gson.
                        return new Gson().fromJson(response.body().string(), OutPetSetData.class);
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed request shows the retry-later toast and leaves the entry and
                        // its button as they were.
                        showToast("系统繁忙，请稍后重试");
                    }

                    @Override
                    public void onSuccess(OutPetSetData response, Call call, Response httpResponse) {
                        if (response != null && response != null) {
                            if (response.getStatus() == 100) {
                                if (response.getRes() == 1) {
                                    // The row may have been scrolled away or bound to another
                                    // entry since the tap, so the entry is looked up in the list
                                    // (-1 once it is gone) and its row, with any header rows
                                    // before it, is bound again.
                                    int pos = pullToRefreshList.indexOf(dataBean);
                                    showToast("设置成功");

                                    // The button is updated at once while its row still shows the
                                    // entry. The entry is also set to "2" so that later rebinds keep
                                    // the sent state.
                                    if (pos >= 0 && helper.getAdapterPosition() == pos + pullToRefreshAdapter.getHeaderLayoutCount()) {
                                        _be_sent_type(be_sent, "2");
                                    }
                                    dataBean.setSy_type("2");

                                    if (pos >= 0) {
                                        // Rebinding the row runs _be_sent_type with the new "2"
                                        // status. With one header row, an entry at list index 3
                                        // sits at adapter position 4.
                                        pullToRefreshAdapter.notifyItemChanged(pos + pullToRefreshAdapter.getHeaderLayoutCount());
                                    }


                                } else {
                                    showToast("系统繁忙，请稍后重试");

                                }

                            }

                        }
                    }
                });
    }

    /**
     * Sets the sent button from a status. "2" gives the gray sent look and disables the button,
     * "1" gives the active look and enables it, and every other value, null included, gets fixed
     * text and is disabled. The literal comes first in each equals call, so a null status reaches
     * the last branch without an exception.
     */
    private void _be_sent_type(TextView tv, String sy_type) {
        if ("2".equals(sy_type)) {
            tv.setBackground(getResources().getDrawable(R.drawable.bg_shap_gray));
            tv.setText(getResources().getString(R.string.be_sent));
            tv.setEnabled(false);

        } else if ("1".equals(sy_type)) {

            tv.setBackground(getResources().getDrawable(R.drawable.bg_shap));
            tv.setText(getResources().getString(R.string.set_be_sent));
            tv.setEnabled(true);
        }else {
            tv.setText("带授权");

            tv.setEnabled(false);
        }
    }
}
