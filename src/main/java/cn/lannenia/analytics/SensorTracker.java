/*
 * Keeps the most recent accelerometer reading for event tracking. enable and disable are guarded
 * by mEnabled, so repeated calls do not register or unregister twice. Both do nothing when no
 * SensorManager was obtained.
 */
package cn.lannenia.analytics;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorTracker {
    private SensorManager sensorManager;
    private boolean mEnabled = false;
    private SensorEventListener sensorListener=new SensorEventRelay(this);
    /**
     * Written by SensorEventRelay on sensor callbacks and null until the first reading arrives.
     */
    SensorEvent lastEvent;
    public SensorTracker(Context context){
        // getSystemService can return null, which is why enable and disable check sensorManager
        // first.
        sensorManager= (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }
    public void disable(){
        if(sensorManager==null){
            return;
        }

        if(mEnabled){
            sensorManager.unregisterListener(sensorListener);
            mEnabled=false;
        }
    }

    public void enable(){
        if(sensorManager==null){
            return;
        }
        if (!mEnabled) {
            // 使用加速度传感器
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // SENSOR_DELAY_NORMAL gives the slowest standard rate, enough for a snapshot attached
            // to each event.
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            mEnabled = true;
        }
    }

    public SensorEvent getLastEvent() {
        return lastEvent;
    }
}
