/*
 * Binds one ad entry to a list row. The entry's alias name goes into the text view, and its icon
 * URL is handed to the shared AdConfigHolder image loader for the row's icon view.
 */
package com.belvelor.xingkong.ui.home;

import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lannenia.wlweather.adapter.BaseItemAdapter;
import cn.lannenia.wlweather.adapter.ItemViewHolder;
import cn.lannenia.wlweather.adconfig.AdConfigHolder;
import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.belvelor.xingkong.myweather.R;

public class AdCardAdapter extends BaseItemAdapter<AdCloudResponse.Result3Bean> {
    @Override
    @NonNull
    public int getLayoutId() {
        return R.layout.hfsdk_adapter_item_ad;
    }
    @Override
    public void bindItem(@NonNull ItemViewHolder holder, @NonNull AdCloudResponse.Result3Bean data, int position) {
        TextView textView = (TextView) holder.getView(R.id.tv_ad_info);
        ImageView ad_icon = (ImageView) holder.getView(R.id.iv_ad_icon);
        textView.setText(data.aliasName);
        // The load uses the context of the row's own convert view, so no separate context has to
        // be passed to the adapter.
        AdConfigHolder.getInstance().loadImage(holder.getConvertView().getContext(),data.iconUrl,ad_icon);
    }
}
