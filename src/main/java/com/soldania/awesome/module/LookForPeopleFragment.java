/*
 * Shows a server-paged list of posts, each with a poster's avatar, text fields and an optional
 * swipeable strip of images, and lets the user pull down to reload or scroll to the end for the
 * next page. onViewCreated wires the pull header, the list and its adapter, then makes the first
 * request. getTaskList fetches the page held in nextPage, and onSuccess either replaces the rows,
 * when a pull has set isRefresh, or appends them. The pull listener and onLoadMoreRequested share
 * nextPage and isRefresh, so each sets both before calling getTaskList. Tapping a row or one of
 * its images opens that post's details screen, and scrolling is reported to the hosting
 * HomeActivity and over EventBus.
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
import com.soldania.awesome.bean.LookForPeopleData;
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
 * A simple {@link Fragment} subclass.
 */
@Deprecated
public class LookForPeopleFragment extends BaseFragment implements
        View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    private List<ZhouBianTaskData.DateBean.InfoBean> items;
    private NearbyServiceRecyclerViewAdapter homeAdapter;
    SpringView springView;
    /**
     * 1-based page number sent as "page"; a pull resets it to 1 and each load-more adds one before
     * the request.
     */
    private int nextPage = 1;
    /**
     * Chooses in onSuccess whether rows are replaced or appended; it is false until the first
     * pull, so the first load appends to the empty adapter.
     */
    public boolean isRefresh;
    private RecyclerView mRecyclerView;
    private WrapContentLinearLayoutManager linearLayoutManager;
    /**
     * Holds the shown rows; it is built in initAdapter, which must run before any response
     * arrives.
     */
    private BaseQuickAdapter pullToRefreshAdapter;
    /**
     * Set from the "i" argument in onCreateView.
     */
    private int type = 1;

    public LookForPeopleFragment() {
        // Required empty public constructor
    }

    /**
     * Requests the page in nextPage with an empty city filter. Responses are cached under the
     * single key "seeManList" in OkGo's default cache mode, and the request is tagged with this
     * fragment so it can be cancelled by that tag.
     */
    private void getTaskList() {
        OkGo.get(HttpService.seeManList)//
                .params("page", nextPage)//
                .params("city", "")//
                .tag(this)//
                .cacheKey("seeManList")//
                .cacheMode(CacheMode.DEFAULT)//
                .execute(new AbsCallback<LookForPeopleData>() {


                    @Override
                    public LookForPeopleData convertSuccess(Response response) throws IOException {
                        // The body stream is read once into a string, and Gson maps that string
                        // onto LookForPeopleData.
                        Gson gson = new Gson();
                        return gson.fromJson(response.body().string(), LookForPeopleData.class);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // pageNotLoaded from BaseFragment is given the pull view, the adapter, the
                        // refresh flag and the current page, and its return value becomes
                        // nextPage.
                        nextPage = pageNotLoaded(springView, pullToRefreshAdapter, isRefresh, nextPage);
                    }

                    @Override
                    public void onSuccess(LookForPeopleData data, Call call, Response response) {
                        // Runs before the null check, so pull-to-refresh is back on even when the
                        // body carries no list.
                        springView.setEnabled(true);
                        // If the body or its list is null, the shown rows are left as they are,
                        // and the refresh and load-more end as after a failure.
                        if (data != null && data.getData() != null) {
                            KLog.e("gaom ", data.getData().size());

                            if (isRefresh) {

                                // Old rows are dropped only once the new page has arrived, so a
                                // failed pull keeps the current list on screen.
                                pullToRefreshAdapter.getData().clear();
                                pullToRefreshAdapter.notifyDataSetChanged();
                                pullToRefreshAdapter.addData(data.getData());

                                // A page with fewer than 10 rows, for example 7, is treated as the
                                // last one, and loadMoreEnd(true) ends the load-more footer.
                                if (data.getData().size() < 10)
                                    pullToRefreshAdapter.loadMoreEnd(true);

                                // Stops the pull header's animation; only the refresh path needs
                                // this, since load-more is signalled through the adapter.
                                springView.onFinishFreshAndLoad();

                                pullToRefreshAdapter.setEnableLoadMore(true);

                            } else {

                                // A load-more page goes after the rows already shown.
                                pullToRefreshAdapter.addData(data.getData());

                                // A page of 10 or more rows keeps load-more open for the next page
                                // through loadMoreComplete; fewer rows end it.
                                if (data.getData().size() < 10)
                                    pullToRefreshAdapter.loadMoreEnd(true);
                                else
                                    pullToRefreshAdapter.loadMoreComplete();
                            }
                        } else {
                            nextPage = pageNotLoaded(springView, pullToRefreshAdapter, isRefresh, nextPage);
                        }

                    }
                });
    }

    /**
     * Maps the pet-class code to a label: "1" dog, "2" cat, "3" rabbit, "4" mouse, while "5" and
     * any other code give "other". A null code would throw from the string switch, so the caller
     * checks that it is non-empty first.
     */
    private String getannimalClass(String pet_class) {
        String returan = "";
        switch (pet_class) {
            case "1":
                returan = "狗狗";
                break;
            case "2":
                returan = "猫猫";
                break;
            case "3":
                returan = "兔子";
                break;
            case "4":
                returan = "老鼠";
                break;
            case "5":
                returan = "其他";
                break;
            default:
                returan = "其他";
                break;

        }

        return returan;
    }

    /**
     * The cast requires the fragment to be hosted by HomeActivity; the list's hiding listener is
     * passed along with the call.
     */
    private void hideViews() {

        ((HomeActivity) getActivity()).hideViews(hidingScrollListener);


    }

    private void initAdapter() {

        // Each row is a LookForPeopleData.DataBean drawn with item_min_page; the adapter starts
        // empty and is filled only by onSuccess.
        pullToRefreshAdapter = new BaseQuickAdapter<LookForPeopleData.DataBean, BaseViewHolder>(R.layout.item_min_page, new ArrayList()) {
            private OverScrollLayout overScrollLayout;
            private RecyclerView recycler_view;
            private TaskDetailComepetiveAdapter mAdapter;

            @Override
            protected void convert(final BaseViewHolder helper, final LookForPeopleData.DataBean item) {

                TextView time = helper.getTextView(R.id.time);
                TextView des = helper.getTextView(R.id.des);
                TextView name = helper.getTextView(R.id.name);
                TextView see = helper.getTextView(R.id.see);
                TextView address = helper.getTextView(R.id.address);
                TextView gender = helper.getTextView(R.id.gender);

                // Every text field is blanked first because rows are recycled, and a missing value
                // would otherwise leave the previous item's text.
                time.setText("");
                des.setText("");
                name.setText("");
                address.setText("");
                see.setText("");
                gender.setText("");

                if (!TextUtils.isEmpty(item.getSee_addtime())) {
                    time.setText(item.getSee_addtime());
                }

                if (!TextUtils.isEmpty(item.getSee_describe())) {
                    des.setText(item.getSee_describe());
                }

                if (!TextUtils.isEmpty(item.getSee_username())) {
                    name.setText(item.getSee_username());
                }

                // Filled only when both sex and pet class are present: sex "1" adds the male mark
                // and "2" the female mark, while any other sex leaves the line blank. For example,
                // class "2" with sex "1" shows the cat label followed by " · 公".
                if (!TextUtils.isEmpty(item.getSee_annimalsex()) && !TextUtils.isEmpty(item.getSee_pet_class())&&item.getSee_annimalsex().equals("1")) {
                    gender.setText(getannimalClass(item.getSee_pet_class())+" · 公");
                } else if (!TextUtils.isEmpty(item.getSee_annimalsex()) && !TextUtils.isEmpty(item.getSee_pet_class())&&item.getSee_annimalsex().equals("2")) {
                    gender.setText(getannimalClass(item.getSee_pet_class())+" · 母");
                }

                if (!TextUtils.isEmpty(item.getSee_address())) {
                    // The city and its bar are left out when there is no city.
                    address.setText("来自 " + (TextUtils.isEmpty(item.getSee_city()) ? "" : item.getSee_city() + " | ") + item.getSee_address());
                }

                if (!TextUtils.isEmpty(item.getSee_vive())) {
                    see.setText("查看 " + item.getSee_vive());
                }

                ImageView header = helper.getImageView(R.id.header);
                // A recycled row may still show, or still be loading, another user's avatar.
                Glide.clear(header);
                // The default head image is shown while loadCircleImage fetches the avatar from
                // item.getHead().
                header.setImageResource(R.drawable.default_head);
                GlideUtil.getInstance().loadCircleImage(getActivity(), header, item.getHead());

                final List<String> mImageList = new ArrayList<>();

                // Empty paths are skipped and each kept path is prefixed with HttpService.IP_Host.
                // For example, ["a.jpg", "", "b.jpg"] gives two URLs, two pager pages and two
                // dots.
                if (item.getSee_pic_min() != null) {

                    for (int j = 0; j < item.getSee_pic_min().size(); j++) {
                        if (!TextUtils.isEmpty(item.getSee_pic_min().get(j)))
                            mImageList.add(HttpService.IP_Host + item.getSee_pic_min().get(j));
                    }

                }

                helper.getView(R.id.frame_layout);
                final ViewPager viewPager = helper.getView(R.id.viewpager_item);
                final MagicIndicator magicIndicator = helper.getView(R.id.magic_indicator3);

                // With no images, both the pager and its dots are hidden, so a recycled row never
                // shows an earlier item's images.
                if (mImageList.size() == 0) {
                    viewPager.setVisibility(View.GONE);
                    magicIndicator.setVisibility(View.GONE);
                } else {
                    viewPager.setVisibility(View.VISIBLE);
                    magicIndicator.setVisibility(View.VISIBLE);

                    // A new navigator is built on every bind so its dot count matches this item's
                    // images; tapping a dot moves the pager to that page.
                    CircleNavigator circleNavigator = new CircleNavigator(getActivity());
                    circleNavigator.setCircleCount(mImageList.size());
                    circleNavigator.setCircleColor(ContextCompat.getColor(getActivity(), R.color.key_ok_color_pressed));//设置圈点高亮颜色
                    circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
                        @Override
                        public void onClick(int index) {
                            viewPager.setCurrentItem(index);
                        }
                    });
                    magicIndicator.setNavigator(circleNavigator);
                    // The recycled pager keeps the listener of its last bind.
                    viewPager.clearOnPageChangeListeners();
                    // Links the indicator to the pager, so swiping a page moves the highlighted
                    // dot.
                    ViewPagerHelper.bind(magicIndicator, viewPager);

                    ItemInsPagerAdapter itemInsPagerAdapter = new ItemInsPagerAdapter(mImageList);
                    // Tapping any image opens the same details screen as tapping the row.
                    itemInsPagerAdapter.setOnItemClickListener(new ItemInsPagerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                            Intent mIntent = new Intent(getActivity(), ServiceDetailsActivity.class);
                            mIntent.putExtra("s_type", "4");
                            mIntent.putExtra("s_id", item.getSee_id());
                            startActivity(mIntent);

                        }
                    });
                    viewPager.setAdapter(itemInsPagerAdapter);

                }


                // The listener is set again on each bind, so a recycled row opens the item it now
                // shows.
                helper.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opens ServiceDetailsActivity with type "4" and this item's id; item is
                        // final so the anonymous listener can capture it.
                        Intent mIntent = new Intent(getActivity(), ServiceDetailsActivity.class);
                        mIntent.putExtra("s_type", "4");
                        mIntent.putExtra("s_id", item.getSee_id());
                        startActivity(mIntent);

                    }
                });


            }


        };


        // Reaching the end of the list calls onLoadMoreRequested on this fragment.
        pullToRefreshAdapter.setOnLoadMoreListener(this);
        pullToRefreshAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);


        linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(pullToRefreshAdapter);
        // Posts ScrollEvent(1) while the user drags the list, and ScrollEvent(0) when it is idle
        // or settling after a fling, for any EventBus subscriber.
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
     * onCreateView reads the "i" argument without a null check, so the fragment has to be made
     * through this factory.
     */
    public static LookForPeopleFragment newInstance(int pageType) {
        LookForPeopleFragment fragment = new LookForPeopleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("i", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showViews() {

        ((HomeActivity) getActivity()).showViews(hidingScrollListener);


    }

    /**
     * Returns the width of the default display in pixels.
     */
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    HidingScrollBottomListener hidingScrollListener;

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_drawer, viewGroup, false);
        type = getArguments().getInt("i");

        return view;
    }

    @Override
    public void onLoadMoreRequested() {
        // Switches pull-to-refresh off while a page loads, so that a refresh and a load-more
        // cannot both change the list. onSuccess or onError switches it back on.
        isRefresh = false;
        springView.setEnabled(false);
        // Incremented before the request, so the page asked for follows the last one loaded; after
        // page 1, for example, load-more requests page 2.
        nextPage++;
        getTaskList();
    }

    private ArrayList<ImageInfo> imgImageInfos = new ArrayList<>();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        springView = (SpringView) findViewById(R.id.springView);
        // Only the top edge gives, so pulling up does nothing and onLoadmore stays empty; further
        // pages come from the adapter's load-more instead.
        springView.setGive(SpringView.Give.TOP);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {

            @Override
            public void onRefresh() {
                // A pull restarts at page 1 and marks the response to replace the rows.
                nextPage = 1;
                isRefresh = true;
                getTaskList();
            }

            @Override
            public void onLoadmore() {
            }
        });

        springView.setHeader(new PetHeaderTwo(springView));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // The list must be found before initAdapter, which sets its layout manager and adapter.
        mRecyclerView = (RecyclerView) getView().findViewById(R.id.RecyclerView);

        initAdapter();

        // First load; isRefresh is still false here, so page 1 is appended to the empty adapter.
        getTaskList();

        // The listener is stored in hidingScrollListener as well as attached, because hideViews
        // and showViews hand this same instance to HomeActivity.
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

}
