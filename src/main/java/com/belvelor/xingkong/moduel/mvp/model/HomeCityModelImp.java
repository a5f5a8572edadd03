/*
 * Fetches a city's weather, warning, topic, typhoon and ad data for the home screen and hands each
 * result to a LoadingCallBack. Every method starts one request on an inherited API service and
 * passes it with an RxRequestCallBack to addLazyFragSubscribe. On success, GsonUtils turns the
 * untyped response data into a bean or a bean list before the matching completion method is
 * called. Requests either pass the city id and a saved token as arguments, or wrap the city id in
 * a request object sent as an OkHttp RequestBody. Only the ad cloud call keeps state across calls:
 * it caches its lists and reads them back when a later request fails.
 */
package com.belvelor.xingkong.moduel.mvp.model;

import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BaseModule;
import com.belvelor.xingkong.moduel.mvp.bean.request.CityCurrentRequest;
import com.belvelor.xingkong.moduel.mvp.bean.request.CityFortyRequest;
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
import cn.ralvitor.retrofit.response.HttpResponse;
import com.belvelor.xingkong.net.RequestBodyUtil;
import com.belvelor.xingkong.net.RxRequestCallBack;
import com.belvelor.xingkong.utils.GsonUtils;
import cn.ralvitor.logger.Logger;
import com.belvelor.xingkong.utils.SharedPrefUtils;

import java.util.List;

import okhttp3.RequestBody;

/**
 * mApiService, mAdApiService and lFragment are not declared here, so they come from BaseModule.
 * The fragment's context is read on each call, so the token is looked up fresh every time rather
 * than held.
 */
public class HomeCityModelImp extends BaseModule implements HomeCityModel {
    public HomeCityModelImp(BaseFragment lFragment) {
        super(lFragment);
    }

    //    获取城市实况数据
    @Override
    public void getCityNowData(LoadingCallBack callBack, int cityId) {
        // Query-style request: the city id and the token from SharedPrefUtils go straight into the
        // service call. The response is typed HttpResponse<Object>, so onSuccess must convert its
        // data itself.
        addLazyFragSubscribe(mApiService.getNowWeather(cityId, SharedPrefUtils.getToken(lFragment.getContext())), new RxRequestCallBack<Object>() {
            @Override
            protected void onFailed(HttpResponse<Object> response) {
                // Failure is left wholly to RxRequestCallBack, and the loading callback hears
                // nothing. A caller waiting for getCityNowDataCompleted gets no signal on error,
                // and the same holds for every method here except the unusual-weather and ad cloud
                // calls.
                super.onFailed(response);
            }

            @Override
            public void onSuccess(HttpResponse<Object> response) {
                Logger.info("获取首页实况数据：" + GsonUtils.toJsonOrThrow(response));
                // convertObject maps the data to one CityNowResponse.DataBean. The whole response
                // is logged as JSON first.
                callBack.getCityNowDataCompleted(GsonUtils.convertObject(response.getData(), CityNowResponse.DataBean.class));
            }
        });
    }

    //    获取城市逐小时数据
    @Override
    public void getCityHourlyData(LoadingCallBack callBack, int cityId) {
        addLazyFragSubscribe(mApiService.getHourlyWeather(cityId, SharedPrefUtils.getToken(lFragment.getContext())), new RxRequestCallBack<Object>() {
            @Override
            protected void onFailed(HttpResponse<Object> response) {
                super.onFailed(response);
            }

            @Override
            public void onSuccess(HttpResponse<Object> response) {
                // This data is converted with convertList, so the callback gets a list of hourly
                // beans rather than a single object.
                callBack.getCityHourlyDataCompleted(GsonUtils.convertList(response.getData(), CityHourlyResponse.DataBean.class));
            }
        });
    }

