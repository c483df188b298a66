/*
 * Shows nearby listings of a chosen type on a Baidu map and in a horizontal, snapping card list,
 * keeping the enlarged marker and the snapped card in step. On create, the location client starts.
 * The first fix stops it, centres the map and requests type 1 listings around that point. A
 * successful response refills the shared items list, gives it to the adapter and rebuilds the
 * markers, one per item with coordinates, with the first one enlarged and centred. Snapping a card
 * or tapping a marker goes through refreshMarker. The header menu reloads with types 1 to 4.
 */
package com.soldania.awesome.module.nearby;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.soldania.awesome.R;
import com.soldania.awesome.adapter.NearbyServiceRecyclerViewAdapter;
import com.soldania.awesome.base.BaseActivity;
import com.soldania.awesome.base.HttpService;
import com.soldania.awesome.bean.NearByData;
import com.soldania.awesome.blur.HintPopupWindow;
import com.soldania.awesome.module.home.ServiceDetailsActivity;
import com.soldania.awesome.utils.PhotoUtils;
import com.soldania.awesome.view.CustomRecyclerView;
import com.soldania.awesome.view.GravitySnapHelper;
import com.soldania.awesome.view.OverScrollLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NearbyTaskListActivity extends BaseActivity implements View.OnClickListener {
    private MapView mapView = null;
    private TextView head_type;
    private BaiduMap mBaiduMap;
    private boolean isFirstLoc = true;
    private LocationClient mLocClient;
    public MyLocationListenner locListener = new MyLocationListenner();// 定位监听
    /**
     * Passed as the mode of the MyLocationConfiguration that addInfosOverlay applies before
     * rebuilding markers.
     */
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private BitmapDescriptor mCurrentMarker = null;
    /**
     * Large marker template with a red background. It is inflated once and shared, so each marker
     * icon is a snapshot taken by getViewBitmap right after its avatar is set.
     */
    private View personLocView_big;
    private View personLocView;
    private ImageView headAvatar_big;
    private ImageView headAvatar;
    /**
     * Default small icon: a snapshot of the small template with the placeholder avatar. Every new
     * marker starts with it until its own avatar loads.
     */
    private BitmapDescriptor bitmap;


    /**
     * Markers indexed like items, so a card position finds its marker. Items without coordinates
     * hold null here.
     */
    private List<Overlay> overlays;
    /**
     * Avatar cache keyed by item id. setMarker puts null for each id, meaning not loaded yet;
     * refreshMarker reuses non-null entries instead of downloading again.
     */
    private HashMap<String, Bitmap> bitmaps;
    private ImageView icbgbig;
    /**
     * Filled by setMarker in marker order, skipping items without coordinates.
     */
    private ArrayList<String> heads;
    private ArrayList<OverlayOptions> overlayOptions;
    private List<NearByData.DateBean.InfoBean> items;
    private CustomRecyclerView recycler_view;
    /**
     * Position in items of the highlighted entry. Set by setMarker, the snap listener and marker
     * taps; the tap handler compares it to ignore a tap on the current entry.
     */
    int selectedIndex;
    /**
     * Enlarged marker, stored by MoreMap. refreshMarker shrinks it before enlarging another; null
     * means none.
     */
    Marker selectedMarker;
    /**
     * Last position reported by the snap listener, -1 before any snap.
     */
    int snapPosition = -1;
    private NearbyServiceRecyclerViewAdapter homeAdapter;
    private OverScrollLayout overScrollLayout;

    @Override
    public void onClick(View v) {
        // Header type label opens the type menu, head_back closes the screen, and card_view
        // recentres on the user's fix.
        switch (v.getId()) {
            case R.id.head_type:
                hintPopupWindow.showPopupWindow(v);
                break;
            case R.id.head_back:
                finish();
                break;
            case R.id.card_view:
                // userLatLng stays null until the first location fix, so before that the tap does
                // nothing; afterwards it animates to the fix at zoom 15.5.
                if (userLatLng != null) {
                    MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(userLatLng, 15.5f);
                    mBaiduMap.animateMapStatus(msu);
                }
                break;
        }
    }

    /**
     * Type menu built in init. Each of its four entries sets the header text, closes the menu and
     * reloads with its own type number.
     */
    private HintPopupWindow hintPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_service);
        // init must come before setMap: the location callback ends in aroundtask, whose response
        // uses items, homeAdapter and the marker templates that init creates.
        init();
        setMap();

    }

    private void init() {
        mapView = (MapView) findViewById(R.id.activity_peripheral_task_map);
        head_type = (TextView) findViewById(R.id.head_type);
        findViewById(R.id.card_view).setOnClickListener(this);
        head_type.setOnClickListener(this);
        findViewById(R.id.head_back).setOnClickListener(this);
        // Hidden until a successful response makes it visible in onSuccess, since there is nothing
        // to recentre between before then.
        findViewById(R.id.card_view).setVisibility(View.GONE);
        // Hides the map view's second child when it is an image or zoom control; the next two
        // calls turn off the built-in scale and zoom widgets.
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        recycler_view = findViewById(R.id.recycler_view);
        overScrollLayout= findViewById(R.id.overScrollLayout);
        // Only horizontal overscroll is enabled, matching the horizontal card list.
        overScrollLayout.setLeftOverScrollEnable(true);
        overScrollLayout.setRightOverScrollEnable(true);
        overScrollLayout.setBottomOverScrollEnable(false);
        overScrollLayout.setTopOverScrollEnable(false);
        overScrollLayout.setFraction(0.5f);
        homeAdapter = new NearbyServiceRecyclerViewAdapter();
        items = new ArrayList<>();
        // items is the one list shared by the adapter, the snap listener and the markers; later
        // responses refill it in place.
        homeAdapter.addDatas(items);
        recycler_view.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickLitener(new NearbyServiceRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The tapped card's type and id go to the details screen as s_type and s_id.
                ArrayList<NearByData.DateBean.InfoBean> data = (ArrayList<NearByData.DateBean.InfoBean>) homeAdapter.getData();
                Intent intent = new Intent(NearbyTaskListActivity.this, ServiceDetailsActivity.class);
                intent.putExtra("s_type", data.get(position).getType());
                intent.putExtra("s_id", data.get(position).getId());
                startActivity(intent);
            }
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        GravitySnapHelper.SnapListener listener = new GravitySnapHelper.SnapListener() {
            @Override
            public void onSnap(int position) {
                // Both fields take the snapped position, so a later marker tap on this same entry
                // is ignored.
                snapPosition = position;
                selectedIndex = position;
                // The snapped position indexes both overlays and items, so this runs only after
                // addInfosOverlay has built the markers for the current list.
                Marker marker = (Marker) overlays.get(position);
                refreshMarker(marker, items.get(position));
            }
        };
        // The listener above receives the position each time the list snaps to the start edge.
        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START, false, listener);
        snapHelper.attachToRecyclerView(recycler_view);
        // Menu labels, listed in the same order as the four listeners below; each listener
        // requests its own type, 1 to 4.
        ArrayList<String> datas = new ArrayList<>();
        datas.add("送养");
        datas.add("领养");
        datas.add("寻宠");
        datas.add("寻主");
        ArrayList<View.OnClickListener> onClickListeners = new ArrayList<>();
        View.OnClickListener listener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                head_type.setText("送养");
                hintPopupWindow.dismissPopupWindow();
                aroundtask(1);
            }
        };
        View.OnClickListener listener2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                head_type.setText("领养");
                aroundtask(2);
                hintPopupWindow.dismissPopupWindow();
            }
        };
        View.OnClickListener listener3 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                head_type.setText("寻宠");
                hintPopupWindow.dismissPopupWindow();
                aroundtask(3);
            }
        };
        View.OnClickListener listener4 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                head_type.setText("寻主");
                hintPopupWindow.dismissPopupWindow();
                aroundtask(4);
            }
        };
        onClickListeners.add(listener1);
        onClickListeners.add(listener2);
        onClickListeners.add(listener3);
        onClickListeners.add(listener4);
        hintPopupWindow = new HintPopupWindow(this, datas, onClickListeners);
        // Inflated without a parent; getViewBitmap measures and lays them out itself before each
        // snapshot.
        personLocView_big = LayoutInflater.from(this).inflate(R.layout.layout_baidu_point_big, null);
        personLocView = LayoutInflater.from(this).inflate(R.layout.layout_baidu_point, null);
        ImageView bg_iv = personLocView.findViewById(R.id.bg_iv);
        ImageView bg_iv_biu = personLocView_big.findViewById(R.id.bg_iv);
        // The big template gets the red background and the small one the plain one; both start
        // with the placeholder avatar.
        bg_iv_biu.setImageResource(R.drawable.icon_popview_red);
        bg_iv.setImageResource(R.drawable.icon_popview);
        headAvatar_big = personLocView_big.findViewById(R.id.head);
        headAvatar = personLocView.findViewById(R.id.head);
        headAvatar_big.setImageResource(R.drawable.meng);
        headAvatar.setImageResource(R.drawable.meng);
        // The small icon is snapshotted once here and shared by every new marker.
        bitmap = BitmapDescriptorFactory.fromBitmap(getViewBitmap(personLocView));
        bitmaps = new HashMap<>();
    }

    /**
     * Downloads the item's avatar from the server host plus its head path, rounded by
     * PhotoUtils.roundImageOptions. The callback writes it into the given template and snapshots
     * that template as the marker's new icon. Because templates are shared among markers, the
     * snapshot is taken right after setting the image inside the same callback. On failure the
     * placeholder avatar is drawn instead.
     */
    private void loadImage(final View personView, final ImageView imageView, final NearByData.DateBean.InfoBean item, final Marker marker) {
        ImageLoader.getInstance().loadImage(HttpService.IP_Host + item.getHead(), PhotoUtils.roundImageOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                imageView.setImageResource(R.drawable.meng);
                BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(getViewBitmap(personView));
                marker.setIcon(icon);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                imageView.setImageBitmap(loadedImage);
                // Cached under the item id so refreshMarker can redraw this marker later without
                // another download.
                bitmaps.put(item.getId(), loadedImage);
                BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(getViewBitmap(personView));
                marker.setIcon(icon);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * Starts the Baidu location client in bd09ll coordinates with GPS, address lookup and a 1000
     * ms scan span. The listener stops the client after its first usable fix, so centring and the
     * first request happen once.
     */
    private void setMap() {
        mBaiduMap = mapView.getMap();
        // 地图初始化
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(false);

        // 定位初始化
        mLocClient = new LocationClient(getApplication().getBaseContext());
        mLocClient.registerLocationListener(locListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setIsNeedAddress(true);
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * Rebuilds all markers for the current items. It clears the map, creates fresh overlays, heads
     * and overlayOptions lists, adds markers through setMarker with the first entry highlighted,
     * and installs the tap handler. It must run after items has been refilled, because overlay
     * positions follow item positions.
     */
    public void addInfosOverlay() {
        mBaiduMap.setMyLocationConfigeration(
                new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
        // clear removes every overlay, so markers of the previous type disappear before the new
        // ones are added.
        mBaiduMap.clear();
        overlayOptions = new ArrayList<>();
        heads = new ArrayList<>();
        overlays = new ArrayList<>();
        // With an empty result, setMarker returns at once, leaving the map empty and overlays
        // empty.
        setMarker(0);

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                // Returns true with no change when the marker or its info bundle is missing, when
                // the entry is not in the adapter data, or when the entry is already selected. It
                // returns false only when the tapped marker is the one already stored in
                // selectedMarker.
                if (marker == null) {
                    return true;
                }
                if (marker.getExtraInfo() == null) {
                    return true;
                }
                if (marker.getExtraInfo().get("info") == null) {
                    return true;
                }
                if (selectedMarker == marker) {
                    return false;
                }
                final NearByData.DateBean.InfoBean info = (NearByData.DateBean.InfoBean) marker.getExtraInfo().get("info");
                if (info == null) {
                    return true;
                }
                if (homeAdapter.getData().indexOf(info) < 0) {
                    return true;
                }
                if (selectedIndex == homeAdapter.getData().indexOf(info)) {
                    return true;
                }
                selectedIndex = homeAdapter.getData().indexOf(info);
                // Sets select to true only on the tapped entry and false on all others, then
                // notifies the adapter to rebind every card.
                for (int i = 0; i < items.size(); i++) {
                    if (selectedIndex == i) {
                        items.get(i).setSelect(true);
                    } else {
                        items.get(i).setSelect(false);
                    }
                }
                homeAdapter.notifyDataSetChanged();
                // Posted so the scroll runs after the list has processed the data change.
                recycler_view.post(new Runnable() {
                    @Override
                    public void run() {
                        recycler_view.scrollToPosition(homeAdapter.getData().indexOf(info));
                    }
                });
                refreshMarker(marker, info);
                return true;
            }
        });
    }

    /**
     * Moves the highlight from selectedMarker, whose entry is lastInfoBean, to the given marker
     * and item. Both the snap listener and marker taps call it.
     */
    public void refreshMarker(Marker marker, NearByData.DateBean.InfoBean item) {
        // The previously highlighted marker, if any, is shrunk back first: it is redrawn from the
        // small template, using the cached avatar if there is one, otherwise loading it.
        if (selectedMarker != null && bitmaps.get(lastInfoBean.getId()) != null) {
            headAvatar.setImageBitmap(bitmaps.get(lastInfoBean.getId()));
            selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(personLocView)));
        } else if (selectedMarker != null) {
            loadImage(personLocView, headAvatar, lastInfoBean, selectedMarker);
        }
        // An item without coordinates returns here, after the old marker was already shrunk, so no
        // marker is enlarged and the camera does not move; the shrunk marker is no longer the
        // selected one, so a tap can select it again.
        if (TextUtils.isEmpty(item.getLat()) || TextUtils.isEmpty(item.getLnt())) {
            selectedMarker = null;
            return;
        }
        // Lat and lnt arrive as strings and are parsed as doubles to give the camera target.
        LatLng latLng = new LatLng(Double.parseDouble(item.getLat()), Double.parseDouble(item.getLnt()));
        // Reuses the cached avatar when present; otherwise loads it into the big template, which
        // sets the icon when the download finishes.
        if (bitmaps.get(item.getId()) != null) {
            headAvatar_big.setImageBitmap(bitmaps.get(item.getId()));
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(personLocView_big)));
        } else {
            loadImage(personLocView_big, headAvatar_big, item, marker);
        }
        // All markers share zIndex 9, so raising it keeps the enlarged marker drawn above its
        // neighbours.
        marker.setToTop();
        // Records the new entry so the next call knows whose avatar to draw on this marker when it
        // shrinks it.
        synchronized (lastInfoBean) {
            lastInfoBean = item;
        }
        // MoreMap stores the marker as selectedMarker and moves the camera to it.
        MoreMap(latLng, marker);
    }

    private LatLng userLatLng;

    @Override
    protected void onDestroy() {
        // Location updates stop first, then the map view is destroyed and released before the
        // activity's own teardown.
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Baidu MapView must be told about the activity lifecycle, so resume and pause are
        // forwarded to it.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Skips null fixes and any fix that arrives while no map exists.
            if (location == null || mBaiduMap == null) {
                return;
            }
            // Stopped after the first fix, so later movement neither recentres the map nor resends
            // the request.
            mLocClient.stop();

            // aroundtask sends latitude and longitude as the search centre; the card_view button
            // returns to userLatLng.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            userLatLng = new LatLng(latitude, longitude);
            // Centres the map first and then zooms to 16, as two separate animations.
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(
                    location.getLatitude(), location.getLongitude()));
            mBaiduMap.animateMapStatus(msu);
            msu = MapStatusUpdateFactory.zoomTo(16.0f);
            mBaiduMap.animateMapStatus(msu);
            MyLocationData.Builder builder = new MyLocationData.Builder();
            builder.latitude(location.getLatitude());
            builder.longitude(location.getLongitude());
            MyLocationData locData = builder.build();
            mBaiduMap.setMyLocationData(locData);
            // The first load asks for type 1, the same type as the first menu entry.
            aroundtask(1);
        }
    }

    private double latitude;
    private double longitude;

    /**
     * Stores marker as the highlighted one and animates to currentLatLng at zoom 15.5, the same
     * zoom the card_view button uses.
     */
    private void MoreMap(LatLng currentLatLng, Marker marker) {
        selectedMarker = marker;
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(currentLatLng, 15.5f);
        mBaiduMap.animateMapStatus(update);
    }

    /**
     * Adds one marker per item that has coordinates. The item at firstSelectedIndex gets the large
     * red icon and the camera.
     */
    public void setMarker(int firstSelectedIndex) {
        // nothing to select when the result list is shorter than the requested index
        if (firstSelectedIndex >= items.size()) {
            return;
        }
        // Records the first highlighted entry before any marker exists, so a later refreshMarker
        // knows whose avatar belongs on the marker it shrinks.
        synchronized (lastInfoBean) {
            lastInfoBean = items.get(firstSelectedIndex);
        }
        selectedIndex = firstSelectedIndex;
        // Example: for items A with coordinates, B without, and C with, and index 0, overlays
        // becomes markerA, null, markerC. heads and overlayOptions get two entries each, and
        // markerA is enlarged and centred.
        for (int i = 0; i < items.size(); i++) {
            final NearByData.DateBean.InfoBean item = items.get(i);
            if (TextUtils.isEmpty(item.getLat()) || TextUtils.isEmpty(item.getLnt())) {
                // Items without coordinates get no marker, only a null place in overlays so that
                // overlays keeps the positions of items. If the item at firstSelectedIndex is one of them,
                // no marker is enlarged.
                overlays.add(null);
                continue;
            }
            LatLng currentLatLng = new LatLng(Double.parseDouble(item.getLat()), Double.parseDouble(item.getLnt()));
            heads.add(item.getHead());
            // A null entry means not loaded yet; a finished download replaces it, and
            // refreshMarker downloads again while the entry is still null.
            bitmaps.put(item.getId(), null);
            // Every marker starts with the shared small icon; loadImage swaps in the avatar icon
            // once its download ends.
            OverlayOptions mOverlayOptions = new MarkerOptions()
                    .position(currentLatLng)
                    .icon(bitmap)
                    .zIndex(9).draggable(false);
            Marker marker = (Marker) (mBaiduMap.addOverlay(mOverlayOptions));
            // The item travels in the marker's bundle under info, and the tap handler reads it
            // back to find its list position.
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", items.get(i));
            marker.setExtraInfo(bundle);
            overlays.add(marker);
            overlayOptions.add(mOverlayOptions);

            View view;
            ImageView headView;
            // The highlighted entry is drawn from the big red template and all others from the
            // small one.
            if (i == firstSelectedIndex) {
                view = personLocView_big;
                headView = headAvatar_big;
            } else {
                view = personLocView;
                headView = headAvatar;
            }

            // Downloads run asynchronously; each callback snapshots the template it was given
            // right after placing that marker's avatar.
            loadImage(view, headView, item, marker);

            if (i == firstSelectedIndex) {
                marker.setToTop();
                MoreMap(currentLatLng, marker);
            }
        }

    }

    /**
     * Turns a detached template into a bitmap. It measures the view unconstrained so it takes its
     * natural size, then lays it out at that size and draws it into the drawing cache. It copies
     * the cache with Bitmap.createBitmap and only then destroys the cache, so the returned bitmap
     * is still usable after the template is redrawn for another marker.
     */
    private Bitmap getViewBitmap(View addViewContent) {
        addViewContent.setDrawingCacheEnabled(true);
        addViewContent.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());
        addViewContent.setDrawingCacheEnabled(true);
        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        addViewContent.destroyDrawingCache();
        return bitmap;
    }

    /**
     * Starts as an empty bean rather than null, so refreshMarker and setMarker can read and
     * synchronize on it before any selection.
     */
    private volatile NearByData.DateBean.InfoBean lastInfoBean = new NearByData.DateBean.InfoBean();

    /**
     * Posts page 1 of listings of the given type within distance 100 of the stored fix. The
     * request is tagged with the activity and uses OkGo cache key map_latLng_all in DEFAULT mode.
     * Gson parses the body into NearByData in convertSuccess.
     */
    private void aroundtask(int type) {
        OkGo.post(HttpService.map_latLng_all)
                .tag(this)
                .params("page", "1")
                .params("type", type + "")
                .params("lnt", longitude)
                .params("lat", latitude)
                .params("distance", "100")
                .cacheKey("map_latLng_all")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new AbsCallback<NearByData>() {
                    @Override
                    public NearByData convertSuccess(Response response) throws IOException {
                        Gson gson = new Gson();
                        return gson.fromJson(response.body().string(), NearByData.class);
                    }

                    @Override
                    public void onSuccess(NearByData nearByData, Call call, Response response) {
                        // Only status 100 updates the screen; any other status leaves the previous
                        // list and markers as they were.
                        if (nearByData.getDate().getStatus() == 100) {
                            // items is refilled in place before addInfosOverlay, because setMarker
                            // reads markers and positions from it.
                            items.clear();
                            items.addAll(nearByData.getDate().getInfo());
                            homeAdapter.setData(items);
                            addInfosOverlay();
                            findViewById(R.id.card_view).setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Puts half a space between neighbours and none at the outer edges. For example, with space 20
     * and 3 columns: position 0 gets left 0 and right 10, position 1 gets 10 and 10, position 2
     * gets 10 and 0, and so on in each row. Every item gets bottom 20.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private final int mSpace;
        private final int mColumnCount;

        public SpacesItemDecoration(final int space, final int columnCount) {
            mSpace = space;
            mColumnCount = columnCount;
        }

        @Override
        public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
            outRect.bottom = mSpace;

            // The layout position modulo the column count gives the column; the last column gets
            // no right gap and the first no left gap.
            if (parent.getChildLayoutPosition(view) % mColumnCount == mColumnCount - 1) {
                outRect.right = 0;
            } else {
                // Integer division: an odd space of 15 gives 7 on each inner side, so inner gaps
                // come to 14 rather than 15.
                outRect.right = mSpace / 2;
            }

            if (parent.getChildLayoutPosition(view) % mColumnCount == 0) {
                outRect.left = 0;
            } else {
                outRect.left = mSpace / 2;
            }
        }
    }
}
