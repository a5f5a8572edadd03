/*
 * Plain data holder whose public fields mirror one entry of the ad layout answer that
 * AdDexCallback passes to AdCache.
 */
package cn.lannenia.weather.advert.model.bean;

import java.util.List;

/**
 * One ad slot group (dex) of the ad layout answer: its id and its ad lists.
 */
public class AdDexLayoutBean {
  public int dex_id;
  public List<AdDexListBean> layout;
}
