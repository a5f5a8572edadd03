/*
 * Sends city-scoped requests to one model built from the hosting fragment and relays the answers
 * to the view. Each public request method hands the presenter itself and the id to the model,
 * which answers through the matching callback override. Nearly all overrides pass the data
 * straight to the view, so a view has to be attached before results come back. The one method with
 * logic is getAdCloudCompleted, which gives the view the whole ad list and then dispatches each
 * open entry by site id. The forty-day list callback is empty, so that request never reaches the
 * view.
 */
package com.belvelor.xingkong.moduel.mvp.presenter;

import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BasePresenter;
import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityCurrentResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityDailyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityFortyForecastResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityFortyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityHourlyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityLifeIndexPartResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNowResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CitySunMoonResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityUnusualResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityWarnTipResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.TopicResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.TwoHourRainResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.TyphoonResponse;
import com.belvelor.xingkong.moduel.mvp.model.HomeCityModel;
import com.belvelor.xingkong.moduel.mvp.model.HomeCityModelImp;
import com.belvelor.xingkong.moduel.mvp.view.HomeCityView;
import cn.ralvitor.logger.Logger;

import java.util.List;

public class HomeCityPresenter extends BasePresenter<HomeCityView> implements HomeCityModel.LoadingCallBack {
    private static final String TAG = "HomeCityPresenter";
    private HomeCityModel mModelImp;

    public HomeCityPresenter(BaseFragment fragment) {
        // The model is the presenter's only working state; it is created here once, and every
        // request method below goes through it.
        mModelImp = new HomeCityModelImp(fragment);
    }

    /**
     * 获取城市实况数据
     *
     * @param cityId 城市id
     */
    public void getCityNowData(int cityId) {
        // This presenter defines no failure override for the now, current, rain, life index,
        // sun/moon, warning, daily or hourly requests, so for these it only reports completion to
        // the view.
        mModelImp.getCityNowData(this, cityId);
    }

    @Override
    public void getCityNowDataCompleted(CityNowResponse.DataBean dataBeans) {
        getView().getCityNowDataCompleted(dataBeans);
    }

    /**
     * 获取城市天气实况数据
     *
     * @param cityId 城市id
     */
    public void getCityCurrentData(int cityId) {
        mModelImp.getCityCurrentData(this, cityId);
    }

    @Override
    public void getCityCurrentDataCompleted(CityCurrentResponse.DataBean dataBeans) {
        getView().getCityCurrentDataCompleted(dataBeans);
    }

    /**
     * 获取 两小时雨数据
     *
     * @param cityId 城市id
     */
    public void getTwoHourRainData(int cityId) {
        mModelImp.getTwoHourRainData(this, cityId);
    }

    @Override
    public void getTwoHourRainDataCompleted(TwoHourRainResponse.DataBean dataBeans) {
        getView().getTwoHourRainDataCompleted(dataBeans);
    }

    /**
     * 获取生活指数接口
     *
     * @param cityId
     */
    public void getLifeIndexPartData(int cityId) {
        mModelImp.getLifeIndexPartData(this, cityId);
    }

    @Override
    public void getLifeIndexPartDataCompleted(CityLifeIndexPartResponse.DataBean dataBean) {
        getView().getLifeIndexPartDataCompleted(dataBean);
    }

    /**
     * 获取白天夜晚时间接口
     *
     * @param cityId
     */
    public void getSunMoonTimeData(int cityId) {
        mModelImp.getSunMoonTimeData(this, cityId);
    }

    @Override
    public void getSunMoonTimeDataCompleted(CitySunMoonResponse.DataBean dataBean) {
        // The view method name differs from the callback name: results land in
        // getCitySunMoonTimeCompleted.
        getView().getCitySunMoonTimeCompleted(dataBean);
    }

    /**
     * 广告信息
     */
    public void getAdCloud() {
        mModelImp.getAdCloud(this);
    }