    //    获取城市四十日数据
    @Override
    public void getCityFortyData(LoadingCallBack callBack, int cityId) {
        // Body-style request: the city id is set on a CityFortyRequest and serialized by
        // RequestBodyUtil. No token is passed on this path, unlike the query-style calls.
        CityFortyRequest request = new CityFortyRequest();
        request.setCityId(cityId);
        RequestBody body = RequestBodyUtil.creatRequest(request);
        addLazyFragSubscribe(mApiService.getFortyWeather(body), new RxRequestCallBack<Object>() {
            @Override
            protected void onFailed(HttpResponse<Object> response) {
                super.onFailed(response);
            }

            @Override
            public void onSuccess(HttpResponse<Object> response) {
                callBack.getCityFortyDataCompleted(GsonUtils.convertList(response.getData(), CityFortyResponse.DataBean.class));
            }
        });
    }

    //    获取城市天气预报数据
    @Override
    public void getCityFortyForecastData(LoadingCallBack callBack, int cityId) {
        // This callback is built with the host activity. The warn tip, life index, current weather
        // and two-hour rain calls do the same, while the rest use the no-argument constructor.
        addLazyFragSubscribe(mApiService.getFortyForecast(cityId, SharedPrefUtils.getToken(lFragment.getContext())), new RxRequestCallBack<Object>(lFragment.getActivity()) {
            @Override
            protected void onFailed(HttpResponse<Object> response) {
                super.onFailed(response);
            }

            @Override
            public void onSuccess(HttpResponse<Object> response) {
                callBack.getCityFortyForecastDataCompleted(GsonUtils.convertObject(response.getData(), CityFortyForecastResponse.DataBean.class));
            }
        });
    }

    //    获取分类数据
    @Override
    public void getCategory(LoadingCallBack callBack) {
        // The category list comes from the ad service with a fixed argument of 4 and no city id or
        // token.
        addLazyFragSubscribe(mAdApiService.getCategory(4), new RxRequestCallBack<Object>() {
            @Override
            protected void onFailed(HttpResponse<Object> response) {
                super.onFailed(response);
            }

            @Override
            public void onSuccess(HttpResponse<Object> response) {
                Logger.info("台风路径数据：" + GsonUtils.toJsonOrThrow(response));
                callBack.getCategoryCompleted(GsonUtils.convertList(response.getData(), CategoryResponse.DataBean.class));
            }
        });
    }

    //    获取广告云控数据，失败时使用本地缓存
    @Override
    public void getAdCloud(LoadingCallBack callBack) {
        addLazyFragSubscribe(mAdApiService.getAdCloud(), new RxRequestCallBack<Object>() {
            @Override
            protected void onFailed(HttpResponse<Object> response) {
                // Fallback on failure: the lists saved by the last successful getAdCloud are
                // replayed. Each list is checked on its own and skipped when null or empty, so
                // either callback, both or neither may fire. Before any success has been cached,
                // nothing is delivered.
                super.onFailed(response);
                List<AdCloudResponse.SourceInfosBean> sourceInfos = SharedPrefUtils.getSourceInfos(lFragment.getContext());
                if (sourceInfos != null && sourceInfos.size() > 0) {
                    callBack.getAdInitCacheCompleted(sourceInfos);
                }
                List<AdCloudResponse.DspInfosBean> dspInfos = SharedPrefUtils.getDspInfos(lFragment.getContext());
                if (dspInfos != null && dspInfos.size() > 0) {
                    callBack.getAdCacheCloudData(dspInfos);
                }
            }

            @Override
            public void onSuccess(HttpResponse<Object> response) {
                Logger.info("获取ad云控：" + GsonUtils.toJsonOrThrow(response));
                // Both callbacks are fired before the lists are written to SharedPrefUtils. The
                // cache always holds the most recent successful response, and a later failure
                // replays exactly that.
                AdCloudResponse.DataBean bean = GsonUtils.convertObject(response.getData(), AdCloudResponse.DataBean.class);
                //回调给sdk初始化
                callBack.getAdInitCloudCompleted(bean.getSourceInfos());
                //回调
                callBack.getAdCloudCompleted(bean.getDspInfos());
                //本地缓存
                SharedPrefUtils.setSourceInfos(lFragment.getContext(), bean.getSourceInfos());
                SharedPrefUtils.setDspInfos(lFragment.getContext(), bean.getDspInfos());
            }
        });
    }

