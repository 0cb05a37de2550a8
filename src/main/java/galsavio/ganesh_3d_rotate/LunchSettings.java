/*
 * Launcher screen for the wallpaper. It loads a banner ad, animates two featured app icons, and
 * connects each button or caption to a small listener class that opens a store page, the Settings
 * screen, the wallpaper chooser or the app list. Listeners get this activity and use its storeUri
 * field and startActivity. Resuming marks the wallpaper as active for the back handler in
 * Settings.
 */
package galsavio.ganesh_3d_rotate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class LunchSettings  extends Activity{
	
	ImageView settingsButton;
	ImageView rateButton;
	ImageView setAsButton;
	ImageView moreButton;
	ImageButton hungryButton;
	ImageButton butterflyButton;
	TextView hungryText;
	TextView butterflyText;
	AdRequest adRequest;
	Uri storeUri;
	
	int clickCount=0;
	/**
	 * Static, so each onCreate replaces the animations shared by all instances of this activity.
	 */
	static Animation scaleAnimation;
	static Animation alternateScaleAnimation;
	private boolean firstRun=true;
	
	Handler handler=new Handler();
	/**
	 * Starts the close_layout screen instead of calling super, so back does not finish this
	 * activity by itself.
	 */
	@Override
	public void onBackPressed() {
		Intent i = new Intent(LunchSettings.this, close_layout.class);
		startActivity(i);	
		 
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		 setContentView(R.layout.lunchsettings);
		 
		 /*The following code is for setting up ad in this class*/
		 
		 AdView mAdView = (AdView) findViewById(R.id.adView);
		// Create an ad request. Check logcat output for the hashed device ID to
     // get test ads on a physical device. e.g.
     // "Use AdRequest.Builder.addTestDevice("ABCDEF012345") to get test ads on this device."
     adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
      		 .addTestDevice("8E84C0AD8BE76F7733F399FDB147D50D")
             .addTestDevice("CEACC50826272499617AA6F453106589")
             .build();

     // Start loading the ad in the background.
    mAdView.loadAd(adRequest);
		 
		// These ids must exist in the lunchsettings layout. A missing one leaves a null view, and
		// the setOnClickListener calls below then throw.
		hungryButton=(ImageButton) findViewById(R.id.hungry_icon);
		hungryText=(TextView) findViewById(R.id.hungry_text);
		butterflyButton=(ImageButton) findViewById(R.id.butterfly_icon);
		butterflyText=(TextView) findViewById(R.id.butterfly_text);
		
		scaleAnimation=AnimationUtils.loadAnimation(LunchSettings.this,R.anim.scale);
		alternateScaleAnimation = AnimationUtils.loadAnimation(LunchSettings.this,R.anim.scale1);
		
		// Both buttons run the same Animation instance, so they animate together.
		hungryButton.startAnimation(scaleAnimation);
		butterflyButton.startAnimation(scaleAnimation);
		
		// Each icon and its caption get separate listener classes. For example, the butterfly
		// caption opens a store page through BackgroundAppClickListener.
		hungryButton.setOnClickListener(new PhotoAlbumClickListener(this));
		hungryText.setOnClickListener(new PhotoAlbumButtonListener(this));
		butterflyButton.setOnClickListener(new BackgroundChangerClickListener(this));
		butterflyText.setOnClickListener(new BackgroundAppClickListener(this));
		
		
		settingsButton=(ImageView) findViewById(R.id.settings);
		settingsButton.setOnClickListener(new SettingsClickListener(this));
		
		rateButton = (ImageView) findViewById(R.id.rate);
		// The rate button opens the fixed flowers store page through FlowersAppClickListener.
		rateButton.setOnClickListener(new FlowersAppClickListener(this));
		
		setAsButton = (ImageView) findViewById(R.id.setas);
		setAsButton.setOnClickListener(new WallpaperChooserListener(this));
		
		moreButton = (ImageView) findViewById(R.id.more);
		moreButton.setOnClickListener(new GridViewOpenListener(this));
		
	}
	 @Override
	 public void onPause() {
	  super.onPause();
	 }

	@Override
	public void onResume() {
		super.onResume();		
		
		// Set on every resume. Settings.onBackPressed checks this flag before showing its
		// interstitial ad.
		GLExample.wallpaperActive=true;
		
	}


}
