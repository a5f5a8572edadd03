/*
 * Builds one analytics message on a worker Runnable and enqueues it on the owner's message queue.
 * run checks the name and property types first. For track events it builds a "device" object from
 * a copy of the device info, IMEI and IMSI, super properties and network type. Profile events
 * start from an empty one, and any other type returns without sending. Device ids, permission
 * flags, an optional "locate" block and an "event" object are then added. Every exception is
 * caught and printed, so a failure drops the event without reaching the caller.
 */
package cn.lannenia.analytics;

import android.text.TextUtils;

import cn.lannenia.wlweather.exceptions.InvalidDataException;
import cn.lannenia.wlweather.utils.AnalyticsUtils;
import cn.lannenia.wlweather.utils.DeviceUtils;
import cn.lannenia.wlweather.utils.JsonFormatter;
import cn.lannenia.wlweather.utils.LogUtils;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

class EventTrackTask implements Runnable {
    final AnalyticsDataAPI owner;
    final EventType eventConfig;

    final String eventName;
    final JSONObject properties;
    final EventTimer durationTimer;

    EventTrackTask(AnalyticsDataAPI owner, EventType eventConfig, String eventName, JSONObject properties, EventTimer durationTimer) {
        this.owner = owner;
        this.eventConfig = eventConfig;
        this.eventName = eventName;
        this.properties = properties;
        this.durationTimer = durationTimer;
    }

    @Override
    public void run() {
        try {
            try {
                if (eventConfig.isTrackEvent()) {
                    // Only track events need a valid event name, while property types are checked
                    // for every kind.
                    owner.assertEventName(eventName);
                }
                owner.assertPropertyTypes(eventConfig, this.properties);
                JSONObject dataObj;
                if (eventConfig.isTrackEvent()) {
                    // A new object is built from the shared device info, so the puts below do not
                    // alter mDeviceInfo.
                    dataObj = new JSONObject(this.owner.mDeviceInfo);

                    try {
                        // IMEI and IMSI are looked up only when the cached info lacks them.
                        // device_id is added only when an IMEI is found.
                        if (TextUtils.isEmpty(dataObj.optString("imei"))) {
                            String imei = DeviceUtils.getImei(owner.mContext);
                            if (!TextUtils.isEmpty(imei)) {
                                dataObj.put("imei", imei);
                                dataObj.put("device_id", DeviceUtils.getDeviceId(owner.mContext));
                            }
                        }
                        if (TextUtils.isEmpty(dataObj.optString("imsi"))) {
                            String imsi = DeviceUtils.getImsi(owner.mContext);
                            if (!TextUtils.isEmpty(imsi)) {
                                dataObj.put("imsi", imsi);
                            }
                        }
                    } catch (Exception e) {
                        // A failed identifier lookup only leaves those keys out and does not stop
                        // the event.
                        e.printStackTrace();
                    }
                    // Locks the super-properties holder while copying it into the device object,
                    // so other threads do not change it mid-merge.
                    synchronized (this.owner.mSuperProperties) {
                        AnalyticsUtils.mergeJSONObject(this.owner.mSuperProperties.get(), dataObj);
                    }
                    //设置网络信息;
                    dataObj.put("network", AnalyticsUtils.getNetworkType(owner.mContext));
                } else if (eventConfig.isProfileEvent()) {
                    dataObj = new JSONObject();
                } else {
                    return;
                }

                JSONObject sendObj = new JSONObject();
                // An "app" entry is moved out of the device object to the top level of the
                // message.
                if (dataObj.has("app")) {
                    sendObj.put("app", dataObj.opt("app"));
                    dataObj.remove("app");
                }
                //插入一些信息
                dataObj.put("oaid", AnalyticsUtils.getOaid(this.owner.mContext));
                dataObj.put("aaid", AnalyticsUtils.getAaid(this.owner.mContext));
                dataObj.put("df_id", AnalyticsUtils.getDfId(this.owner.mContext));
                dataObj.put("has_phone_state", AnalyticsUtils.hasPhoneStatePermission(this.owner.mContext));
                dataObj.put("has_storage", AnalyticsUtils.hasStoragePermission(this.owner.mContext));

                sendObj.put("device", dataObj);
                try {
                    if (AnalyticsDataAPI.sLocation != null) {
                        JSONObject locObj = new JSONObject();
                        locObj.put("lat", AnalyticsDataAPI.sLocation.getLatitude());
                        locObj.put("lon", AnalyticsDataAPI.sLocation.getLongitude());
                        locObj.put("city_key", AnalyticsDataAPI.sLocation.getCityKey());
                        sendObj.put("locate", locObj);
                    }
                } catch (Exception e) {
                    // A location error only leaves out "locate" and does not stop the event.
                    e.printStackTrace();
                }

                JSONObject eventObj = new JSONObject();
                //事件属性;
                if (this.properties != null) {
                    // Copies the caller's properties into a fresh event object, so the original
                    // JSONObject is not modified.
                    AnalyticsUtils.mergeJSONObject(this.properties, eventObj);
                }
                //事件时长
                if (this.durationTimer != null) {
                    try {
                        Double time = Double.valueOf(durationTimer.duration());
                        // Only positive durations are sent, so a timer that reads 0 leaves
                        // "duration" out.
                        if (time > 0.0) {
                            eventObj.put("duration", time);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //屏幕方向
                try {
                    String screenOrientation = owner.getScreenOrientation();
                    if (!TextUtils.isEmpty(screenOrientation)) {
                        eventObj.put("screen_orientation", screenOrientation);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //加速度传感器记录;
                if (owner.mSensorTracker.getLastEvent() != null) {
                    // The accelerometer's x, y and z values sit at indices 0, 1 and 2. They are
                    // widened to double for JSON.
                    eventObj.put("x3d", (double) owner.mSensorTracker.getLastEvent().values[0]);
                    eventObj.put("y3d", (double) owner.mSensorTracker.getLastEvent().values[1]);
                    eventObj.put("z3d", (double) owner.mSensorTracker.getLastEvent().values[2]);
                }

                eventObj.put("event_time", System.currentTimeMillis());//事件发生时间;
                eventObj.put("event_id", UUID.randomUUID().toString());//事件id;
                eventObj.put("event_type", eventConfig.getEventType());
                eventObj.put("session_id", owner.mSessionId.get());

                // A null or empty name is sent as an empty string, which happens for profile
                // events that skip the name check.
                String name = !TextUtils.isEmpty(eventName) ? eventName : "";
                eventObj.put("event_name", name);

                String uid = owner.getUserId();
                uid = TextUtils.isEmpty(uid) ? "" : uid;
                eventObj.put("uid", uid);

                sendObj.put("event", eventObj);
                owner.mMessages.enqueueEventMessage(eventConfig.getEventType(), sendObj);
                LogUtils.i("WELI.AnalyticsDataAPI", "track event:\n" + JsonFormatter.formatJson(sendObj.toString()));
            } catch (JSONException e) {
                // A JSON failure is rethrown as InvalidDataException, but the outer catch prints
                // it, so it never leaves run.
                throw new InvalidDataException("Unexpected property");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
