/*
 * Returns one element chosen uniformly from a list, or null for a null or empty list. The single
 * Random instance is shared by every call.
 */
package cn.lannenia.wlweather.picker;

import cn.lannenia.weather.advert.model.bean.AdDexBean;

import java.util.List;
import java.util.Random;

/**
 * Picks one ad at random; every ad of the list has the same chance.
 */
public class RandomPicker {

    private static final Random RANDOM = new Random();

    public static AdDexBean pick(List<AdDexBean> ads) {
        if (ads == null || ads.isEmpty()) {
            return null;
        }
        return ads.get(RANDOM.nextInt(ads.size()));
    }
}
