/*
 * Ends a slide-to-remove drag on a fast horizontal fling; DragSortController feeds it events only
 * while such a drag is running.
 */
package cn.lannenia.weather.common.widget.dragsort;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DragFlingListener extends GestureDetector.SimpleOnGestureListener {
    final DragSortController controller;

    DragFlingListener(DragSortController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (controller.removeEnabled && controller.slideInProgress) {
            int w = controller.dragListView.getWidth();
            // A fling counts only if the row has not already slid a fifth of the width the other
            // way: with a width of 1000, minPos is 200, so a rightward fling above 500 acts only
            // while slideOffset is above -200.
            int minPos = w / 5;
            if (velocityX > controller.flingThreshold) {
                if (controller.slideOffset > (-minPos)) {
                    controller.dragListView.stopDragWithVelocity(true, velocityX);
                }
            } else if (velocityX < (-controller.flingThreshold) && this.controller.slideOffset < minPos) {
                controller.dragListView.stopDragWithVelocity(true, velocityX);
            }
            // Cleared after any fling, so the controller's ACTION_UP check, which runs after this
            // detector, does not act again.
            controller.slideInProgress = false;
        }
        return false;
    }
}
