/*
 * Click handler that opens a fixed store page through any app that handles a view intent, started
 * from the owning LunchSettings activity.
 */
package galsavio.ganesh_3d_rotate;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class BackgroundAppClickListener implements View.OnClickListener {
	
	final LunchSettings settings;

        BackgroundAppClickListener(LunchSettings activity) {
        settings = activity;

    }

	@Override
	public void onClick(View view) {
		 // Overwrites the activity's shared storeUri field on each click before building the
		 // intent from it.
		 settings.storeUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.backgroundchanger");
		 
		 Intent browse = new Intent( Intent.ACTION_VIEW ,settings.storeUri);				
			settings.startActivity( browse );
	}

   
}
