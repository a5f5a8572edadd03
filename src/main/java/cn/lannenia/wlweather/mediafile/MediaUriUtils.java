/*
 * Sorts media-provider content URIs into image or video and checks thumbnail size limits.
 */
package cn.lannenia.wlweather.mediafile;

import android.net.Uri;

public final class MediaUriUtils {

    private static boolean hasVideoSegment(Uri uri) {
        return uri.getPathSegments().contains("video");
    }

    public static boolean isImageUri(Uri uri) {
        // Every media URI without a video segment counts as an image.
        return isMediaUri(uri) && !hasVideoSegment(uri);
    }

    public static boolean isMediaUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static boolean isVideoUri(Uri uri) {
        return isMediaUri(uri) && hasVideoSegment(uri);
    }

    public static boolean fitsThumbnailSize(int width, int height) {
        // Integer.MIN_VALUE on either side fails; 512 x 384 passes, 513 x 100 does not.
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }
}
