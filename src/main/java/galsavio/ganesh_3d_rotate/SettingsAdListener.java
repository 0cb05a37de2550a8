/*
 * Ad callbacks tied to a Settings instance; both overridden events, ad closed and load failure, do
 * nothing.
 */
package galsavio.ganesh_3d_rotate;

import com.google.android.gms.ads.AdListener;

class SettingsAdListener extends AdListener {
    final Settings settings;

    SettingsAdListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
