/*
 * Shows a paged list of pet posts fetched from the server, with pull-down refresh from the
 * SpringView and load-more from the list adapter. onViewCreated wires the refresh header, toolbar,
 * RecyclerView and adapter, requests the first page, and adds a scroll listener that asks
 * HomeActivity to hide or show its views. getTaskList requests page nextPage and parses the reply
 * into LookData. Its callback then either replaces the list (isRefresh true) or appends to it, and
 * ends paging when a page has fewer than 10 items. nextPage, isRefresh, springView and
 * pullToRefreshAdapter are shared by the refresh, load-more and network callbacks.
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
import android.widget.FrameLayout;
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
import com.soldania.awesome.bean.LookData;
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
 撸猫猫撸狗狗
 */
@Deprecated
public class LookFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private NearbyServiceRecyclerViewAdapter homeAdapter;
    TextView titleView;
    private List<ZhouBianTaskData.DateBean.InfoBean> items;

    /**
     * Chooses replace versus append in onSuccess: onRefresh sets it true and onLoadMoreRequested
     * sets it false. It starts false, so the first request from onViewCreated appends page 1 to
     * the empty list and takes the append branch.
     */
    public boolean isRefresh;
    /**
     * One-based page number sent as the "page" parameter. A refresh resets it to 1 and load-more
     * increments it before the request. After a failure it is replaced by whatever pageNotLoaded
     * returns.
     */
    private int nextPage = 1;

    /**
     * Copied from the "i" argument in onCreateView; 1 is only its value before that.
     */
    private int type=1;
    SpringView springView;

    private WrapContentLinearLayoutManager linearLayoutManager;

    private ArrayList<ImageInfo> imgImageInfos = new ArrayList<>();


    @Override
    public void onClick(View v) {

    }

    /**
     * Stores i under key "i", which onCreateView reads into type. The fragment needs arguments:
     * without them getArguments() returns null and onCreateView throws.
     */
    public static LookFragment newInstance(int i){
        LookFragment myfragment = new LookFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("i",i);
        myfragment.setArguments(bundle);
        return myfragment;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here (false); the fragment manager adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_drawer, container, false);
       type = getArguments().getInt("i");

        return view;
    }

    /**
     * Width in pixels of the default display of the host activity's window manager.
     */
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    private void getTaskList() {
        // The tag ties the request to this fragment so it can be cancelled by tag, and the cache
        // key names its cached reply.
        OkGo.get(HttpService.songyangPetList)
                .params("page", nextPage)
                .params("city", "")
                .tag(this)
                .cacheKey("songyangPetList")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new AbsCallback<LookData>() {

                    @Override
                    public LookData convertSuccess(Response response) throws IOException {

                        Gson gson = new Gson();
                        return gson.fromJson(response.body().string(), LookData.class);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a network or parse failure the page counter is handed to
                        // pageNotLoaded together with the refresh view, adapter and mode, and its
                        // result becomes the next page.
                        nextPage = pageNotLoaded(springView, pullToRefreshAdapter, isRefresh, nextPage);
                    }

                    @Override
                    public void onSuccess(LookData  data, Call call, Response response) {
                        // Undoes the lock set by onLoadMoreRequested, whichever branch follows.
                        springView.setEnabled(true);
                        // A missing body or item list counts as a failed page, the same as
                        // onError.
                        if (data == null || data.getData() == null){
                            nextPage = pageNotLoaded(springView, pullToRefreshAdapter, isRefresh, nextPage);
                            return;
                        }
                        KLog.e("petlog ",data.getData().size());
                        // Refresh path: the old rows are cleared and the adapter notified before
                        // the new page is added, so no stale rows remain above it.
                        if (isRefresh) {
                            pullToRefreshAdapter.getData().clear();
                            pullToRefreshAdapter.notifyDataSetChanged();
                            pullToRefreshAdapter.addData(data.getData());
                            // A short page means no more pages: 7 items ends load-more here, while
                            // exactly 10 leaves it open. On refresh the end state can be
                            // overridden by the setEnableLoadMore(true) below.
                            if (data.getData().size()<10){
                                pullToRefreshAdapter.loadMoreEnd(true);
                            }
                            // Stops the pull-down header animation and turns load-more back on for
                            // the fresh list.
                            springView.onFinishFreshAndLoad();
                            pullToRefreshAdapter.setEnableLoadMore(true);
                        } else {
                            // Append path: a full page of 10 marks this load as complete so the
                            // next scroll to the bottom asks for another page. A shorter page ends
                            // paging.
                            pullToRefreshAdapter.addData(data.getData());
                            if (data.getData().size()<10){
                                pullToRefreshAdapter.loadMoreEnd(true);
                            }else {
                                pullToRefreshAdapter.loadMoreComplete();
                            }

                        }
                    }
                });

    }


    /**
     * Kept in a field so the same listener instance can be passed to HomeActivity in hideViews and
     * showViews.
     */
    HidingScrollBottomListener hidingScrollListener;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        springView = (SpringView) findViewById(R.id.springView);
        springView.setGive(SpringView.Give.TOP);  // 仅下拉刷新
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 and replaces the list in onSuccess.
                nextPage = 1;
                isRefresh = true;
                getTaskList();
            }

            // Paging is driven by the adapter's load-more callback, not by this listener.
            @Override
            public void onLoadmore() {
            }
        });
        springView.setHeader(new PetHeaderTwo(springView));


        // The host must be an AppCompatActivity for this cast to work.
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // Order matters: mRecyclerView must be set before initAdapter, which attaches the layout
        // manager and adapter to it. initAdapter must run before getTaskList, whose callbacks use
        // pullToRefreshAdapter.
        mRecyclerView = (RecyclerView) getView().findViewById(R.id.RecyclerView);
        initAdapter();
        getTaskList();

        // The listener is stored in hidingScrollListener as it is added, so hideViews and
        // showViews can pass it on.
        mRecyclerView.addOnScrollListener(hidingScrollListener = new HidingScrollBottomListener() {
            @Override
            public void onHide() {
                hideViews();
            }

            @Override
            public void onRecyclerViewScrolled(RecyclerView recyclerView, int dx, int dy) {
                recyclerView.getLayoutManager().getChildAt(0).getTop();
            }

            @Override
            public void onShow() {
                showViews();
            }
        });

    }

    /**
     * Assumes the host activity is HomeActivity; any other host makes this cast throw.
     */
    private void hideViews() {
        ((HomeActivity) getActivity()).hideViews(hidingScrollListener);
    }

    private void showViews() {
        ((HomeActivity) getActivity()).showViews(hidingScrollListener);
    }


    private RecyclerView mRecyclerView;
    private BaseQuickAdapter pullToRefreshAdapter;


    /**
     * Builds the row adapter, connects it to load-more and attaches it to mRecyclerView with a
     * layout manager and a scroll-state listener.
     */
    private void initAdapter() {
        // Starts with an empty list; rows use item_min_page and are filled by convert.
        pullToRefreshAdapter = new BaseQuickAdapter<LookData.DataBean, BaseViewHolder>(R.layout.item_min_page,new ArrayList()) {
            private TaskDetailComepetiveAdapter mAdapter;
            private OverScrollLayout overScrollLayout;
            private RecyclerView recycler_view;
            @Override
            protected void convert(final BaseViewHolder helper, final LookData.DataBean item) {
                TextView time = helper.getTextView(R.id.time);
                TextView des = helper.getTextView(R.id.des);
                TextView name = helper.getTextView(R.id.name);
                TextView see = helper.getTextView(R.id.see);
                TextView address = helper.getTextView(R.id.address);
                TextView gender = helper.getTextView(R.id.gender);
                // Rows are recycled, so every text is cleared first; a field that is empty for
                // this item would otherwise keep the previous item's text.
                time.setText("");
                des.setText("");
                name.setText("");
                address.setText("");
                see.setText("");
                gender.setText("");

                if (!TextUtils.isEmpty(item.getSy_addtime())) {
                    time.setText(item.getSy_addtime());
                }

                if (!TextUtils.isEmpty(item.getSy_describe())) {
                    des.setText(item.getSy_describe());
                }

                if (!TextUtils.isEmpty(item.getSy_username())) {
                    name.setText(item.getSy_username());
                }

                // Both sex and class must be non-empty. For example, sex "2" with class "2" gives
                // "猫猫 · 母". A sex other than "1" or "2" leaves the text empty.
                if (!TextUtils.isEmpty( item.getSy_annimalsex())&&!TextUtils.isEmpty( item.getSy_annimalclass())&& item.getSy_annimalsex().equals("1")){
                    gender.setText(getannimalClass(item.getSy_annimalclass())+" · 公");
                }else  if (!TextUtils.isEmpty( item.getSy_annimalsex())&&!TextUtils.isEmpty( item.getSy_annimalclass())&& item.getSy_annimalsex().equals("2")){
                    gender.setText(getannimalClass(item.getSy_annimalclass())+" · 母");

                }
                if (!TextUtils.isEmpty(item.getSy_address())) {
                    // With city "A" and address "B" this shows "来自 A | B"; with no city it shows
                    // "来自 B". An empty address shows nothing even if a city is set.
                    address.setText("来自 " + (TextUtils.isEmpty(item.getSy_city()) ? "" : item.getSy_city() + " | ") + item.getSy_address());
                }
                if (!TextUtils.isEmpty(item.getSy_vive())) {
                    see.setText("查看 "+item.getSy_vive());
                }

                ImageView imageView = helper.getImageView(R.id.header);
                // A recycled row may still show, or still be loading, another user's avatar.
                Glide.clear(imageView);
                // The default head is shown until the async load of the avatar finishes, or stays
                // if it fails.
                imageView.setImageResource(R.drawable.default_head);
                GlideUtil.getInstance().loadCircleImage(getActivity(), imageView, item.getHead());

                // Picture paths are joined to HttpService.IP_Host. Empty entries are skipped.
                final List<String> pics = new ArrayList<>();
                if (item.getSy_pic_min()!=null){
                    int size = item.getSy_pic_min().size();
                    for (int i = 0; i <size ; i++) {
                        if (!TextUtils.isEmpty( item.getSy_pic_min().get(i)))
                            pics.add(HttpService.IP_Host + item.getSy_pic_min().get(i));
                    }
                }

                FrameLayout frameLayout = helper.getView(R.id.frame_layout);
                final ViewPager viewPager = helper.getView(R.id.viewpager_item);
                MagicIndicator magicIndicator = helper.getView(R.id.magic_indicator3);
                // No usable picture paths hides both the pager and its indicator.
                if (pics == null || pics.size() == 0) {
                    viewPager.setVisibility(View.GONE);
                    magicIndicator.setVisibility(View.GONE);
                } else {

                    viewPager.setVisibility(View.VISIBLE);
                    magicIndicator.setVisibility(View.VISIBLE);
                    // A new navigator is built on every bind with one circle per picture; tapping
                    // a circle jumps the pager to that page.
                    CircleNavigator circleNavigator = new CircleNavigator(getActivity());
                    circleNavigator.setCircleCount(pics.size());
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
                    // Links the pager's page changes to the indicator so the circles follow
                    // swipes.
                    ViewPagerHelper.bind(magicIndicator, viewPager);

                    // A new pager adapter per bind holds this item's URLs. Tapping a picture opens
                    // the same details screen as tapping the row.
                    ItemInsPagerAdapter insPagerAdapter = new ItemInsPagerAdapter(pics);
                    insPagerAdapter.setOnItemClickListener(new ItemInsPagerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(getActivity(), ServiceDetailsActivity.class);
                            intent.putExtra("s_type", "1");
                            intent.putExtra("s_id", item.getSy_id());
                            startActivity(intent);
                        }
                    });
                    viewPager.setAdapter(insPagerAdapter);
                }

                // Opens ServiceDetailsActivity with type "1" and this item's id; the listener is
                // replaced on every bind, so a recycled row opens the item it now shows.
                helper.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(getActivity(), ServiceDetailsActivity.class);
                        intent.putExtra("s_type","1");
                        intent.putExtra("s_id",item.getSy_id());
                        startActivity(intent);
                    }
                });

            }
        };

        // Reaching the list end calls this fragment's onLoadMoreRequested, which fetches the next
        // page.
        pullToRefreshAdapter.setOnLoadMoreListener(this);
        pullToRefreshAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
      linearLayoutManager= new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(pullToRefreshAdapter);
        // Tells other parts of the app whether the list is being dragged: only the dragging state
        // posts ScrollEvent(1); idle and settling both post ScrollEvent(0).
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState != RecyclerView.SCROLL_STATE_IDLE && newState != RecyclerView.SCROLL_STATE_SETTLING) {
                    EventBus.getDefault().post(new ScrollEvent(1));
                } else {
                    EventBus.getDefault().post(new ScrollEvent(0));
                }
            }

        });

    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is locked while a page is appended, so a refresh cannot reset nextPage
        // during the load. onSuccess or onError unlocks it.
        isRefresh = false;
        springView.setEnabled(false);
        // Incremented before the request, so after page 1 the next request asks for page 2.
        nextPage++;
        getTaskList();
    }

    /**
     * Maps "1" to "4" to an animal name and anything else to "其他". A null argument would make the
     * switch throw, so the caller checks for non-empty first.
     */
    private String getannimalClass(String sy_annimalclass) {
        String result="";
        switch (sy_annimalclass){
            case "1":
                result="狗狗";
                break;
            case "2":
                result="猫猫";
                break;
            case "3":
                result="兔子";
                break;
            case "4":
                result="老鼠";
                break;
            default:
                result="其他";
                break;
        }
        return result;
    }

}
