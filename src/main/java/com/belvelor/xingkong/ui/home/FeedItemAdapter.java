/*
 * Row binder for category-content items of type 1. It is one of several adapters over the same
 * bean, each claiming one type value through isForType. It shows the feed's publish time and title
 * and loads the first feed image, if there is one, into the row's image view.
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

public class FeedItemAdapter extends BaseItemAdapter<CategoryContentResponse.DataBean> {
    @Override
    @NonNull
    public int getLayoutId() {
        return R.layout.hfsdk_adapter_item_feed;
    }

    @Override
    public boolean isForType(CategoryContentResponse.DataBean item, int position) {
        // Only items whose type is exactly 1 are claimed; the position plays no part.
        return item.getType() == 1;
    }

    @Override
    public void bindItem(@NonNull ItemViewHolder holder, @NonNull CategoryContentResponse.DataBean data, int position) {
        ImageView iv_feed  = (ImageView) holder.getView(R.id.iv_feed);
        TextView tv_feed_info  = (TextView) holder.getView(R.id.tv_feed_info);
        TextView tv_date  = (TextView) holder.getView(R.id.tv_date);
        // Appending "" turns the publish time into its plain string form, with no date formatting.
        tv_date.setText(data.getFeed().getPublishTime()+"");
        tv_feed_info.setText(data.getFeed().getTitle());
        if(data.getFeed().getImages().size()>0){
            AdConfigHolder.getInstance().loadImage(holder.getConvertView().getContext(),data.getFeed().getImages().get(0).getUrl(),iv_feed);
        }
    }
}
