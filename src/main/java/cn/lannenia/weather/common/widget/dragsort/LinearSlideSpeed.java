/*
 * Scroll speed grows in proportion to w, scaled by the list's scrollSpeedFactor, and ignores t: a
 * factor of 0.5 and a w of 40 give 20.
 */
package cn.lannenia.weather.common.widget.dragsort;

class LinearSlideSpeed implements DragSortListView.ScrollSpeedProfile {
    final DragSortListView listView;

    LinearSlideSpeed(DragSortListView listView) {
        this.listView = listView;
    }

    @Override
    public float getSpeed(float w, long t) {
        return listView.scrollSpeedFactor * w;
    }
}
