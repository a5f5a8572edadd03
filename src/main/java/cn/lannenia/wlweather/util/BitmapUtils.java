/*
 * Scales bitmaps down by an integer factor and blurs them on an ARGB pixel array. Because blur's
 * cost grows with width times height, shrinking first makes it cheaper. blur runs a separable box
 * blur twice for a smoother result. boxBlur handles one row or column at a time through index,
 * keeping a sliding sum per channel, and clamp repeats edge pixels past the borders.
 */
package cn.lannenia.wlweather.util;

import android.graphics.Bitmap;

/**
 * Bitmap helpers for the blurred ad backgrounds.
 */
public class BitmapUtils {

    /**
     * A copy scaled down by factor (at least 1 x 1 pixel); null for a null bitmap.
     */
    public static Bitmap shrink(Bitmap bitmap, int factor) {
        if (bitmap == null) {
            return null;
        }
        // Factors below 1 become 1, so 0 or a negative value gives the same size instead of
        // dividing by zero.
        int f = Math.max(1, factor);
        // Example: 1080x1920 with factor 8 gives 135x240. The max keeps a 5-pixel-wide image at 1
        // pixel rather than 0.
        int width = Math.max(1, bitmap.getWidth() / f);
        int height = Math.max(1, bitmap.getHeight() / f);
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Blurs with two passes of a box blur in each direction.
     *
     * @param radius      the box radius in pixels
     * @param reuseBitmap true to blur the given (mutable) bitmap itself, false to blur a copy
     */
    public static Bitmap blur(Bitmap bitmap, int radius, boolean reuseBitmap) {
        // A null bitmap or a radius below 1 returns the input itself, whatever reuseBitmap says.
        if (bitmap == null || radius < 1) {
            return bitmap;
        }
        // An immutable bitmap is copied even when reuse is asked, because setPixels throws on
        // immutable bitmaps.
        Bitmap out = reuseBitmap && bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth();
        int h = out.getHeight();
        int[] pixels = new int[w * h];
        // Each half-pass reads one array and writes the other, so two full-size arrays are needed.
        int[] buffer = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        // Each pass blurs rows from pixels into buffer, then columns from buffer back into pixels,
        // so the final result ends up in pixels.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, buffer, w, h, radius, true);
            boxBlur(buffer, pixels, w, h, radius, false);
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Averages each channel over the 2 * radius + 1 pixels of a row (horizontal) or a column,
     * clamping at the edges.
     */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        // For example, radius 2 averages a window of 5 pixels.
        int window = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            // Primes the sums for position 0 over offsets -radius to radius, clamped, so the first
            // pixel is counted radius + 1 times.
            for (int i = -radius; i <= radius; i++) {
                int p = src[index(line, clamp(i, length), w, horizontal)];
                // The unsigned shift keeps alpha in the range 0 to 255; the other channels are
                // masked instead.
                a += p >>> 24;
                r += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                // Integer division truncates, so every averaged channel rounds down.
                dst[index(line, i, w, horizontal)] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                // Slides the window by subtracting the pixel leaving at i - radius and adding the
                // one entering at i + radius + 1, each clamped to the line.
                int out = src[index(line, clamp(i - radius, length), w, horizontal)];
                int in = src[index(line, clamp(i + radius + 1, length), w, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                g += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                b += (in & 0xFF) - (out & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        // Pixels are stored row-major: horizontal walks along row line, and vertical walks down
        // column line with a stride of w.
        return horizontal ? line * w + i : i * w + line;
    }
}
