/*
 * Holds the LunchSettings activity and uses it to start the grid screen on each click.
 */
package galsavio.ganesh_3d_rotate;

import android.content.Intent;
import android.view.View;

/**
 * OnClickListener implementation to launch the GridViewExampleActivity.
 */
class GridViewOpenListener implements View.OnClickListener {
  LunchSettings activity;

    GridViewOpenListener(LunchSettings lunchsettings) {
        activity = lunchsettings;
    }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity.getApplicationContext(),
    		  GridViewExampleActivity.class);
    // Started from the activity rather than the application context, so no new-task flag is
    // needed.
    activity.startActivity(intent);
  }
}
