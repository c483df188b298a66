/*
 * Shows a paged list of pet posts fetched from the seePetist endpoint, with pull-to-refresh.
 * Pulling the SpringView header resets nextPage to 1 and sets isRefresh. The adapter's load-more
 * callback instead clears isRefresh and advances nextPage. Both then call getTaskList, whose
 * response either replaces or extends the adapter's rows. Each row is bound in the anonymous
 * adapter's convert, which fills the text fields, the avatar and a swipeable picture pager, and
 * opens ServiceDetailsActivity on a tap; scrolling also tells the host HomeActivity to hide or
 * show its views and posts a ScrollEvent on the default EventBus.
 */
package com.soldania.awesome.module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import com.soldania.awesome.adapter.ItemInsPagerAdapter;
import com.soldania.awesome.adapter.NearbyServiceRecyclerViewAdapter;
import com.soldania.awesome.adapter.TaskDetailComepetiveAdapter;
import com.soldania.awesome.base.BaseFragment;
import com.soldania.awesome.base.HttpService;
import com.soldania.awesome.bean.LookForPetData;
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
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 已经废弃，寻主
 */
@Deprecated
public class LookForPetFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private NearbyServiceRecyclerViewAdapter homeAdapter;

    private BaseQuickAdapter pullToRefreshAdapter;
    /**
     * Page number sent with the next request; it is reset to 1 on refresh, incremented before each
     * load-more and replaced by pageNotLoaded after a failed or empty response.
     */
    private int nextPage = 1;

    private WrapContentLinearLayoutManager linearLayoutManager;
    private List<ZhouBianTaskData.DateBean.InfoBean> items;
    /**
     * Filled from the "i" argument in onCreateView.
     */
    private int type = 1;
    private RecyclerView mRecyclerView;
    /**
     * Held in a field so that the same listener instance can be handed to HomeActivity in
     * hideViews and showViews.
     */
    HidingScrollBottomListener hidingScrollListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drawer, container, false);
        // Requires the arguments that newInstance sets; a fragment built any other way has no
        // arguments bundle to read from.
        type = getArguments().getInt("i");
        return view;
    }

    SpringView springView;
    private ArrayList<ImageInfo> imgImageInfos = new ArrayList<>();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the top edge can be pulled; the empty onLoadmore below is never the paging path,
        // since load-more comes from the adapter instead.
        springView = (SpringView) findViewById(R.id.springView);
        springView.setGive(SpringView.Give.TOP);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts again from page 1, and isRefresh makes the response
                // replace the current rows rather than append to them.
                nextPage = 1;
                isRefresh = true;
                getTaskList();
            }

            @Override
            public void onLoadmore() {
            }
        });
        springView.setHeader(new PetHeaderTwo(springView));
