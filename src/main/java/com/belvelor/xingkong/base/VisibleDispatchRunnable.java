/*
 * Posted by BaseFragment after it becomes visible, to pass the visibility on to its child
 * fragments.
 */
package com.belvelor.xingkong.base;

class VisibleDispatchRunnable implements Runnable {
    final BaseFragment fragment;

    VisibleDispatchRunnable(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dispatchVisibleToChildren(true);
    }
}
