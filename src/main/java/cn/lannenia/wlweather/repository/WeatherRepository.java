/*
 * Persists the city list, per-city weather, the current and location city keys and the background
 * picture as JSON strings in Prefs, and fetches fresh weather over Retrofit. Most methods are
 * static and log exceptions through Logger, returning empty strings, empty lists or null instead
 * of throwing. Push tags are derived from notification preferences and a city key, sent through
 * PushManager on a ThreadManager worker, and the tagged city key and tag list are written back to
 * Prefs so later syncs can compare against them. Only requestWeather and dispose use instance
 * state: the API proxy created in the constructor and the Disposable from the latest request.
 */
package cn.lannenia.wlweather.repository;

import cn.ralvitor.logger.Logger;
import cn.ralvitor.retrofit.RetrofitManager;
import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherPicBean;
import cn.lannenia.weather.module.weather.model.bean.WeathersBean;
import cn.lannenia.weather.widget.WidgetIntents;
import cn.lannenia.wlweather.callback.ProgressCallback;
import cn.lannenia.wlweather.transform.ObservableTransformers;
import cn.lannenia.wlweather.transform.ResponseFlatMapper;
import cn.lannenia.wlweather.widget.WidgetUpdater;
import cn.lannenia.wlweather.scheduler2.LooperSchedulers;
import cn.lannenia.wlweather.util.JsonUtil;
import cn.lannenia.wlweather.util.Prefs;
import cn.lannenia.wlweather.util.StringUtils;
import cn.lannenia.wlweather.util.ThreadManager;
import cn.lannenia.wlweather.api.WeatherApi;
import io.reactivex.disposables.Disposable;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WeatherRepository {
	private WeatherApi api;
	private Disposable disposable;

	public WeatherRepository() {
		api = RetrofitManager.getInstance().getRetrofit().create(WeatherApi.class);
	}

	/**
	 * Builds one tag per enabled notification preference, each suffixed with the city key except
	 * the festival tag; e.g. key 101 with only rain and festival enabled gives w_rain_101 and
	 * w_festival, logged and stored as "w_rain_101,w_festival," with a trailing comma.
	 */
	private static void updatePushTags(String lastWeatherCityKey) {
		// Every toggle defaults to true when unset, so a fresh install subscribes to all six tags.
		final boolean showMorning = Prefs.getBoolean2("0x0021", true);
		final boolean showNight = Prefs.getBoolean2("0x0022", true);
		final boolean showRain = Prefs.getBoolean2("0x0023", true);
		final boolean showDegree = Prefs.getBoolean2("0x0025", true);
		final boolean showWeatherAlert = Prefs.getBoolean2("0x0024", true);
		final boolean showFestival = Prefs.getBoolean2("0x0039", true);

		final List<String> tags = new ArrayList<>();
		if (showMorning) {
			tags.add("w_morning_" + lastWeatherCityKey);
		}
		if (showNight) {
			tags.add("w_night_" + lastWeatherCityKey);
		}
		if (showRain) {
			tags.add("w_rain_" + lastWeatherCityKey);
		}
		if (showDegree) {
			tags.add("w_temp_" + lastWeatherCityKey);
		}
		if (showWeatherAlert) {
			tags.add("w_alarm_" + lastWeatherCityKey);
		}
		if (showFestival) {
			tags.add("w_festival");
		}

		if (!tags.isEmpty()) {
			Tag[] tgs = new Tag[tags.size()];
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < tags.size(); i++) {
				Tag tag = new Tag();
				tag.setName(tags.get(i));
				tgs[i] = tag;
				sb.append(tags.get(i)).append(",");
			}
			Logger.d("Weather tag is[" + sb.toString() + "]");
			if (AppManager.appContext != null) {
				// Without an application context the push call is skipped, but the Prefs writes
				// below still happen.
				PushManager.getInstance().setTag(AppManager.appContext, tgs, "");
			}

			// This stored city key is what syncPushTags and switchCity later read back and compare
			// against.
			Prefs.putString("0x0028", lastWeatherCityKey);
			Prefs.putString("0x0029", sb.toString());
		} else {
			// With every toggle off, a single fixed tag replaces all city tags and the stored tag
			// list is cleared, while the stored city key is left as it was.
			Tag[] tgs = new Tag[1];
			Tag tag = new Tag();
			tag.setName("wlweather");
			tgs[0] = tag;

			if (AppManager.appContext != null) {
				PushManager.getInstance().setTag(AppManager.appContext, tgs, "");
			}

			Prefs.putString("0x0029", "");
		}
	}

	/**
	 * Reads the saved city list and fills each city that lacks weather from its own entry keyed by
	 * "0x015_" plus its cityKey; an empty store gives an empty list, while a null parse result is
	 * returned as is.
	 */
	public static List<CityBean> getCachedCities() {
		List<CityBean> cityBeans = new ArrayList<>();
		try {
			String cities = Prefs.getString2("0x013", "");
			if (!StringUtils.isNull(cities)) {
				cityBeans = JsonUtil.fromJson(cities, (new CityListTypeToken()).getType());
				if (cityBeans != null) {
					for (CityBean bean : cityBeans) {
						// Cities that already carry weather keep it, and entries without a key are
						// skipped.
						if (bean.weathersBean == null && !StringUtils.isNull(bean.cityKey)) {
							String weather = Prefs.getString2("0x015_" + bean.cityKey, "");
							if (!StringUtils.isNull(weather)) {
								WeathersBean weathersBean = JsonUtil.fromJson(weather, WeathersBean.class);
								if (weathersBean != null) {
									bean.weathersBean = weathersBean;
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// A failure partway through keeps whatever list was already assigned, including cities
			// filled before the failure.
			Logger.e(e.getMessage());
		}

		return cityBeans;
	}

	/**
	 * 获取当前显示的城市key
	 *
	 * @return city key
	 */
	public static String getCurrentCityKey() {
		try {
			return Prefs.getString2("0x0038", "");
		} catch (Exception e) {
			Logger.e(e.getMessage());
		}
		return "";
	}

	/**
	 * get location key
	 */
	public static String getLocationKey() {
		try {
			String locationKey = Prefs.getString2("0x0020", "");
			if (!StringUtils.isNull(locationKey)) {
				return locationKey;
			}
		} catch (Exception e) {
			Logger.e(e.getMessage());
		}
		return "";
	}

	public static boolean isPushEnabled() {
		// Defaults to false and reads the same key that markPushPrompted sets to true.
		return Prefs.getBoolean2("0x0042", false);
	}

	/**
	 * 预加载天气数据
	 */
	public static void preloadWeather() {
		final List<CityBean> cities = getCachedCities();
		// Only a non-empty cache replaces the AppManager city list, so an empty store leaves the
		// in-memory cities untouched.
		if (cities != null && !cities.isEmpty()) {
			Logger.d("preload weather info, city size is [" + cities.size() + "]");
			AppManager.getInstance().setCityBeans(cities);
		}
	}

	public static void syncPushTags() {
		try {
			ThreadManager tp = ThreadManager.getInstance();
			// Runs on a worker thread, and does nothing until updatePushTags has stored a city key
			// at least once.
			tp.execute(() -> {
				String lastWeatherCityKey = Prefs.getString2("0x0028", "");
				if (!StringUtils.isNull(lastWeatherCityKey)) {
					updatePushTags(lastWeatherCityKey);
				}
			});
		} catch (Exception e) {
			Logger.e(e.getMessage());
		}
	}

	public static void saveWeatherPic(final WeatherPicBean.Pic pic) {
		if (pic != null) {
			try {
				Prefs.putString("0x0018", JsonUtil.toJson(pic));
			} catch (Exception e) {
				Logger.e(e.getMessage());
			}
		}
	}

	public static void markPushPrompted() {
		Prefs.putBoolean("0x0042", true);
	}

	public static void saveCity(final CityBean cityBean) {
		if (cityBean == null) {
			return;
		}

		try {
			// Overwrites the whole stored list with this single city, so any other saved cities
			// are dropped.
			List<CityBean> cityCache = new ArrayList<>();
			cityCache.add(cityBean);
			Prefs.putString("0x013", JsonUtil.toJson(cityCache));
		} catch (Exception e) {
			Logger.e(e.getMessage());
		}
	}

	public static void saveLocationKey(String locationKey) {
		try {
			Prefs.putString("0x0020", locationKey);
		} catch (Exception e) {
			Logger.e(e.getMessage());
		}
	}

	public static void switchCity(String cityKey) {
		try {
			// The widget refresh broadcast goes out at once, while the tag update runs later on a
			// worker thread.
			WidgetIntents.sendWidgetBroadcast(AppManager.appContext, "cn.lannenia.weather.WEATHER.WIDGET.REFRESH");
			ThreadManager tp = ThreadManager.getInstance();
			tp.execute(() -> {
				String lastWeatherCity = Prefs.getString2("0x0028", "");
				// Tags are rebuilt only when this city differs from the one last tagged, which
				// avoids a repeat push call for the same city.
				if (!StringUtils.equals(cityKey, lastWeatherCity)) {
					updatePushTags(cityKey);
				} else {
					Logger.d("Last weather city key is same as current one");
				}
			});
		} catch (Exception e) {
			Logger.e(e.getMessage());
		}
	}

	/**
	 * 保存当前显示的城市key
	 *
	 * @param cityKey city key
	 */
	public static void saveCurrentCityKey(final String cityKey) {
		try {
			// The key is written before the broadcast and the WidgetUpdater call, so both run
			// after Prefs already holds the new key.
			Prefs.putString("0x0038", cityKey);
			WidgetIntents.sendWidgetBroadcast(AppManager.appContext, "cn.lannenia.weather.WEATHER.WIDGET.REFRESH");
			WidgetUpdater.updateWidgets(AppManager.appContext);
		} catch (Exception e) {
			Logger.e(e.getMessage());
		}
	}

	/**
	 * 读取缓存的天气背景图
	 *
	 * @return WeatherPicBean.Pic，天气背景图
	 */
	public static WeatherPicBean.Pic getWeatherPic() {
		try {
			String pic = Prefs.getString2("0x0018", "");
			if (!StringUtils.isNull(pic)) {
				return JsonUtil.fromJson(pic, WeatherPicBean.Pic.class);
			}
		} catch (Exception e) {
			Logger.e(e.getMessage());
		}
		return null;
	}

	public static void saveCityList(final List<CityBean> cityList) {
		try {
			// A null or empty list is ignored rather than clearing the stored cities, and because
			// the write is queued on a worker, the catch here covers only scheduling failures.
			if (cityList != null && !cityList.isEmpty()) {
				ThreadManager.getInstance().execute(() -> Prefs.putString("0x013", JsonUtil.toJson(cityList)));
			}
		} catch (Exception e) {
			Logger.e(e.getMessage());
		}
	}

	/**
	 * 释放资源
	 */
	public void dispose() {
		// Only the subscription from the latest requestWeather call is held, since each request
		// replaces the reference.
		if ((disposable != null) && !disposable.isDisposed()) {
			disposable.dispose();
		}
	}

	/**
	 * 请求天气数据
	 */
	public void requestWeather(String cityWeatherKey, final ProgressCallback<WeathersBean> callback) {
		final HashMap<String, String> map = new HashMap<>(16);
		map.put("city_key", cityWeatherKey);
		map.put("app_key", "YOUR_APP_KEY");

		// Each response passes through ResponseFlatMapper before threading is applied, and the
		// final observeOn, coming after ioToMain, decides which thread runs the callback; the
		// callback is both the observer and the Disposable kept for dispose().
		disposable = api.fetchWeather(map)
				.flatMap(new ResponseFlatMapper<WeathersBean>())
				.compose(ObservableTransformers.ioToMain())
				.observeOn(LooperSchedulers.getDefaultScheduler())
				.subscribeWith(callback);
	}
}
