/*
 * Forwards a debounced tap on the download button to OriginalPictureActivity.onDownloadClick; the
 * binding reference is stored but never read here.
 */
package cn.lannenia.weather.module.picture.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownloadClickListener extends DebouncingOnClickListener {
    final OriginalPictureActivity_ViewBinding binding;
    final OriginalPictureActivity target;

    DownloadClickListener(OriginalPictureActivity_ViewBinding binding, OriginalPictureActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View p0) {
        target.onDownloadClick();
    }
}
