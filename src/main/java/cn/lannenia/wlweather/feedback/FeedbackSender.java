/*
 * Sends user feedback text to the feedback API together with the locate city's area and address
 * when cached, plus common app parameters. The response is unwrapped, passed through the ioToMain
 * transformer and delivered to the given ProgressCallback. The latest subscription is kept so
 * cancelRequest can dispose it.
 */
package cn.lannenia.wlweather.feedback;

import cn.ralvitor.retrofit.RetrofitManager;
import cn.ralvitor.retrofit.response.EmptyResponseBean;
import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.wlweather.api.FeedbackApi;
import cn.lannenia.wlweather.callback.ProgressCallback;
import cn.lannenia.wlweather.config.UrlConfig;
import cn.lannenia.wlweather.helper.AppParams;
import cn.lannenia.wlweather.repository.WeatherRepository;
import cn.lannenia.wlweather.transform.ObservableTransformers;
import cn.lannenia.wlweather.transform.ResponseFlatMapper;
import cn.lannenia.wlweather.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class FeedbackSender {
    private Disposable disposable;
    /**
     * The API is created once per sender, from the Retrofit instance for UrlConfig.BASE_URL.
     */
    private final FeedbackApi api = RetrofitManager.getInstance().getRetrofit(UrlConfig.BASE_URL).create(FeedbackApi.class);

    public void cancelRequest() {
        // Only the most recent request can be cancelled, since each sendFeedback call overwrites
        // disposable.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * 发送反馈
     * @param content 反馈内容
     */
    public void sendFeedback(String content, ProgressCallback<EmptyResponseBean> progressCallback) {
        Map<String, String> param = new HashMap<>();
        param.put("content", content);
        List<CityBean> list = WeatherRepository.getCachedCities();
        if (list != null && !list.isEmpty()) {
            // Every city with isLocate equal to 1 writes the same keys, so when several match, the
            // last one in the list wins; cities without those values add nothing.
            for (CityBean cityBean : list) {
                if (cityBean.isLocate == 1) {
                    if (!StringUtils.isNull(cityBean.aoiName)) {
                        param.put("aoi_name", cityBean.aoiName);
                    }
                    if (!StringUtils.isNull(cityBean.address)) {
                        param.put("poi_name", cityBean.address);
                    }
                }
            }
        }
        // Common parameters are added after the content and location keys.
        AppParams.addCommonParams(param);
        // subscribeWith returns the callback itself, which is kept as the Disposable for
        // cancelRequest.
        disposable = api.submitFeedback(param).
            flatMap(new ResponseFlatMapper<EmptyResponseBean>()).
            compose(ObservableTransformers.ioToMain()).
            subscribeWith(progressCallback);
    }
}
