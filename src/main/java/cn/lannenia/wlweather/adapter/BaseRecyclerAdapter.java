/*
 * An abstract RecyclerView adapter that owns a copied item list and an item click listener.
 * Subclasses supply view types and holders. A BaseRecyclerHolder built with mItemClickListener
 * reports row clicks to it.
 */
package cn.lannenia.wlweather.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's list adapters: holds the items, the inflater and the item click listener
 * that the holders (BaseRecyclerHolder) report to.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        /**
         * @param v the clicked item view
         */
        void onItemClick(View v, int position);
    }

    public Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected OnItemClickListener mItemClickListener;
    /**
     * Final and private, so setData changes its contents but never replaces the list object.
     */
    private final List<T> mData = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the items.
     */
    public void setData(List<T> data) {
        // Copies the caller's list rather than keeping it, so later changes to that list are not
        // seen. Passing null empties the list.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        // Returns the live list, so changing it without a notify call leaves the view out of step.
        return mData;
    }

    /**
     * Null when position is out of range.
     */
    public T getItem(int position) {
        // For example, with 3 items, positions -1 and 3 both give null.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
