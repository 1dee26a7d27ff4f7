// Stand-in for the unserved library Hippo chat SDK, written from the app's calls.
package com.hippo;

/** The settings passed to {@link HippoConfig#initHippoConfig}, built with {@link Builder}. */
public class HippoConfigAttributes {

    private final String appKey;
    private final String appType;
    private final CaptureUserData captureUserData;
    private final String provider;
    private final String deviceToken;
    private final AdditionalInfo additionalInfo;

    private HippoConfigAttributes(Builder builder) {
        appKey = builder.appKey;
        appType = builder.appType;
        captureUserData = builder.captureUserData;
        provider = builder.provider;
        deviceToken = builder.deviceToken;
        additionalInfo = builder.additionalInfo;
    }

    public static class Builder {
        private String appKey;
        private String appType;
        private CaptureUserData captureUserData;
        private String provider;
        private String deviceToken;
        private AdditionalInfo additionalInfo;

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAppType(String appType) {
            this.appType = appType;
            return this;
        }

        public Builder setCaptureUserData(CaptureUserData captureUserData) {
            this.captureUserData = captureUserData;
            return this;
        }

        public Builder setProvider(String provider) {
            this.provider = provider;
            return this;
        }

        public Builder setDeviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
            return this;
        }

        public Builder setAdditionalInfo(AdditionalInfo additionalInfo) {
            this.additionalInfo = additionalInfo;
            return this;
        }

        public HippoConfigAttributes build() {
            return new HippoConfigAttributes(this);
        }
    }
}
