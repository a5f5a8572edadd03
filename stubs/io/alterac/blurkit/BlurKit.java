/*
 * Stand-in for BlurKit (not served): fastBlur draws the view into a bitmap scaled down by the
 * given factor and blurs it in plain Java (two box-blur passes of the given radius), where the
 * library would use RenderScript.
 */
package io.alterac.blurkit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class BlurKit {
    private static final BlurKit INSTANCE = new BlurKit();

    public static BlurKit getInstance() {
        return INSTANCE;
    }

    /** The view's current look, downscaled (e.g. 0.2 = a fifth of its size) and blurred. */
    public Bitmap fastBlur(View src, int radius, float downscaleFactor) {
        int width = Math.max(1, (int) (src.getWidth() * downscaleFactor));
        int height = Math.max(1, (int) (src.getHeight() * downscaleFactor));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(downscaleFactor, downscaleFactor);
        src.draw(canvas);
        return blur(bitmap, radius);
    }

    /** Blurs the bitmap in place and returns it. */
    public Bitmap blur(Bitmap bitmap, int radius) {
        // A radius below 1 gives the bitmap back untouched and any larger radius is taken, while
        // RenderScript's blur accepts radii only above 0 and up to 25.
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Two box passes only approximate a Gaussian, so the result is not pixel-equal to the
        // RenderScript blur.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, tmp, w, h, radius, true);
            boxBlur(tmp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One box-blur pass along rows (horizontal) or columns, from src into dst. */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long a = 0, red = 0, g = 0, b = 0;
            int count = 0;
            for (int i = -r; i <= r; i++) {
                int p = src[index(line, clamp(i, length), w, horizontal)];
                a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                count++;
            }
            for (int i = 0; i < length; i++) {
                dst[index(line, i, w, horizontal)] = (int) (a / count) << 24 | (int) (red / count) << 16
                        | (int) (g / count) << 8 | (int) (b / count);
                int out = src[index(line, clamp(i - r, length), w, horizontal)];
                int in = src[index(line, clamp(i + r + 1, length), w, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
