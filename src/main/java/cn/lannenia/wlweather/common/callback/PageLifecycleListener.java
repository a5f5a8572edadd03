/*
 * Three callbacks for a pager page: shown, selected, and view destroyed.
 */
package cn.lannenia.wlweather.common.callback;

/**
 * A page of a pager told about its life in the pager.
 */
public interface PageLifecycleListener {

    void onPageShow();

    void onPageSelected();

    void onViewDestroyed();
}
