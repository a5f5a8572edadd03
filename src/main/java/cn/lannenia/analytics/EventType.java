/*
 * Names the record types that events are stored under: each constant pairs a record type with an
 * optional fixed event name, plus flags that tell track records from profile records.
 */
package cn.lannenia.analytics;

/**
 * Kinds of analytics records. TRACK and PROFILE_SET are the record types; VIEW, CLICK and
 * PAGE_VIEW_START are the app's standard track events and carry their event names.
 */
public enum EventType {
    /**
     * With an empty name, the caller supplies the event name for plain track and profile records.
     */
    TRACK("track", "", true, false),
    PROFILE_SET("profile_set", "", false, true),
    VIEW("track", "view", true, false),
    CLICK("track", "click", true, false),
    /**
     * trackPageView sends this name, which matches AnalyticsDataAPI's event name pattern.
     */
    PAGE_VIEW_START("track", "p_view_start", true, false);

    private final String eventType;
    private final String eventName;
    private final boolean trackEvent;
    private final boolean profileEvent;

    EventType(String eventType, String eventName, boolean trackEvent, boolean profileEvent) {
        this.eventType = eventType;
        this.eventName = eventName;
        this.trackEvent = trackEvent;
        this.profileEvent = profileEvent;
    }

    public String getEventType() {
        return eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public boolean isTrackEvent() {
        return trackEvent;
    }

    public boolean isProfileEvent() {
        return profileEvent;
    }
}
