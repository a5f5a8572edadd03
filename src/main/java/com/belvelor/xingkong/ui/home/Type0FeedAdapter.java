/*
 * Row binder for category-content items of type 0. It fills the same fields as the type 1 adapter
 * but uses its own layout: publish time, title, and the first feed image when the list has one.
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

public class Type0FeedAdapter extends BaseItemAdapter<CategoryContentResponse.DataBean> {
    @Override
    @NonNull
    public int getLayoutId() {
        return R.layout.hfsdk_adapter_item_feed_0;
    }

    @Override
    public boolean isForType(CategoryContentResponse.DataBean item, int position) {
        // Claims items whose type equals 0; the position plays no part.
        return item.getType() == 0;
    }

    @Override
    public void bindItem(@NonNull ItemViewHolder holder, @NonNull CategoryContentResponse.DataBean data, int position) {
        ImageView iv_feed  = (ImageView) holder.getView(R.id.iv_feed);
        TextView tv_feed_info  = (TextView) holder.getView(R.id.tv_feed_info);
        TextView tv_date  = (TextView) holder.getView(R.id.tv_date);
        // Appending "" turns the publish time into its plain string form.
        tv_date.setText(data.getFeed().getPublishTime()+"");
        tv_feed_info.setText(data.getFeed().getTitle());
        // The size check lets a feed with no images bind without an index error. In that case the
        // image view is simply not loaded.
        if(data.getFeed().getImages().size()>0){
            AdConfigHolder.getInstance().loadImage(holder.getConvertView().getContext(),data.getFeed().getImages().get(0).getUrl(),iv_feed);
        }
    }
}
