// Stand-in for the mobile ads library's ad listener: onAdClosed() is told that an ad closed,
// onAdFailedToLoad(int) that one failed to load with the given code. Both do nothing unless
// overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
