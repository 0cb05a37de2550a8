/*
 * On click, overwrites the settings' storeUri with a fixed listing URI and launches it with
 * ACTION_VIEW through those settings, so the field always holds the last listing this listener
 * opened.
 */
package galsavio.ganesh_3d_rotate;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PhotoAlbumClickListener implements View.OnClickListener {

    final LunchSettings settings;

    PhotoAlbumClickListener(LunchSettings settings){
        this.settings = settings;
    }

    public void onClick(View v) {

        this.settings.storeUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.photo_album_maker");

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(this.settings.storeUri);
        this.settings.startActivity(intent);
    }
}
