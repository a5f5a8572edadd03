/*
 * Persists the push client id under a fixed preference key, replacing any earlier one.
 */
package cn.lannenia.wlweather.helper;

import cn.lannenia.wlweather.util.Prefs;

/**
 * Keeps the push client id the push service handed out.
 */
public class ClientIdHelper {

    public static void setCid(String cid) {
        Prefs.putString("push_client_id", cid);
    }
}