    //    获取台风路径数据
    @Override
    public void getTyphoonData(LoadingCallBack callBack) {
        // Typhoon data is not per city, so only the token is sent.
        addLazyFragSubscribe(mApiService.getTyphoonData(SharedPrefUtils.getToken(lFragment.getContext())), new RxRequestCallBack<Object>() {
            @Override
            protected void onFailed(HttpResponse<Object> response) {
                super.onFailed(response);
            }

            @Override
            public void onSuccess(HttpResponse<Object> response) {
                Logger.info("台风路径数据：" + GsonUtils.toJsonOrThrow(response));
                callBack.getTyphoonDataCompleted(GsonUtils.convertList(response.getData(), TyphoonResponse.DataBean.class));
            }
        });
    }

    //    获取专题数据
    @Override
    public void getTopic(LoadingCallBack callBack, int cityId) {
        // The topic list is fetched for the city and delivered as a list of
        // TopicResponse.DataBean.
        addLazyFragSubscribe(mApiService.getTopicData(cityId, SharedPrefUtils.getToken(lFragment.getContext())), new RxRequestCallBack<Object>() {
            @Override
            protected void onFailed(HttpResponse<Object> response) {
                super.onFailed(response);
            }

            @Override
            public void onSuccess(HttpResponse<Object> response) {
                Logger.info("台风路径数据：" + GsonUtils.toJsonOrThrow(response));
                callBack.getTopicDataCompleted(GsonUtils.convertList(response.getData(), TopicResponse.DataBean.class));
            }
        });
    }

    //    查询城市天气预警信息
    @Override
    public void getCityWarnTipsData(LoadingCallBack callBack, int cityId) {
        addLazyFragSubscribe(mApiService.getCityWarnTip(cityId, SharedPrefUtils.getToken(lFragment.getContext())), new RxRequestCallBack<Object>(lFragment.getActivity()) {
            @Override
            protected void onFailed(HttpResponse<Object> response) {
                super.onFailed(response);
            }

            @Override
            public void onSuccess(HttpResponse<Object> response) {
                callBack.getCityWarnTipsDataCompleted(GsonUtils.convertObject(response.getData(), CityWarnTipResponse.DataBean.class));
            }
        });
    }

    //   获取十五日详情数据
    @Override
    public void getFifteenDetailData(LoadingCallBack callBack, int cityId) {
        addLazyFragSubscribe(mApiService.getFifDetailCity(cityId, SharedPrefUtils.getToken(lFragment.getContext())), new RxRequestCallBack<Object>() {
            @Override
            protected void onFailed(HttpResponse<Object> response) {
                super.onFailed(response);
            }

            @Override
            public void onSuccess(HttpResponse<Object> response) {
                Logger.info("获取十五日详情：" + GsonUtils.toJsonOrThrow(response));
            }
        });
    }

    //    查询城市指数
    @Override
    public void getLifeIndexPartData(LoadingCallBack callBack, int cityId) {
        // The life index call reuses CityCurrentRequest as its body. It carries only the city id.
        CityCurrentRequest request = new CityCurrentRequest();
        request.setCityId(cityId);
        RequestBody body = RequestBodyUtil.creatRequest(request);
        addLazyFragSubscribe(mApiService.getLifeIndexPart(body), new RxRequestCallBack<Object>(lFragment.getActivity()) {
            @Override
            protected void onFailed(HttpResponse<Object> response) {
                super.onFailed(response);
            }

            @Override
            public void onSuccess(HttpResponse<Object> response) {
                callBack.getLifeIndexPartDataCompleted(GsonUtils.convertObject(response.getData(), CityLifeIndexPartResponse.DataBean.class));
            }
        });
    }

