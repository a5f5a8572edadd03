/*
 * Inflates a banner layout holding two text views and two image views and keeps a list of
 * ScrollItem entries to rotate through. A main-thread Handler posts a ScrollTask runnable built in
 * the constructor. Scrolling is cancelled by removing that runnable, either explicitly or when the
 * view leaves the window.
 */
package com.belvelor.xingkong.ui.views;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvelor.xingkong.myweather.R;

import java.util.List;

public class ScrollTextView extends LinearLayout {

    TextView bannerText1;
    TextView bannerText2;
    ImageView bannerImage1;
    ImageView bannerImage2;

    int itemHeight;

    int scrollStep;
    int scrollDelay;
    int scrollOffset;
    List<ScrollItem> list;
    Handler handler;

    boolean isFlipping = false;
    int position = 0;
    int scrollDuration = 100;

    Runnable scrollRunnable;

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.hfsdk_widget_scroll_text_layout, this);
        bannerText1 = view.findViewById(R.id.tv_banner1);
        bannerText2 = view.findViewById(R.id.tv_banner2);
        bannerImage1 = view.findViewById(R.id.im_banner1);
        bannerImage2 = view.findViewById(R.id.im_banner2);
        // A Handler built with no arguments binds to the constructing thread's looper, so the
        // scroll runnable runs on that thread.
        handler = new Handler();

        scrollRunnable = new ScrollTask(this, context);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears pending scroll callbacks so the handler stops posting work for a detached view.
        stopScroll();
    }


    /**
     * 设置轮播的列表
     * 多于1个内容时把第一个追加到末尾
     */
    public void setList(List<ScrollItem> list) {
        // Keeps the caller's own list and changes it in place. For example [A, B, C] becomes [A,
        // B, C, A], while a one-item list stays as it is. A list that cannot grow throws, and null
        // throws on size().
        this.list = list;
        if (list.size() > 1) {
            list.add(list.get(0));
        }
    }

    /**
     * 停止滚动
     */
    public void stopScroll() {
        // Only pending posts of scrollRunnable are removed; a run already executing is not
        // interrupted.
        handler.removeCallbacks(scrollRunnable);
        isScrolling = false;
    }

    private boolean isScrolling = false;

}