//标题栏
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        //initialize detail reycle
        mRecyclerView = (RecyclerView) getView().findViewById(R.id.RecyclerView);
        // The adapter must exist before getTaskList runs, because the response handler writes into
        // pullToRefreshAdapter.
        initAdapter();
        // The first load runs with isRefresh still false, so its rows are added through the append
        // branch of onSuccess.
        getTaskList();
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
            public void onRecyclerViewScrolled(RecyclerView recyclerView, int dx, int dy) {
                recyclerView.getLayoutManager().getChildAt(0).getTop();
            }
        });
    }

    /**
     * The host activity must be a HomeActivity, or this cast throws.
     */
    private void hideViews() {
        ((HomeActivity) getActivity()).hideViews(hidingScrollListener);
    }

    private void showViews() {
        ((HomeActivity) getActivity()).showViews(hidingScrollListener);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }


    private void initAdapter() {
        // Rows are bound from LookForPetData.DataBean items, and the adapter starts with an empty
        // list that getTaskList fills.
        pullToRefreshAdapter = new BaseQuickAdapter<LookForPetData.DataBean, BaseViewHolder>(R.layout.item_min_page, new ArrayList()) {
            private OverScrollLayout overScrollLayout;
            private RecyclerView recycler_view;
            private TaskDetailComepetiveAdapter mAdapter;

            @Override
            protected void convert(final BaseViewHolder helper, final LookForPetData.DataBean item) {
                TextView tv_release_time = helper.getTextView(R.id.time);
                TextView tvcontent = helper.getTextView(R.id.des);
                TextView username = helper.getTextView(R.id.name);
                TextView see = helper.getTextView(R.id.see);
                TextView address = helper.getTextView(R.id.address);
                TextView gender = helper.getTextView(R.id.gender);
                // Views are recycled and each field below is set only when its value is non-empty,
                // so without this reset a row would keep the previous item's text.
                tv_release_time.setText("");
                tvcontent.setText("");
                username.setText("");
                address.setText("");
                see.setText("");
                gender.setText("");
                if (!TextUtils.isEmpty(item.getSee_addtime())) {
                    tv_release_time.setText(item.getSee_addtime());
                }
                if (!TextUtils.isEmpty(item.getSee_describe())) {
                    tvcontent.setText(item.getSee_describe());
                }
                if (!TextUtils.isEmpty(item.getSee_username())) {
                    username.setText(item.getSee_username());
                }
                // The gender line is written only when both sex and pet class are present and sex
                // is "1" or "2"; for example sex "2" with class "3" gives getannimalClass("3")
                // followed by " · 母". Any other sex value leaves the line empty.
                if (!TextUtils.isEmpty(item.getSee_annimalsex()) && !TextUtils.isEmpty(item.getSee_pet_class()) && item.getSee_annimalsex().equals("1")) {
                    gender.setText(getannimalClass(item.getSee_pet_class()) + " · 公");
                } else if (!TextUtils.isEmpty(item.getSee_annimalsex()) && !TextUtils.isEmpty(item.getSee_pet_class()) && item.getSee_annimalsex().equals("2")) {
                    gender.setText(getannimalClass(item.getSee_pet_class()) + " · 母");
                }
                if (!TextUtils.isEmpty(item.getSee_address())) {
                    // The city and its bar are left out when there is no city.
                    address.setText("来自 " + (TextUtils.isEmpty(item.getSee_city()) ? "" : item.getSee_city() + " | ") + item.getSee_address());
                }
                // The view count is shown after a "查看 " prefix and stays empty when missing.
                if (!TextUtils.isEmpty(item.getSee_vive())) {
                    see.setText("查看 " + item.getSee_vive());
                }

                ImageView header = helper.getImageView(R.id.header);
                // A recycled row may still show, or still be loading, another user's avatar.
                Glide.clear(header);
                // The default head is shown until loadCircleImage delivers the item's picture.
                header.setImageResource(R.drawable.default_head);
                GlideUtil.getInstance().loadCircleImage(getActivity(), header, item.getHead());
                // Builds absolute picture URLs, skipping null or empty entries; for example
                // entries "a.jpg", "" and "b.jpg" give two URLs, each prefixed with
                // HttpService.IP_Host.
                final List<String> list = new ArrayList<>();
                if (item.getSee_pic_min() != null) {
                    for (int i = 0; i < item.getSee_pic_min().size(); i++) {
                        if (!TextUtils.isEmpty(item.getSee_pic_min().get(i))) {
                            list.add(HttpService.IP_Host + item.getSee_pic_min().get(i));
                        }
                    }
                }

                helper.getView(R.id.frame_layout);
                final ViewPager viewPager = helper.getView(R.id.viewpager_item);
                final MagicIndicator magicIndicator = helper.getView(R.id.magic_indicator3);
                // With no pictures both the pager and its indicator are hidden, so a recycled row
                // cannot show the pictures of an earlier item.
                if (list.size() == 0) {
                    viewPager.setVisibility(View.GONE);
                    magicIndicator.setVisibility(View.GONE);
                } else {
                    viewPager.setVisibility(View.VISIBLE);
                    magicIndicator.setVisibility(View.VISIBLE);

                    // A new navigator is made on each bind, with one circle per picture, and
                    // tapping a circle moves the pager to that page.
                    CircleNavigator circleNavigator = new CircleNavigator(getActivity());
                    circleNavigator.setCircleCount(list.size());
                    circleNavigator.setCircleColor(ContextCompat.getColor(getActivity(), R.color.key_ok_color_pressed));
                    circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
                        @Override
                        public void onClick(int index) {
                            viewPager.setCurrentItem(index);
                        }
                    });
                    magicIndicator.setNavigator(circleNavigator);
                    // The recycled pager keeps the listener of its last bind.
                    viewPager.clearOnPageChangeListeners();
                    ViewPagerHelper.bind(magicIndicator, viewPager);

                    // Tapping any picture opens the same details screen as tapping the row, with
                    // type "3" and the item's id.
                    ItemInsPagerAdapter itemInsPagerAdapter = new ItemInsPagerAdapter(list);
                    itemInsPagerAdapter.setOnItemClickListener(new ItemInsPagerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(getActivity(), ServiceDetailsActivity.class);
                            intent.putExtra("s_type", "3");
                            intent.putExtra("s_id", item.getSee_id());

                            startActivity(intent);
                        }
                    });
                    viewPager.setAdapter(itemInsPagerAdapter);

                }

                // The whole row opens ServiceDetailsActivity with type "3" and the item's id.
                helper.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ServiceDetailsActivity.class);
                        intent.putExtra("s_type", "3");
                        intent.putExtra("s_id", item.getSee_id());

                        startActivity(intent);

                    }
                });
            }

        };
        // Load-more requests from the adapter come back to onLoadMoreRequested in this fragment.
        pullToRefreshAdapter.setOnLoadMoreListener(this);
        pullToRefreshAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(pullToRefreshAdapter);
        // Posts ScrollEvent(0) when the list is idle or settling and ScrollEvent(1) otherwise,
        // which in RecyclerView means while it is being dragged.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    EventBus.getDefault().post(new ScrollEvent(0));
                } else {
                    EventBus.getDefault().post(new ScrollEvent(1));

                }
            }
        });

    }

    /**
     * Stores the value under "i", the key that onCreateView reads back.
     */
    public static LookForPetFragment newInstance(int type) {
        LookForPetFragment newFragment = new LookForPetFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("i", type);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    /**
     * Requests the page in nextPage with an empty city. tag(this) groups the request under this
     * fragment for OkGo, and the fixed cache key means every page shares one cache entry.
     */
    private void getTaskList() {


        OkGo.<LookForPetData>get(HttpService.seePetist)//
                .params("page", nextPage)
                .params("city", "")
                .tag(this)//
                .cacheKey("seePetist")//
                .cacheMode(CacheMode.DEFAULT)
                .execute(new AbsCallback<LookForPetData>() {
                    @Override
                    public LookForPetData convertSuccess(Response response) throws IOException {
                        // Parses the whole response body as a LookForPetData with Gson.
                        return new Gson().fromJson(response.body().string(), LookForPetData.class);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The page counter takes whatever pageNotLoaded returns for the current
                        // mode, so a failed load-more does not simply leave the advanced number in
                        // place.
                        nextPage = pageNotLoaded(springView, pullToRefreshAdapter, isRefresh, nextPage);
                    }

                    @Override
                    public void onSuccess(LookForPetData data, Call call, Response response) {
                        // Re-enables pulling, which onLoadMoreRequested turned off so that a
                        // refresh cannot start while a load-more is in flight.
                        springView.setEnabled(true);
                        // When the response or its data is null, the list is left untouched, and the
                        // refresh and load-more end as after a failure.
                        if (data != null && data.getData() != null) {
                            KLog.e("devuser ", data.getData().size());
                            // A refresh clears the old rows and notifies the list before adding
                            // the new ones. A page of fewer than 10 rows counts as the last page;
                            // for example 7 rows end load-more, while 10 rows leave it open.
                            if (isRefresh) {
                                pullToRefreshAdapter.getData().clear();
                                pullToRefreshAdapter.notifyDataSetChanged();
                                pullToRefreshAdapter.addData(data.getData());
                                if (data.getData().size() < 10) {
                                    pullToRefreshAdapter.loadMoreEnd(true);
                                }
                                // Ends the pull animation only on a refresh, since load-more never
                                // starts it.
                                springView.onFinishFreshAndLoad();
                                pullToRefreshAdapter.setEnableLoadMore(true);

                            } else {
                                // Appends the next page; a full page of 10 or more marks the load
                                // as complete so that the next scroll to the end asks for the
                                // following page.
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

    /**
     * Shared between the pull listener, onLoadMoreRequested and the response handler. It is set
     * before each request and decides whether onSuccess replaces or appends rows, and which mode
     * pageNotLoaded receives.
     */
    public boolean isRefresh;

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        springView.setEnabled(false);
        nextPage++;
        getTaskList();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Reads the default display's width in pixels through the host activity's WindowManager.
     */
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        return width;
    }

    /**
     * Maps pet class codes "1" to "4" to their labels, and any other code to the default label.
     * Callers pass only non-empty codes, since a null would fail in the switch.
     */
    private String getannimalClass(String petClass) {
        String typeS = "其他";
        switch (petClass) {
            case "1":
                typeS = "狗狗";
                break;
            case "2":
                typeS = "猫猫";
                break;
            case "3":
                typeS = "兔子";
                break;
            case "4":
                typeS = "老鼠";
                break;
        }
        return typeS;
    }
}
