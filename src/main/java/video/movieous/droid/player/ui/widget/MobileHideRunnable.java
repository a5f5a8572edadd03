package video.movieous.droid.player.ui.widget;

/**
 * Runnable that, whenever it runs, sets the held mobile controls invisible, so it can be posted to
 * hide them later.
 */
class MobileHideRunnable implements Runnable {
    final VideoControlsMobile controls;

    MobileHideRunnable(VideoControlsMobile controls) {
        this.controls = controls;
    }

    @Override
    public void run() {
        controls.setControlsVisible(false);
    }
}
