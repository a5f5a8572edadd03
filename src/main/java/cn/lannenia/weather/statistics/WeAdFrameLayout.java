/*
 * Reports view events for the content inside this FrameLayout; it has no click reporting.
 * prepareWithEvent sets the content id, module, anchor flag and view event name and marks the view
 * ready. After that, checkExposure applies the same focus, on-screen and throttle tests as the
 * other ad layouts before sending through AnalyticsApi. This class has no putArg or contentModel
 * setter, so args, position and contentModel keep their empty defaults.
 */
package cn.lannenia.weather.statistics;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.ralvitor.logger.Logger;
import cn.lannenia.analytics.AnalyticsApi;
import cn.lannenia.analytics.EventType;
import cn.lannenia.wlweather.util.DensityUtils;

import org.json.JSONObject;

public class WeAdFrameLayout extends FrameLayout {
    private Context context;
    private long contentId = -1;
    /**
     * Second id to report with each view event; -1 means none.
     */
    private int childContentId = -1;
    private int module = 1;
    /**
     * A value of 1 makes reportEvent flush after tracking.
     */
    private int is_anchor = 0;
    private String contentModel = "";

    private String pos = "";
    private String args = "";
    private int screenWidth;
    private boolean ready = false;
    /**
     * Replaced by the eventName given to prepareWithEvent.
     */
    private String viewEvent = EventType.VIEW.getEventName();
    private String clickEvent = EventType.CLICK.getEventName();

    public WeAdFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public WeAdFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeAdFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        screenWidth = DensityUtils.getInstance().getScreenWidth();
    }

    /**
     * Sends content_id as a number and module and contentModel as strings. An anchor flag of 1
     * adds a flush.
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
                AnalyticsApi.sharedInstance(context).flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportView() {
        try {
            reportEvent(context, viewEvent, contentId, module, is_anchor, pos, args, contentModel);
            // A set child id turns one allowed exposure into two view events.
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
            // Unlike the other two layouts, the key has no identity hash. Two frame layouts with
            // the same id and module therefore share one window, and whichever reports first
            // blocks the other for 10 seconds. For example, id 42 with module 3 gives "42#3##".
            String key = contentId + "#" + module + "#" + pos + "#" + args;
            if (ExposureTracker.getCache().containsKey(key)) {
                long time = ExposureTracker.getCache().get(key);
                // Strict comparison: a retry exactly 10000 ms later is still refused, and refused
                // attempts leave the stored time unchanged.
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

        // Also the result when the cache access throws.
        return false;
    }

    public void prepareWithEvent(long contentId, int module, int is_anchor, String eventName) {
        this.contentId = contentId;
        this.module = module;
        this.is_anchor = is_anchor;
        // Replaces the event name for every later view report from this instance.
        this.viewEvent = eventName;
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
            // True when about half or more of the view is inside the band. For height 100 with
            // screenTop 0 and screenBottom 800, y from -49 to 749 passes. The x test uses 0 and
            // screenWidth the same way.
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
        // Fails on any of: not ready, no window focus, or not on screen; the throttle is only
        // consulted after these pass.
        if (ready && hasWindowFocus() && isVisibleInScreen(screenTop, screenBottom)) {
            if (canReport()) {
                reportView();
            }
        }
    }

}
