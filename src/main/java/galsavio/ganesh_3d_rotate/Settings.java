package galsavio.ganesh_3d_rotate;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Preference tool
 */
public class Settings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * For any recognized list value, exactly one of bgStyle20, bgStyle30 and bgStyle40 is true.
	 */
	static boolean bgStyle20;
	static boolean bgStyle30;
	static boolean bgStyle40;
	static boolean cameraBgOne;
	static boolean cameraBgTwo;
	static boolean cameraBgThree;
	static boolean touchOn; 
	
	
	private ListPreference bgPreference;
	private ListPreference cameraPreference;
	private ListPreference speedPreference;
	public static boolean speedChanged;	
	static int pressCount=0;
	ImageButton butterflyButton;
	
	
	Uri storeUri;	
	public static boolean adShown=false;	
    AdRequest adRequest;
	private InterstitialAd interstitialAd;
	

	/**
	 * This only attaches a SettingsAdListener; nothing in this method displays the ad.
	 */
	private void attachInterstitialListener()
	{		
        
        interstitialAd.setAdListener(new SettingsAdListener(this));
		
	}
	private void setTouchOn(boolean on)
	{
		Settings.touchOn=on;
		
	}
	
	/**
	 * Read an apply background preference
	 * 
	 * @param value
	 *            Preference value
	 */
	private void applyBackground(String value) {
		String summary = "";
		// Values are compared as strings. An unrecognized value leaves the flags unchanged and the
		// summary empty after the colon.
		if (value.equals("20")) {
			Settings.bgStyle20 = true;
			Settings.bgStyle30 = false;
			Settings.bgStyle40 = false;
			summary = getString(R.string.bg_1);
		} else if (value.equals("30")) {
			Settings.bgStyle30 = true;
			Settings.bgStyle20 = false;
			Settings.bgStyle40 = false;
			summary = getString(R.string.bg_2);
		} else if (value.equals("40")) {
			Settings.bgStyle40 = true;
			Settings.bgStyle20 = false;
			Settings.bgStyle30 = false;
			summary = getString(R.string.bg_3);
		}
		
		/*
		 * Set summary to show current value
		 */
		bgPreference.setSummary(getString(R.string.bg_summary_prefix) + ": " + summary);
	}
	
	/**
	 * Read an apply rotation speed preference
	 * 
	 * @param value
	 *            Preference value
	 */
	public void applySpeed(String value) {
		String summary = "";
		// The mapping is "7" to 0.02, "8" to 0.09 and "9" to 0.2. Any match sets speedChanged, and
		// nothing here clears it.
		if (value.equals("7")) {
			Settings.speedChanged = true;
			WallpaperRenderer.baseSpeed=0.02f;
			summary = getString(R.string.bg_8);
		} else if (value.equals("8")) {
			Settings.speedChanged = true;
			WallpaperRenderer.baseSpeed=0.09f;
			summary = getString(R.string.bg_9);
		} else if (value.equals("9")) {
			Settings.speedChanged = true;
			WallpaperRenderer.baseSpeed=0.2f;
			summary = getString(R.string.bg_10);
		}
		
		/*
		 * Set summary to show current value
		 */
		speedPreference.setSummary(getString(R.string.speed_summary_prefix) + ": " + summary);
	}
	/**
	 * Read an apply camera background preference
	 * 
	 * @param value
	 *            Preference value
	 */
	public void applyCameraBackground(String value) {		
		String summary = "";
		// As with applyBackground, for a recognized value exactly one camera flag is set, and an
		// unknown value changes nothing.
		if (value.equals("1")) {
			Settings.cameraBgOne = true;
			Settings.cameraBgTwo = false;
			Settings.cameraBgThree = false;
			summary = getString(R.string.bg_11);
		} else if (value.equals("2")) {			
			Settings.cameraBgOne = false;
			Settings.cameraBgTwo = true;
			Settings.cameraBgThree = false;
			summary = getString(R.string.bg_21);
		} else if (value.equals("3")) {
			Settings.cameraBgOne = false;
			Settings.cameraBgTwo = false;
			Settings.cameraBgThree = true;
			summary = getString(R.string.bg_31);
		}		
		
		/*
		 * Set summary to show current value
		 */
		cameraPreference.setSummary(getString(R.string.bg_summary_prefix_camera) + ": " + summary);
	}
	
	/**
	 * On hard key back pressed
	 */
	@Override
	public void onBackPressed() {		

		attachInterstitialListener();		
		
		// show() is only called while GLExample.wallpaperActive is true, after the listener has been
		// attached.
		if (GLExample.wallpaperActive) {	
		interstitialAd.show();
		}
		
		
		super.onBackPressed();
	}
	
	
	/* Click on bubble Icon */
	
	public void onBubbleTap(View v){
		storeUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.photowarp");	
		
		Intent browse = new Intent( Intent.ACTION_VIEW ,storeUri);				
		startActivity( browse );
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Preferences are loaded before setContentView and before the findPreference calls below,
		// which depend on them.
		addPreferencesFromResource(R.xml.setting_xml);		
		setContentView(R.layout.preference_main);
		
		 /*The following code is for setting up ad in this class*/
		 
		 AdView mAdView = (AdView) findViewById(R.id.adView);
		// Create an ad request. Check logcat output for the hashed device ID to
    // get test ads on a physical device. e.g.
    // "Use AdRequest.Builder.addTestDevice("ABCDEF012345") to get test ads on this device."
    adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
      		 .addTestDevice("8E88F122184F53056766F396BB4A6036")
                 .addTestDevice("CEACC50826272499617AA6F453106589")
               .build();
    

    // Start loading the ad in the background.
   mAdView.loadAd(adRequest);
    
    /*
     * Initialize interstitial ad
     */
    interstitialAd = new InterstitialAd(this);
 		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
 		interstitialAd.loadAd(adRequest);
		
		// These keys must match those in setting_xml and in onSharedPreferenceChanged. A mismatch
		// yields null and fails in the apply methods.
		bgPreference = (ListPreference) findPreference("cube2_bg");
		cameraPreference = (ListPreference) findPreference("cube2_bg_camera");
		speedPreference = (ListPreference) findPreference("speed_Of_rotation");
	
		
		butterflyButton=(ImageButton) findViewById(R.id.butterfly_icon);
	
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		prefs.registerOnSharedPreferenceChangeListener(this);
		/*
		 * Register change listener
		 */
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		
		/*
		 * Apply background preference
		 */
		applyBackground(prefs.getString("cube2_bg", "30"));
		/*
		 * Apply camera background preference
		 */
		applyCameraBackground(prefs.getString("cube2_bg_camera", "3"));
		/*
		 * Apply rotation speed preference
		 */
		applySpeed(prefs.getString("speed_Of_rotation", "7"));
		/*
		 * Apply touch on/off
		 */
		
		setTouchOn(prefs.getBoolean("soundonoff", true));
		
}

	@Override
	protected void onDestroy() {
		/*
		 * Unregister change listener
		 */
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}
	@Override
	 public void onPause() {
       super.onPause();
       
       	}

	@Override
	public void onResume() {
		super.onResume();
	
		
	}

	/**
	 * Values are read from the ListPreference objects, not from prefs. Keys not listed here are
	 * ignored.
	 */
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {		

		/*
		 * Preference background
		 */
		if (key.equals("cube2_bg")) {
			applyBackground(bgPreference.getValue());
		}
		
		/*
		 * Preference touch on/off
		 */
		else if (key.equals("soundonoff")) {			
			setTouchOn(prefs.getBoolean("soundonoff", true));
			
		
		}
		
		/*
		 * Preference camera background
		 */
		else if (key.equals("cube2_bg_camera")) {
			applyCameraBackground(cameraPreference.getValue());
		}
		else if (key.equals("speed_Of_rotation")) {
			applySpeed(speedPreference.getValue());
		}
	
	}	
		
	//// OnValentineImage
	
	public void onValentine(View v){	
			
			storeUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.flowers3d");	
			
		 Intent browse = new Intent( Intent.ACTION_VIEW ,storeUri);				
			startActivity( browse );
		}
	
}
