/*
 * Checks the close_layout screen under Robolectric. Each test builds a fresh resumed activity and
 * presses image views through one helper. It then reads the next started intent, the finishing
 * flag or the static Settings fields.
 */
package galsavio.ganesh_3d_rotate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CloseLayoutTest {
    private ActivityController<close_layout> controller;
    private close_layout screen;

    @Before
    public void open() {
        controller = Robolectric.buildActivity(close_layout.class).setup();
        screen = controller.get();
    }

    /**
     * Clicks the view and asserts that its drawable then has a colour filter, so every press in
     * these tests also checks the darkening; the view is returned for later checks.
     */
    private ImageView press(int id) {
        ImageView view = (ImageView) screen.findViewById(id);
        view.performClick();
        assertNotNull(view.getDrawable().getColorFilter());
        return view;
    }

    @Test
    public void eachImageDarkensAndOpensItsPage() {
        // The two arrays are read in step, so the id at index i must open the page at index i;
        // reordering one means reordering the other.
        int[] images = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5, R.id.image6};
        String[] pages = {"com.example.photo_gravity", "com.example.my_photo_aquarium_wallpaper",
                "com.example.love_photo_frames_hd", "com.example.shiva_3d_live_wallpaper",
                "com.example.ganesh_wallpaper_3d", "com.example.funny_photo_editor"};
        for (int i = 0; i < images.length; i++) {
            press(images[i]);
            StorePage.assertOpens(pages[i], shadowOf(screen).getNextStartedActivity());
        }
        // The rate button also goes through press, so it must darken too, and it opens a page
        // outside the two arrays.
        press(R.id.rateus);
        StorePage.assertOpens("galsavio.flowers_3d_live_wallpaper", shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void leavingClearsTheDarkeningOfThePressedOne() {
        ImageView ganesh = press(R.id.image5);
        // Pausing takes the activity out of the resumed state, and the filter set by the press
        // must be gone by then.
        controller.pause();
        assertNull(ganesh.getDrawable().getColorFilter());
    }

    @Test
    public void exitClosesTheTask() {
        press(R.id.exit);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backResetsTheAdStateAndCloses() {
        // Non-default values, so the assertions below can see back press put pressCount back to 1
        // and adShown back to false.
        Settings.pressCount = 3;
        Settings.adShown = true;
        screen.onBackPressed();
        assertEquals(1, Settings.pressCount);
        assertFalse(Settings.adShown);
        assertTrue(screen.isFinishing());
    }
}
