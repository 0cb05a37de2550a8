/*
 * Checks, under Robolectric, that each WatchWidget home-screen widget gets a view whose image,
 * when clicked, starts the LunchSettings activity.
 */
package galsavio.ganesh_3d_rotate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WatchWidgetTest {

    @Test
    public void eachWidgetGetsTheLayoutWhoseImageOpensTheLauncherScreen() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int[] ids = widgets.createWidgets(WatchWidget.class, R.layout.widget, 2);
        for (int id : ids) {
            widgets.getViewFor(id).findViewById(R.id.image).performClick();
            // getNextStartedActivity takes the intent off Robolectric's queue, so each of the two
            // widgets' clicks must start its own activity, not the first one twice.
            assertEquals(LunchSettings.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
