/*
 * Converts drawables to bitmaps and moves bitmaps to and from PNG files. Every method returns null
 * rather than throwing on a null input or a failed write.
 */
package cn.lannenia.wlweather.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.ralvitor.logger.Logger;

/** Bitmap helpers: drawable to bitmap, PNG files. */
public class BitmapSaver {

    /**
     * Writes the bitmap as dir/fileName.png, creating dir when needed.
     * @return the file's path, or null when it could not be written
     */
    public static String saveBitmap(String dir, Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return null;
        }
        File folder = new File(dir);
        // mkdirs also creates missing parents; the exists check first keeps an existing dir from
        // counting as a failure, since mkdirs returns false when the dir is already there.
        if (!folder.exists() && !folder.mkdirs()) {
            Logger.e("Cannot create dir [" + dir + "]");
            return null;
        }
        // An existing file of the same name is overwritten.
        File file = new File(folder, fileName + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            Logger.e(e.getMessage());
            return null;
        }
    }

    public static Bitmap decodeFile(File file) {
        return file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable with a bitmap returns that bitmap directly, without drawing.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size reports -1, e.g. a color drawable; clamping to 1 keeps
        // createBitmap from failing on a non-positive size and gives a 1x1 bitmap.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
