// Starts the app here, as a phone would: under Robolectric it opens the launcher screen, then
// does the wallpaper picker's part for the live wallpaper, lets it draw for a moment, prints what
// was drawn, then hides it and ends it. Run it with README's start command.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import galsavio.ganesh_3d_rotate.LunchSettings;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        LunchSettings launcher = Robolectric.buildActivity(LunchSettings.class).setup().get();
        System.out.println("Opened " + launcher.getClass().getSimpleName() + ": " + launcher.getTitle());

        AndroidHost host = new AndroidHost();
        host.show(480, 800);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        List<Object[]> frame = AndroidHost.frameAfter(0);
        System.out.println("Live wallpaper shown at 480x800; frames drawn: " + AndroidHost.framesSwapped());
        for (String draw : AndroidHost.draws(frame)) {
            System.out.println("  last frame: " + draw);
        }
        host.end();
        System.out.println("Hidden and ended; frames drawn: " + AndroidHost.framesSwapped());
    }
}
