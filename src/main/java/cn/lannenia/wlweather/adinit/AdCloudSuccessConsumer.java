/*
 * Handles a successful ad-cloud response in three steps. It converts the response data into
 * AdCloudResponse.DataBean, caches the source and DSP lists in shared preferences, then
 * initializes the ad SDK with the app id of each source whose id matches AdPlatform.KSAdID. The
 * failure consumer reads the cached source list back when a later request fails.
 */
package cn.lannenia.wlweather.adinit;

import android.app.Application;

import cn.lannenia.wlweather.adsdk.AdPlatform;
import cn.lannenia.wlweather.adsdk.AdSdkInitializer;

import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import cn.ralvitor.retrofit.response.HttpResponse;
import com.belvelor.xingkong.utils.GsonUtils;
import com.belvelor.xingkong.utils.SharedPrefUtils;

import io.reactivex.functions.Consumer;

/**
 * 成功的回调
 */
class AdCloudSuccessConsumer implements Consumer<HttpResponse<Object>> {
    final AdInitializer initializer;
    final Application context;

    AdCloudSuccessConsumer(AdInitializer initializer, Application context) {
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public void accept(HttpResponse<Object> response) throws Exception {
        AdCloudResponse.DataBean dataBean = GsonUtils.convertObject(response.getData(), AdCloudResponse.DataBean.class);
        // Caching comes before the init loop, so the fallback list is stored even if
        // initialization throws.
        SharedPrefUtils.setSourceInfos(context, dataBean.getSourceInfos());
        SharedPrefUtils.setDspInfos(context, dataBean.getDspInfos());
        for (AdCloudResponse.SourceInfosBean bean : dataBean.getSourceInfos()) {
            if (bean.getSourceId() == AdPlatform.KSAdID.value()) {
                AdSdkInitializer.init(context, bean.getAppId());
            }
        }
    }
}
