/*
 * Forwards a debounced tap on the picture page's back image to
 * OriginalPictureActivity.onBackImgClick, which closes the page; the binding reference is stored
 * but never read here.
 */
package cn.lannenia.weather.module.picture.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final OriginalPictureActivity_ViewBinding binding;
    final OriginalPictureActivity target;

    BackClickListener(OriginalPictureActivity_ViewBinding binding, OriginalPictureActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View p0) {
        target.onBackImgClick();
    }
}
