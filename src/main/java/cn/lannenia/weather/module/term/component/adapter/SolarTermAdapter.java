/*
 * Shows one page per SolarTermBean. Each page loads a background image and holds its own vertical
 * list of cards, topped by a header with the term's display name and its date and time. Each
 * SolarViewHolder builds its inner SolarTermCardAdapter and header once, when it is created.
 * convert then only swaps data into them, so a recycled holder reuses its nested list instead of
 * building a new one.
 */
package cn.lannenia.weather.module.term.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvitor.image.ImageConfig;
import cn.ralvitor.image.ImageLoader;
import cn.lannenia.weather.R;
import cn.lannenia.weather.module.term.model.bean.SolarTermBean;
import cn.lannenia.wlweather.util.DensityUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SolarTermAdapter extends BaseQuickAdapter<SolarTermBean, SolarTermAdapter.SolarViewHolder> {
    /**
     * The same fallback drawable fills both resource slots, center-cropped, and this one instance
     * serves every row.
     */
    private final ImageLoader.ImageOptions imageOptions;

    public SolarTermAdapter(@Nullable List<SolarTermBean> list) {
        super(R.layout.item_solar_term, list);
        this.imageOptions = new ImageLoader.ImageOptions(R.drawable.common_weather_bg, R.drawable.common_weather_bg, ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    protected void convert(@NonNull SolarViewHolder solarViewHolder, SolarTermBean solarTermBean) {
        ImageView imageView = (ImageView) solarViewHolder.getView(R.id.iv_solar_term_bg);
        ImageLoader imageConfig = ImageConfig.getInstance();
        Context context = this.mContext;
        imageConfig.load(context, imageView, solarTermBean.bg_pic, this.imageOptions);
        // A null card list is replaced in the bean itself, so replaceData below never receives
        // null, and later binds of the same bean skip this step.
        if (solarTermBean.cards == null) {
            solarTermBean.cards = new ArrayList<>();
        }
        solarViewHolder.mViewHolder.mDisplayNameTxt.setText(solarTermBean.disp_name);
        // Date and time are joined with a single space, so date D and time T become "D T". A null
        // field shows as the text null, because StringBuilder appends it literally.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(solarTermBean.date);
        stringBuilder.append(" ");
        stringBuilder.append(solarTermBean.time);
        solarViewHolder.mViewHolder.mDateTxt.setText(stringBuilder.toString());
        // replaceData swaps only the inner adapter's list. The header view added at construction
        // stays above the cards.
        solarViewHolder.cardAdapter.replaceData(solarTermBean.cards);
    }

    /**
     * The fields are filled by SolarTermAdapter$HeaderViewHolder_ViewBinding when the constructor
     * calls ButterKnife.bind, so they are set before any convert call reads them.
     */
    public static class HeaderViewHolder {
        @BindView(2131296518)
        TextView mDateTxt;
        @BindView(2131296556)
        TextView mDisplayNameTxt;

        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * BaseQuickAdapter creates this holder from the generic type through its View constructor. The
     * class therefore has to stay public static and keep that constructor.
     */
    public static class SolarViewHolder extends BaseViewHolder {
        public SolarTermCardAdapter cardAdapter;
        public HeaderViewHolder mViewHolder;

        public SolarViewHolder(View view) {
            super(view);
            // initCardList relies on getView, which works only after the BaseViewHolder
            // constructor has stored the item view, so it must run after super.
            initCardList(view.getContext());
        }

        private void initCardList(Context context) {
            RecyclerView recyclerView = (RecyclerView) getView(R.id.rv_solar_term_card);
            // Push the card list below the status bar and the title bar
            ((FrameLayout.LayoutParams) recyclerView.getLayoutParams()).topMargin = DensityUtils.getInstance().getStatusBarHeight() + context.getResources().getDimensionPixelSize(R.dimen.head_title_height);
            // The header is inflated with a null parent, so its root's layout attributes are not
            // applied from a container. It is then handed to the card adapter as the header.
            View headerView = LayoutInflater.from(context).inflate(R.layout.layout_solar_term_card_header, null);
            this.mViewHolder = new HeaderViewHolder(headerView);
            this.cardAdapter = new SolarTermCardAdapter();
            this.cardAdapter.addHeaderView(headerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(this.cardAdapter);
        }
    }
}
