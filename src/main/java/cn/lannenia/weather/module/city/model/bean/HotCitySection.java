/*
 * Wraps a CityResultBean as a sectioned list entry: either a header row carrying only a title, or
 * an item row carrying one city.
 */
package cn.lannenia.weather.module.city.model.bean;

import cn.lannenia.weather.module.main.model.bean.CityResultBean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HotCitySection extends SectionEntity<CityResultBean> {
    public HotCitySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public HotCitySection(CityResultBean cityResultBean) {
        super(cityResultBean);
    }
}
