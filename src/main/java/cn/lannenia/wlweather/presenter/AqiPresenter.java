/*
 * Holds the view it is given and, having no request to cancel, leaves clear empty.
 */
package cn.lannenia.wlweather.presenter;

import cn.lannenia.wlweather.base.BasePresenter;
import cn.lannenia.wlweather.view.AqiView;

/**
 * Presenter of the screens that load nothing through a presenter (they show the data handed to
 * them): it only keeps the view.
 */
public class AqiPresenter implements BasePresenter {

    private AqiView mView;

    public AqiPresenter(AqiView view) {
        this.mView = view;
    }

    @Override
    public void clear() {
    }
}
