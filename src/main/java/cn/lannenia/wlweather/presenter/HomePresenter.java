/*
 * Drives the home screen: it loads the city list from AppManager, picks which page to show, stores
 * the chosen and located city keys through WeatherRepository, and decides on launch dialogs,
 * interstitial ads and double-press exit. initCities or refreshCities has to run first, because
 * they fill mCityBeans and the located-city fields. Until then handleCityChanged, handleMsgTagCity
 * and handleLocateCity return without effect. The fields are plain, unsynchronised state shared by
 * all these methods.
 */
package cn.lannenia.wlweather.presenter;

import cn.ralvitor.logger.Logger;
import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.advert.model.bean.AdDexBean;
import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.wlweather.adcache.AdCache;
import cn.lannenia.wlweather.base.BasePresenter;
import cn.lannenia.wlweather.event.LocateEvent;
import cn.lannenia.wlweather.view.HomeView;
import cn.lannenia.wlweather.repository.WeatherRepository;
import cn.lannenia.wlweather.util.DateUtils;
import cn.lannenia.wlweather.util.Prefs;
import cn.lannenia.wlweather.util.StringUtils;

import java.util.List;

/**
 * 首页presenter
 */
public class HomePresenter implements BasePresenter {

    private static final int FLAG_CHECK_NOTIFICATION = 1;
    private static final int FLAG_CHECK_SHARE = 2;

    private HomeView mView;

    /**
     * Cities as last read from AppManager; handleLocateCity treats index 0 as the located-city
     * slot.
     */
    private List<CityBean> mCityBeans;
    /**
     * Tag and entry of a location city found in the list; they stay empty or null when there is
     * none, and handleCityChanged then switches to the selected city instead.
     */
    private String mCurrentLocateCityTag;
    private CityBean mCurrentLocateCity;

    /**
     * Time of the last back press that showed the exit toast; 0 means there has been none yet.
     */
    private long mLastClickMillis = 0;

    public HomePresenter(HomeView view) {
        this.mView = view;
        // The stored count plus one becomes this launch's number in AppManager, so a launch with
        // nothing stored counts as 1.
        int startCount = Prefs.getInt2("0x0036", 0);
        AppManager.getInstance().setStartCount(startCount + 1);
    }

    public void checkAppLaunchActions() {
        // Launch 1 shows the notification dialog. Launch 2 shows the share dialog and also passes
        // the ad check below. Launch 3 onward only tries an ad.
        switch (AppManager.getInstance().getStartCount()) {
            case FLAG_CHECK_NOTIFICATION:
                mView.showNotificationDialog();
                break;
            case FLAG_CHECK_SHARE:
                mView.showShareDialog();
                break;
        }

        if (AppManager.getInstance().getStartCount() > 1) {
            loadInteractionAd();
        }
    }

    private void loadInteractionAd() {
        // Two stored show times and a minimum day gap, which defaults to 3 when unset; the gap is
        // measured only from the second time.
        long showTime = Prefs.getLong2("0x0033", 0);
        long newShowTime = Prefs.getLong2("0x0034", 0);
        int showDiff = Prefs.getInt2("0x0035", 3);

        int daySpace = DateUtils.dayDifference(System.currentTimeMillis(), newShowTime);

        String showDateStr = DateUtils.formatMillis(showTime, "yyyy-MM-dd");
        String newShowDateStr = DateUtils.formatMillis(newShowTime, "yyyy-MM-dd");

        // Example: with the default gap of 3, a day difference of 2 skips the ad, while 3 or more
        // goes on to the date check.
        if(daySpace < showDiff) {
            return;
        }

        // Even after the gap, nothing is shown if either stored time falls on today's date.
        if(StringUtils.equals(newShowDateStr, DateUtils.getCurrentDate()) || StringUtils.equals(showDateStr, DateUtils.getCurrentDate())) {
            return;
        }

        // The new-style interstitial wins; the plain one is tried only when the cache holds no new
        // one.
        AdDexBean adDexBean = AdCache.getInterstitialNewAd();
        if(adDexBean != null) {
            mView.showInterstitialNewAd(adDexBean);
        } else {
            adDexBean = AdCache.getInterstitialAd();
            if(adDexBean != null) {
                mView.showInterstitialAd(adDexBean);
            }
        }
    }

