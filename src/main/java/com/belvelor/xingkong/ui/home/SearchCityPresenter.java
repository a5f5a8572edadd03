/*
 * Sits between the search screen and SearchCityModel. It forwards search and hot-city requests to
 * the model, registering itself as the callback, and passes each loaded list on to the view. It
 * also reads cached ad configuration from shared preferences and hands the entries for site 193 to
 * the view. All results are delivered through getView(), so a view must be attached when they
 * arrive.
 */
package com.belvelor.xingkong.ui.home;

import com.belvelor.xingkong.base.BaseActivity;
import com.belvelor.xingkong.base.BasePresenter;
import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.SearchCityResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.SearchHotCityResponse;
import cn.ralvitor.logger.Logger;
import com.belvelor.xingkong.utils.SharedPrefUtils;

import java.util.List;

/**
 * 搜索城市界面
 */
public class SearchCityPresenter extends BasePresenter<CityAdCallback> implements CityListModel.CityListCallback {
    private CityListModel mModelImp;


    public SearchCityPresenter(BaseActivity activity) {
        // The model is built from the activity that subscribes its requests.
        mModelImp = new SearchCityModel(activity);
    }


    /**
     * 搜索内容
     */
    public void searchCity(String cityName) {
        Logger.info("搜索城市列表：");
        mModelImp.requestSearchCity(this, cityName);
    }

    /**
     * 热门城市
     */
    public void loadHotCities(boolean hotInCity) {
        Logger.info("搜索城市列表：");
        mModelImp.requestHotCity(this, hotInCity);
    }

    /**
     * 展示广告位193的广告
     */
    public void loadAds(BaseActivity context) {
        // A null context means nothing is read and no ad is shown.
        if (context == null) {
            return;
        }
        List<AdCloudResponse.DspInfosBean> dspInfos = SharedPrefUtils.getDspInfos(context);
        if (dspInfos == null || dspInfos.size() == 0) {
            return;
        }
        // Closed entries are skipped. Every open entry with site id 193 is delivered, so more than
        // one such entry calls onAdCloudLoaded more than once.
        for (AdCloudResponse.DspInfosBean infosBean : dspInfos) {
            if (!infosBean.isOpen()) {
                continue;
            }
            if (infosBean.getSiteId() == 193) {
                getView().onAdCloudLoaded(infosBean.getResult0());
            }
        }
    }

    @Override
    public void onSearchCityLoaded(List<SearchCityResponse.DataBean> searchCityResults) {
        // Passes the list through unchanged; emptiness is handled by the view.
        getView().onSearchCitiesLoaded(searchCityResults);
    }

    @Override
    public void onHotCityLoaded(List<SearchHotCityResponse.DataBean> hotCityResults) {
        getView().onHotCitiesLoaded(hotCityResults);
    }
}
