/*
 * Loads one Pangle template ad into a container by trying ad cloud codes one at a time. load
 * copies the list, and loadNext takes the head code and requests it. The load and render listeners
 * call loadNext again on any failure. The shrinking copy is the state shared by the whole chain,
 * and once it is empty the container is hidden.
 */
package cn.lannenia.wlweather.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.lannenia.wlweather.ads2.AdSdkInitializer;

import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills an ad row of the weather SDK module with a Pangle template ad: the codes of the ad cloud
 * config are tried in their order until one renders; with none left the row stays hidden.
 */
public class NativeAdLoader {

    /**
     * Hears one ad row; the rows declare nothing beyond their screen.
     */
    public interface Callback {
    }

    public static TTAdNative createAdNative(Activity activity) {
        return AdSdkInitializer.get().createAdNative(activity);
    }

    /**
     * @param widthDp the width of the row in dp
     */
    public void load(TTAdNative adNative, List<AdCloudResponse.Result0Bean> codes, int widthDp,
                     ViewGroup container, Callback callback) {
        // A missing SDK handle, code list or container makes the call a no-op.
        if (adNative == null || codes == null || container == null) {
            return;
        }
        // Copies the list because loadNext removes from it, and the caller's list must stay whole.
        loadNext(adNative, new ArrayList<>(codes), widthDp, container);
    }

    void loadNext(TTAdNative adNative, List<AdCloudResponse.Result0Bean> codes, int widthDp, ViewGroup container) {
        if (codes.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        // Removing the head is what moves each retry forward. With codes A, B and C, a failed A
        // leaves B and C for the next call.
        AdCloudResponse.Result0Bean code = codes.remove(0);
        // Asks for one ad at the row's width with a height of 0, which lets the template size its
        // own height.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(code.codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(widthDp, 0)
                .build();
        adNative.loadNativeExpressAd(slot, new NativeRowLoadListener(this, adNative, codes, widthDp, container));
    }
}