    @Override
    public void getAdCloudCompleted(List<AdCloudResponse.DspInfosBean> adCloudDataBeanList) {
        // The view gets the full list before any filtering, so it also sees closed entries. The
        // list must not be null, because the loop below iterates it right after.
        getView().getAdCloudCompleted(adCloudDataBeanList);
        for (AdCloudResponse.DspInfosBean adListBean : adCloudDataBeanList) {
            // Only open entries are dispatched; site ids with no case, such as 5, fall through the
            // switch with no effect.
            if (adListBean.isOpen()) {
                switch (adListBean.getSiteId()) {
                    case 1:
                        // Site 1 passes result1, sites 2, 3 and 6 pass result2, and 4010 passes
                        // result3; each requires getResult() to be non-null as well as the chosen
                        // list.
                        if (adListBean.getResult() != null && adListBean.getResult1() != null) {
                            getView().showAD1(adListBean.getResult1());
                        }
                        break;
                    case 2:
                        if (adListBean.getResult() != null && adListBean.getResult2() != null) {
                            getView().showAD2(adListBean.getResult2());
                        }
                        break;
                    case 3:
                        if (adListBean.getResult() != null && adListBean.getResult2() != null) {
                            getView().showAd3(adListBean.getResult2());
                        }
                        break;
                    case 4:
                        // Sites 4, 7 and 4008 hand the whole entry to the view with no null checks
                        // on its results; 4008 goes to showAd8.
                        getView().showAd4(adListBean);
                        break;

                    case 6:
                        if (adListBean.getResult() != null && adListBean.getResult2() != null) {
                            getView().showAd6(adListBean.getResult2());
                        }
                        break;
                    case 7:
                        getView().showAd7(adListBean);
                        break;
                    case 11:
                        // Sites 11, 12 and 38 call the view with no arguments.
                        getView().showAd11();
                        break;
                    case 12:
                        getView().showAd12();
                        break;
                    case 4008:
                        getView().showAd8(adListBean);
                        break;
                    case 4009:
                        // Sites 4009, 4005, 4153 and 4155 pass result0 after only a non-null
                        // check, so an empty list still reaches the view, unlike the non-empty
                        // checks in FortyPredictPresenter.setAdListEntity.
                        if (adListBean.getResult() != null && adListBean.getResult0() != null) {
                            getView().showAdBanner9(adListBean.getResult0());
                        }
                        break;

                    case 4153:
                        if (adListBean.getResult() != null && adListBean.getResult0() != null) {
                            getView().showAd153(adListBean.getResult0());
                        }
                        break;
                    case 4155:
                        if (adListBean.getResult() != null && adListBean.getResult0() != null) {
                            getView().showAd155(adListBean.getResult0());
                        }
                        break;
                    case 38:
                        getView().showAd38();
                        break;
                    case 4010:
                        if (adListBean.getResult() != null && adListBean.getResult3() != null) {
                            getView().showAD10(adListBean.getResult3());
                        }

                        break;
                    case 4005:
                        if (adListBean.getResult() != null && adListBean.getResult0() != null) {
                            getView().showAdBanner5(adListBean.getResult0());
                        }
                        break;
                }

            }
        }
    }

    @Override
    public void getAdCloudFailed(AdCloudResponse adCloudResponse) {
        // On failure the view gets the raw response object, not a list.
        getView().getAdCloudFailed(adCloudResponse);
    }

    //Category
    public void getCategory() {
        mModelImp.getCategory(this);
    }

    @Override
    public void getCategoryCompleted(List<CategoryResponse.DataBean> dataBeans) {
        getView().getCategoryCompleted(dataBeans);
    }

    @Override
    public void getCategoryFailed(CategoryResponse categoryResponse) {
        getView().getCategoryFailed(categoryResponse);
    }

    public void getTopic(int cityId) {
        // Topic results come back as a list in getTopicDataCompleted, or as the response in
        // getTopicFailed.
        mModelImp.getTopic(this, cityId);
    }

    @Override
    public void getTopicDataCompleted(List<TopicResponse.DataBean> dataBeans) {
        getView().getTopicDataCompleted(dataBeans);
    }

    @Override
    public void getTopicFailed(TopicResponse topicResponse) {
        getView().getTopicFailed(topicResponse);
    }

    /**
     * 获取预警接口
     *
     * @param cityId 城市id
     */
    public void getCityWarnTipsData(int cityId) {
        // Warning data comes back as a single data object, not a list.
        mModelImp.getCityWarnTipsData(this, cityId);
    }

    @Override
    public void getCityWarnTipsDataCompleted(CityWarnTipResponse.DataBean dataBeans) {
        getView().getCityWarnTipsDataCompleted(dataBeans);
    }

