/*
 * Debounced click handler that the view binding attaches to the expand row; each click it accepts
 * is forwarded to ExpandableTextView.onExpandClick, which toggles the text and animates it.
 */
package cn.lannenia.weather.module.term.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExpandClickListener extends DebouncingOnClickListener {

    /**
     * 当前绑定
     */
    final ExpandableTextView_ViewBinding binding;
    /**
     * 当前组件
     */
    final ExpandableTextView target;

    ExpandClickListener(ExpandableTextView_ViewBinding binding, ExpandableTextView target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onExpandClick();
    }
}
