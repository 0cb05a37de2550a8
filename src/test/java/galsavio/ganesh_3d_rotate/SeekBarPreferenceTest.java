/*
 * Loads the seek_bar_example preference into a bare PreferenceActivity. It checks how the bar's
 * position maps to the stored value, and that a refusing change listener leaves both unchanged.
 */
package galsavio.ganesh_3d_rotate;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeekBarPreferenceTest {
    /**
     * An empty activity, so the test has somewhere to host the preference xml.
     */
    public static class Screen extends PreferenceActivity {
    }

    @Test
    public void barStoresValuesInRangeOnTheIntervalUnlessRefused() {
        PreferenceActivity screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.addPreferencesFromResource(R.xml.seek_bar_example);
        SeekBarPreference preference = (SeekBarPreference) screen.findPreference("seek_bar_example");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        assertEquals(30, prefs.getInt("seek_bar_example", 0));

        View row = preference.getView(null, new LinearLayout(screen));
        SeekBar bar = (SeekBar) ((ViewGroup) row.findViewById(R.id.seekBarPrefBarContainer)).getChildAt(0);
        assertEquals(50, bar.getMax());
        // Stored 30 shows as progress 20, and the maximum of 50 stores 60, so the bar counts up
        // from 10.
        assertEquals(20, bar.getProgress());

        // Progress 27 is 37 by that offset, and 35 must be stored.
        bar.setProgress(27);
        assertEquals(35, prefs.getInt("seek_bar_example", 0));
        bar.setProgress(50);
        assertEquals(60, prefs.getInt("seek_bar_example", 0));

        preference.setOnPreferenceChangeListener((changed, value) -> false);
        // With the listener returning false, the bar goes back to 50 and 60 stays stored.
        bar.setProgress(3);
        assertEquals(50, bar.getProgress());
        assertEquals(60, prefs.getInt("seek_bar_example", 0));
    }
}
