/*
 * Holds three static methods that take a PlayerControls and, for two of them, a state or a
 * position and int; each body is empty.
 */
package video.movieous.droid.player.ui.widget;

public final class ControlsBinder {
    public static void bindControls(PlayerControls pc) {
    }

    public static void bindControlsWithState(PlayerControls pc, int state) {
    }

    public static void bindControlsWithProgress(PlayerControls pc, long p, int s) {
    }
}
