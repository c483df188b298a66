/*
 * Shows a paged list of pet adoption posts, fetched over HTTP with OkGo, parsed by Gson into
 * LookLingyangData and drawn by an adapter built inline in initAdapter. Two paths fill the list.
 * Pulling the SpringView header down sets nextPage to 1 and isRefresh to true, so onSuccess
 * replaces the rows. The adapter's load-more footer calls onLoadMoreRequested, which turns
 * pull-down off, advances nextPage and makes onSuccess append. Both paths go through getTaskList
 * and share nextPage, isRefresh and pullToRefreshAdapter; scrolling also hides or shows the host
 * HomeActivity's views and posts ScrollEvent objects on EventBus.
 */
package com.soldania.awesome.module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.soldania.awesome.R;
import com.soldania.awesome.adapter.NearbyServiceRecyclerViewAdapter;
import com.soldania.awesome.adapter.TaskDetailComepetiveAdapter;
import com.soldania.awesome.base.BaseFragment;
import com.soldania.awesome.base.HttpService;
import com.soldania.awesome.bean.LookLingyangData;
import com.soldania.awesome.bean.ZhouBianTaskData;
import com.soldania.awesome.module.home.HomeActivity;
import com.soldania.awesome.module.home.ServiceDetailsActivity;
import com.soldania.awesome.share.ImageInfo;
import com.soldania.awesome.utils.GlideUtil;
import com.soldania.awesome.view.HidingScrollBottomListener;
import com.soldania.awesome.view.OverScrollLayout;
import com.soldania.awesome.view.PetHeaderTwo;
import com.soldania.awesome.view.ScrollEvent;
import com.soldania.awesome.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.socks.library.KLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class LookLingYangFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    SpringView springView;
    private RecyclerView mRecyclerView;
    private WrapContentLinearLayoutManager linearLayoutManager;
    /**
     * Chooses in onSuccess between replacing and appending rows; only the pull-down listener sets
     * it true and only onLoadMoreRequested sets it false, so the first load from onViewCreated
     * runs with false and appends to the empty adapter.
     */
    public boolean isRefresh;
    private NearbyServiceRecyclerViewAdapter homeAdapter;
    /**
     * On a failed or empty response the value returned by pageNotLoaded replaces it; e.g. after
     * two successful load-mores the next request sends page=3.
     */
    private int nextPage = 1;//页码，刷新时为1，加载更多时加1
    private List<ZhouBianTaskData.DateBean.InfoBean> items;
    private int type = 1;
    private ArrayList<ImageInfo> imgImageInfos = new ArrayList<>();

    /**
     * The value is stored under key "i", and onCreateView reads it back from there, so this
     * factory is the way to build the fragment: getArguments() would be null otherwise.
     */
    public static LookLingYangFragment newInstance(int i) {
        LookLingYangFragment fragment = new LookLingYangFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("i", i);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drawer, container, false);
        type = getArguments().getInt("i");
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        springView = (SpringView) findViewById(R.id.springView);
        //设置类型
        springView.setGive(SpringView.Give.TOP);//顶部还是底部
        springView.setType(SpringView.Type.FOLLOW);//效果
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {//头部下拉刷新，从第一页重新加载
                // Going back to page 1 together with isRefresh makes onSuccess clear the old rows
                // before adding the new first page.
                nextPage = 1;
                isRefresh = true;
                getTaskList();
            }

            // Left empty because SpringView is set to give only the top; paging down is driven by
            // the adapter footer through onLoadMoreRequested.
            @Override
            public void onLoadmore() {//底部刷新
            }
        });
        //自定义刷新头
        springView.setHeader(new PetHeaderTwo(springView));

        // The cast needs the host activity to be an AppCompatActivity, or it throws
        // ClassCastException.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);//toolbar 交给activity使用

        // The order matters: mRecyclerView must exist before initAdapter attaches the adapter, and
        // the adapter must exist before getTaskList, whose callbacks use pullToRefreshAdapter.
        mRecyclerView = (RecyclerView) getView().findViewById(R.id.RecyclerView);
        initAdapter();
        getTaskList();
        //隐藏标题菜单栏一类
        mRecyclerView.addOnScrollListener(hidingScrollListener = new HidingScrollBottomListener() {
            @Override
            public void onHide() {
                hideViews();
            }

            @Override
            public void onShow() {
                showViews();
            }

            @Override
            public void onRecyclerViewScrolled(RecyclerView recyclerView, int scrollX, int scrollY) {
                recyclerView.getLayoutManager().getChildAt(0).getTop();
            }
        });
    }

    /**
     * Assigned inline where it is attached to the RecyclerView, and then passed to HomeActivity on
     * every hide or show.
     */
    HidingScrollBottomListener hidingScrollListener;

    /**
     * The host must be a HomeActivity; any other activity makes this cast throw when the list
     * scrolls.
     */
    private void hideViews() {
        ((HomeActivity) getActivity()).hideViews(hidingScrollListener);
    }

    private void showViews() {
        ((HomeActivity) getActivity()).showViews(hidingScrollListener);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * Null until initAdapter runs; the request callbacks and the load-more path all go through
     * this one instance.
     */
    private BaseQuickAdapter pullToRefreshAdapter;

    private void getTaskList() {
        // Every page is cached under the same fixed cacheKey, and the request is tagged with this
        // fragment.
        OkGo.get(HttpService.lingyangPetList)
                .params("city", "")
                .params("page", nextPage)
                .tag(this)
                .cacheKey("lingyangPetList")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new AbsCallback<LookLingyangData>() {
                    @Override
                    public LookLingyangData convertSuccess(Response response) throws IOException {
                        // The OkHttp body is read as a string, which consumes it, and Gson maps
                        // the whole JSON reply onto LookLingyangData.
                        return new Gson().fromJson(response.body().string(), LookLingyangData.class);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The refresh header, adapter, mode flag and current page are handed to
                        // pageNotLoaded, and its result becomes the page to use next.
                        nextPage = pageNotLoaded(springView, pullToRefreshAdapter, isRefresh, nextPage);
                    }

                    @Override
                    public void onSuccess(LookLingyangData data, Call call, Response response) {

                        // Turns pull-down back on after onLoadMoreRequested turned it off. When data
                        // or its data is null, the list stays, and the refresh header and
                        // load-more footer end as after a failure.
                        springView.setEnabled(true);//打开
                        if (data != null && data.getData() != null) {
                            KLog.e("tester ", data.getData().size());
                            if (isRefresh) {
                                // The backing list is cleared and the adapter notified first, so
                                // no row from an earlier page survives a refresh.
                                pullToRefreshAdapter.getData().clear();
                                pullToRefreshAdapter.notifyDataSetChanged();
                                pullToRefreshAdapter.addData(data.getData());
                                // Fewer than 10 items is treated as the last page: 7 items end
                                // paging with the footer gone, while exactly 10 leave it ready for
                                // another load.
                                if (data.getData().size() < 10) {
                                    pullToRefreshAdapter.loadMoreEnd(true);
                                }
                                // Only the refresh branch ends the header animation, since a
                                // load-more never pulled the header down.
                                springView.onFinishFreshAndLoad();//结束刷新和加载
                                pullToRefreshAdapter.setEnableLoadMore(true);
                            } else {
                                // A full page of 10 or more calls loadMoreComplete, which lets the
                                // footer ask for the next page again.
                                pullToRefreshAdapter.addData(data.getData());
                                if (data.getData().size() < 10) {
                                    pullToRefreshAdapter.loadMoreEnd(true);
                                } else {
                                    pullToRefreshAdapter.loadMoreComplete();
                                }
                            }

                        } else {
                            nextPage = pageNotLoaded(springView, pullToRefreshAdapter, isRefresh, nextPage);
                        }
                    }
                });

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Maps the species code to a label: "1" dog, "2" cat, "3" rabbit, "4" mouse, anything else
     * "other"; the caller checks for empty first, so the switch never gets null from there.
     */
    private String getannimalClass(String petClass) {
        switch (petClass) {
            case "1":
                return "狗狗";
            case "2":
                return "猫猫";
            case "3":
                return "兔子";
            case "4":
                return "老鼠";
            default:
                return "其他";
        }
    }

    private void initAdapter() {
        // The adapter starts with an empty list, and getTaskList fills it through addData.
        pullToRefreshAdapter = new BaseQuickAdapter<LookLingyangData.DataBean, BaseViewHolder>(R.layout.item_min_page, new ArrayList<LookLingyangData.DataBean>()) {
            private OverScrollLayout overScrollLayout;
            private RecyclerView recycler_view;
            private TaskDetailComepetiveAdapter mAdapter;

            @Override
            protected void convert(final BaseViewHolder holder, final LookLingyangData.DataBean item) {
                // Rows are recycled and each field below is only set when its value is non-empty,
                // so all six text views are blanked first to keep a previous post's text from
                // showing.
                final TextView time = holder.getTextView(R.id.time);
                final TextView describe = holder.getTextView(R.id.des);
                final TextView name = holder.getTextView(R.id.name);
                final TextView see = holder.getTextView(R.id.see);
                final TextView where = holder.getTextView(R.id.address);
                final TextView petinfomation = holder.getTextView(R.id.gender);

                // 1重置内容
                time.setText("");
                describe.setText("");
                name.setText("");
                where.setText("");
                see.setText("");
                petinfomation.setText("");
//                1获取时间
                if (!TextUtils.isEmpty(item.getFbl_addtime()))
                    time.setText(item.getFbl_addtime());
//                2描述
                if (!TextUtils.isEmpty(item.getFbl_describe()))
                    describe.setText(item.getFbl_describe());
//                3发布者名字
                if (!TextUtils.isEmpty(item.getFbl_username()))
                    name.setText(item.getFbl_username());

//                4宠物类别与性别
                if (!TextUtils.isEmpty(item.getFbl_annimalsex()) && !TextUtils.isEmpty(item.getFbl_annimalclass()) && item.getFbl_annimalsex().equals("1")) {
                    // Sex "1" gives male and "2" gives female; any other sex code, or an empty
                    // class, leaves the label blank. For example class "2" with sex "1" shows "猫猫
                    // · 公".
                    petinfomation.setText(getannimalClass(item.getFbl_annimalclass()) + " · " + "公");
                } else if (!TextUtils.isEmpty(item.getFbl_annimalsex()) && !TextUtils.isEmpty(item.getFbl_annimalclass()) && item.getFbl_annimalsex().equals("2")) {
                    petinfomation.setText(getannimalClass(item.getFbl_annimalclass()) + " · " + "母");
                }

//                5位置
                where.setText("来自 ");
                // With an address, only city plus address follow "来自 "; without one, province,
                // city and area are joined, each skipped when empty. For example city "Hangzhou"
                // and address "Xihu Rd" give "来自 Hangzhou Xihu Rd".
                if (!TextUtils.isEmpty(item.getFbl_address())) {
                    if (!TextUtils.isEmpty(item.getFbl_city()))
                        where.append(item.getFbl_city() + " ");
                    if (!TextUtils.isEmpty(item.getFbl_address()))
                        where.append(item.getFbl_address());
                } else {
                    if (!TextUtils.isEmpty(item.getFbl_pr()))
                        where.append(item.getFbl_pr() + " ");
                    if (!TextUtils.isEmpty(item.getFbl_city()))
                        where.append(item.getFbl_city() + " ");
                    if (!TextUtils.isEmpty(item.getFbl_area()))
                        where.append(item.getFbl_area());
                }
//                6浏览量
                if (!TextUtils.isEmpty(item.getFbl_vive()))
                    see.setText("查看 " + item.getFbl_vive());

//                6头像
                ImageView header = holder.getImageView(R.id.header);
                // A recycled row may still show, or still be loading, another user's avatar.
                Glide.clear(header);
                // The default avatar stays in place until the circular load of this item's head
                // finishes.
                header.setImageResource(R.drawable.default_head);
                GlideUtil.getInstance().loadCircleImage(getActivity(), header, item.getHead());

                List<String> imgList = new ArrayList<String>();//获取图片
                holder.getView(R.id.frame_layout);//整个轮播视图部分：图片和显示总共几张图片的索引部分
                ViewPager vp = holder.getView(R.id.viewpager_item);
                MagicIndicator mi = holder.getView(R.id.magic_indicator3);

                // GONE removes the pager and its indicator from layout, so a post without images
                // takes no space for them.
                if (imgList.size() == 0) {
                    vp.setVisibility(View.GONE);
                    mi.setVisibility(View.GONE);
                }

                //7详情页面
                holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen gets type "2" and the post's id; item is the final
                        // parameter captured for this row.
                        Intent intent = new Intent(getActivity(), ServiceDetailsActivity.class);
                        intent.putExtra("s_type", "2");
                        intent.putExtra("s_id", item.getFbl_id());
                        startActivity(intent);
                    }
                });
            }

        };

        // Load-more requests from the footer come back to this fragment's onLoadMoreRequested.
        pullToRefreshAdapter.setOnLoadMoreListener(this);
        pullToRefreshAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(pullToRefreshAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // SETTLING counts as not dragging, so a fling that is coasting posts 0 just like
                // idle, and only finger dragging posts 1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    EventBus.getDefault().post(new ScrollEvent(0));
                } else {
                    EventBus.getDefault().post(new ScrollEvent(1));

                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-down is disabled so a refresh can't reset nextPage while a load-more is in flight.
        // onSuccess or onError enables it again.
        isRefresh = false;
        springView.setEnabled(false);//上拉刷新时关闭下拉
        // The counter moves first, so getTaskList asks for the following page: from 1 the request
        // sends page=2.
        nextPage++;
        getTaskList();
    }
}
