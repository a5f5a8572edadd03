package cn.lannenia.wlweather.view;

import cn.lannenia.weather.module.term.model.bean.SolarTermBean;

import java.util.List;

/**
 * The solar term screen as SolarTermPresenter drives it.
 */
public interface ISolarTermView {

    /**
     * @param currentIndex the index of the asked term in terms; -1 when it is not among them
     */
    void showSolarTerms(List<SolarTermBean> terms, int currentIndex);
}
