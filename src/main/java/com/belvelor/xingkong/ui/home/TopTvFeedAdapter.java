/*
 * Row binder for category-content items of type 3. It sets the feed title and loads three feed
 * images, in list order, into three image views.
 */
package com.belvelor.xingkong.ui.home;

import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lannenia.wlweather.adapter.BaseItemAdapter;
import cn.lannenia.wlweather.adapter.ItemViewHolder;
import cn.lannenia.wlweather.adconfig.AdConfigHolder;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryContentResponse;
import com.belvelor.xingkong.myweather.R;

public class TopTvFeedAdapter extends BaseItemAdapter<CategoryContentResponse.DataBean> {
    @Override
    @NonNull
    public int getLayoutId() {
        return R.layout.hfsdk_adapter_item_top_tv_feed;
    }

    @Override
    public boolean isForType(CategoryContentResponse.DataBean item, int position) {
        // Claims items whose type equals 3, leaving types 0, 1 and 2 to the other feed adapters.
        return item.getType() == 3;
    }

    @Override
    public void bindItem(@NonNull ItemViewHolder holder, @NonNull CategoryContentResponse.DataBean data, int position) {
        // iv_feed, iv_feed1 and iv_feed2 receive images 0, 1 and 2 respectively.
        ImageView iv_feed  = (ImageView) holder.getView(R.id.iv_feed);
        ImageView iv_feed1  = (ImageView) holder.getView(R.id.iv_feed1);
        ImageView iv_feed2  = (ImageView) holder.getView(R.id.iv_feed2);
        TextView tv_feed_info  = (TextView) holder.getView(R.id.tv_feed_info);
        tv_feed_info.setText(data.getFeed().getTitle());
        if(data.getFeed().getImages().size()>0){
            AdConfigHolder.getInstance().loadImage(holder.getConvertView().getContext(),data.getFeed().getImages().get(0).getUrl(),iv_feed);
        }
        // This line and the next read indexes 1 and 2 directly, so a type 3 feed needs at least
        // three images. With fewer, get throws IndexOutOfBoundsException during binding.
        AdConfigHolder.getInstance().loadImage(holder.getConvertView().getContext(),data.getFeed().getImages().get(1).getUrl(),iv_feed1);
        AdConfigHolder.getInstance().loadImage(holder.getConvertView().getContext(),data.getFeed().getImages().get(2).getUrl(),iv_feed2);
    }
}
