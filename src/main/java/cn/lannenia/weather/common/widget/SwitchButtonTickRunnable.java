/*
 * Runnable that starts a drag on its SwitchButton when it runs, unless the button is already
 * animating.
 */
package cn.lannenia.weather.common.widget;

class SwitchButtonTickRunnable implements Runnable {
    final SwitchButton button;

    SwitchButtonTickRunnable(SwitchButton switchButton) {
        this.button = switchButton;
    }

    @Override
    public void run() {
        if (!this.button.isAnimating()) {
            this.button.startDrag();
        }
    }
}
