package video.movieous.droid.player.ui.widget;

import cn.lannenia.wlweather.util.TaskTimer;

/**
 * Adapts a TaskTimer tick into a call that hides the held VideoControls, so every tick hides them
 * again.
 */
class ControlsHideCallback implements TaskTimer.Callback {
    final VideoControls controls;

    ControlsHideCallback(VideoControls controls) {
        this.controls = controls;
    }

    @Override
    public void onTick() {
        controls.hideControls();
    }
}
