/*
 * A ViewHolder with a per-holder cache of child views keyed by id, filled on first lookup, plus a
 * chainable setText helper.
 */
package cn.lannenia.wlweather.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holder of one list row: finds the row's views once by id.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public View getConvertView() {
        return itemView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A null result is cached too. Because get then returns null again, the next call
            // searches again.
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * The found view is cast to TextView. An id of another kind of view throws ClassCastException,
     * and an id that is not found throws NullPointerException.
     */
    public ItemViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }
}
