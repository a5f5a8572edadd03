/*
 * A multi-kind RecyclerView adapter. register adds an item class and a row kind to two parallel
 * lists, and the index of the first matching pair becomes the view type. That index later picks
 * the kind that inflates and binds the row. Clicks and long clicks go through RowClickListener and
 * RowLongClickListener to onRowClick and onRowLongClick, which look up the item at the holder's
 * current position.
 */
package cn.lannenia.wlweather.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items shown by several kinds of rows: each item class is registered with the row
 * kinds that can show it, and the first kind that takes an item shows it.
 */
public class MultiItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    /**
     * itemClasses and kinds are parallel lists: index i in one belongs with index i in the other,
     * and i is the view type.
     */
    private final List<Class<?>> itemClasses = new ArrayList<>();
    private final List<BaseItemAdapter<Object>> kinds = new ArrayList<>();
    /**
     * Not final, and setItems swaps in the caller's own list object.
     */
    private List<?> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    @SuppressWarnings("unchecked")
    public <T> void register(Class<T> itemClass, BaseItemAdapter<T> kind) {
        itemClasses.add(itemClass);
        kinds.add((BaseItemAdapter<Object>) kind);
    }

    public void setItems(List<?> items) {
        // Keeps the caller's list rather than copying it, and sends no notify, so the view updates
        // only when the caller notifies.
        this.items = items == null ? new ArrayList<>() : items;
    }

    public List<?> getItems() {
        return items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Tries the kinds in registration order. An item that matches both kind 0 and kind 1 gets
        // view type 0.
        Object item = items.get(position);
        for (int i = 0; i < kinds.size(); i++) {
            if (itemClasses.get(i).isInstance(item) && kinds.get(i).isForType(item, position)) {
                return i;
            }
        }
        // An item that no kind takes fails here, since there would be no layout to inflate.
        throw new IllegalStateException("No row kind registered for item at " + position + ": " + item);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(kinds.get(viewType).getLayoutId(), parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        // The listeners are set once per created holder and read the position only at click time,
        // so rebinding needs no new listeners.
        view.setOnClickListener(new RowClickListener(this, holder));
        view.setOnLongClickListener(new RowLongClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Uses the holder's view type, which came from getItemViewType, to reach the same kind
        // that inflated it.
        kinds.get(holder.getItemViewType()).bindItem(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    void onRowClick(View view, ItemViewHolder holder) {
        // Reads the position at click time. NO_POSITION, seen while the row is being removed,
        // drops the click.
        int position = holder.getAdapterPosition();
        if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
            onItemClickListener.onItemClick(view, holder, items.get(position), position);
        }
    }

    boolean onRowLongClick(View view, ItemViewHolder holder) {
        int position = holder.getAdapterPosition();
        // Returns false, so the long click is not consumed, when there is no listener or no
        // position.
        return onItemClickListener != null && position != RecyclerView.NO_POSITION
                && onItemClickListener.onItemLongClick(view, holder, items.get(position), position);
    }
}
