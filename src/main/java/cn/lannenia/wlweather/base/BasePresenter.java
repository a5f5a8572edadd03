package cn.lannenia.wlweather.base;

/**
 * Base of the presenters. AppBaseActivity/BaseMvpFragment build a presenter through its
 * constructor taking the view interface, and call clear() when the screen is destroyed.
 */
public interface BasePresenter {

    /**
     * Releases what the presenter holds (requests, subscriptions).
     */
    void clear();
}
