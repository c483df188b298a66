/*
 * Shows the current user's published entries of type "3" as a paged list fetched from the server,
 * and opens the details screen with a shared-element transition when a row is tapped. Each row
 * shows a time, a title and a blurred, rounded picture. onViewCreated builds the adapter and sends
 * the first request with isRefresh set. The adapter's load-more callback then clears isRefresh,
 * advances nextPage and sends the next request. The response handler reads isRefresh to replace or
 * append rows, and a page of fewer than 10 entries ends load-more.
 */
package com.soldania.awesome.module;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldania.awesome.R;
import com.soldania.awesome.base.BaseFragment;
import com.soldania.awesome.base.HttpService;
import com.soldania.awesome.bean.MyPublishData;
import com.soldania.awesome.module.home.ServiceDetailsActivity;
import com.soldania.awesome.utils.GlideUtil;
import com.bumptech.glide.Glide;
import com.github.kubode.wiggle.WiggleHelper;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class MyPublishFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    private View view;
    /**
     * Built in initAdapter and used by the request callbacks, so it has to exist before
     * getTaskList runs.
     */
    private BaseQuickAdapter pullToRefreshAdapter;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Pages are 1-based. Only onLoadMoreRequested advances this value, and a failed load-more steps
     * it back.
     */
    private int nextPage = 1;
    /**
     * True for the first load and false once load-more has started; onSuccess uses it to choose
     * between replacing the rows and appending to them.
     */
    public boolean isRefresh;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_publish, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerView);

        // The adapter is created before the first request because the callbacks use it.
        initAdapter();
        isRefresh=true;
        getTaskList();
    }

    private void getTaskList(){
        // Posts the user id, the fixed type "3" and the current page, tags the request with this
        // fragment, and caches it under one fixed key in OkGo's DEFAULT mode, which follows the
        // server's HTTP cache headers.
        OkGo.<MyPublishData>post(HttpService.myfabuseepet)
                .params("uid", getUserId())
                .params("type", "3")
                .params("page", nextPage)
                .tag(this)
                .cacheKey("myfabuseepet")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new AbsCallback<MyPublishData>() {


                    @Override
                    public MyPublishData convertSuccess(Response response) throws IOException {
                        // The body is read once as a string and mapped to MyPublishData by Gson.
                        return new Gson().fromJson(response.body().string(),MyPublishData.class);
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Reaching the end again asks for the page that failed.
                        if (!isRefresh) {
                            nextPage--;
                            pullToRefreshAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onSuccess(MyPublishData response, Call call, Response httpResponse) {
                        // A null result or a null data list leaves the rows and the load-more
                        // state unchanged.
                        if (response!=null&&response.getData()!=null){
                            if (isRefresh){
                                pullToRefreshAdapter.getData().clear();
                                pullToRefreshAdapter.addData(response.getData());
                                // Ten is treated as the page size: a first page of, say, 7 entries
                                // means there is no second page, so load-more ends at once.
                                if (response.getData().size() < 10) {
                                    pullToRefreshAdapter.loadMoreEnd(true);
                                }
                                // Load-more is switched on again after each first-page load.
                                pullToRefreshAdapter.setEnableLoadMore(true);
                            }else {
                                pullToRefreshAdapter.addData(response.getData());
                                if (response.getData().size() < 10) {
                                    //如果不够一页,显示没有更多数据布局
                                    pullToRefreshAdapter.loadMoreEnd(true);
                                } else {
                                    // A full page re-arms load-more: page 2 with 10 entries leads
                                    // to a request for page 3, and a page 3 of 4 entries then ends
                                    // the list.
                                    pullToRefreshAdapter.loadMoreComplete();
                                }

                            }
                        }
                    }
                });
    }

    private void initAdapter() {
        pullToRefreshAdapter = new BaseQuickAdapter<MyPublishData.DataBean, BaseViewHolder>(R.layout.item_rw3, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, final MyPublishData.DataBean item) {
                helper.getTextView(R.id.time_tv).setText(item.getSee_addtime());
                helper.getTextView(R.id.des_tv).setText(item.getSee_title());
                final ImageView imageView = helper.getImageView(R.id.imageview);

                // A recycled row may still show, or still be loading, another entry's picture.
                Glide.clear(imageView);
                imageView.setImageResource(R.drawable.meng);
                // The placeholder is set before the small picture starts loading, so the row shows
                // it while the picture loads.
                GlideUtil.getInstance().loadBlurCornerImage(getActivity(),imageView,item.getSee_pic_min());
                // One wiggle per row view, which is bound again as it is recycled.
                if (imageView.getTag(R.id.imageview) == null) {
                    imageView.setTag(R.id.imageview, "wiggle");
                    imageView.addOnAttachStateChangeListener(new WiggleHelper(WiggleHelper.DelayType.FRAMES, 2));
                }
                // The listener is set on every bind so that it captures the entry the row now
                // shows.
                helper.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ServiceDetailsActivity.class);
                        intent.putExtra("s_type", "3");
                        intent.putExtra("s_id", item.getSee_id());

                        // The picture and the whole row are paired with transition names from
                        // string resources, and the scene transition matches these in the started
                        // screen.
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),

                                Pair.create((View) imageView, getString(R.string.transition_item)),
                                Pair.create(helper.itemView, getString(R.string.transition_player_background))


                        );
                        // ActivityCompat applies the options only where the platform supports them
                        // and otherwise starts the screen plainly.
                        ActivityCompat.startActivity(getActivity(), intent, options.toBundle());

                    }
                });
            }
        };
        pullToRefreshAdapter.setOnLoadMoreListener(this);
        // Each position animates only the first time it appears, the first 10 positions skip the
        // animation, and the rest slide in from the bottom.
        pullToRefreshAdapter.isFirstOnly(true);
        pullToRefreshAdapter.setNotDoAnimationCount(10);

        pullToRefreshAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(pullToRefreshAdapter);


    }

    @Override
    public void onLoadMoreRequested() {
        // isRefresh is cleared before the request so that the callback appends, and nextPage is
        // advanced first so that the request asks for the following page.
        isRefresh=false;
        nextPage++;
        getTaskList();
    }
}
