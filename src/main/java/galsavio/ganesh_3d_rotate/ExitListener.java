/*
 * Exit button click: stores 6 in layout.selectedButton, darkens the icon, then finishAffinity
 * closes this activity and those beneath it in the task sharing its affinity.
 */
package galsavio.ganesh_3d_rotate;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.view.View;

class ExitListener implements View.OnClickListener {
    close_layout layout;

    ExitListener(close_layout closelayout) {
        layout = closelayout;
    }

  @Override
  @SuppressLint("NewApi")
public void onClick(View v) {
	  layout.selectedButton=6;
	  layout.exitButton.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
	  layout.exitButton.invalidate();
	  // Runs last, after the tint, which no longer matters once the activity is gone.
	  layout.finishAffinity();
  }
}
