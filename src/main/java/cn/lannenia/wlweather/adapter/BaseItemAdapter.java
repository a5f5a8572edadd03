/*
 * An abstract row kind for MultiItemAdapter: the layout it inflates, how it binds one item, and a
 * filter that by default takes every item of its registered class.
 */
package cn.lannenia.wlweather.adapter;

import android.support.annotation.NonNull;

/**
 * One kind of row of a MultiItemAdapter: its layout, which items it shows and how it binds one.
 */
public abstract class BaseItemAdapter<T> {

    public abstract int getLayoutId();

    /**
     * Whether this kind shows the item; the first registered kind that does is used.
     */
    public boolean isForType(T item, int position) {
        return true;
    }

    public abstract void bindItem(@NonNull ItemViewHolder holder, @NonNull T item, int position);
}
