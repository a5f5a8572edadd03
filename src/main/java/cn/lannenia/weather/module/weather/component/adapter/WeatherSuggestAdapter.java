/*
 * Shows air-quality suggestions as rows holding an icon loaded by ImageConfig and a title. Each
 * row is created with a null click listener rather than the adapter's mItemClickListener, which
 * the other adapters here pass on.
 */
package cn.lannenia.weather.module.weather.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvitor.image.ImageConfig;
import cn.lannenia.weather.R;
import cn.lannenia.weather.module.weather.model.bean.WeatherAqiBean;
import cn.lannenia.wlweather.adapter.BaseRecyclerAdapter;
import cn.lannenia.wlweather.adapter.BaseRecyclerHolder;

public class WeatherSuggestAdapter extends BaseRecyclerAdapter<WeatherAqiBean.AqiSuggest> {

    public WeatherSuggestAdapter(Context context) {
        super(context);
    }

    private void bindSuggestItem(SuggestHolder holder, WeatherAqiBean.AqiSuggest item) {
        if (holder == null || item == null) {
            return;
        }
        // The icon is loaded from item.icon through ImageConfig with the adapter's context; the
        // title is set straight from the item.
        ImageConfig.getInstance().displayImage(mContext, holder.mSuggestImg, item.icon);
        holder.mSuggestTxt.setText(item.title);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSuggestItem((SuggestHolder) holder, getData().get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Null here, unlike in the other adapters, means mItemClickListener is not handed to these
        // rows.
        return new SuggestHolder(mLayoutInflater.inflate(R.layout.item_weather_suggest,
                parent, false), null);
    }

    class SuggestHolder extends BaseRecyclerHolder {
        @BindView(R.id.item_weather_suggest_img)
        ImageView mSuggestImg;
        @BindView(R.id.item_weather_suggest_txt)
        TextView mSuggestTxt;

        public SuggestHolder(View itemView, BaseRecyclerAdapter.OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }
    }
}
