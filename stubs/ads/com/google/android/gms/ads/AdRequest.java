// Stand-in for the mobile ads library's AdRequest: no ad service is reached from this build, so a
// request carries nothing; the builder takes the test devices that the screens name and drops them.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
