/*
 * A Glide bitmap transformation that hands rounding to TransformationUtils.roundedCorners with the
 * fixed radius. Equality, the hash and the disk cache key all come from the ID string, the radius
 * and the corner type. Glide therefore treats instances with equal fields as the same
 * transformation and reuses their cached results.
 */
package cn.lannenia.wlweather.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Glide transformation that rounds the bitmap's corners by a radius in pixels. */
public class RoundCornerTransformation extends BitmapTransformation {
    private static final String ID = "cn.lannenia.wlweather.transform.RoundCornerTransformation";

    public enum CornerType {
        ALL
    }

    private final int radius;
    private final CornerType cornerType;

    public RoundCornerTransformation(Context context, int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The pool lets Glide reuse a bitmap for the output; the image keeps its size and only the
        // corners are cut.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text is the ID followed by the radius and the enum name; radius 12 gives the ID
        // plus "12ALL". Changing any part gives new disk cache entries.
        messageDigest.update((ID + radius + cornerType).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        // This must agree with hashCode and updateDiskCacheKey, or Glide's caches may mix results
        // for different radii.
        return o instanceof RoundCornerTransformation && ((RoundCornerTransformation) o).radius == radius
                && ((RoundCornerTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return (ID + radius + cornerType).hashCode();
    }
}
