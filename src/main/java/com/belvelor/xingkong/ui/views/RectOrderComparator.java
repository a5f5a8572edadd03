package com.belvelor.xingkong.ui.views;

import android.graphics.RectF;

import java.util.Comparator;

/**
 * Treats two rectangles as equal when the first contains the top-left corner of the second,
 * otherwise orders them by their left edge.
 */
class RectOrderComparator implements Comparator<RectF> {
    final Weather40View view;
    RectOrderComparator(Weather40View view) {
        this.view = view;
    }

    @Override
    public int compare(RectF r1, RectF r2) {
        // The int cast drops fractions, so left edges less than one pixel apart compare as equal.
        // For example, 10.4 against 10.0 gives (int) 0.4 = 0.
        if (!r1.contains(r2.left, r2.top)) {
            return (int) (r1.left - r2.left);
        }
        return 0;
    }
}
