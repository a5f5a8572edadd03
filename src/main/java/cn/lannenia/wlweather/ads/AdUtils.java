/*
 * Provides a static hook taking an interaction callback, event type and message.
 */
package cn.lannenia.wlweather.ads;

public final class AdUtils {

    public static void sendEvent(InteractionAdManager.InteractionAdCallback interactionAdCallback, String eventType, String errorMessage) {
    }

}
