/*
 * Shows a splash screen for three seconds, then opens HomeActivity and finishes itself. In
 * onCreate it first asks the server for a splash image URL. When the reply has status 1, it saves
 * the URL in shared preferences and downloads the bitmap into the top image view. On the first
 * launch only, it clears an "is_first" flag and calls DBUtils.setCitySpace. The timed jump goes
 * through a static handler that holds the activity weakly, and onDestroy drops pending messages so
 * that no jump fires afterwards.
 */
package com.soldania.awesome.module;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.soldania.awesome.R;
import com.soldania.awesome.base.AsyncImageLoader;
import com.soldania.awesome.base.HttpService;
import com.soldania.awesome.bean.ImgData;
import com.soldania.awesome.module.home.HomeActivity;
import com.soldania.awesome.utils.DBUtils;
import com.soldania.awesome.utils.SharedPrefsStrListUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class YunStartActivity extends AppCompatActivity {
    ImageView topImage;
    String imgUrl;
    /**
     * Message code posted by init. MyHandler opens the home screen for any message it receives, so
     * this value only labels the message.
     */
    private static final int GO_HOME = 1000;
    // 延迟3秒
    private static final long SPLASH_DELAY_MILLIS = 3000;

    /**
     * Created in onCreate before init posts to it, and emptied in onDestroy.
     */
    private Handler handler;


    private void init() {
        // 只在第一次创建应用时初始化城市标签和其他一些设置
        if (SharedPrefsStrListUtil.getBooleanValue(this, "is_first", true)) {
            SharedPrefsStrListUtil.putBooleanValue(this, "is_first", false);
            DBUtils.setCitySpace(this);
        }
        // The jump comes 3000 ms after init whatever state the image request is in, so a slow
        // download may never be seen.
        handler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
    }


    private void updatePicUrlForNet() {
        HashMap<String, String> mapParams = new HashMap<>();
        // Posts an empty parameter map and caches the reply under the key "Imgurl" in OkGo's
        // default cache mode.
        PostRequest request = OkGo.post(HttpService.Imgurl).params(mapParams).tag(this).cacheKey("Imgurl").cacheMode(CacheMode.DEFAULT);
        request.execute(new AbsCallback<ImgData>() {
            @Override
            public ImgData convertSuccess(Response response) throws IOException {
                Log.e("applog ","convertSuccess");
                String json = response.body().string();
                Gson gson = new Gson();
                return gson.fromJson(json, ImgData.class);
            }

            @Override
            public void onSuccess(ImgData bean, Call call, Response response) {
                try {
                    // Only status 1 is used. A null bean or null data throws inside the try and
                    // ends in the catch log, leaving the image view as the layout set it.
                    if (bean.getStatus()==1){
                        // The server sends a relative path, which is joined to the
                        // HttpService.IP_s prefix; the full URL is also kept in preferences under
                        // "imgUrl".
                        imgUrl= HttpService.IP_s+bean.getData().getImg_url();
                        SharedPrefsStrListUtil.putStringValue(YunStartActivity.this,"imgUrl",imgUrl);
                        Log.e("applog ", "imgUrl=" + imgUrl);
                        AsyncImageLoader imageLoader = new AsyncImageLoader(getApplicationContext());
                        imageLoader.setCache2File(true);
                        imageLoader.setCachedDir(getCacheDir().getAbsolutePath());
                        imageLoader.downloadImage(imgUrl, true, new AsyncImageLoader.ImageCallback() {
                            @Override
                            public void onImageLoaded(Bitmap bitmap, String imageUrl) {
                                Log.e("applog ", "onImageLoaded");
                                // If the download gives no bitmap, or the view is gone, the view
                                // keeps its layout image and visibility.
                                if (bitmap==null||topImage==null){
                                    Log.e("applog ", "下载失败设置默认图片");
                                }else {
                                    topImage.setImageBitmap(bitmap);
                                    Log.e("applog ", "setImageBitmap");
                                topImage.setVisibility(View.VISIBLE);
                                }
                            }});
                    }
                } catch (Exception e) {
                    Log.e("applog ", "Exception");
                    e.printStackTrace();

                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yun_start);
        topImage=(ImageView)findViewById(R.id.top_img);


        // Must exist before init runs, because init posts the delayed message to it.
        handler = new MyHandler(this);

        // The request starts before the timer, so the image has at most the three-second window to
        // appear.
        updatePicUrlForNet();

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message, so a GO_HOME still queued cannot open the
        // home screen after this activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Returning true consumes Back, so the splash cannot be left before the timer fires.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishing here keeps the splash out of the back stack, so pressing Back on the new screen
     * does not return to it. The transition animations are set after startActivity and finish.
     */
    public void openActivity(Class<?> mClass) {
        Intent mIntent = new Intent(this, mClass);
        startActivity(mIntent);
        finish();
        overridePendingTransition(R.anim.yun_start_in, R.anim.yun_start_out);
    }

    private static class MyHandler extends Handler {
        /**
         * A weak reference lets a message still in the queue avoid keeping a finished activity in
         * memory.
         */
        WeakReference<YunStartActivity> activityRef;

        public MyHandler(YunStartActivity activity) {
            this.activityRef = new WeakReference<YunStartActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef != null) {
                activityRef.get().openActivity(HomeActivity.class);
            }
        }
    }

}
