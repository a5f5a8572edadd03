package video.movieous.droid.player.ui.widget;

import android.view.View;

/**
 * Forwards every click on the view it is set on to the held leanback controls' second-button
 * handler; the clicked view argument is not used.
 */
class LeanbackSecondClickListener implements View.OnClickListener {
    final VideoControlsLeanback controls;

    LeanbackSecondClickListener(VideoControlsLeanback controls) {
        this.controls = controls;
    }

    @Override
    public void onClick(View v) {
        controls.onSecondButtonClick();
    }
}
