/*
 * Handles a failed ad-cloud request by falling back to the source list that the success path
 * cached in shared preferences. It initializes the ad SDK with the app id of each cached entry
 * whose source id matches AdPlatform.KSAdID. When no list has been cached, nothing is initialized.
 */
package cn.lannenia.wlweather.adinit;

import android.app.Application;

import cn.lannenia.wlweather.adsdk.AdPlatform;
import cn.lannenia.wlweather.adsdk.AdSdkInitializer;

import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.belvelor.xingkong.utils.SharedPrefUtils;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 失败的回调
 */
class AdCloudErrorConsumer implements Consumer<Throwable> {
    final AdInitializer initializer;
    final Application context;

    AdCloudErrorConsumer(AdInitializer initializer, Application context) {
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        List<AdCloudResponse.SourceInfosBean> lists = SharedPrefUtils.getSourceInfos(context);
        if (lists != null && lists.size() > 0) {
            for (AdCloudResponse.SourceInfosBean bean : lists) {
                // Each matching entry triggers its own init call, so duplicate matches initialize
                // more than once.
                if (bean.getSourceId() == AdPlatform.KSAdID.value()) {
                    AdSdkInitializer.init(context, bean.getAppId());
                }
            }
        }
    }
}
