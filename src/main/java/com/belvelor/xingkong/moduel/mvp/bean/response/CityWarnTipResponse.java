/*
 * Gson model of weather warnings: DataBean lists alarms, each with an event type and an int level.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

import java.util.List;

/**
 * 城市天气预警
 */
public class CityWarnTipResponse {

    public static class DataBean {
        private List<AlarmsBean> alarms;

        public List<AlarmsBean> getAlarms() {
            return alarms;
        }

        public static class AlarmsBean {
            private String eventType;
            private int level;

            /**
             * AlarmsBean has setters only; its fields are filled by Gson through reflection or by
             * callers, and nothing in this class reads them back.
             */
            public void setEventType(String eventType) {
                this.eventType = eventType;
            }

            public void setLevel(int level) {
                this.level = level;
            }
        }
    }
}
