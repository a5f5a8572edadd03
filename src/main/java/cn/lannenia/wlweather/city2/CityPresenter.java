/*
 * Drives the city screen: it shows hot cities, answers city searches, checks whether a city or
 * place is already saved and formats a located address for the view. Hot cities are first shown
 * from the repository's cache, then from a network load that HotCityObserver saves and passes back
 * to handleHotCityBean. Search keywords go into a debounced subject whose subscription is kept in
 * mSearchDisposable, and SearchCityObserver reads that field to drop results that arrive after a
 * cancel. clear() disposes the repository and cancels the search stream, and searchCity() rebuilds
 * the stream if it was cancelled.
 */
package cn.lannenia.wlweather.city2;

import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.weather.module.city.model.bean.HotCityBean;
import cn.lannenia.weather.module.city.model.bean.HotCitySection;
import cn.lannenia.weather.module.main.model.bean.CityResultBean;
import cn.lannenia.weather.module.main.model.bean.LocationBean;
import cn.lannenia.wlweather.base.BasePresenter;
import cn.lannenia.wlweather.city.CityRepository;
import cn.lannenia.wlweather.cityview.CityView;
import cn.lannenia.wlweather.scheduler2.LooperSchedulers;
import cn.lannenia.wlweather.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

public class CityPresenter implements BasePresenter {
    /**
     * Saved cities, read once from AppManager in the constructor; hasAddCityOrPoi checks against
     * this list.
     */
    private final List<CityBean> mCurrentCityBeans;
    final CityView mView;
    final CityRepository mModel;
    Disposable mSearchDisposable;
    private PublishSubject<String> mSubject;

    public CityPresenter(CityView cityView) {
        this.mView = cityView;
        this.mModel = new CityRepository();
        this.mCurrentCityBeans = AppManager.getInstance().getCityBeans();
        // Built here so that searchCity can call mSearchDisposable.isDisposed() without a null
        // check.
        initSearchPublishSubject();
    }

    /**
     * Flattens both groups into one list where a header entry comes before that group's cities,
     * and skips a group that is null or empty; for example, two national cities and no
     * international ones give three entries: one header and two cities. Called for both cached and
     * freshly loaded data.
     */
    final void handleHotCityBean(HotCityBean hotCityBean) {
        List<HotCitySection> sections = new ArrayList<>();
        if (hotCityBean.hot_national != null && !hotCityBean.hot_national.isEmpty()) {
            sections.add(new HotCitySection(true, "国内热门城市"));
            for (CityResultBean cityResultBean : hotCityBean.hot_national) {
                sections.add(new HotCitySection(cityResultBean));
            }
        }
        if (!(hotCityBean.hot_international == null || hotCityBean.hot_international.isEmpty())) {
            sections.add(new HotCitySection(true, "国际热门城市"));
            for (CityResultBean internationalCity : hotCityBean.hot_international) {
                sections.add(new HotCitySection(internationalCity));
            }
        }
        this.mView.showHotCityList(sections);
    }

    private void initSearchPublishSubject() {
        this.mSubject = PublishSubject.create();
        // The debounce passes on a keyword only after 100 ms with no newer one, so quick typing
        // sends just the last text to the repository. Results are delivered on the
        // LooperSchedulers default scheduler.
        this.mSearchDisposable = this.mSubject.debounce(100, TimeUnit.MILLISECONDS).observeOn(LooperSchedulers.getDefaultScheduler()).subscribe(keyword -> requestSearchCity(keyword));
    }

    private void requestSearchCity(String keyword) {
        this.mModel.searchCities(keyword, new SearchCityObserver(this));
    }

    /**
     * Once the subscription is disposed, SearchCityObserver drops late results, and searchCity
     * builds a new subject before the next keyword.
     */
    public void cancelSearchRequest() {
        if (this.mSearchDisposable != null) {
            this.mSearchDisposable.dispose();
        }
        this.mModel.cancelSearch();
    }

    @Override
    public void clear() {
        this.mModel.dispose();
        cancelSearchRequest();
    }

    /**
     * The cached list, if any, is shown at once and the network result replaces it later, so the
     * view may get showHotCityList twice.
     */
    public void getHotCityList() {
        HotCityBean hotCities = this.mModel.getHotCities();
        if (hotCities != null) {
            handleHotCityBean(hotCities);
        }
        this.mModel.loadHotCities(new HotCityObserver(this));
    }

    /**
     * A bean matches only if its tag equals cityKey followed by poiName. A matching place name
     * returns poiAddedText first; otherwise a matching key returns cityAddedText. For example,
     * with cityKey "A" and poiName "B", a bean tagged "AB" whose poiName is "B" gives
     * poiAddedText. A null poiName joins as "null" in the tag. If there is no match, or the list
     * is null or empty, the result is an empty string.
     */
    public String hasAddCityOrPoi(String cityKey, String poiName, String cityAddedText, String poiAddedText) {
        if (!(this.mCurrentCityBeans == null || this.mCurrentCityBeans.isEmpty())) {
            for (CityBean cityBean : this.mCurrentCityBeans) {
                if (StringUtils.equals(cityBean.getCityTag(), cityKey + poiName)) {
                    if (StringUtils.equals(cityBean.poiName, poiName)) {
                        return poiAddedText;
                    }
                    if (StringUtils.equals(cityBean.cityKey, cityKey)) {
                        return cityAddedText;
                    }
                }
            }
        }
        return "";
    }

    /**
     * A null cityBean means the location could not be resolved. Otherwise the text is built as
     * place, district, city, province, with a space after each non-empty part; for example, place
     * "X", no district, city "C" and province "P" give "X C P".
     */
    public void onLocationChanged(LocationBean locationBean, CityBean cityBean) {
        if (cityBean != null) {
            StringBuilder sb = new StringBuilder();
            if (!StringUtils.isNull(locationBean.getPoiName())) {
                sb.append(locationBean.getPoiName()).append(" ");
            }
            if (!StringUtils.isNull(locationBean.getDistrict())) {
                sb.append(locationBean.getDistrict()).append(" ");
            }
            if (!StringUtils.isNull(locationBean.getCity())) {
                sb.append(locationBean.getCity()).append(" ");
            }
            sb.append(StringUtils.nullToEmpty(locationBean.getProvince()));
            this.mView.showLocation(locationBean, sb.toString(), cityBean);
            return;
        }
        this.mView.showLocationFailed();
    }

    public void searchCity(String keyword) {
        // An empty query disposes the stream and cancels the search in flight, so pending results
        // are not shown.
        if (StringUtils.isNull(keyword)) {
            cancelSearchRequest();
            return;
        }
        // A cancel or an empty query disposes the old subscription, which cannot take values
        // again, so a new subject is created.
        if (this.mSearchDisposable.isDisposed()) {
            initSearchPublishSubject();
        }
        this.mSubject.onNext(keyword);
    }
}
