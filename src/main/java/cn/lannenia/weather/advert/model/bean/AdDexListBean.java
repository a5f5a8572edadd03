/*
 * Holds one page of ad entries from the server. getSingleAdDexBean returns the first entry, or
 * null when ads is null or empty, and isDspAd is true only when key equals "dsp".
 */
package cn.lannenia.weather.advert.model.bean;

import cn.lannenia.wlweather.util.StringUtils;

import java.util.List;

public class AdDexListBean {

  public int total_page;

  public int page_size;

  public String key;
  public List<AdDexBean> ads;

  public AdDexBean getSingleAdDexBean(){
    if (ads==null||ads.isEmpty())return null;
    return ads.get(0);
  }

  public boolean isDspAd(){
    return StringUtils.equals(key,"dsp");
  }
}
