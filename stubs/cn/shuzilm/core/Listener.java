/* Stand-in for the shuzilm device-id SDK (a device service, not served): receives the queried id. */
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
