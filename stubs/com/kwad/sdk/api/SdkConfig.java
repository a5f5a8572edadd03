// Stand-in for the Kuaishou ad SDK's set-up values: keeps what it is given.
package com.kwad.sdk.api;

public class SdkConfig {
    final String appId;
    final String appName;

    SdkConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
    }

    public static class Builder {
        private String appId;
        private String appName;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        /**
         * Ignored in this stub; the Kuaishou SDK uses it for download notifications.
         */
        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