    //    获取城市逐日数据
    @Override
    public void getCityDailyData(LoadingCallBack callBack, int cityId) {
        addLazyFragSubscribe(mApiService.getDailyWeather(cityId, SharedPrefUtils.getToken(lFragment.getContext())), new RxRequestCallBack<Object>() {
            @Override
            protected void onFailed(HttpResponse<Object> response) {
                super.onFailed(response);
            }

            @Override
            public void onSuccess(HttpResponse<Object> response) {
                callBack.getCityDailyDataCompleted(GsonUtils.convertList(response.getData(), CityDailyResponse.DataBean.class));
            }
        });
    }

    //    获取日月出没时间数据
    @Override
    public void getSunMoonTimeData(LoadingCallBack callBack, int cityId) {
        // The sun and moon times also use a CityCurrentRequest body, and the result converts to a
        // single CitySunMoonResponse.DataBean.
        CityCurrentRequest request = new CityCurrentRequest();
        request.setCityId(cityId);
        RequestBody body = RequestBodyUtil.creatRequest(request);
        addLazyFragSubscribe(mApiService.getSunMoonTime(body), new RxRequestCallBack<Object>() {
            @Override
            protected void onFailed(HttpResponse<Object> response) {
                super.onFailed(response);
            }

            @Override
            public void onSuccess(HttpResponse<Object> response) {
                callBack.getSunMoonTimeDataCompleted(GsonUtils.convertObject(response.getData(), CitySunMoonResponse.DataBean.class));
            }
        });
    }

    //    获取城市当前天气实况
    @Override
    public void getCityCurrentData(LoadingCallBack callBack, int cityId) {
        CityCurrentRequest request = new CityCurrentRequest();
        request.setCityId(cityId);
        RequestBody body = RequestBodyUtil.creatRequest(request);
        addLazyFragSubscribe(mApiService.getCurrentWeather(body), new RxRequestCallBack<Object>(lFragment.getActivity()) {
            @Override
            protected void onFailed(HttpResponse<Object> response) {
                super.onFailed(response);
            }

            @Override
            public void onSuccess(HttpResponse<Object> response) {
                callBack.getCityCurrentDataCompleted(GsonUtils.convertObject(response.getData(), CityCurrentResponse.DataBean.class));
            }
        });
    }

    //    获取城市异常天气数据
    @Override
    public void getCityUnusualData(LoadingCallBack callBack, int cityId) {
        // A fixed true is passed as the third argument alongside the city id and token.
        addLazyFragSubscribe(mApiService.getUnusualWeather(cityId, SharedPrefUtils.getToken(lFragment.getContext()), true), new RxRequestCallBack<Object>() {
            @Override
            protected void onFailed(HttpResponse<Object> response) {
                super.onFailed(response);
                // This is the only method here whose failure reaches the loading callback, through
                // a dedicated failure method called after the base handling.
                callBack.getCityUnusualDataCompletedFailed();
            }

            @Override
            public void onSuccess(HttpResponse<Object> response) {
                callBack.getCityUnusualDataCompleted(GsonUtils.convertObject(response.getData(), CityUnusualResponse.DataBean.class));
            }
        });
    }

    //    获取城市两小时降雨数据
    @Override
    public void getTwoHourRainData(LoadingCallBack callBack, int cityId) {
        addLazyFragSubscribe(mApiService.getTwoHourRainCity(cityId, SharedPrefUtils.getToken(lFragment.getContext())), new RxRequestCallBack<Object>(lFragment.getActivity()) {
            @Override
            protected void onFailed(HttpResponse<Object> response) {
                super.onFailed(response);
            }

            @Override
            public void onSuccess(HttpResponse<Object> response) {
                // When the data is null, no callback fires at all, so the caller sees neither a
                // result nor a failure.
                if (response.getData() != null) {
                    callBack.getTwoHourRainDataCompleted(GsonUtils.convertObject(response.getData(), TwoHourRainResponse.DataBean.class));
                }
            }
        });
    }
}
