package galsavio.ganesh_3d_rotate;

import com.google.android.gms.ads.a_2;

/**
 * Holds the Settings screen it was created for; both overrides leave the callbacks without effect.
 */
class SettingsAdListener extends a_2 {
    final Settings settings;

    SettingsAdListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int i) {
    }
}
