package cn.lannenia.weather.module.weather.ui;

import cn.lannenia.weather.common.widget.dragsort.DragSortListView;

/**
 * Drag-sort callback for the city list. Only drop acts; remove and drag ignore their calls.
 */
class CityDragListener implements DragSortListView.DragSortListener {
    final WeatherCityActivity activity;

    CityDragListener(WeatherCityActivity weatherCityActivity) {
        this.activity = weatherCityActivity;
    }

    @Override // cn.lannenia.weather.common.widget.dragsort.DragSortListView.DragSortListener
    public void remove(int which) {
    }

    @Override // cn.lannenia.weather.common.widget.dragsort.DragSortListView.DragSortListener
    public void drag(int from, int to) {
    }

    @Override // cn.lannenia.weather.common.widget.dragsort.DragSortListView.DragSortListener
    public void drop(int from, int to) {
        // runOnUiThread runs the task inline when already on the UI thread, otherwise it queues
        // it.
        this.activity.runOnUiThread(new ItemDragRunnable(this, from, to));
    }
}
