// Stand-in for the Google Mobile Ads service, which is not served: a request that no ad answers.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * Drops deviceId, which the real builder records as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
