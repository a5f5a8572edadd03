/*
 * Passes touch events to a GestureDetector whose listener is a ScrollGestureListener built with
 * this view. It holds the item rectangles as a list and as an array, a reusable touch rectangle
 * and the selected index. These fields are package-private, so classes in this package can read
 * and set them.
 */
package com.belvelor.xingkong.ui.views;

import android.content.Context;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Forty-day strip: the item under a scrolling finger becomes the selected one
 * (ScrollGestureListener), matched against the item rectangles by RectOrderComparator.
 */
public class Weather40View extends View {
    final RectF touchRect = new RectF();
    final List<RectF> itemRects = new ArrayList<>();
    RectF[] itemRectArray = new RectF[0];
    /**
     * -1 means no item is selected yet.
     */
    int selectedIndex = -1;
    private final GestureDetector gestureDetector;

    public Weather40View(Context context) {
        this(context, null);
    }

    public Weather40View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new ScrollGestureListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the detector does not consume the event, the platform's View handling still runs.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
