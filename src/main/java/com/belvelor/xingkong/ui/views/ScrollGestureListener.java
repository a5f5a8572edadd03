/*
 * Turns scrolling over the view into item selection: each scroll marks the finger position,
 * binary-searches view.itemRects for the rectangle containing it, and on a new hit stores that
 * index in view.selectedIndex and redraws.
 */
package com.belvelor.xingkong.ui.views;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.Arrays;

/**
 * Selects the item rectangle under the finger while scrolling and redraws the view when it changes.
 */
class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    final Weather40View view;
    ScrollGestureListener(Weather40View view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return super.onDown(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Keeps the parent from taking over the gesture while the finger moves across items.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        view.touchRect.set(e2.getX(), e2.getY(), 0.0f, 0.0f);
        // A match is found only if itemRects is ordered by left edge; a miss or the already
        // selected item skips the redraw.
        int posChosen = Arrays.binarySearch(view.itemRects.toArray(view.itemRectArray), view.touchRect, new RectOrderComparator(view));
        if (posChosen < 0 || posChosen == view.selectedIndex) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
        view.selectedIndex = posChosen;
        Log.i("Weather40View", "onScroll: invalidate");
        view.invalidate();
        return true;
    }
}
