/*
 * Click handler that opens the Settings preference screen from LunchSettings. It builds the intent
 * with the application context but starts it through the activity itself.
 */
package galsavio.ganesh_3d_rotate;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {
	
	final LunchSettings settings;

        SettingsClickListener(LunchSettings activity) {
        settings = activity;

    }    
	
	

	@Override
	public void onClick(View view) {
		
		
		Intent i = new Intent(settings.getApplicationContext(), Settings.class);			
		settings.startActivity(i);				
	}

	
    

}
