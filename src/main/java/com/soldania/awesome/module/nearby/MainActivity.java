package com.soldania.awesome.module.nearby;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.soldania.awesome.R;
import com.soldania.awesome.base.BaseActivity;
import com.soldania.awesome.location.BDLocationManager;
import com.soldania.awesome.location.GetLocationComplete;

/**
 * Map address picker of the publish screens (request 111). It locates once, shows the fix and its
 * address, and confirm answers with result 222 and the String extras loc, latitude, longitude,
 * province, city, area and address. head_back leaves without a result.
 */
public class MainActivity extends BaseActivity implements GetLocationComplete, View.OnClickListener {

    private MapView mapView;
    private TextView addressText;
    /**
     * The last fix that came with an address; null until then.
     */
    private BDLocation location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_picker);
        mapView = (MapView) findViewById(R.id.map_view);
        addressText = (TextView) findViewById(R.id.tv_map_address);
        findViewById(R.id.head_back).setOnClickListener(this);
        findViewById(R.id.btn_map_confirm).setOnClickListener(this);
        mapView.getMap().setMyLocationEnabled(true);
        // The manager is a process-wide singleton that keeps its Context, hence the application.
        BDLocationManager.getLocationManager(getApplicationContext());
        BDLocationManager.setGetLocationComplete(this).startLoc();
    }

    @Override
    public void getLatLng(BDLocation bdLocation) {
        if (bdLocation == null || TextUtils.isEmpty(bdLocation.getAddrStr())) {
            addressText.setText("定位失败，点击确定重试");
            return;
        }
        location = bdLocation;
        BaiduMap map = mapView.getMap();
        map.setMyLocationData(new MyLocationData.Builder()
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude())
                .build());
        map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(
                new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), 16f));
        addressText.setText(bdLocation.getAddrStr());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_back:
                finish();
                break;
            case R.id.btn_map_confirm:
                if (location == null) {
                    showToast("正在定位...");
                    // The manager stops after each result, so this retries after a failed fix.
                    BDLocationManager.getLocationManager(getApplicationContext()).startLoc();
                    return;
                }
                String describe = location.getLocationDescribe();
                Intent data = new Intent();
                data.putExtra("loc", TextUtils.isEmpty(describe) ? location.getAddrStr() : describe);
                data.putExtra("latitude", String.valueOf(location.getLatitude()));
                data.putExtra("longitude", String.valueOf(location.getLongitude()));
                data.putExtra("province", location.getProvince());
                data.putExtra("city", location.getCity());
                data.putExtra("area", location.getDistrict());
                data.putExtra("address", location.getAddrStr());
                setResult(222, data);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The singleton outlives this screen; a late fix must not reach it.
        BDLocationManager.setGetLocationComplete(null);
        mapView.onDestroy();
        super.onDestroy();
    }
}
