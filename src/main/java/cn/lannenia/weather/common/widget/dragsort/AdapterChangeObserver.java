/*
 * Forwards change and invalidation events from the list's own adapter to the DragSortListView's
 * adapter wrapper, so views watching the wrapper learn of data changes.
 */
package cn.lannenia.weather.common.widget.dragsort;

import android.database.DataSetObserver;

class AdapterChangeObserver extends DataSetObserver {
    final DragSortListView.AdapterWrapper adapter;

    final DragSortListView listView;

    AdapterChangeObserver(DragSortListView.AdapterWrapper adapter, DragSortListView DragSortListView) {
        this.adapter = adapter;
        this.listView = DragSortListView;
    }

    @Override
    public void onChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
        adapter.notifyDataSetInvalidated();
    }
}
