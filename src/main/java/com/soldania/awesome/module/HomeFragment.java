/*
 * Shows a paged list of pet listings under a three-tab drop-down filter for city, listing type and
 * pet kind. onCreateView binds the menu, then initView builds the popups, inflates the list
 * content and lets initMainLayout set up pull-to-refresh and the adapter before the first request.
 * A filter pick, a pull or the adapter asking for more each set the shared fields city, type,
 * petclass, nextPage and isRefresh, then call getTaskList, whose callback replaces rows when
 * isRefresh is true and appends them otherwise. Scroll listeners tell the host activity to hide or
 * show views and post ScrollEvent on EventBus.
 */
package com.soldania.awesome.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.soldania.awesome.DB.AwesomeDB;
import com.soldania.awesome.R;
import com.soldania.awesome.adapter.ChildCityAdapter;
import com.soldania.awesome.adapter.ConstellationAdapter;
import com.soldania.awesome.adapter.GirdDropDownAdapter;
import com.soldania.awesome.adapter.ListDropDownAdapter;
import com.soldania.awesome.adapter.RecyclerDropDownAdapter;
import com.soldania.awesome.base.BaseFragment;
import com.soldania.awesome.base.HttpService;
import com.soldania.awesome.bean.CitySpace;
import com.soldania.awesome.bean.DropDownCityBean;
import com.soldania.awesome.bean.HomeListData;
import com.soldania.awesome.module.home.HomeActivity;
import com.soldania.awesome.module.home.ServiceDetailsActivity;
import com.soldania.awesome.module.nearby.NearbyTaskListActivity;
import com.soldania.awesome.utils.GlideUtil;
import com.soldania.awesome.utils.Utils;
import com.soldania.awesome.view.HidingScrollBottomListener;
import com.soldania.awesome.view.PetHeaderTwo;
import com.soldania.awesome.view.ScrollEvent;
import com.soldania.awesome.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.yyydjk.library.DropDownMenu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页列表，带下拉筛选菜单
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * 组数据，即DropDownMenu的顶部菜单
     */
    private String[] headers = {"城市", "等待送养", "种类"};
    /**
     * 列表弹出的头部菜单
     */
    @InjectView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    private List<View> popupViews = new ArrayList<>();
    /**
     * Built fresh in initView with one entry per city row read from AwesomeDB; rows whose pid is
     * "0" or "1" get type 0, all others get type 1, and every entry starts collapsed.
     */
    private List<DropDownCityBean> citySpaces = null;

    /**
     * Drives the city popup list; its click callback is where a city choice becomes the city
     * filter.
     */
    private RecyclerDropDownAdapter recyclerDropDownAdapter;

    /**
     * These remember the checked row of the type and kind popups, set on each pick before the menu
     * closes.
     */
    private ListDropDownAdapter typeAdapter;
    private ListDropDownAdapter kindAdapter;
    private ConstellationAdapter constellationAdapter;
    private GirdDropDownAdapter cityAdapter;

    private String[] types = {"等待送养", "等待领养", "寻宠启事", "寻主启事"};
    /**
     * Each index doubles as the petclass code: 猫猫 at index 2 is sent as "2", and getannimalClass
     * turns codes "1" to "4" back into these same labels.
     */
    private String[] kinds = {"不限", "狗狗", "猫猫", "兔子", "鼠", "其他"};
    /**
     * The kinds code that the publish screens store for each position of their pet picker (汪, 喵,
     * 鱼, 鸟, 兔, 其他星人): 汪 1, 喵 2, 兔 3, 鱼/鸟/其他 5.
     */
    public static final int[] PUBLISH_KIND_CODES = {1, 2, 5, 5, 3, 5};

    /**
     * Reset to 1 on refresh or filter change, and incremented before each load-more request (and
     * stepped back when that page fails or comes without a list).
     */
    private int nextPage = 1;
    /**
     * Always equals the selected types index + 1, for example 寻宠启事 at index 2 gives 3.
     */
    private int type = 1;  // 等待送养是 1    等待领养是 2 寻宠启事3  寻主启事4
    /**
     * Holds the area name picked in the city popup; 不限 is mapped to empty, which is also the
     * starting value.
     */
    private String city = "";  // 城市
    /**
     * Empty means no filter. Otherwise it holds the kinds index as a string, "1" to "5".
     */
    private String petclass = "";  //  狗   猫    兔子   鼠

    /**
     * Raw-typed adapter over HomeListData.DataBean rows; getTaskList clears or extends its data,
     * and it calls onLoadMoreRequested when the list end is reached.
     */
    private BaseQuickAdapter pullToRefreshAdapter;
    private RecyclerView mRecyclerView;
    private WrapContentLinearLayoutManager linearLayoutManager;
    /**
     * Decides what getTaskList's response does: true replaces the list and scrolls to the top,
     * false appends; the first load in initMainLayout runs with false.
     */
    public boolean isRefresh = false;

    /**
     * Pull-to-refresh container, found in initMainLayout and touched by every getTaskList
     * callback, so it must exist before the first request.
     */
    SpringView springView;

    @Override
    public void onClick(View view) {
    }


    /**
     * Sends one GET with the current filters and page and routes the answer into the adapter; on
     * success, isRefresh picks replace or append, and every path other than a non-null list ends
     * in pageNotLoaded.
     */
    private void getTaskList() {
        if (isRefresh) {
            // Only in refresh mode: jumps to the top so the replaced list is seen from its first
            // row; any exception from the scroll is swallowed so the request still goes out.
            try {
                mRecyclerView.scrollToPosition(0);
            } catch (Exception e) {

            }
        }

        // type and petclass go as strings, page as the number, city as it is. The cache key is
        // fixed, so every filter and page combination shares one cache entry.
        OkGo.get(HttpService.sy_ly_xz_xc)//请求方式和请求url
                .params("type", type + "")
                .params("petclass", petclass + "")
                .params("page", nextPage)
                .params("city", city)
                .tag(this)//请求的 tag, 主要用于取消对应的请求
                .cacheKey("sy_ly_xz_xc")    //设置当前请求的缓存key
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new AbsCallback<HomeListData>() {
                    @Override
                    public HomeListData convertSuccess(Response response) throws IOException {
                        // The body is read once into a string, logged, then parsed; text that is
                        // not HomeListData JSON makes Gson throw here.
                        String value = response.body().string();
                        Log.e("response.body", value);
                        Gson gson = new Gson();
                        return gson.fromJson(value, HomeListData.class);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // nextPage takes whatever pageNotLoaded returns for the current mode and
                        // page, and no rows are touched.
                        nextPage = pageNotLoaded(springView, pullToRefreshAdapter, isRefresh, nextPage);
                    }

                    @Override
                    public void onSuccess(HomeListData data, Call call, Response response) {
                        // Undoes the disable from onLoadMoreRequested before looking at the
                        // result.
                        springView.setEnabled(true);
                        if (data != null) {
                            if (data.getData() != null) {
                                // Replace mode: load-more is held off while the old rows are
                                // cleared and the new page is added, then ten rows count as a full
                                // page. A refresh returning 7 rows calls loadMoreEnd, so no page 2
                                // is asked for; one returning 10 re-enables load-more.
                                if (isRefresh) {
                                    pullToRefreshAdapter.setEnableLoadMore(false);
                                    pullToRefreshAdapter.getData().clear();
                                    pullToRefreshAdapter.notifyDataSetChanged();
                                    pullToRefreshAdapter.setEnableLoadMore(false);
                                    pullToRefreshAdapter.addData(data.getData());
                                    if (data.getData().size() < 10) {
                                        pullToRefreshAdapter.loadMoreEnd();
                                        Log.e("HomeList ", "< 10");
                                    } else {
                                        Log.e("HomeList ", "= 10");
                                        pullToRefreshAdapter.setEnableLoadMore(true);
                                    }
                                    // Ends the pull animation; the return skips the shared tail
                                    // below.
                                    springView.onFinishFreshAndLoad();
                                    return;
                                } else {
                                    // Append mode: a short page closes paging, while a full page
                                    // of ten lets the adapter ask again. With nextPage at 3 and 4
                                    // rows back, loadMoreEnd is called and no page 4 is requested.
                                    pullToRefreshAdapter.addData(data.getData());
                                    if (data.getData().size() < 10) {
                                        pullToRefreshAdapter.loadMoreEnd();
                                    } else {
                                        pullToRefreshAdapter.loadMoreComplete();
                                    }
                                    return;
                                }
                            } else {
                                // A refresh that brings no list still empties the rows, so results
                                // from a previous filter do not stay on screen.
                                if (isRefresh) {
                                    pullToRefreshAdapter.getData().clear();
                                    pullToRefreshAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            if (isRefresh) {
                                pullToRefreshAdapter.getData().clear();
                                pullToRefreshAdapter.notifyDataSetChanged();
                            }
                        }
                        // Tail for a missing body or missing data: stops the spring animation and
                        // allows load-more again, which then asks for the same page.
                        nextPage = pageNotLoaded(springView, pullToRefreshAdapter, isRefresh, nextPage);
                        pullToRefreshAdapter.setEnableLoadMore(true);

                    }
                });
    }

    /**
     * Turns a petclass code into the label used in the row's gender line; "1" to "4" match
     * kinds[1] to kinds[4], and anything else, including "5", gives 其他. The shown callers pass
     * only non-empty values, since a null would throw in the switch.
     */
    private String getannimalClass(String s) {
        switch (s) {
            case "1":
                return "狗狗";
            case "2":
                return "猫猫";
            case "3":
                return "兔子";
            case "4":
                return "鼠";
            default:
                return "其他";
        }
    }

    /**
     * 隐藏部分view
     */
    private void hideViews() {
        ((HomeActivity) getActivity()).hideViews(hidingScrollListener);
    }

    /**
     * 显示部分view
     */
    private void showViews() {
        ((HomeActivity) getActivity()).showViews(hidingScrollListener);
    }

    /**
     * Pixel width of the default display; it needs the fragment attached, because it goes through
     * getActivity.
     */
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        return width;
    }

    /**
     * Order matters: springView and mRecyclerView must be set before initAdapter and getTaskList,
     * because initAdapter attaches to the RecyclerView and the request callback uses both.
     */
    public void initMainLayout(View view) {

        springView = (SpringView) view.findViewById(R.id.springView);
        // Only the top header pulls; onLoadmore stays empty because paging is driven by the
        // adapter's load-more.
        springView.setGive(SpringView.Give.TOP);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets to page 1 in replace mode, so the reply swaps out all rows.
                nextPage = 1;
                isRefresh = true;
                getTaskList();
            }

            @Override
            public void onLoadmore() {
            }
        });
        springView.setHeader(new PetHeaderTwo(springView));
        mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerView);
        initAdapter();
        // The first load runs with isRefresh false, so its rows are appended to the empty list,
        // and a full page of ten leaves load-more open.
        getTaskList();
        mRecyclerView.addOnScrollListener(hidingScrollListener);

    }

    /**
     * Created with the fragment, before initMainLayout registers it; the same instance goes to
     * HomeActivity's hideViews and showViews, which requires the host activity to be a
     * HomeActivity.
     */
    HidingScrollBottomListener hidingScrollListener = new HidingScrollBottomListener() {
        @Override
        public void onShow() {
            HomeFragment.this.showViews();
        }

        @Override
        public void onHide() {
            HomeFragment.this.hideViews();
        }

        @Override
        public void onRecyclerViewScrolled(RecyclerView recyclerView, int dx, int dy) {

        }
    };


    /**
     * 初始化内容，即DropDownMenu的内容部分
     */
    private void initAdapter() {
        // Binds one DataBean into item_min_page per row; because rows are recycled, every view is
        // reset or given a fresh state on each bind.
        pullToRefreshAdapter = new BaseQuickAdapter<HomeListData.DataBean, BaseViewHolder>(R.layout.item_min_page, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, final HomeListData.DataBean item) {

                TextView time = helper.getTextView(R.id.time);
                TextView des = helper.getTextView(R.id.des);
                TextView name = helper.getTextView(R.id.name);
                TextView see = helper.getTextView(R.id.see);
                TextView address = helper.getTextView(R.id.address);
                TextView gender = helper.getTextView(R.id.gender);
                ImageView be_sent = helper.getImageView(R.id.be_sent);


                // Status badge: sy_type null, empty or "0" shows wait_audit, "2" shows
                // be_deliveried, and any other value hides it.
                if (item.getSy_type() == null || "".equals(item.getSy_type()) || "0".equals(item.getSy_type())) {
                    be_sent.setVisibility(View.VISIBLE);
                    be_sent.setImageResource(R.drawable.wait_audit);

                } else if ("2".equals(item.getSy_type())) {
                    be_sent.setVisibility(View.VISIBLE);
                    be_sent.setImageResource(R.drawable.be_deliveried);
                } else {
                    be_sent.setVisibility(View.GONE);
                }

                // Cleared first so a recycled row keeps no text from its last item; each field
                // below is filled only when the item has a value.
                time.setText("");
                des.setText("");
                name.setText("");
                address.setText("");
                see.setText("");
                gender.setText("");

                if (!TextUtils.isEmpty(item.getAddtime())) {
                    time.setText(item.getAddtime());
                }

                if (!TextUtils.isEmpty(item.getDescribe())) {
                    des.setText(item.getDescribe());
                }

                if (!TextUtils.isEmpty(item.getUsername())) {
                    name.setText(item.getUsername());
                }

                // The gender line needs both a sex and a class: petsex "1" with petclass "2" gives
                // 猫猫 · 公, and any sex other than "1" or "2" leaves it empty.
                if (!TextUtils.isEmpty(item.getPetsex()) && !TextUtils.isEmpty(item.getPetclass()) && (item.getPetsex()).equals("1")) { // 公
                    gender.setText(getannimalClass(item.getPetclass()) + " · 公");

                } else if (!TextUtils.isEmpty(item.getPetsex()) && !TextUtils.isEmpty(item.getPetclass()) && (item.getPetsex()).equals("2")) { //母
                    gender.setText(getannimalClass(item.getPetclass()) + " · 母");
                }


                // With a non-empty address, the line reads 来自 plus city and address; otherwise it
                // falls back to pr, city and area, so pr A, city B and area C give 来自 A B C.
                address.setText("来自 ");

                if (!TextUtils.isEmpty(item.getAddress())) {
                    if (!TextUtils.isEmpty(item.getCity()))
                        address.append(item.getCity() + " ");
                    if (!TextUtils.isEmpty(item.getAddress()))
                        address.append(item.getAddress());

                } else {
                    if (!TextUtils.isEmpty(item.getPr()))
                        address.append(item.getPr() + " ");
                    if (!TextUtils.isEmpty(item.getCity()))
                        address.append(item.getCity() + " ");
                    if (!TextUtils.isEmpty(item.getArea()))
                        address.append(item.getArea());

                }


                // Shown as 查看 followed by the value, only when vive is non-empty.
                if (!TextUtils.isEmpty(item.getVive())) {
                    see.setText("查看 " + item.getVive());
                }


                // 图片
                ImageView header = helper.getImageView(R.id.header);
                // head is a path joined onto HttpService.IP_Host and loaded as a circle.
                if (!TextUtils.isEmpty(item.getHead())) {
                    GlideUtil.getInstance().loadCircleImage(getActivity(), header, HttpService.IP_Host + item.getHead());
                } else {
                    // A recycled row may still show, or still be loading, another user's avatar.
                    Glide.clear(header);
                    header.setImageResource(R.drawable.default_head);
                }

                ImageView imageRadius = helper.getImageView(R.id.viewpager_item);
                // Only the first pic_min entry is shown; a null or empty list hides the picture
                // view.
                if (item.getPic_min() == null || item.getPic_min().size() == 0) {
                    imageRadius.setVisibility(View.GONE);
                } else {
                    imageRadius.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadImage(getActivity(), imageRadius, HttpService.IP_Host + item.getPic_min().get(0), true);
                }


                // A new listener is set on every bind, replacing the one from the item this row
                // showed before; it opens ServiceDetailsActivity with the item's type as s_type
                // and its id as s_id.
                helper.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), ServiceDetailsActivity.class);
                        intent.putExtra("s_type", item.getType() + "");
                        intent.putExtra("s_id", item.getId());
                        startActivity(intent);
                    }
                });

            }
        };

        // Registers this fragment, so reaching the list end calls onLoadMoreRequested.
        pullToRefreshAdapter.setOnLoadMoreListener(this);
        pullToRefreshAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(pullToRefreshAdapter);
        // Posts ScrollEvent(0) when the list is idle or settling and ScrollEvent(1) otherwise,
        // which leaves dragging as the only state that sends 1.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {// 滚动状态变化时通过 EventBus 通知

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
     * Must run after ButterKnife has bound dropDownMenu. Builds the city, type and kind popups in
     * that order, inflates the list content and wires it through initMainLayout, then hands the
     * popups and headers to dropDownMenu.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        /**
         *  城市
         */
        AwesomeDB awesomeDB = AwesomeDB.getAwesomeDB(getActivity());

        citySpaces = new ArrayList<>();
        List<CitySpace> parent = awesomeDB.getAllCitys("1");
        for (int i = 0; i < parent.size(); i++) {
            DropDownCityBean dropDownCityBean = new DropDownCityBean();
            dropDownCityBean.setCitySpace(parent.get(i));
            dropDownCityBean.setExpand(false);
            if (parent.get(i).getPid().equals("0") || parent.get(i).getPid().equals("1")) {
                dropDownCityBean.setType(0);
            } else {
                dropDownCityBean.setType(1);
            }
            citySpaces.add(dropDownCityBean);
        }

        final RecyclerView recyclerView_City = new RecyclerView(getActivity());
        recyclerView_City.setLayoutManager(new LinearLayoutManager(recyclerView_City.getContext()));
        // A city pick always updates the tab and closes the menu, but reloads only when the mapped
        // name differs from city: choosing 不限 while city is already empty just closes the menu.
        recyclerDropDownAdapter = new RecyclerDropDownAdapter(getActivity(), citySpaces, new ChildCityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CitySpace citySpace) {
                dropDownMenu.setTabText(citySpace.getArea_name());
                dropDownMenu.closeMenu();
                String s = citySpace.getArea_name();
                if (s.equals("不限")) {
                    s = "";
                }

                if (s.equals(city)) {
                    return;
                }

                city = s;
                nextPage = 1;
                isRefresh = true;
                getTaskList();
            }
        });
        recyclerView_City.setAdapter(recyclerDropDownAdapter);
        // Lets the adapter move the city list to a position it chooses.
        recyclerDropDownAdapter.setOnScrollListener(new RecyclerDropDownAdapter.OnScrollListener() {
            @Override
            public void scrollTo(int position) {
                recyclerView_City.scrollToPosition(position);
            }
        });


        //init type menu
        final ListView typeView = new ListView(getActivity());
        typeView.setDividerHeight(0);
        typeAdapter = new ListDropDownAdapter(getActivity(), Arrays.asList(types));
        typeView.setAdapter(typeAdapter);

        //init kind menu
        final ListView kindView = new ListView(getActivity());
        kindView.setDividerHeight(0);
        kindAdapter = new ListDropDownAdapter(getActivity(), Arrays.asList(kinds));
        kindView.setAdapter(kindAdapter);

        // setDropDownMenu pairs these views with headers by index, so their order must match. A
        // view created again starts from no popups.
        popupViews.clear();
        popupViews.add(recyclerView_City);
        popupViews.add(typeView);
        popupViews.add(kindView);

        typeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 puts the header text back on the tab; a different row sets type to
                // position + 1 and reloads page 1, so 寻主启事 at index 3 makes type 4. Picking the
                // current type again only closes the menu.
                typeAdapter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[1] : types[position]);
                dropDownMenu.closeMenu();
                if (type == position + 1)
                    return;

                type = position + 1;
                nextPage = 1;
                isRefresh = true;
                getTaskList();
            }
        });


        kindView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Follows the type menu's pattern, but the index string is the value: 狗狗 at 1
                // gives petclass "1", while 不限 at 0 gives empty and puts 种类 back on the tab.
                kindAdapter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[2] : kinds[position]);
                dropDownMenu.closeMenu();
                String s = position + "";
                if (s.equals("0"))
                    s = "";

                if (s.equals(petclass))
                    return;
                petclass = s;
                nextPage = 1;
                isRefresh = true;
                getTaskList();
            }
        });

        // Inflated without a parent because dropDownMenu takes it as its content; initMainLayout
        // must wire it first, and that call also sends the first request.
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.main_layout, null);
        initMainLayout(contentView);
        //init dropdownview
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_new, container, false);
        // Binding comes first, because initView reads dropDownMenu.
        ButterKnife.inject(this, view);
        initView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on touch rather than click and returns false, so the touch is not consumed.
        View headBack = findViewById(R.id.head_back);
        headBack.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utils.moveTo(getActivity(), NearbyTaskListActivity.class);
                return false;
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // 渲染menu
        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * Switches to append mode and moves to the next page before sending, so with page 1 on screen
     * it asks for page 2.
     */
    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // Pull-to-refresh is off while a page loads and is turned back on in onSuccess or onError.
        springView.setEnabled(false);
        nextPage++;
        getTaskList();
    }


}
