/*
 * Store link click on the close screen: sets selectedButton to 1, darkens imageView1, then opens
 * the listing URI with an ACTION_VIEW intent started from the layout activity.
 */
package galsavio.ganesh_3d_rotate;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.View;

class PhotoGravityLinkListener implements View.OnClickListener {
  close_layout layout;

    PhotoGravityLinkListener(close_layout closelayout) {
        layout = closelayout;
    }

  @Override
  public void onClick(View v) {
	  layout.selectedButton = 1;
	  layout.imageView1.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
	  layout.imageView1.invalidate();
	    // Stored on the shared layout field, replacing the value any other link listener wrote.
	    layout.marketUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.photo_gravity");
	    Intent intent = new Intent(Intent.ACTION_VIEW);
	    intent.setData(layout.marketUri);
	    layout.startActivity(intent);
  }
}
