/*
 * Holds ad switches read from an A/B test config, one WeatherAd per feature. Each flag is an int
 * where only 1 means on and any other value means off.
 */
package cn.lannenia.weather.advert.model.bean;

public class AbTestBean {
  public WeatherAd wl_insert_ad;
  public WeatherAd wl_weather_block_ad;
  public WeatherAd wl_weather_screen_peacock_tip_android;
  public WeatherAd wl_weather_screen_third_tip_android;

  public static class WeatherAd {
    public int is_open;
    public int full_screen_click;
    /**
     * SplashAdManager picks the light splash cover when this is 2 and the dark cover for every
     * other value.
     */
    public int show_type;
    public int x;

    public boolean isAdOpen() {
      return is_open == 1;
    }

    public boolean isFullscreenClick() {
      return full_screen_click == 1;
    }
  }
}
