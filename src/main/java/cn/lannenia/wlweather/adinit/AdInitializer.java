/*
 * Holds the process-wide ad setup in a lazily created singleton. init stores the app id as the
 * token, keeps the Application in a static field, installs the image loader config, and then
 * fetches the ad-cloud configuration asynchronously. The fetch result goes to the success or
 * failure consumer, and both initialize the ad SDK from source entries.
 */
package cn.lannenia.wlweather.adinit;

import android.app.Application;
import android.text.TextUtils;

import cn.lannenia.wlweather.adconfig.HostImageLoader;
import cn.lannenia.wlweather.adconfig.AdConfigHolder;

import com.belvelor.xingkong.net.ApiRetrofit;
import com.belvelor.xingkong.utils.SharedPrefUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 初始化的模块
 */
public class AdInitializer {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object.
     */
    private static volatile AdInitializer instance = null;
    public static Application application;

    private AdInitializer() {
    }

    /**
     * Returns true once getInstance has run, whether or not init has been called.
     */
    public static boolean isInitialized() {
        return instance != null;
    }

    public static Application getApplication() {
        return application;
    }

    public static AdInitializer getInstance() {
        if (instance == null) {
            synchronized (AdInitializer.class) {
                if (instance == null) {
                    instance = new AdInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * @param context   上下文
     */
    public void init(Application context, String appId, HostImageLoader imageLoader, boolean debug) {
        //校验  context, appId, imageLoader 是否非法化抛出异常
        try {
            // The exception is caught at once and only printed, so invalid arguments still fall
            // through to the steps below.
            if (context == null || TextUtils.isEmpty(appId) || imageLoader == null) {
                throw new Exception("请检查参数是否正确");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPrefUtils.setToken(context, appId);
        application = context;
        onInitialized(context);
        AdConfigHolder.setConfig(imageLoader);
        loadAdCloud(context);

    }

    /**
     * 加载广告的id信息
     */
    public void loadAdCloud(Application context) {
        // The request runs on the IO scheduler, and both consumers run on the main thread.
        ApiRetrofit.getInstance().getAdApiService().getAdCloud()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdCloudSuccessConsumer(this, context), new AdCloudErrorConsumer(this, context));
    }


    public void onInitialized(Application context) {

    }
}
