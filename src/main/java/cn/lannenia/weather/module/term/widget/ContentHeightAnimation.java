/*
 * Animates the content text view's height frame by frame, reading the start height and the delta
 * that ExpandableTextView stores in its fields just before starting this animation.
 */
package cn.lannenia.weather.module.term.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 展开动画类.
 */
class ContentHeightAnimation extends Animation {

    /**
     * 组件
     */
    final ExpandableTextView expandableView;

    ContentHeightAnimation(ExpandableTextView view) {
        this.expandableView = view;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // At t=0 the height is contentHeight and at t=1 it is contentHeight plus heightDelta; e.g.
        // 200 and -80 at t=0.5 give 160.
        int newHeight = (int) (expandableView.contentHeight + expandableView.heightDelta * interpolatedTime);
        expandableView.mContentTxt.setHeight(newHeight);
    }
}