    /**
     * 获取异常接口
     *
     * @param cityId 城市id
     */
    public void getCityUnusualData(int cityId) {
        // An unusual-data failure is reported through getCityUnusualDataCompletedFailed, which
        // carries no response object.
        mModelImp.getCityUnusualData(this, cityId);
    }

    @Override
    public void getCityUnusualDataCompleted(CityUnusualResponse.DataBean dataBeans) {
        getView().getCityUnusualDataCompleted(dataBeans);
    }

    /**
     * 获取城市每日天气预报
     *
     * @param cityId 城市id
     */
    public void getCityDailyData(int cityId) {
        // Daily forecasts come back as a list, and hourly ones through getCityHourlyDataCompleted
        // further down; neither has a failure override here.
        mModelImp.getCityDailyData(this, cityId);
    }

    @Override
    public void getCityDailyDataCompleted(List<CityDailyResponse.DataBean> dataBeans) {
        getView().getCityDailyDataCompleted(dataBeans);
    }

    /**
     * 获取城市每天每小时天气预报
     *
     * @param cityId 城市id
     */
    public void getCityHourlyData(int cityId) {
        mModelImp.getCityHourlyData(this, cityId);
    }

    public void getCityFortyData(int cityId) {
        // The forty-day list result lands in getCityFortyDataCompleted, whose body is empty, so
        // calling this produces nothing in the view.
        mModelImp.getCityFortyData(this, cityId);
    }

    public void getFortyForecastData(int cityId) {
        // The public name differs from the model method: this calls getCityFortyForecastData. The
        // single data object comes back through getCityFortyForecastDataCompleted and goes on to
        // the view's getCityFortyForecastCompleted.
        mModelImp.getCityFortyForecastData(this, cityId);
    }

    @Override
    public void getCityFortyForecastDataCompleted(CityFortyForecastResponse.DataBean dataBeans) {
        getView().getCityFortyForecastCompleted(dataBeans);
    }

    @Override
    public void getCityHourlyDataCompleted(List<CityHourlyResponse.DataBean> dataBeans) {
        getView().getCityHourlyDataCompleted(dataBeans);
    }

    @Override
    public void getCityUnusualDataCompletedFailed() {
        getView().getCityUnusualDataCompletedFailed();
    }

    @Override
    public void getCityFortyDataCompleted(List<CityFortyResponse.DataBean> dataBeans) {

    }

    /**
     * 获取台风接口数据
     */
    public void getTyphoonData() {
        // Writes a fixed info line through the project logger before the request; the message
        // carries no request data.
        Logger.info("搜索城市列表：");
        mModelImp.getTyphoonData(this);
    }

    @Override
    public void getTyphoonDataCompleted(List<TyphoonResponse.DataBean> dataBeans) {
        getView().getTyphoonDataCompleted(dataBeans);
    }

    @Override
    public void getTyphoonDataFailed(TyphoonResponse typhoonResponse) {
        getView().getTyphoonDataFailed(typhoonResponse);
    }

    /**
     * 获取携带着广告的云数据
     *
     * @param cacheCloudDataBeanList
     */
    @Override
    public void getAdCacheCloudData(List<AdCloudResponse.DspInfosBean> cacheCloudDataBeanList) {
        // Forwards ad entries the model supplies from its cache straight to the view, without the
        // site-id dispatch that getAdCloudCompleted applies to entries from getAdCloud.
        getView().getAdCacheCloudData(cacheCloudDataBeanList);
    }

    /**
     * 初始化广告的缓存数据
     *
     * @param adInitCacheList
     */
    @Override
    public void getAdInitCacheCompleted(List<AdCloudResponse.SourceInfosBean> adInitCacheList) {
        // Both ad-init callbacks carry source info entries rather than dsp entries, and the cache
        // and cloud variants go to separate view methods.
        getView().getAdInitCacheCompleted(adInitCacheList);
    }

    /**
     * 初始化广告的云数据
     *
     * @param sourceInfosBeans
     */
    @Override
    public void getAdInitCloudCompleted(List<AdCloudResponse.SourceInfosBean> sourceInfosBeans) {
        getView().getAdInitCloudCompleted(sourceInfosBeans);
    }

}
