/*
 * Passes ViewPager page selections to BeautyPictureActivity.onPageChange. The scroll progress and
 * scroll state callbacks are left empty, so only the selected position reaches the activity.
 */
package cn.lannenia.weather.module.picture.ui;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final BeautyPictureActivity_ViewBinding binding;
    final BeautyPictureActivity target;

    PageChangeListener(BeautyPictureActivity_ViewBinding binding, BeautyPictureActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position is the zero-based index of the newly selected page.
        target.onPageChange(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
