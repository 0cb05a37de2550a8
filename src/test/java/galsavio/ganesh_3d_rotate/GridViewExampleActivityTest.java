/*
 * Checks the GridViewExampleActivity list: its row count, the text and icon of the first and last
 * rows, and that a click on each row starts a store page with an id of its own.
 */
package galsavio.ganesh_3d_rotate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GridViewExampleActivityTest {

    @Test
    public void listsTheNineteenAppsAndEachRowOpensItsStorePage() {
        GridViewExampleActivity activity = Robolectric.buildActivity(GridViewExampleActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listView1);
        assertEquals(19, list.getAdapter().getCount());
        // With a null convertView there is no row to reuse, so the text and image read below
        // belong to position 0.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Hungry Monkey Game", ((TextView) first.findViewById(R.id.txt)).getText().toString());
        assertEquals(R.drawable.hungry_icon,
                shadowOf(((ImageView) first.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
        View last = list.getAdapter().getView(18, null, list);
        assertEquals("My Photo Clock Live Wallpaper", ((TextView) last.findViewById(R.id.txt)).getText().toString());
        assertEquals(R.drawable.my_photo_clock_wallpaper_icon,
                shadowOf(((ImageView) last.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());

        // Each row's id query parameter goes into a set; a size of 19 after 19 clicks shows no two
        // rows open the same page.
        Set<String> pages = new HashSet<String>();
        for (int row = 0; row < 19; row++) {
            // No row view is passed, only the position and an id of 0.
            list.performItemClick(null, row, 0);
            pages.add(shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("id"));
        }
        assertEquals(19, pages.size());
        // The set only shows the ids differ; these two clicks pin the exact ids of the first and
        // last rows.
        list.performItemClick(null, 0, 0);
        StorePage.assertOpens("com.example.hungry_monkey_game", shadowOf(activity).getNextStartedActivity());
        list.performItemClick(null, 18, 0);
        StorePage.assertOpens("com.example.my_photo_clock_wallpaper", shadowOf(activity).getNextStartedActivity());
    }
}
