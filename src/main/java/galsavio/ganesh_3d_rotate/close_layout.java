/*
 * Exit screen activity: it shows the myexit layout with an ad banner, six image links and rate and
 * exit buttons, and each click handler receives this activity. Back press closes the activity
 * along with those below it in the task, then sets Settings.pressCount to 1 and Settings.adShown
 * to false. openStore launches a hard-coded store page, and onPause removes the colour filter from
 * whichever view selectedButton names.
 */
package galsavio.ganesh_3d_rotate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class close_layout extends Activity{
	
		ImageButton rateUsButton;
		ImageButton exitButton;
		Uri marketUri;
		/**
		 * Read by onPause to pick which view's colour filter to clear; starts at 0.
		 */
		protected int selectedButton;
		ImageView imageView1;
		ImageView imageView2;
		ImageView imageView3;
		ImageView imageView4;
		ImageView imageView5;
		ImageView imageView6;
		private int counter=0;
		/**
		 * Starts a VIEW intent for the fixed store URI; if no app handles it, startActivity throws
		 * ActivityNotFoundException.
		 */
		final void openStore() {
			String uriString = "https://play.google.com/store/apps/details?id=galsavio.flowers_3d_live_wallpaper";
			Uri uri = Uri.parse(uriString);
			Intent goToMarket = new Intent(Intent.ACTION_VIEW); goToMarket.setData(uri);
			startActivity(goToMarket);
	}
		   @SuppressLint("NewApi") @Override
		    public void onBackPressed(){
		        // finishAffinity finishes this activity and those below it in the same task. Any
		        // exception it throws is swallowed, and the two flag assignments after it are then
		        // skipped.
		        try
		        {
		            finishAffinity();
		            Settings.pressCount = 1;
		            Settings.adShown = false;
		        }   
		        catch(Exception e)
		        {
		        }
		        // Still called so the default back handling runs after the affinity finish.
		        super.onBackPressed();
		        
		    }
			  @Override
			    protected void onCreate(Bundle savedInstanceState) {
			        super.onCreate(savedInstanceState);
			       // The layout must be set before the findViewById calls; without it they return
			       // null and the later setOnClickListener calls would fail.
			       setContentView(R.layout.myexit);
			       AdView	mAdView   = (AdView) findViewById(R.id.adView);
			      // Marks the emulator and one device as test devices so they receive test ads.
			      AdRequest adRequest= new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("A11D9ED566D267B5E9AA33A0F3C31B57").build();
			      mAdView.loadAd(adRequest);
			       imageView1 = (ImageView) findViewById(R.id.image1);
			       imageView2 = (ImageView) findViewById(R.id.image2);
			       imageView3 = (ImageView) findViewById(R.id.image3);
			       imageView4 = (ImageView) findViewById(R.id.image4);
			       imageView5 = (ImageView) findViewById(R.id.image5);
			       imageView6 = (ImageView) findViewById(R.id.image6);
			      
			       rateUsButton = (ImageButton) findViewById(R.id.rateus);
			        
			        exitButton = (ImageButton) findViewById(R.id.exit);
			        imageView1.setOnClickListener(new
			        		PhotoGravityLinkListener(this));
			        imageView2.setOnClickListener(new
			        		MyPhotoAquariumLinkListener(this));
			        imageView3.setOnClickListener(new
			        		LovePhotoFramesLinkListener(this));
			        imageView4.setOnClickListener(new
			        		ShivaLinkListener(this));
			        imageView5.setOnClickListener(new
			        		GaneshWallpaperLinkListener(this));
			        imageView6.setOnClickListener(new
			        		FunnyPhotoEditorLinkListener(this));
			        rateUsButton.setOnClickListener(new ReloadListener(this));
			        exitButton.setOnClickListener(new ExitListener(this));
			       
			    }
			  
			  /**
			   * Clears the colour filter on the view matching selectedButton: 1–4 are images 1–4, 5
			   * is rate, 6 is exit, 7 is image 5 and 8 is image 6. Any other value, including the
			   * initial 0, clears nothing.
			   */
			  @Override
				protected void onPause() {
					super.onPause();
					switch (selectedButton) {
					case 1:
						imageView1.getDrawable().clearColorFilter();
						imageView1.invalidate();
						break;
					case 2:
						imageView2.getDrawable().clearColorFilter();
						imageView2.invalidate();
						break;
					case 3:
						imageView3.getDrawable().clearColorFilter();
						imageView3.invalidate();
						break;
					case 4:
						imageView4.getDrawable().clearColorFilter();
						imageView4.invalidate();
						break;
					case 5:
						rateUsButton.getDrawable().clearColorFilter();
						rateUsButton.invalidate();
						break;
					case 6:
						exitButton.getDrawable().clearColorFilter();
						exitButton.invalidate();
						break;
					case 7:
						imageView5.getDrawable().clearColorFilter();
						imageView5.invalidate();
						break;
					case 8:
						imageView6.getDrawable().clearColorFilter();
						imageView6.invalidate();
						break;
					}
				}
}
