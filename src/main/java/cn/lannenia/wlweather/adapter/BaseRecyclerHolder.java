/*
 * A ViewHolder that, when given a listener, routes clicks on the whole row view through
 * HolderClickListener. With null, the row gets no click listener.
 */
package cn.lannenia.wlweather.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of a BaseRecyclerAdapter row: a click on the row reports the row view and its position.
 */
public class BaseRecyclerHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerHolder(View itemView, BaseRecyclerAdapter.OnItemClickListener listener) {
        super(itemView);
        if (listener != null) {
            itemView.setOnClickListener(new HolderClickListener(this, listener));
        }
    }
}
