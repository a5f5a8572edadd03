/*
 * Binds a topic entry to a row that shows only an image. The entry's getImage value is passed as
 * the URL to the shared AdConfigHolder loader, using the row's own context, and loaded into the
 * topic image view. No text is set on this row.
 */
package com.belvelor.xingkong.ui.home;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import cn.lannenia.wlweather.adapter.BaseItemAdapter;
import cn.lannenia.wlweather.adapter.ItemViewHolder;
import cn.lannenia.wlweather.adconfig.AdConfigHolder;
import com.belvelor.xingkong.moduel.mvp.bean.response.TopicResponse;
import com.belvelor.xingkong.myweather.R;

public class TopicItemAdapter extends BaseItemAdapter<TopicResponse.DataBean> {
    @Override
    @NonNull
    public int getLayoutId() {
        return R.layout.hfsdk_adapter_item_topic;
    }

    @Override
    public void bindItem(@NonNull ItemViewHolder holder, @NonNull TopicResponse.DataBean data, int position) {
        ImageView iv_topic = (ImageView) holder.getView(R.id.iv_topic);
        AdConfigHolder.getInstance().loadImage(holder.getConvertView().getContext(),data.getImage(),iv_topic);
    }
}
