/*
 * Builds the Settings preference screen with two values stored beforehand. It checks the
 * summaries, the static flags the wallpaper reads, the two store links and what back does. The
 * flags are static fields, so each assertion reads the state left by the latest preference change.
 */
package galsavio.ganesh_3d_rotate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Settings settings;

    @Before
    public void open() {
        // Written before the activity is built, so the screen starts from size 40 and speed 8
        // instead of defaults.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("cube2_bg", "40").putString("speed_Of_rotation", "8").commit();
        settings = Robolectric.buildActivity(Settings.class).setup().get();
    }

    /**
     * Every key passed here must name a ListPreference, or the cast fails.
     */
    private ListPreference list(String key) {
        return (ListPreference) settings.findPreference(key);
    }

    @Test
    public void showsEveryPreferenceWithTheStoredValuesInTheSummaries() {
        for (String key : new String[] {"cube2_bg", "cube2_bg_camera", "speed_Of_rotation", "tl", "ganesh",
                "soundonoff", "musiconoff"}) {
            assertNotNull(key, settings.findPreference(key));
        }
        assertEquals("Model size: Large", list("cube2_bg").getSummary());
        assertEquals("Camera angle: Slightly above", list("cube2_bg_camera").getSummary());
        assertEquals("Rotation speed: Medium", list("speed_Of_rotation").getSummary());
        // Exactly one flag of each group is set: 40 selects bgStyle40, and the camera, never
        // stored, ends up on cameraBgThree.
        assertTrue(Settings.bgStyle40 && !Settings.bgStyle20 && !Settings.bgStyle30);
        assertTrue(Settings.cameraBgThree && !Settings.cameraBgOne && !Settings.cameraBgTwo);
    }

    @Test
    public void choosingValuesSetsTheWallpaperFlagsAndSummaries() {
        list("cube2_bg").setValue("20");
        assertTrue(Settings.bgStyle20 && !Settings.bgStyle30 && !Settings.bgStyle40);
        assertEquals("Model size: Small", list("cube2_bg").getSummary());
        list("cube2_bg_camera").setValue("1");
        assertTrue(Settings.cameraBgOne && !Settings.cameraBgTwo && !Settings.cameraBgThree);
        assertEquals("Camera angle: From above", list("cube2_bg_camera").getSummary());
        // Cleared first, so the speed change must be what sets it.
        Settings.speedChanged = false;
        list("speed_Of_rotation").setValue("9");
        assertTrue(Settings.speedChanged);
        // Compared with no tolerance, so the speed for 9 must be exactly 0.2f.
        assertEquals(0.2f, WallpaperRenderer.baseSpeed, 0f);
        assertEquals("Rotation speed: Fast", list("speed_Of_rotation").getSummary());
        ((CheckBoxPreference) settings.findPreference("soundonoff")).setChecked(false);
        assertFalse(Settings.touchOn);

        // 25 is not a listed value: the size flags must stay as set for 20, with nothing after the
        // summary prefix.
        list("cube2_bg").setValue("25");
        assertTrue(Settings.bgStyle20 && !Settings.bgStyle30 && !Settings.bgStyle40);
        assertEquals("Model size: ", list("cube2_bg").getSummary());
    }

    @Test
    public void bubbleAndValentineOpenTheirStorePages() {
        View valentine = settings.findViewById(R.id.butterfly_icon);
        valentine.performClick();
        StorePage.assertOpens("com.example.flowers3d", shadowOf(settings).getNextStartedActivity());
        ((ViewGroup) valentine.getParent()).getChildAt(1).performClick();
        StorePage.assertOpens("com.example.photowarp", shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void backAttachesTheAdListenerAndCloses() {
        settings.onBackPressed();
        // interstitialAd is private, so reflection reads it and then its listener field; back must
        // have put a SettingsAdListener there.
        Object interstitial = ReflectionHelpers.getField(settings, "interstitialAd");
        assertTrue(ReflectionHelpers.getField(interstitial, "listener") instanceof SettingsAdListener);
        assertTrue(settings.isFinishing());
    }
}
