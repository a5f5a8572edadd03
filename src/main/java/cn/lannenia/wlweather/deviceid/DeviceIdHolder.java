/*
 * Holds the single DeviceIdManager that DeviceIdProvider binds, queries and unbinds.
 */
package cn.lannenia.wlweather.deviceid;

final class DeviceIdHolder {
    static DeviceIdManager instance = new DeviceIdManager();
}
