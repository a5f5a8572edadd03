/*
 * The adapter for a paged task list that mixes text rows, ad rows and empty ad placeholders, with
 * an optional footer as the last row. Binding the footer posts LoadMoreTask and sets loadingMore,
 * and addData or loadMoreEnd clear it, so only one page request is open at a time. Ad rows move
 * each entry's AdTaskItemView into the row's frame. resume and destroy pass the host's lifecycle
 * on to each ad's data.
 */
package cn.lannenia.wlweather.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.lannenia.wlweather.listener.OnItemClickListener;
import cn.lannenia.wlweather.listener.OnLoadMoreListener;

import com.sylavex.ads.AdTaskItemView;
import com.sylavex.cooperativestorelib.main.entity.TaskEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a news task list: a task shows its title, an "advert" slot shows the ad view placed
 * in it. With load-more on, a footer row asks for the next page when it comes into view and shows
 * the loading layout, or the end layout once paging has ended.
 */
public class TaskListAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    /**
     * These view types also index the row layouts. An unfilled advert entry keeps its position as
     * a TYPE_EMPTY row instead of being removed.
     */
    static final int TYPE_TASK = 0;
    static final int TYPE_AD = 1;
    static final int TYPE_FOOTER = 2;
    /** An "advert" entry no ad source filled: an empty row. */
    static final int TYPE_EMPTY = 3;

    private final Context context;
    /**
     * A copy of the constructor's list that addData appends to. Positions below its size are
     * items, and the position right after is the footer.
     */
    private final List<TaskEntity> items = new ArrayList<>();
    private final boolean loadMoreEnabled;
    private int loadingLayout;
    private int endLayout;
    /**
     * Only loadMoreEnd sets this, and nothing here clears it, so once ended, paging does not
     * resume on this adapter.
     */
    private boolean loadMoreEnded;
    /**
     * True from the posting of a request until addData or loadMoreEnd. It stops each rebind of the
     * footer from asking again.
     */
    private boolean loadingMore;
    private OnLoadMoreListener onLoadMoreListener;
    private OnItemClickListener<TaskEntity> onItemClickListener;

    public TaskListAdapter(Context context, List<TaskEntity> items, boolean loadMoreEnabled) {
        this.context = context;
        if (items != null) {
            this.items.addAll(items);
        }
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void setLoadingLayout(int layoutId) {
        this.loadingLayout = layoutId;
    }

    public void setEndLayout(int layoutId) {
        this.endLayout = layoutId;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setOnItemClickListener(OnItemClickListener<TaskEntity> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Appends the next page.
     */
    public void addData(List<TaskEntity> data) {
        // Cleared even for an empty page, so the next footer bind may ask again.
        loadingMore = false;
        if (data != null && !data.isEmpty()) {
            items.addAll(data);
        }
        // A full rebind also rebinds the footer, which can post the next request at once if the
        // footer is still on screen and paging has not ended.
        notifyDataSetChanged();
    }

    /**
     * No more pages: the footer shows the end layout.
     */
    public void loadMoreEnd() {
        loadingMore = false;
        loadMoreEnded = true;
        notifyDataSetChanged();
    }

    public void resume() {
        // Covers every entry, including those off screen. Tasks and unfilled advert entries are
        // skipped by the null checks.
        for (TaskEntity entity : items) {
            if (entity.adView != null && entity.adView.adData != null) {
                entity.adView.adData.resume();
            }
        }
    }

    public void destroy() {
        for (TaskEntity entity : items) {
            if (entity.adView != null && entity.adView.adData != null) {
                entity.adView.adData.destroy();
            }
        }
    }

    @Override
    public int getItemCount() {
        // With 10 items and load-more on, the count is 11 and position 10 is the footer. With
        // load-more off, there is no footer row.
        return items.size() + (loadMoreEnabled ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first, because items.get at the footer position would be out of range.
        if (position >= items.size()) {
            return TYPE_FOOTER;
        }
        TaskEntity entity = items.get(position);
        if ("advert".equals(entity.type)) {
            // An advert entry without a view gets TYPE_EMPTY, so the TYPE_AD bind, which
            // dereferences adView, does not meet a null.
            return entity.adView != null ? TYPE_AD : TYPE_EMPTY;
        }
        return TYPE_TASK;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Footer, ad and empty rows are all bare full-width frames. Their content is added at bind
        // time, and the empty row stays empty.
        if (viewType == TYPE_FOOTER || viewType == TYPE_AD || viewType == TYPE_EMPTY) {
            FrameLayout frame = new FrameLayout(context);
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(frame);
        }
        TextView title = new TextView(context);
        title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 15dp converted to pixels for the current screen density. For example, at density 3.0 it
        // gives 45px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        title.setPadding(padding, padding, padding, padding);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ItemViewHolder holder = new ItemViewHolder(title);
        // Only title rows get a view click listener. Ad rows report clicks through the ad view
        // instead.
        title.setOnClickListener(new TaskRowClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_FOOTER) {
            bindFooter((FrameLayout) holder.getConvertView());
        } else if (viewType == TYPE_AD) {
            FrameLayout frame = (FrameLayout) holder.getConvertView();
            AdTaskItemView adView = items.get(position).adView;
            // Clears whatever a recycled frame held before.
            frame.removeAllViews();
            // A view can have only one parent. The same adView may still sit in another frame from
            // an earlier bind, and addView would then throw IllegalStateException.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            frame.addView(adView);
            // The ad view reports its clicks without a row; they go on as this row's click.
            adView.setItemClickListener(new AdRowClickListener(this, holder));
        } else if (viewType == TYPE_TASK) {
            ((TextView) holder.getConvertView()).setText(items.get(position).title);
        }
    }

    private void bindFooter(FrameLayout frame) {
        frame.removeAllViews();
        // Once ended, the footer shows the end layout, and otherwise the loading layout. A layout
        // id of 0, meaning none was set, leaves the footer empty.
        int layout = loadMoreEnded ? endLayout : loadingLayout;
        if (layout != 0) {
            LayoutInflater.from(context).inflate(layout, frame, true);
        }
        // Asks only when paging has not ended, no request is open, a listener exists and the list
        // has items. An empty list therefore never triggers a first page from here.
        if (!loadMoreEnded && !loadingMore && onLoadMoreListener != null && !items.isEmpty()) {
            // Set before posting, so a second bind that happens before the task runs does not post
            // again.
            loadingMore = true;
            // Posted: the listener may change the list, which RecyclerView forbids during a bind.
            frame.post(new LoadMoreTask(onLoadMoreListener));
        }
    }

    void onTaskClick(ItemViewHolder holder) {
        int position = holder.getAdapterPosition();
        // The bounds check uses items rather than getItemCount, so a stale position that now
        // points at the footer is dropped.
        if (onItemClickListener != null && position >= 0 && position < items.size()) {
            onItemClickListener.onItemClick(holder, items.get(position), position, holder.getItemViewType());
        }
    }
}
