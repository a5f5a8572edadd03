/*
 * Reports view and click analytics events for the content shown inside this ConstraintLayout. A
 * caller first calls prepare, prepareWithContent or prepareWithArgs to set the content id, module
 * and anchor flag and to mark the view ready. Until then, exposure checks and clicks do nothing.
 * ExposureTracker.trackExposure calls checkExposure, which needs window focus, about half the view
 * on screen and a free slot in the shared 10-second throttle before reportView sends the event
 * through AnalyticsApi. An anchor flag of 1 flushes AnalyticsApi after each tracked event.
 */
package cn.lannenia.weather.statistics;

import android.content.Context;
import android.graphics.Canvas;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import cn.ralvitor.logger.Logger;
import cn.lannenia.analytics.AnalyticsApi;
import cn.lannenia.analytics.EventType;
import cn.lannenia.wlweather.util.DensityUtils;
import cn.lannenia.wlweather.util.StringUtils;

import org.json.JSONObject;

public class WeAdConstraintLayout extends ConstraintLayout {

    /**
     * Stays -1 until one of the prepare methods runs.
     */
    private long contentId = -1;
    /**
     * Optional second id reported with every view event; -1 means none.
     */
    private int childContentId = -1;
    private int module = 1;
    /**
     * A value of 1 makes reportEvent flush right after tracking.
     */
    private int is_anchor = 0;
    /**
     * JSON text set by prepareWithContent when isWnl is true; otherwise empty.
     */
    private String contentModel = "";
    private String pos = "";
    /**
     * Set by putArg. It is sent with each event and is also part of the throttle key.
     */
    private String args = "";
    /**
     * Read once at construction and used as the right screen edge in isVisibleInScreen.
     */
    private int screenWidth;
    private Context context;
    /**
     * Guards both checkExposure and reportClickIfReady; only the prepare methods set it.
     */
    private boolean ready = false;
    private String viewEvent = EventType.VIEW.getEventName();
    private String clickEvent = EventType.CLICK.getEventName();

    public WeAdConstraintLayout(Context context) {
        super(context);
        init(context);
    }

    public WeAdConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeAdConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
     * The parameters shadow the fields, so the caller picks which id goes out; reportView uses
     * this to send the child id with the same module, position and args. Module and contentModel
     * are sent as strings, while content_id stays numeric.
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
                // Only anchor content asks for an immediate flush; other events are left to
                // AnalyticsApi's own sending.
                AnalyticsApi.sharedInstance(context).flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportView() {
        try {
            reportEvent(context, viewEvent, contentId, module, is_anchor, pos, args, contentModel);
            // With a child id set, one exposure sends two view events that share a single throttle
            // check.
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
            // The key includes the identity hash, so two instances with equal id, module, position
            // and args are throttled separately. Because args is in the key, a putArg change
            // starts a fresh window.
            String key = contentId + "#" + module + "#" + pos + "#" + args + "#" + System.identityHashCode(this);
            if (ExposureTracker.getCache().containsKey(key)) {
                long time = ExposureTracker.getCache().get(key);
                // The comparison is strict, so a retry exactly 10000 ms after the last allowed
                // report is still refused. The stored time is updated only when a report is
                // allowed, so refused attempts do not push the window forward.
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

        // Also returned after an exception, so a failing cache lookup suppresses the report.
        return false;
    }

    public void reportClickIfReady() {
        if (ready) {
            reportClick();
        }
    }

    /**
     * Leaves args and contentModel as earlier calls set them.
     */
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
            // Accepts when more than about half the view lies inside the band. Example: height
            // 200, screenTop 0, screenBottom 1000 lets the top edge y range from -99 to 899. The
            // horizontal test does the same against 0 and screenWidth. Integer division rounds odd
            // sizes down.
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

    /**
     * Stored as an int, while the main content id is a long.
     */
    public void setChildEventData(int contentId) {
        this.childContentId = contentId;
    }


    public void checkExposure(int screenTop, int screenBottom) {
        // hasWindowFocus is false while another window such as a dialog holds focus, so no
        // exposure is counted then.
        if (ready && hasWindowFocus() && isVisibleInScreen(screenTop, screenBottom)) {
            if (canReport()) {
                reportView();
            }
        }
    }

    public void putArg(String key, String value) {
        try {
            // A key or value that counts as null for StringUtils.isNull leaves args unchanged.
            if (!StringUtils.isNull(key) && !StringUtils.isNull(value)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(key, value);
                // Replaces args with a single-entry object, so a second putArg drops the earlier
                // pair.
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
        // When isWnl is false, any earlier contentModel is kept.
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
        // Always clears the anchor flag, so events from this setup are never flushed right away.
        this.is_anchor = 0;
        this.ready = true;
        putArg(key, value);
    }
}
