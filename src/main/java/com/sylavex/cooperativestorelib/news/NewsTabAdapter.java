/*
 * Backs the grid in the "more" panel with one row per tab, giving the selected tab a different
 * title color and showing its underline. The adapter copies the list it is given but keeps the
 * same entity objects, so flags changed elsewhere show up after notifyDataSetChanged. Taps go to
 * the listener set with setOnItemClickListener.
 */
package com.sylavex.cooperativestorelib.news;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylavex.cooperativestorelib.R;
import com.sylavex.cooperativestorelib.main.entity.NewsTabEntity;

import java.util.ArrayList;
import java.util.List;

import cn.lannenia.wlweather.adapter.ItemViewHolder;
import cn.lannenia.wlweather.listener.OnItemClickListener;

/** The "more tabs" panel of the news pages: every tab, the selected one marked as in the strip. */
public class NewsTabAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    private final Context context;
    private final List<NewsTabEntity> tabs = new ArrayList<>();
    private OnItemClickListener<NewsTabEntity> onItemClickListener;

    public NewsTabAdapter(Context context, List<NewsTabEntity> tabs) {
        this.context = context;
        // Because the list is copied, later adds or removals in the caller's list do not change
        // the row count.
        this.tabs.addAll(tabs);
    }

    public void setOnItemClickListener(OnItemClickListener<NewsTabEntity> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.work_time_title_item, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The minimum height is 44 dp in pixels: at a density of 3.0 that is 132 px, and the int
        // cast drops any fraction.
        view.setMinimumHeight((int) (44 * context.getResources().getDisplayMetrics().density));
        ItemViewHolder holder = new ItemViewHolder(view);
        view.setOnClickListener(v -> {
            // The position is read at click time, not bind time, so a recycled view reports its
            // current row. It can be -1 while the list is changing, and the range check drops that
            // case along with a missing listener.
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position >= 0 && position < tabs.size()) {
                onItemClickListener.onItemClick(holder, tabs.get(position), position, holder.getItemViewType());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        NewsTabEntity tab = tabs.get(position);
        holder.setText(R.id.hh_tab_title_entity, tab.name);
        ((TextView) holder.getView(R.id.hh_tab_title_entity))
                .setTextColor(Color.parseColor(tab.isSelected ? "#D8342D" : "#333333"));
        holder.getView(R.id.hh_tab_line).setVisibility(tab.isSelected ? View.VISIBLE : View.INVISIBLE);
    }
}
