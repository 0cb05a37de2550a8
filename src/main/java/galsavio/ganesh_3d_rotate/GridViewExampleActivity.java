/*
 * Screen that shows an ad banner above a list of other apps, each with a title and an icon. It
 * fills two parallel lists, hands them to a GridAdapter and attaches it to the list view. Taps on
 * items go to a GridItemClickListener, which receives this activity.
 */
package galsavio.ganesh_3d_rotate;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class GridViewExampleActivity extends Activity {

	private ListView listView;
	private  GridAdapter adapter;
	
	private ArrayList titles;
	private ArrayList icons;	
	
	Uri linkUri;
	
	/**
	 * Fills the two lists in matching order, so the title at index i goes with the icon at index
	 * i. Both currently hold 19 entries. Adding, removing or reordering an entry in only one list
	 * misaligns every row after it.
	 */
	public void populateLists()
	{		
		// Raw ArrayList types, so nothing at compile time stops a non-string title or a
		// non-resource icon entry.
		titles=new ArrayList();
		titles.add("Hungry Monkey Game");
		titles.add("Scary Ghost In Pictures Prank");
		titles.add("Neon Flowers Live Wallpaper");
		titles.add("Love Photos Live Wallpaper");
		titles.add("My Photo Aquarium Wallpaper");
		titles.add("Analog Clock Live Wallpaper");		
		titles.add("Feather Live Wallpaper");
		titles.add("3D Woodpecker Live Wallpaper");		
		titles.add("Christmas Magic Touch");
		titles.add("Aquarium Live Wallpaper");	
		titles.add("Bubbles Live Wallpaper");
		titles.add("3D Flowers Touch Wallpaper");
		titles.add("Add Photo in Hoardings");
		titles.add("I Love You Touch Wallpaper");
		titles.add("3D Butterfly Live Wallpaper");
		titles.add("3D Leaf Live Wallpaper");
		titles.add("FireWorks Live Wallpaper");
		titles.add("Christmas FireWorks Wallpaper");
		titles.add("My Photo Clock Live Wallpaper");
		
		icons = new ArrayList();
		icons.add(R.drawable.hungry_icon);
		icons.add(R.drawable.scary_ghost_in_pictures_icon);
		icons.add(R.drawable.neon_flowers_live_wallpaper_icon);
		icons.add(R.drawable.my_photo_animation_project_icon);
		icons.add(R.drawable.myphotoaquriumicon);
		icons.add(R.drawable.analog_clock_live_wallpaper);
		icons.add(R.drawable.feather_icon);
		icons.add(R.drawable.wood_pecker_icon);
		icons.add(R.drawable.xmas_icon);
		icons.add(R.drawable.aquarium_icon);
		icons.add(R.drawable.bubble_icon);
		icons.add(R.drawable.flower_1);
		icons.add(R.drawable.photo_hoardings_wallpaper);
		icons.add(R.drawable.valentines_day_2015_icon);
		icons.add(R.drawable.butterfly_icon_1);
		icons.add(R.drawable.galaxy_note_3);
		icons.add(R.drawable.fireworks_live_wallpaper_icon);
		icons.add(R.drawable.christmas_fireworks_wallpaper_icon);
		icons.add(R.drawable.my_photo_clock_wallpaper_icon);
		}		
	
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	            super.onCreate(savedInstanceState);	            
	            setContentView(R.layout.gridview);
	            // The ad view must exist in the gridview layout. If it is missing, findViewById
	            // returns null and loadAd throws.
	            AdView mAdView = (AdView) findViewById(R.id.adView);
	           // Create an ad request. Check logcat output for the hashed device ID to
	            // get test ads on a physical device. e.g.
	            // "Use AdRequest.Builder.addTestDevice("ABCDEF012345") to get test ads on this device."
	            AdRequest adRequest = new AdRequest.Builder()
	                    .addTestDevice("A11D9ED566D267B5E9AA33A0F3C31B57")
	                    .build();

	            // Start loading the ad in the background.
	           mAdView.loadAd(adRequest);
	            
	            // Must run before the adapter is built. Otherwise titles and icons are still null
	            // when passed to GridAdapter.
	            populateLists();
	            
	        	adapter = new GridAdapter(this, titles, icons);
	        	listView=(ListView)findViewById(R.id.listView1);  
	        	listView.setAdapter(adapter); // Assigning the adapter to list.
	        	
	        	// The selector drawable decides how a pressed or selected row looks. The println
	        	// only logs that resource's integer id.
	        	listView.setSelector(R.drawable.listselector); // Setting selector to list
	        	System.out.println("color=" + R.drawable.listselector);
	        	// The listener gets this activity so it can start other activities from it.
	        	listView.setOnItemClickListener(new GridItemClickListener(GridViewExampleActivity.this));
	       }	    
}
