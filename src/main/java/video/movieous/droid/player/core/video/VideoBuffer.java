/*
 * Declares an empty class with no members, visible only within this package.
 */
package video.movieous.droid.player.core.video;

class VideoBuffer {
}
