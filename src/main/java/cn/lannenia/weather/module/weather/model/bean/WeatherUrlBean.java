package cn.lannenia.weather.module.weather.model.bean;

/**
 * The weather links block of the answer (WeathersBean.weatherUrls). No field of it is read.
 */
public class WeatherUrlBean {
}
