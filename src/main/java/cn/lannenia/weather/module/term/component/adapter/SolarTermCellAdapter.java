/*
 * Binds the grid cells of solar terms shown by SolarTermDialog: each cell gets its name, a
 * reformatted date, and either the selected or the normal colours. The selected cell is the one
 * whose adapter position equals selectedPosition, which the caller sets before replacing the data.
 */
package cn.lannenia.weather.module.term.component.adapter;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import cn.lannenia.weather.R;
import cn.lannenia.weather.module.term.model.bean.SolarTermBean;
import cn.lannenia.wlweather.util.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class SolarTermCellAdapter extends BaseQuickAdapter<SolarTermBean, BaseViewHolder> {
    /**
     * Adapter position of the highlighted cell. It defaults to 0, so the first cell is highlighted
     * until a value is set.
     */
    private int selectedPosition;

    public SolarTermCellAdapter() {
        super(R.layout.item_solar_term_date, new ArrayList());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, SolarTermBean solarTermBean) {
        // The date is parsed with pattern MM月dd日 and printed with M月d日. On any exception the name
        // is already set, but the date view keeps whatever text the recycled cell last showed.
        try {
            baseViewHolder.setText(R.id.tv_term_name, solarTermBean.disp_name).setText(R.id.tv_date, DateUtils.formatMillis(DateUtils.parseToMillis(solarTermBean.date, "MM月dd日"), "M月d日"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Highlight the selected term
        if (this.selectedPosition == baseViewHolder.getAdapterPosition()) {
            baseViewHolder.setBackgroundRes(R.id.cl_container, R.drawable.dialog_term_item_select_background);
            baseViewHolder.setTextColor(R.id.tv_term_name, ContextCompat.getColor(this.mContext, R.color.color_435173));
            baseViewHolder.setTextColor(R.id.tv_date, ContextCompat.getColor(this.mContext, R.color.color_435173));
            // The return keeps the normal-style lines below from overwriting the highlight. Both
            // branches set the background and both text colours, so a recycled cell never keeps
            // the other style.
            return;
        }
        baseViewHolder.setBackgroundRes(R.id.cl_container, R.color.color_f9f9f9);
        baseViewHolder.setTextColor(R.id.tv_term_name, ContextCompat.getColor(this.mContext, R.color.color_848596));
        baseViewHolder.setTextColor(R.id.tv_date, ContextCompat.getColor(this.mContext, R.color.color_b2b3c2));
    }

    /**
     * This only stores the value, which takes effect on the next bind. Call it before replaceData,
     * as SolarTermDialog.refreshView does.
     */
    public void setSelectedPosition(int i) {
        this.selectedPosition = i;
    }
}
