package video.movieous.droid.player.ui.widget;

import android.view.View;

/**
 * Forwards every click on the view it is set on to the held leanback controls' first-button
 * handler, whichever view was clicked.
 */
class LeanbackFirstClickListener implements View.OnClickListener {
    final VideoControlsLeanback controls;

    LeanbackFirstClickListener(VideoControlsLeanback controls) {
        this.controls = controls;
    }

    @Override
    public void onClick(View v) {
        controls.onFirstButtonClick();
    }
}
