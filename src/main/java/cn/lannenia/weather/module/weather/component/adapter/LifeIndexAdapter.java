/*
 * RecyclerView adapter for the life-index grid, where advert entries can be mixed in as ordinary
 * index items. appendAds turns each advert into a WeatherIndexBean, places it after the regular
 * indices and hands the combined list to the base adapter. bindIndex tells the two kinds apart
 * with isAdIndex: it prepares the item's WeAdLinearLayout and its click handling differently for
 * each kind, but shows the icon and text of both the same way.
 */
package cn.lannenia.weather.module.weather.component.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvitor.image.ImageConfig;
import cn.ralvitor.image.ImageLoader.ImageOptions;
import cn.lannenia.weather.R;
import cn.lannenia.weather.advert.model.bean.AdDexBean;
import cn.lannenia.weather.advert.model.bean.AdDexListBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherIndexBean;
import cn.lannenia.weather.statistics.WeAdLinearLayout;
import cn.lannenia.wlweather.adapter.BaseRecyclerAdapter;
import cn.lannenia.wlweather.adapter.BaseRecyclerHolder;
import cn.lannenia.wlweather.helper.AdClickHelper;

import java.util.ArrayList;
import java.util.List;

public class LifeIndexAdapter extends BaseRecyclerAdapter<WeatherIndexBean> {

    public LifeIndexAdapter(Context context) {
        super(context);
    }

    public void appendAds(List<WeatherIndexBean> beans, AdDexListBean adDexListBean) {
        // Copies into a new list so the caller's list is not changed; beans must not be null,
        // because the ArrayList copy constructor would throw.
        List<WeatherIndexBean> items = new ArrayList<>(beans);
        if (adDexListBean != null && adDexListBean.ads != null && !adDexListBean.ads.isEmpty()) {
            // Adverts go after the indices; e.g. 6 indices and 2 adverts give 8 items, with the
            // adverts at positions 6 and 7.
            for (AdDexBean adDexBean : adDexListBean.ads) {
                WeatherIndexBean indexBean = new WeatherIndexBean();
                indexBean.ext = new WeatherIndexBean.Ext();
                indexBean.ext.icon = adDexBean.icon;
                // The advert title is put in the value field, so it appears where an index's text
                // normally appears.
                indexBean.value = adDexBean.title;
                indexBean.id = adDexBean.id;
                indexBean.setAdInfo(adDexBean);
                items.add(indexBean);
            }
        }
        setData(items);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindIndex((IndexHolder) holder, getData().get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IndexHolder(mLayoutInflater.inflate(
                R.layout.item_life_index_layout, parent, false), mItemClickListener);
    }

    private void bindIndex(IndexHolder holder, WeatherIndexBean indexBean) {
        if (holder != null && indexBean != null) {
            if (indexBean.isAdIndex()) {
                holder.mAdLayout.prepareWithContent(indexBean.id, 4, 0, true);
                // The listener is set on every bind because holders are reused for both kinds of
                // item; the cast requires that the adapter was built with an Activity context.
                holder.mAdLayout.setOnClickListener(v -> {
                    AdClickHelper.handleAdClick((Activity) mContext, indexBean.getAdInfo());
                    holder.mAdLayout.reportClickIfReady();
                });
            } else {
                holder.mAdLayout.prepareWithArgs(-101L, 2, "task",
                        "Life_tips");
                // Regular indices get their click handling from LifeIndexClickListener, which is
                // given the adapter, the bean and the holder.
                holder.mAdLayout.setOnClickListener(new LifeIndexClickListener(this, indexBean, holder));
            }
            // When ext is null, no icon is loaded.
            if (indexBean.ext != null) {
                ImageConfig.getInstance().load(mContext, holder.mLifeImg, indexBean.ext.icon,
                        new ImageOptions(ImageView.ScaleType.FIT_CENTER));
            }
            holder.mLifeTxt.setText(indexBean.value);
        }
    }

    public class IndexHolder extends BaseRecyclerHolder {

        @BindView(R.id.life_ad_container)
        public WeAdLinearLayout mAdLayout;
        @BindView(R.id.img_life_index)
        ImageView mLifeImg;
        @BindView(R.id.txt_life_index)
        TextView mLifeTxt;

        public IndexHolder(View itemView, BaseRecyclerAdapter.OnItemClickListener listener) {
            super(itemView, listener);
            // Fills the annotated fields through LifeIndexAdapter$IndexHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
