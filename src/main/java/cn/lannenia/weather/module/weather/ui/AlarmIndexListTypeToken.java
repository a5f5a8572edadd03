/*
 * Gson TypeToken whose generic superclass records List<WeatherIndexBean>, so the full list type
 * survives erasure; it also holds the alarm detail activity passed in.
 */
package cn.lannenia.weather.module.weather.ui;

import cn.lannenia.weather.module.weather.model.bean.WeatherIndexBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AlarmIndexListTypeToken extends TypeToken<List<WeatherIndexBean>> {
  final WeatherAlarmDetailActivity activity;

  AlarmIndexListTypeToken(WeatherAlarmDetailActivity activity) {
    this.activity = activity;
  }
}
