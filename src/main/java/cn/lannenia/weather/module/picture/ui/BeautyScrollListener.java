/*
 * Asks BeautyPictureFragment to report exposure each time its RecyclerView comes to rest after a
 * scroll or fling.
 */
package cn.lannenia.weather.module.picture.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

class BeautyScrollListener extends RecyclerView.OnScrollListener {
    final BeautyPictureFragment fragment;

    BeautyScrollListener(BeautyPictureFragment beautyPictureFragment) {
        fragment = beautyPictureFragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Dragging and settling states are ignored, so reporting happens once per stop and not
        // while the list is still moving.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.reportExposure();
        }
    }
}