    @Override
    public void clear() {
        AdCache.cancelRequest();
    }

    public void handleCityChanged(int position) {
        // Out-of-range positions, including any call before the list is loaded, are ignored.
        if (mCityBeans == null || mCityBeans.isEmpty() || position < 0 || position >= mCityBeans.size()) {
            return;
        }
        mView.showCity(mCityBeans.get(position));

        // Overwrites the located-city tag with the selected city's tag before the check below
        // reads it.
        mCurrentLocateCityTag = mCityBeans.get(position).getCityTag();
        WeatherRepository.saveLocationKey(mCurrentLocateCityTag);//存储定位城市key

        Logger.d("City=" + mCityBeans.get(position).city + " " + mCityBeans.get(position).cityKey + " currentLocateCityKey=" + mCurrentLocateCityTag);

        // Since the tag was just overwritten, for a non-empty tag this in effect asks whether a
        // location city was found: if so, that city, not the selected one, becomes the current
        // city.
        if (!StringUtils.isNull(mCurrentLocateCityTag) && mCurrentLocateCity != null) {
            WeatherRepository.switchCity(mCurrentLocateCity.cityKey);//记录当前城市定位城市key
            WeatherRepository.saveCurrentCityKey(mCurrentLocateCity.getCityTag());
        } else {
            WeatherRepository.switchCity(mCityBeans.get(position).cityKey);//记录当前城市key
            WeatherRepository.saveCurrentCityKey(mCityBeans.get(position).getCityTag());
        }

    }

    /**
     * The city key that a push names; a page start (handleCityChanged) rewrites it.
     */
    public String getMsgTagCity() {
        return Prefs.getString2("0x0028", "");
    }

    /**
     * 根据消息标签直接跳到相应城市
     */
    public void handleMsgTagCity(String msgTagCity) {
        if (StringUtils.isNull(msgTagCity)) {
            return;
        }
        if (mCityBeans == null || mCityBeans.isEmpty()) {
            return;
        }
        // Stays -1 when no cityKey matches, so nothing is selected.
        int pos = -1;//重新设置页签标识，防止数组越界
        for (int j = 0; j < mCityBeans.size(); j++) {
            CityBean city = mCityBeans.get(j);
            if (StringUtils.equals(msgTagCity, city.cityKey)) {
                pos = j;
                break;
            }
        }
        if (pos != -1) {
            mView.selectCity(pos);
        }
    }

    public void handleLocateCity(LocateEvent event) {
        // Acts only on status 0, and only once a located tag is known from initCities or
        // refreshCities.
        if (event.status == 0) {
            if (event.locateCity != null && !StringUtils.isNull(mCurrentLocateCityTag)) {
                // Same located city: the first entry, if it is a location city, takes the new
                // address and weather only when the address differs, but the list is saved and
                // refreshed either way.
                if (StringUtils.equals(mCurrentLocateCityTag, event.locateCity.getCityTag())) {
                    Logger.d("Current launch locate city is same as current show city");
                    if (mCityBeans != null && !mCityBeans.isEmpty()) {
                        CityBean locateCity = mCityBeans.get(0);
                        if (locateCity.isLocationCity()) {
                            if (!StringUtils.equals(locateCity.address, event.locateCity.address)) {
                                locateCity.address = event.locateCity.address;
                                locateCity.weathersBean = event.locateCity.weathersBean;
                            }
                            WeatherRepository.saveCityList(mCityBeans);
                            mView.refreshCity(locateCity);
                        }
                    }
                } else {
                    // A different located city: the first entry, if it is a location city, gets
                    // the new key, name, flag and address, is saved, and the list is reloaded with
                    // it selected.
                    if (mCityBeans != null && !mCityBeans.isEmpty()) {
                        CityBean locateCity = mCityBeans.get(0);
                        if (locateCity.isLocationCity()) {
                            locateCity.cityKey = event.locateCity.cityKey;
                            locateCity.city = event.locateCity.city;
                            locateCity.isLocate = event.locateCity.isLocate;
                            locateCity.address = event.locateCity.address;
                            WeatherRepository.saveCityList(mCityBeans);
                            refreshCities(locateCity.getCityTag());
                        }
                    }
                }
            }
        }
    }

