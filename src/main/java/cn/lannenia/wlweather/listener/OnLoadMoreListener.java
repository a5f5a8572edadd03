package cn.lannenia.wlweather.listener;

/**
 * Asked for the next page when a list's end comes into view.
 */
public interface OnLoadMoreListener {

    /**
     * @param isRetry true when the last page failed and is asked again
     */
    void onLoadMore(boolean isRetry);
}
