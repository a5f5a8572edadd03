/*
 * Declares a single callback, with no arguments, for video events.
 */
package video.movieous.droid.player.core.video;

public interface VideoListener {

  void onVideoEvent();
}