    /**
     * 刷新城市列表
     *
     * @param cityTag 城市标识
     */
    public void refreshCities(String cityTag) {
        // Reset first so that a list without a location city leaves these empty.
        mCurrentLocateCityTag = "";
        mCurrentLocateCity = null;
        mCityBeans = AppManager.getInstance().getCityBeans();
        if (mCityBeans != null && !mCityBeans.isEmpty()) {
            int pos = 0;
            for (int i = 0; i < mCityBeans.size(); i++) {
                // No break here: the last matching tag wins, a tag that matches nothing leaves
                // page 0, and the last location city is kept.
                if (StringUtils.equals(mCityBeans.get(i).getCityTag(), cityTag)) {
                    pos = i;
                }
                if (mCityBeans.get(i).isLocationCity()) {
                    mCurrentLocateCity = mCityBeans.get(i);
                    mCurrentLocateCityTag = mCityBeans.get(i).getCityTag();
                }
            }
            mView.showCities(mCityBeans, pos);
            handleCityChanged(pos);
        }
    }

    /**
     * 返回退出
     */
    public void handleOnBackPressed() {
        long currentClickMillis = System.currentTimeMillis();
        // Example: a press at 5000 ms shows the toast; one at 5600 ms exits; one at 6200 ms
        // instead would show the toast again and restart the window.
        if (mLastClickMillis == 0 || currentClickMillis - mLastClickMillis >= 1000) {
            mLastClickMillis = currentClickMillis;
            mView.showExitToast();
        } else {
            mView.exitApp();
        }
    }

    public void initCities() {
        mCityBeans = AppManager.getInstance().getCityBeans();
        String locationKey = WeatherRepository.getLocationKey();
        if (mCityBeans != null && !mCityBeans.isEmpty()) {
            if (StringUtils.isNull(locationKey)) {
                mView.showCities(mCityBeans, 0);
                handleCityChanged(0);
            } else {
                int pos = 0;
                boolean isLocationFirst = false;
                for (int i = 0; i < mCityBeans.size(); i++) {
                    if (StringUtils.equals(mCityBeans.get(i).getCityTag(), locationKey)) {
                        pos = i;
                    }
                    if (mCityBeans.get(i).isLocationCity()) {
                        mCurrentLocateCity = mCityBeans.get(i);
                        mCurrentLocateCityTag = mCityBeans.get(i).getCityTag();
                        isLocationFirst = true;
                    }

                }
                // When any entry is a location city, page 0 is shown and its tag saved as the
                // location key, whatever page the saved key matched.
                if (isLocationFirst) {
                    mView.showCities(mCityBeans, 0);
                    handleCityChanged(0);
                    WeatherRepository.saveLocationKey(mCityBeans.get(0).getCityTag());
                } else {
                    mView.showCities(mCityBeans, pos);
                    handleCityChanged(pos);
                }
            }
        }
    }

    public void loadNormalInteractAd() {
        // Shows the plain interstitial with none of the gap or date checks in loadInteractionAd.
        AdDexBean adDexBean = AdCache.getInterstitialAd();
        if(adDexBean != null) {
            mView.showInterstitialAd(adDexBean);
        }
    }
}
