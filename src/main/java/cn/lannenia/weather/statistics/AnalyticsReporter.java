/*
 * Sends analytics events to EventRecorder through static helpers. Each helper checks for a
 * non-null context and AppManager.isNewUser first, and the Activity variants also skip activities
 * that are finishing. Most paths call EventRecorder.record, while reportClickEvent and
 * reportViewEventNoArgs call recordDirect. Shorter overloads fill the unused string slots with
 * empty strings and delegate to reportViewWithArgs, reportClickWithArgs or reportEventWithArgs, so
 * those delegates hold the gate check. The numeric argument after the module is 0 in every call
 * shown.
 */
package cn.lannenia.weather.statistics;

import android.app.Activity;
import android.content.Context;

import cn.ralvitor.logger.Logger;
import cn.lannenia.analytics.EventType;
import cn.lannenia.weather.AppManager;
import cn.lannenia.wlweather.util.StringUtils;

import org.json.JSONObject;

public class AnalyticsReporter {


    /**
     * Returns a one-entry JSON object string, e.g. ("city","x") gives {"city":"x"}. It returns ""
     * when either argument counts as null for StringUtils.isNull or when building throws, so
     * callers get an empty string and never null.
     */
    public static String buildJson(String paramName, String value){
        try {
            if (!StringUtils.isNull(paramName)&&!StringUtils.isNull(value)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(paramName, value);
                return jsonObject.toString();
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return "";
    }

    public static void reportPageViewStart(Activity context,  long contentId, int md ) {
        // The isFinishing check drops events for an activity being torn down. No event is recorded
        // at all unless AppManager.isNewUser is true.
        if (context != null && !context.isFinishing() && AppManager.isNewUser) {
            EventRecorder.record(context,
                    EventType.PAGE_VIEW_START.getEventName()
                    , contentId, md, 0, "", "");
        }
    }

    public static void reportClickEvent(Context context, long contentId, int contentModule) {
        if (context != null&&AppManager.isNewUser) {
            // Sends the CLICK name through recordDirect, whereas reportClickWithArgs sends the
            // same name through record.
            EventRecorder.recordDirect(context, EventType.CLICK.getEventName(), contentId, contentModule, 0, "", "");
        }
    }

    public static void reportClickSimple(Context context,  long contentId, int contentModule) {
        // Empty args, source and category; the isNewUser gate is applied in reportClickWithArgs.
        reportClickWithArgs(context, contentId,contentModule,"","","");
    }

    public static void reportViewEventNoArgs(Context context,  long contentId, int contentModule) {
        if (context != null&&AppManager.isNewUser) {
            EventRecorder.recordDirect(context, EventType.VIEW.getEventName() , contentId, contentModule, 0, "", "");
        }
    }

    public static void reportPageView(Activity context,  long contentId, int contentModule) {
        if (context != null && !context.isFinishing()&&AppManager.isNewUser) {
            // The event name is the literal "p_view", not an EventType constant.
            EventRecorder.record((Context) context,
                    "p_view"
                    , contentId, contentModule, 0, "", "");
        }
    }

    public static void reportShare(Activity context,  long contentId, int contentModule, String shareWay, String source) {
        if (context != null && !context.isFinishing()&&AppManager.isNewUser) {
            // shareWay and source fill the two trailing string arguments that the view helpers use
            // for position and args.
            EventRecorder.record((Context) context,
                    "share"
                    , contentId, contentModule, 0, shareWay, source);
        }
    }

    public static void reportPageClick(Activity context, long contentId, int contentModule) {
        if (context != null && !context.isFinishing()&&AppManager.isNewUser) {
            EventRecorder.record((Context) context,
                    "p_click"
                    , contentId, contentModule, 0, "", "");
        }
    }

    public static void reportViewWithSource(Context context,  long contentId, int contentModule, String source) {
        // Position stays empty and source goes into the args slot.
        reportViewWithArgs(context, contentId,contentModule,"",source);
    }

    public static void reportViewWithArgs(Context context, long contentId, int contentModule, String pos, String args) {
        if (context != null&&AppManager.isNewUser) {
            EventRecorder.record(context, EventType.VIEW.getEventName(), contentId, contentModule, 0, pos, args);
        }
    }

    public static void reportViewEvent(Context context, long contentId, int contentModule) {
        reportViewWithArgs(context, contentId,contentModule,"","");
    }


    public static void reportClickWithArgs(Context context,  long contentId, int contentModule, String args, String source, String category) {
        if (context != null&&AppManager.isNewUser) {
            // The only call here that passes a third trailing string (category), using a longer
            // record overload.
            EventRecorder.record(context, EventType.CLICK.getEventName(), contentId, contentModule, 0, args, source, category);
        }
    }

    public static void reportEvent(Context context, String event, long contentId, int contentModule) {
        // The caller's event name is passed through unchanged with empty args.
        reportEventWithArgs(context, event,contentId,contentModule,"");
    }

    public static void reportEventWithArgs(Context context, String event, long contentId, int contentModule, String args) {
        if (context != null&&AppManager.isNewUser) {
            EventRecorder.record(context, event, contentId, contentModule, 0, "", args);
        }
    }

    public static void reportPageShare(Activity context, long contentId, int contentModule, String shareWay) {
        if (context != null && !context.isFinishing()&&AppManager.isNewUser) {
            // Unlike reportShare, the position slot is empty and shareWay goes in the last slot.
            EventRecorder.record((Context) context,
                    "p_share"
                    , contentId, contentModule, 0, "", shareWay);
        }
    }
}
