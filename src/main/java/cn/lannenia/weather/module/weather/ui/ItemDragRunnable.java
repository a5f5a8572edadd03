/*
 * Carries a drop's from and to positions onto the UI thread, where run hands them to the city
 * activity's presenter so it can reorder the list.
 */
package cn.lannenia.weather.module.weather.ui;

class ItemDragRunnable implements Runnable {
    final CityDragListener dragListener;
    final int fromPosition;
    final int toPosition;

    ItemDragRunnable(CityDragListener cityDragListener, int fromPosition, int toPosition) {
        this.dragListener = cityDragListener;
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }

    @Override
    public void run() {
        this.dragListener.activity.mPresenter.handleItemDrag(this.fromPosition, this.toPosition);
    }
}
