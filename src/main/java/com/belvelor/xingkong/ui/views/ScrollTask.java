/*
 * Advances ScrollTextView's banner by reading and updating that view's list, position, text views
 * and handler, then reposts itself, so one posted instance keeps the banner cycling.
 */
package com.belvelor.xingkong.ui.views;

import android.content.Context;

/**
 * One step of ScrollTextView's banner: shows the current and the next line, then comes back after
 * scrollDelay.
 */
class ScrollTask implements Runnable {
    final ScrollTextView view;
    final Context context;

    ScrollTask(ScrollTextView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void run() {
        // A null or empty list ends the loop, because nothing is reposted.
        if (view.list == null || view.list.isEmpty()) {
            return;
        }
        int size = view.list.size();
        view.bannerText1.setText(view.list.get(view.position % size).text);
        view.bannerText2.setText(view.list.get((view.position + 1) % size).text);
        view.position = (view.position + 1) % size;
        view.handler.postDelayed(this, view.scrollDelay);
    }
}
