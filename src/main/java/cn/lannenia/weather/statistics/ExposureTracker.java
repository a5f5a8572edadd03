/*
 * Walks a view tree and asks each ad layout it finds to check its own exposure. It also holds the
 * shared timestamp cache that those layouts use to throttle repeat reports. trackExposure is
 * synchronized on the class, so concurrent walks run one at a time. The cache is a Hashtable, so
 * each single get or put on it is synchronized.
 */
package cn.lannenia.weather.statistics;

import android.view.View;
import android.view.ViewGroup;

import java.util.Hashtable;

public class ExposureTracker {
    /**
     * Maps an exposure key to the last time (System.currentTimeMillis) a view report was allowed.
     * It is created on first use and never cleared here.
     */
    private static Hashtable<String, Long> cache = null;

    public static Hashtable<String, Long> getCache() {
        if (cache == null) cache = new Hashtable<>();
        return cache;
    }

    // Walks the visible view tree and lets each ad layout report its exposure; children tagged "none" are skipped.
    public static synchronized void trackExposure(ViewGroup root, int screenTop, int screenBottom) {
        if (root == null) return;
        try {
          // A visible constraint-layout root checks itself and returns, so nothing inside it is
          // searched.
          if (root.getVisibility() == View.VISIBLE && root instanceof WeAdConstraintLayout) {
                ((WeAdConstraintLayout) root).checkExposure(screenTop, screenBottom);
                return;
            }
            // A visible linear-layout root checks itself and then still scans its children.
            if (root.getVisibility() == View.VISIBLE && root instanceof WeAdLinearLayout) {
                ((WeAdLinearLayout) root).checkExposure(screenTop, screenBottom);
            }

            int count = root.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = root.getChildAt(i);
                // Children that are not ViewGroups or not VISIBLE are ignored, so a hidden group
                // hides its whole subtree.
                if (child.getVisibility() == View.VISIBLE && child instanceof ViewGroup) {
                    if (child.getTag() != null && (child.getTag() instanceof String) && ((String) child.getTag()).equals("none")) {
                        continue;
                    }
                    // Constraint and frame ad children are checked without descending. A
                    // WeAdLinearLayout child takes the recursive branch, where the root check
                    // above handles it.
                    if (child instanceof WeAdConstraintLayout) {
                        ((WeAdConstraintLayout) child).checkExposure(screenTop, screenBottom);
                    } else if (child instanceof WeAdFrameLayout) {
                        ((WeAdFrameLayout) child).checkExposure(screenTop, screenBottom);
                    } else {
                        trackExposure((ViewGroup) child, screenTop, screenBottom);
                    }
                }
            }
        } catch (Exception e) {
            // The exception is printed and not rethrown. Because each recursive call has its own
            // catch, only the walk at the failing level stops.
            e.printStackTrace();
        }
    }
}
