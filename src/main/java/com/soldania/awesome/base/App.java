/*
 * Application object that sets up the app's shared libraries once at start-up and keeps
 * per-session user and location values for the rest of the code. The system calls
 * attachBaseContext before onCreate. onCreate stores the single instance, restores the saved city
 * and records the screen size. It then starts the image loader, the Baidu map SDK, the OkGo HTTP
 * client and the dialog helper. Other classes reach this state through getInstance and the static
 * fields, so they see real values only after onCreate has run.
 */
package com.soldania.awesome.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.dou361.dialogui.DialogUIUtils;
import com.soldania.awesome.bean.LoginData;
import com.soldania.awesome.utils.NetUtils;
import com.soldania.awesome.utils.SharedPrefsStrListUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.socks.library.KLog;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class App extends MultiDexApplication {
    private static final String TAG = "okhttp";
    /**
     * Screen width and height in pixels, filled in onCreate and 0 until then; getSimpleConfig
     * derives its disk image size from widthPix.
     */
    public static int widthPix, heightPix;

    /**
     * Set in onCreate, so getInstance returns null before that; the cache interceptor and
     * getPackageInfo both read it.
     */
    private static App instance;
    private static Handler mHandler;
    /**
     * Default city and province. onCreate reloads the city from the key locationCity and passes
     * this value as the fallback.
     */
    public String locationCity="沈阳";
    public String locationProvince="辽宁省";
    private String latitude, longitude;
    public String uid = "";
    public String head;
    public String username;
    public LoginData.DataBean loginDataBean;


    /**
     * Creates the handler lazily if called before onCreate, and onCreate then replaces it. new
     * Handler() binds to the calling thread's looper, so a first call from a thread without a
     * looper throws.
     */
    public static Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        return mHandler;
    }

    public static App getInstance() {
        return instance;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before anything in them is used; classes outside the
        // primary dex cannot be found until this runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Created here on the main thread, so work posted to it runs on the UI thread.
        mHandler = new Handler();
        locationCity = SharedPrefsStrListUtil.getStringValue(this, "locationCity", locationCity);
        KLog.init(false);

        widthPix = getResources().getDisplayMetrics().widthPixels;
        heightPix = getResources().getDisplayMetrics().heightPixels;

        /***ImageLoader****/
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(3)//配置线程优先级数值在1-10之间,数值越大优先级越高
                .denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.LIFO)//设置图片下载和显示的工作队列排序
                .build();

        // Must run before any ImageLoader display call. This setup uses thread priority 3, caches
        // one size per image in memory, and serves the most recent request first.
        ImageLoader.getInstance().init(config);

        //Baidu_Map
        SDKInitializer.initialize(this);

        // These two headers and two parameters are added to every OkGo request once they are
        // registered as common values below.
        HttpHeaders headers = new HttpHeaders();
        headers.put("commonHeaderKey1", "commonHeaderValue1");
        headers.put("commonHeaderKey2", "commonHeaderValue2");
        HttpParams params = new HttpParams();
        params.put("commonParamsKey1", "commonParamsValue1");
        params.put("commonParamsKey2", "这里支持中文参数");
        // OkGo.init must come before the getInstance configuration chain below.
        OkGo.init(this);
        try {
            // Timeouts are in milliseconds, so 60000 is 60 seconds. Requests are retried up to 3
            // times, caching is off and cookies persist across launches. An exception is only
            // printed, and the client keeps whatever settings were applied before it.
            OkGo.getInstance().debug("OkGo", Level.INFO, true)
                    .setConnectTimeout(60000)               //全局的连接超时时间
                    .setReadTimeOut(60000)                  //全局的读取超时时间
                    .setWriteTimeOut(60000)                 //全局的写入超时时间
                    .setCacheMode(CacheMode.NO_CACHE)       //全局的缓存模式
                    .setCacheTime(-1)                       //全局的缓存过期时间
                    .setRetryCount(3)                         //全局的重试次数
                    .setCookieStore(new PersistentCookieStore())      //cookie持久化保存
                    .addCommonHeaders(headers)                  //设置全局公共头
                    .addCommonParams(params);                   //设置全局公共参数
        } catch (Exception e) {
            e.printStackTrace();
        }
        //弹出框
        DialogUIUtils.init(this);
    }

    private static final Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Goes through getInstance, so it depends on onCreate having run.
            boolean netWorkConection = NetUtils.hasNetWorkConection(App.getInstance());
            Request request = chain.request();
            if (!netWorkConection) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            Response response = chain.proceed(request);
            if (netWorkConection) {
                String cacheControl = request.cacheControl().toString();
                Log.i(TAG, "cacheControl:" + cacheControl);
                response = response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", cacheControl).build();
            } else {
                response = response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + 7 * 60 * 60 * 24).build();
            }
            return response;
        }
    };



    /**
     * Logs each request's URL, connection and headers, then the response's URL, headers and
     * elapsed time. The nanoTime difference divided by 1e6 gives milliseconds, so 2500000 ns is
     * logged as 2.5ms.
     */
    private static final Interceptor LoggingInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            long t1 = System.nanoTime();
            Log.i(TAG, String.format("Sending request %s on %s%n%s",
                    request.url(), chain.connection(), request.headers()));

            Response response = chain.proceed(request);

            long t2 = System.nanoTime();
            Log.i(TAG, String.format("Received response for %s in %.1fms%n%s",
                    response.request().url(), (t2 - t1) / 1e6d, response.headers()
                    )
                    );


            return response;
        }
    };

    /**
     * Builds a fuller image loader setup with a disk cache under imageloader/Cache. It uses a 4 *
     * 10 * 1024 * 1024 = 41943040 byte LRU memory cache, a 50 MB memory size, MD5-named files, a
     * 200 MB and 200-file disk limit, and disk images capped at a third of the screen width, such
     * as 360 by 360 on a 1080-pixel screen.
     */
    private ImageLoaderConfiguration getSimpleConfig() {
        File cacheDir = StorageUtils.getOwnCacheDirectory(
                getApplicationContext(), "imageloader/Cache");
        ImageLoaderConfiguration.Builder build = new ImageLoaderConfiguration.Builder(
                getApplicationContext()).memoryCacheExtraOptions(480, 800)
                .threadPriority(3)  //加载图片的线程优先级
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LRULimitedMemoryCache(4 * 10 * 1024 * 1024))
                .memoryCacheSize(50 * 1024 * 1024)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(200 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCacheFileCount(200)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .diskCacheExtraOptions(widthPix / 3, widthPix / 3, null);
        return build.build();
    }

    /**
     * Reads this package's info through the stored instance; on any exception it prints the trace
     * and returns null.
     */
    private static PackageInfo getPackageInfo() {
        try {
            return instance.getPackageManager()
                    .getPackageInfo(instance.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each call to either version getter fetches PackageInfo again.
     */
    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    private void initAliFeedBack() {
    }


    public String getHead() {
        return head;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public String getLocationProvince() {
        return locationProvince;
    }

    public LoginData.DataBean getLoginDataBean() {
        return loginDataBean;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public void setLocationProvince(String locationProvince) {
        this.locationProvince = locationProvince;
    }

    public void setLoginDataBean(LoginData.DataBean loginDataBean) {
        this.loginDataBean = loginDataBean;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
