/*
 * Click handler that opens a fixed store page in an app that handles view intents, launching it
 * through the LunchSettings activity it was given.
 */
package galsavio.ganesh_3d_rotate;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class FlowersAppClickListener implements View.OnClickListener {
	
	final LunchSettings settings;

        FlowersAppClickListener(LunchSettings activity) {
        settings = activity;

    }
	
	/**
	 * Builds a fresh local URI on each call, leaving the activity's storeUri field untouched.
	 */
	private void openFlowersApp() {
		
		Uri storeUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.flowers3d");
		Intent browse = new Intent( Intent.ACTION_VIEW ,storeUri);				
		settings.startActivity( browse );
	}

	@Override
	public void onClick(View view) {
	
		openFlowersApp();
	}

	

}
