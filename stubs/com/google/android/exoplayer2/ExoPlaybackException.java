/* Stand-in for ExoPlayer (not served): a playback failure, here one reported by android.media.MediaPlayer. */
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    /** The source (network or file) failed. */
    public static final int TYPE_SOURCE = 0;
    /** The decoder or renderer failed. */
    public static final int TYPE_RENDERER = 1;

    public final int type;

    /**
     * Public here; ExoPlayer makes these only through its static createFor factories.
     */
    public ExoPlaybackException(int type, String message, Throwable cause) {
        super(message, cause);
        this.type = type;
    }
}
