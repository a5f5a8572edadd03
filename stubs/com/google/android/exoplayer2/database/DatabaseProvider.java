/* Stand-in for ExoPlayer (not served): where a cache may keep its index; this stand-in's cache keeps none. */
package com.google.android.exoplayer2.database;

/**
 * Empty, unlike the library's, which hands out databases.
 */
public interface DatabaseProvider {
}
