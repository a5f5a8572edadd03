/*
 * Holds one life-index entry that may carry an advert. The advert is stored as a JSON string in
 * adInfo, and the accessors convert it to and from AdDexBean.
 */
package cn.lannenia.weather.module.weather.model.bean;

import cn.lannenia.weather.advert.model.bean.AdDexBean;
import cn.lannenia.wlweather.util.JsonUtil;
import cn.lannenia.wlweather.util.StringUtils;

public class WeatherIndexBean {
    public long id;
    public String name;
    public String short_name;
    public String desc;
    public String value;

    public String link;
    public String adInfo;

    public String valueV2;

    public Ext ext;

    public static class Ext{
        public String statsKey;
        public String icon;
    }

    public WeatherIndexBean() {
        this.id = -1;
    }

    public AdDexBean getAdInfo() {
        if (!StringUtils.isNull(adInfo)) {
            // Parsed anew on each call. A failed parse gives null, while isAdIndex still reports
            // true for the same text.
            AdDexBean adDexBean = (AdDexBean) JsonUtil.fromJson(adInfo, AdDexBean.class);
            if (adDexBean != null) {
                return adDexBean;
            }
        }
        return null;
    }

    public boolean isAdIndex() {
        return !StringUtils.isNull(adInfo);
    }

    public void setAdInfo(AdDexBean adInfo) {
        // A null advert leaves any existing adInfo unchanged.
        if (adInfo != null) {
            this.adInfo = JsonUtil.toJson(adInfo);
        }
    }
}
