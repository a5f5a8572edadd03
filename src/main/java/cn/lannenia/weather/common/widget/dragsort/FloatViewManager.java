/*
 * Supplies the floating image shown while a list row is dragged. createFloatView snapshots the
 * row's drawing into a bitmap, shows it in a reused ImageView and can vibrate briefly.
 * destroyFloatView releases that bitmap when the drag ends.
 */
package cn.lannenia.weather.common.widget.dragsort;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

public class FloatViewManager implements DragSortListView.FloatViewProvider {
    private ListView mListView;
    private ImageView floatImageView;
    private Bitmap floatBitmap;
    private Vibrator vibrator;
    private int floatBackgroundColor;
    private boolean vibrateOnDrag;
    /**
     * Number of rows after the headers that findItemPosition in DragSortController refuses to
     * pick.
     */
    private int itemOffset;

    public FloatViewManager(ListView listView) {
        this.floatBackgroundColor = Color.BLACK;
        this.vibrateOnDrag = true;
        this.itemOffset = 0;
        this.mListView = listView;
    }

    @Override
    public int getItemOffset() {
        return this.itemOffset;
    }

    public void setItemOffset(int offset) {
        this.itemOffset = offset;
    }

    @Override
    public View createFloatView(int position) {
        // position excludes headers, so the header count is added back and the first visible
        // position subtracted to get a child index: position 2 with one header and first visible 1
        // gives child 2. A row that is off screen gives null.
        View v = this.mListView.getChildAt(position + this.mListView.getHeaderViewsCount() - this.mListView.getFirstVisiblePosition());
        if (v == null) {
            return null;
        } else {
            if (this.vibrateOnDrag) {
                if (this.vibrator == null) {
                    // The vibrator is fetched once, on the first drag, and reused for the 50 ms
                    // pulse on later drags.
                    this.vibrator = (Vibrator) this.mListView.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                }
                this.vibrator.vibrate(50L);
            }
            // Press state is cleared first, so the snapshot shows the row unpressed.
            v.setPressed(false);
            v.setDrawingCacheEnabled(true);
            this.floatBitmap = Bitmap.createBitmap(v.getDrawingCache());
            v.setDrawingCacheEnabled(false);
            if (this.floatImageView == null) {
                this.floatImageView = new ImageView(this.mListView.getContext());
            }

            this.floatImageView.setBackgroundColor(this.floatBackgroundColor);
            this.floatImageView.setPadding(0, 0, 0, 0);
            this.floatImageView.setImageBitmap(this.floatBitmap);
            this.floatImageView.setLayoutParams(new ViewGroup.LayoutParams(v.getWidth(), v.getHeight()));
            return this.floatImageView;
        }
    }

    @Override
    public void destroyFloatView(View floatView) {
        ((ImageView) floatView).setImageDrawable(null);
        // Recycles the bitmap made by the last createFloatView, after the image view has stopped
        // drawing it.
        this.floatBitmap.recycle();
        this.floatBitmap = null;
    }

    public void setBackgroundColor(int color) {
        this.floatBackgroundColor = color;
    }
}
