/*
 * Checks the LunchSettings screen. After setup it must hold an AdView banner, two animated icons
 * and click listeners on eight controls. Each control must then start the expected settings, list,
 * live wallpaper preview or store page intent.
 */
package galsavio.ganesh_3d_rotate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LunchSettingsTest {
    private LunchSettings activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(LunchSettings.class).setup().get();
    }

    /**
     * Clicks a view and returns the intent it started; Robolectric gives null when nothing
     * started, and the caller then fails with a NullPointerException.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensWithBannerAnimatedIconsAndWiredButtons() {
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        // getAnimation is non-null only once an animation has been set on the view.
        assertNotNull(activity.hungryButton.getAnimation());
        assertNotNull(activity.butterflyButton.getAnimation());
        for (int id : new int[] {R.id.settings, R.id.rate, R.id.setas, R.id.more, R.id.hungry_icon,
                R.id.hungry_text, R.id.butterfly_icon, R.id.butterfly_text}) {
            assertTrue(activity.findViewById(id).hasOnClickListeners());
        }
    }

    @Test
    public void eachControlOpensItsTarget() {
        assertEquals(Settings.class.getName(), click(R.id.settings).getComponent().getClassName());
        assertEquals(GridViewExampleActivity.class.getName(), click(R.id.more).getComponent().getClassName());
        // The preview must use the live wallpaper change action and name GLExample as the
        // component to show.
        Intent preview = click(R.id.setas);
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", preview.getAction());
        assertEquals(new ComponentName(activity, GLExample.class),
                preview.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        StorePage.assertOpens("com.example.flowers3d", click(R.id.rate));
        // Both hungry controls lead to one page, while the butterfly icon and text lead to two
        // different ones.
        StorePage.assertOpens("com.example.photo_album_maker", click(R.id.hungry_icon));
        StorePage.assertOpens("com.example.photo_album_maker", click(R.id.hungry_text));
        StorePage.assertOpens("com.example.background_changer_photos", click(R.id.butterfly_icon));
        StorePage.assertOpens("com.example.backgroundchanger", click(R.id.butterfly_text));

        // Back must start close_layout.
        activity.onBackPressed();
        assertEquals(close_layout.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
