/*
 * Holds four lists of background pictures, one per time of day, and picks one at random from the
 * list that time_type selects. time_type is compared with the TYPE_ constants; any other value, or
 * a null or empty list for that period, yields null.
 */
package cn.lannenia.weather.module.weather.model.bean;

import cn.ralvitor.logger.Logger;

import java.util.List;
import java.util.Random;

/**
 * 天气相关图片
 */
public class WeatherPicBean {
    public static final int TYPE_MOR = 1;
    public static final int TYPE_DAY = 2;
    public static final int TYPE_EVE = 3;
    public static final int TYPE_NEI = 4;

    public int time_type;

    public List<Pic> morning;
    public List<Pic> day;
    public List<Pic> evening;
    public List<Pic> night;

    public static class Pic{
        public String url;
        public long pic_id;
    }

    /**
     * Each pick is uniform over the chosen list and uses a fresh Random, so repeated calls can
     * return different pictures. For example, with three evening pictures, nextInt(3) picks index
     * 0, 1 or 2. Any exception is logged and gives null.
     */
    public Pic getCurrentPic() {
        try {
            if (time_type == TYPE_MOR) {
                if (morning != null && !morning.isEmpty()) {
                    Random random = new Random();
                    int size = morning.size();
                    int index = random.nextInt(size);
                    return morning.get(index);
                }
            } else if (time_type == TYPE_DAY) {
                if (day != null && !day.isEmpty()) {
                    Random random = new Random();
                    int size = day.size();
                    int index = random.nextInt(size);
                    return day.get(index);
                }
            } else if (time_type == TYPE_EVE) {
                if (evening != null && !evening.isEmpty()) {
                    Random random = new Random();
                    int size = evening.size();
                    int index = random.nextInt(size);
                    return evening.get(index);
                }
            } else if (time_type == TYPE_NEI) {
                if (night != null && !night.isEmpty()) {
                    Random random = new Random();
                    int size = night.size();
                    int index = random.nextInt(size);
                    return night.get(index);
                }
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return null;
    }
}
