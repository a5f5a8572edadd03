/*
 * Finds the asked term in the loaded list by display name and hands the list and that position to
 * the view.
 */
package cn.lannenia.wlweather.presenter;

import cn.lannenia.wlweather.callback.ProgressCallback;
import cn.lannenia.wlweather.util.StringUtils;
import cn.lannenia.weather.module.term.model.bean.SolarTermBean;

import java.util.ArrayList;

/**
 * Shows the loaded terms, positioned on the asked one.
 */
class SolarTermCallback extends ProgressCallback<ArrayList<SolarTermBean>> {
    final SolarTermPresenter presenter;
    final String name;

    SolarTermCallback(SolarTermPresenter presenter, String name) {
        this.presenter = presenter;
        this.name = name;
    }

    @Override
    public void onSuccess(ArrayList<SolarTermBean> terms) {
        // A null or empty list shows nothing and leaves the view as it was.
        if (terms == null || terms.isEmpty()) {
            return;
        }
        int index = -1;
        for (int i = 0; i < terms.size(); i++) {
            // The first match wins; with no match the index stays -1 and is passed on as is.
            if (StringUtils.equals(terms.get(i).disp_name, name)) {
                index = i;
                break;
            }
        }
        presenter.mView.showSolarTerms(terms, index);
    }
}
