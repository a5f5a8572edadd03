package cn.lannenia.wlweather.repository;

import cn.lannenia.weather.module.city.model.bean.CityBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Use class extend syntax to reserve generic type information.
 */
final class CityListTypeToken extends TypeToken<List<CityBean>> {
}
