/*
 * Keeps the city-management list in step with AppManager and WeatherRepository. initCities must
 * run first: it loads the city list, the saved current tag and the tag of the located city, which
 * the add, delete and drag handlers then update before redrawing the view with showCityList.
 * Delete, drag and item clicks post a CityChangedEvent on RxBus, and a newly added city gets its
 * weather fetched through CityWeatherCallback, which reads these same fields.
 */
package cn.lannenia.wlweather.presenter2;

import cn.ralvitor.logger.Logger;
import cn.ralvitor.rxbus.RxBus;
import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherMetaBean;
import cn.lannenia.weather.module.weather.model.bean.WeathersBean;
import cn.lannenia.wlweather.base.BasePresenter;
import cn.lannenia.wlweather.event.CityChangedEvent;
import cn.lannenia.wlweather.repository.WeatherRepository;
import cn.lannenia.wlweather.util.StringUtils;
import cn.lannenia.wlweather.view.CityListView;

import java.util.List;

public class CityListPresenter implements BasePresenter {
    CityListView mView;
    List<CityBean> mCityBeans;
    String mCurrentCityTag;// 记录当前选中城市的tag
    String mLocateCityTag;   // 记录定位城市的tag
    private WeatherRepository mWeatherModel;

    public CityListPresenter(CityListView view) {
        mView = view;
        mWeatherModel = new WeatherRepository();
    }

    /**
     * The callback receives the list index and the city tag, not the key, so the result is stored
     * by tag; a key that StringUtils.isNull rejects skips the request.
     */
    private void refreshWeather(String cityKey, String cityTag, int index) {
        if (StringUtils.isNull(cityKey)) {
            return;
        }
        mWeatherModel.requestWeather(cityKey, new CityWeatherCallback(this, index, cityTag));
    }

    @Override
    public void clear() {
        mWeatherModel.dispose();
    }

    public void handleAddCityResult(String cityName, String cityKey, String Lable, int type, String cityTag) {
        // The bean is built before the duplicate scan because its tag is what gets compared, so a
        // second add with the same tag does nothing at all, not even a refresh.
        CityBean cityBean = new CityBean(cityName, cityKey, Lable, type, cityTag);
        // 已经有相同的城市，不用添加
        if (mCityBeans != null && !mCityBeans.isEmpty()) {
            for (CityBean bean : mCityBeans) {
                if (StringUtils.equals(bean.getCityTag(), cityBean.getCityTag())) {
                    return;
                }
            }
        }
        // Adding a city also makes it the selected one and saves that choice.
        mCurrentCityTag = cityBean.getCityTag();
        WeatherRepository.saveLocationKey(mCurrentCityTag);
        // A placeholder WeathersBean holding only the name and key lets the entry appear before
        // its weather arrives.
        WeathersBean weathersBean = new WeathersBean();
        weathersBean.meta = new WeatherMetaBean();
        weathersBean.meta.city = cityName;
        weathersBean.meta.citykey = cityKey;
        cityBean.weathersBean = weathersBean;
        // A located city is inserted at the front with index 0; any other city is appended, so a
        // 3-city list puts it at index 3. mCityBeans must already be set by initCities, because
        // the add runs even when the duplicate scan was skipped for a null list.
        int index = 0;
        if (cityBean.isLocationCity()) {
            mLocateCityTag = mCurrentCityTag;
            mCityBeans.add(0, cityBean);
        } else {
            mCityBeans.add(cityBean);
            index = mCityBeans.size() - 1;
        }
        // The list is saved before the refresh, so the stored order matches what the view shows.
        WeatherRepository.saveCityList(mCityBeans);
        mView.showCityList(mCityBeans, mCurrentCityTag, mLocateCityTag);
        refreshWeather(cityKey, cityBean.getCityTag(), index);
    }

    public void handleItemClick(boolean isNetworkError, CityBean item) {
        if (isNetworkError) {
            return;
        }
        // Entries whose weather meta or key is missing are ignored, and the page stays open.
        if (item != null && item.weathersBean != null && item.weathersBean.meta != null && !StringUtils.isNull(item.weathersBean.meta.citykey)) {
            // Choosing the already-selected city only closes the page; any other city has its tag
            // saved and posted before the page closes.
            if (StringUtils.equals(mCurrentCityTag, item.getCityTag())) {
                Logger.d("Select currentCity, so just finish");
            } else {
                WeatherRepository.saveLocationKey(item.getCityTag());
                RxBus.get().post(new CityChangedEvent(item.getCityTag()));
            }
            mView.closePage();
        }
    }

    public void handleItemDelete(CityBean cityBean) {
        // cityBean.weathersBean is dereferenced here, so it must be non-null.
        if (cityBean != null && cityBean.weathersBean.meta != null) {
            String deleteTag = cityBean.getCityTag();
            CityBean delCityBean = null;
            if (mCityBeans != null && !mCityBeans.isEmpty()) {
                // When several beans share the tag, the last match is the one removed.
                for (CityBean bean : mCityBeans) {
                    if (StringUtils.equals(bean.getCityTag(), deleteTag)) {
                        delCityBean = bean;
                    }
                }
                if (delCityBean != null) {
                    AppManager.getInstance().removeCity(delCityBean);
                }
            }
            // If the selected city was deleted, the selection falls back to the first entry;
            // get(0) requires the list to be non-empty at this point.
            if (StringUtils.equals(mCurrentCityTag, deleteTag)) {
                // 重新选择
                if (mCityBeans.get(0) != null && mCityBeans.get(0).weathersBean != null
                        && mCityBeans.get(0).weathersBean.meta != null) {
                    mCurrentCityTag = mCityBeans.get(0).getCityTag();
                    WeatherRepository.saveLocationKey(mCurrentCityTag);
                }
            }
            // Deleting the located city leaves an empty string rather than null as the located
            // tag.
            if (StringUtils.equals(mLocateCityTag, deleteTag)) {
                mLocateCityTag = "";
            }
            mView.showCityList(mCityBeans, mCurrentCityTag, mLocateCityTag);
            // The event carries the current tag, which stays the same when some other city was
            // deleted.
            RxBus.get().post(new CityChangedEvent(mCurrentCityTag));
        }
    }

    public void handleItemDrag(int oldPosition, int newPosition) {
        // AppManager does the reordering; the view is then redrawn from mCityBeans and the
        // unchanged current tag is posted again.
        AppManager.getInstance().moveCity(oldPosition, newPosition);
        mView.showCityList(mCityBeans, mCurrentCityTag, mLocateCityTag);
        RxBus.get().post(new CityChangedEvent(mCurrentCityTag));
    }

    /**
     * 初始化数据，包括定位城市以及所有城市列表
     */
    public void initCities() {
        // mLocateCityTag is reset to empty and then set to the last bean flagged as a location
        // city; with no cities the view is not drawn.
        mCityBeans = AppManager.getInstance().getCityBeans();
        mCurrentCityTag = WeatherRepository.getLocationKey();
        mLocateCityTag = "";
        if (mCityBeans != null && !mCityBeans.isEmpty()) {
            for (CityBean bean : mCityBeans) {
                if (bean.isLocationCity()) {
                    mLocateCityTag = bean.getCityTag();
                }
            }
            mView.showCityList(mCityBeans, mCurrentCityTag, mLocateCityTag);
        }
    }
}
