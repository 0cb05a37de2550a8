/*
 * Opens a store listing when clicked, after first saving its URI into the storeUri field of the
 * LunchSettings it was built with, then launching an ACTION_VIEW intent through those settings.
 */
package galsavio.ganesh_3d_rotate;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class BackgroundChangerClickListener implements View.OnClickListener {

    final LunchSettings settings;

    BackgroundChangerClickListener(LunchSettings settings){
        this.settings = settings;
    }

    public void onClick(View v) {

        this.settings.storeUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.background_changer_photos");

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(this.settings.storeUri);
        this.settings.startActivity(intent);
    }
}
