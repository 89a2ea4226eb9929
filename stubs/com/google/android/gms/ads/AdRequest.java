package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request. No ad is served here, so nothing the request is built
 * with is read: the builder takes the test device ids and keeps none.
 */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
