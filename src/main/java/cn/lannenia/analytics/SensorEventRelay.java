/*
 * Stores each SensorEvent from the registered sensor into SensorTracker.lastEvent, which event
 * tracking later reads, and ignores accuracy changes.
 */
package cn.lannenia.analytics;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class SensorEventRelay implements SensorEventListener {
    final SensorTracker tracker;

    SensorEventRelay(SensorTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        tracker.lastEvent=event;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
