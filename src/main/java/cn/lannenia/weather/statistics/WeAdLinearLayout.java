/*
 * Reports view and click analytics events for the content inside this LinearLayout. Reports are
 * sent only after prepare, prepareWithContent or prepareWithArgs has set the content and marked
 * the view ready. ExposureTracker.trackExposure calls checkExposure, both on a visible
 * linear-layout root and on linear layouts found while recursing. The check needs window focus, at
 * least about half the view on screen and a free throttle slot, then reportView tracks the event
 * through AnalyticsApi. reportClickIfReady sends the click event with the same fields, and an
 * anchor flag of 1 flushes after each event.
 */
package cn.lannenia.weather.statistics;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.ralvitor.logger.Logger;
import cn.lannenia.analytics.AnalyticsApi;
import cn.lannenia.analytics.EventType;
import cn.lannenia.wlweather.util.DensityUtils;
import cn.lannenia.wlweather.util.StringUtils;

import org.json.JSONObject;

public class WeAdLinearLayout extends LinearLayout {

    /**
     * Stays -1 until a prepare method runs.
     */
    private long contentId = -1;
    /**
     * Optional extra id sent with each view event; -1 skips it.
     */
    private int childContentId = -1;
    private int module = 1;
    /**
     * When 1, every tracked event is flushed immediately.
     */
    private int is_anchor = 0;
    /**
     * Filled by prepareWithContent only when isWnl is true.
     */
    private String contentModel = "";
    private String pos = "";
    /**
     * Set by putArg; sent as "args" and also part of the throttle key.
     */
    private String args = "";

    private Context context;
    /**
     * Captured at construction and used as the right edge for the on-screen test.
     */
    private int screenWidth;
    /**
     * Guards exposure and click reporting; set only by the prepare methods.
     */
    private boolean ready = false;
    private String viewEvent = EventType.VIEW.getEventName();
    private String clickEvent = EventType.CLICK.getEventName();

    public WeAdLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public WeAdLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeAdLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void reportClick() {
        try {
            reportEvent(context, clickEvent, contentId, module, is_anchor, pos, args, contentModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init(Context context) {
        this.context = context;
        screenWidth = DensityUtils.getInstance().getScreenWidth();
    }

    /**
     * The shadowing parameters let reportView send the child id with the other fields unchanged.
     * Module and contentModel become strings, and content_id stays numeric.
     */
    private void reportEvent(Context context, String event, long contentId, int module, int is_anchor, String pos,
                             String args, String contentModel) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content_id", contentId);
            jsonObject.put("content_model", "" + contentModel);
            jsonObject.put("module", "" + module);
            jsonObject.put("position", pos);
            jsonObject.put("args", args);
            AnalyticsApi.sharedInstance(context).track(event, jsonObject);
            if (is_anchor == 1) {
                // An immediate flush happens only for anchor content.
                AnalyticsApi.sharedInstance(context).flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportView() {
        try {
            reportEvent(context, viewEvent, contentId, module, is_anchor, pos, args, contentModel);
            // One throttle pass can yield two view events when a child id is set.
            if (childContentId != -1) {
                reportEvent(context, viewEvent, childContentId, module, is_anchor, pos, args, contentModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Allows the same exposure to be reported again only after 10 seconds.
    public boolean canReport() {
        try {
            // The identity hash in the key keeps instances apart even when their ids, module,
            // position and args match. A new args value yields a new key.
            String key = contentId + "#" + module + "#" + pos + "#" + args + "#" + System.identityHashCode(this);
            if (ExposureTracker.getCache().containsKey(key)) {
                long time = ExposureTracker.getCache().get(key);
                // Strict comparison: exactly 10000 ms after the last allowed report is still too
                // soon. Refused calls leave the timestamp alone.
                if (System.currentTimeMillis() - time > 10 * 1000) {
                    ExposureTracker.getCache().put(key, System.currentTimeMillis());
                    return true;
                }
            } else {
                ExposureTracker.getCache().put(key, System.currentTimeMillis());
                return true;
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        // Reached both when the window has not passed and when the cache access threw.
        return false;
    }

    public void reportClickIfReady() {
        // Clicks before a prepare call are dropped silently, and clicks are not throttled.
        if (ready) {
            reportClick();
        }
    }

    public void prepare(long contentId, int module, int is_anchor) {
        this.contentId = contentId;
        this.module = module;
        this.is_anchor = is_anchor;
        this.ready = true;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    public String getArgs() {
        return args;
    }

    public int getMd() {
        return module;
    }

    public String getPos() {
        return pos;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public boolean isVisibleInScreen(int screenTop, int screenBottom) {
        try {
            int[] location = new int[2];
            this.getLocationOnScreen(location);
            // Passes when more than about half the view is in the band. With height 300, screenTop
            // 100 and screenBottom 900, the top edge y must lie between -49 and 749 exclusive. The
            // x test works the same against 0 and screenWidth.
            if (location[1] > screenTop - getHeight() / 2
                    && location[1] < screenBottom - getHeight() / 2
                    && location[0] > -getWidth() / 2
                    && location[0] < screenWidth - getWidth() / 2) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setChildEventData(int contentId) {
        this.childContentId = contentId;
    }


    public void checkExposure(int screenTop, int screenBottom) {
        // Focus and position are checked before canReport, so a view that is hidden or unfocused
        // never consumes a throttle slot.
        if (ready && hasWindowFocus() && isVisibleInScreen(screenTop, screenBottom)) {
            if (canReport()) {
                reportView();
            }
        }
    }

    public void putArg(String key, String value) {
        try {
            // No change to args when key or value counts as null for StringUtils.isNull.
            if (!StringUtils.isNull(key) && !StringUtils.isNull(value)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(key, value);
                // Overwrites args with one pair; an earlier putArg pair is lost. The new args
                // value also gives a new throttle key.
                args = jsonObject.toString();
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    public void prepareWithContent(long contentId, int module, int is_anchor, boolean isWnl) {
        this.contentId = contentId;
        this.module = module;
        this.is_anchor = is_anchor;
        this.ready = true;
        // With isWnl false, contentModel keeps whatever it held before.
        if (isWnl) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", contentId);
                jsonObject.put("project", "wnl_peacock");
                jsonObject.put("md", module);
                jsonObject.put("table", "wnl_life_card_item");
                contentModel = jsonObject.toString();
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }
    }

    public void prepareWithArgs(long contentId, int module, String key, String value) {
        this.contentId = contentId;
        this.module = module;
        // The anchor flag is forced to 0, so these events wait for AnalyticsApi's normal sending.
        this.is_anchor = 0;
        this.ready = true;
        putArg(key, value);
    }

}
