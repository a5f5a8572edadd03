/*
 * Abstract receiver of a Drawable; each subclass decides what setDrawable does with it.
 */
package cn.lannenia.wlweather.target;

import android.graphics.drawable.Drawable;

public abstract class DrawableTarget {

    /**
     * 设置图片
     *
     * @param drawable
     */
    public abstract void setDrawable(Drawable drawable);
}
