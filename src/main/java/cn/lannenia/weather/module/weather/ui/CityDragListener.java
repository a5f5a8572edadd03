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
    public void remove(int i) {
    }

    @Override // cn.lannenia.weather.common.widget.dragsort.DragSortListView.DragSortListener
    public void drag(int i, int i2) {
    }

    @Override // cn.lannenia.weather.common.widget.dragsort.DragSortListView.DragSortListener
    public void drop(int i, int i2) {
        // runOnUiThread runs the task inline when already on the UI thread, otherwise it queues
        // it.
        this.activity.runOnUiThread(new ItemDragRunnable(this, i, i2));
    }
}
