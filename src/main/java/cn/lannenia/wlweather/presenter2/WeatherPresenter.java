/*
 * Loads and refreshes the weather for one city on the weather screen. initWeatherCity must be
 * called first: it records the key used for requests and the tag used for AppManager's cache,
 * shows cached weather at once, and requests fresh data when nothing is cached or the cache is
 * more than five minutes old. checkCurrentWeather repeats the staleness check later, and
 * WeatherCallback writes results back into mWeathersBean and the cache, so the getters return the
 * latest successful response.
 */
package cn.lannenia.wlweather.presenter2;

import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.module.weather.model.bean.WeatherIndexBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherVideoBean;
import cn.lannenia.weather.module.weather.model.bean.WeathersBean;
import cn.lannenia.wlweather.base.BasePresenter;
import cn.lannenia.wlweather.repository.WeatherRepository;
import cn.lannenia.wlweather.util.JsonUtil;
import cn.lannenia.wlweather.util.StringUtils;
import cn.lannenia.wlweather.view.WeatherView;

import java.util.List;

public class WeatherPresenter implements BasePresenter {
    // 天气数据超过一定时间后，进行刷新  5 * 60 * 1000
    private static final long FLAG_REFRESH_TIME = 5 * 60 * 1000;
    /**
     * Only initWeatherCity sets this, when it refreshes stale data, and nothing here clears it; a
     * tab switch therefore refreshes, without a staleness check, only if init did not.
     */
    private boolean hasInitRefreshed;
    private WeatherRepository mModel;
    private String mCityKey;
    String mCityTag;
    WeatherView mView;
    WeathersBean mWeathersBean;

    public WeatherPresenter(WeatherView view) {
        mView = view;
        mModel = new WeatherRepository();
    }

    /**
     * 检查天气，进行刷新
     */
    public void checkCurrentWeather(boolean isFromTab) {
        // Nothing is checked until some weather has been loaded or taken from the cache.
        if (mWeathersBean != null) {
            if (isFromTab) {
                // 从Tab栏切换，每次都检查一次,避免无限刷新，单次原则
                if (!hasInitRefreshed) {
                    refreshWeather(false);
                }
            } else {
                // 正常退出，正常检查
                if ((System.currentTimeMillis() - mWeathersBean.lastUpdateTime) > FLAG_REFRESH_TIME) {
                    refreshWeather(false);
                }
            }
        }
    }

    @Override
    public void clear() {
        mModel.dispose();
    }

    /**
     * Returns the tag if present, otherwise the key from the loaded data, otherwise an empty
     * string, so callers may get either a tag or a key.
     */
    public String getWeatherCityKey() {
        if (!StringUtils.isNull(mCityTag)) {
            return mCityTag;
        }
        if (mWeathersBean != null && mWeathersBean.meta != null) {
            return mWeathersBean.meta.citykey;
        }
        return "";
    }

    public List<WeatherIndexBean> getWeatherIndex() {
        if (mWeathersBean != null && mWeathersBean.indexes != null) {
            return mWeathersBean.indexes;
        }
        return null;
    }

    public String getWeatherSourceUrl() {
        if (mWeathersBean != null && mWeathersBean.source != null) {
            return mWeathersBean.source.link;
        }
        return "";
    }

    public WeatherVideoBean getWeatherVideoBean() {
        if (mWeathersBean != null && mWeathersBean.video_fc != null) {
            return mWeathersBean.video_fc;
        }
        return null;
    }

    /**
     * The anomaly data is returned as JSON text, or as an empty string when it is absent.
     */
    public String getWeathersAnomaly() {
        if (mWeathersBean != null && mWeathersBean.anomaly != null) {
            return JsonUtil.toJson(mWeathersBean.anomaly);
        }
        return "";
    }

    public WeathersBean getWeathersBean() {
        return mWeathersBean;
    }

    public void initWeatherCity(String cityKey, String cityTag) {
        // A key that StringUtils.isNull rejects leaves the earlier city state unchanged and
        // requests nothing.
        if (StringUtils.isNull(cityKey)) {
            return;
        }
        mCityKey = cityKey;
        mCityTag = cityTag;
        // The cache is looked up by tag, while requests use the key.
        mWeathersBean = AppManager.getInstance().getWeatherByCityTag(cityTag);
        if (mWeathersBean == null) {
            // 初次进入
            refreshWeather(true);
        } else {
            mView.showWeather(mWeathersBean, true);
            // For example, data updated six minutes ago exceeds the 300000 ms limit and is
            // refreshed without the loading indicator while the cached view stays shown.
            if ((System.currentTimeMillis() - mWeathersBean.lastUpdateTime) > FLAG_REFRESH_TIME) {
                //避免无效刷新
                hasInitRefreshed = true;
                refreshWeather(false);
            }
        }
    }

    public void refreshWeather(boolean showLoading) {
        // mCityKey stays null until initWeatherCity accepts a key.
        mModel.requestWeather(mCityKey, new WeatherCallback(this, showLoading));
    }
}
