/*
 * Drives one live wallpaper. It turns shared preferences into static settings in WallpaperConfig,
 * Settings, WallpaperRenderer and GLExample, and forwards surface lifecycle calls to its
 * RenderThread. It also pauses or resumes rendering and music as visibility changes. The
 * constructor applies the "files" preferences and then setRenderer starts the render thread;
 * onCreate switches to the default preferences and reapplies them. Touch events set swipe, tap and
 * speed fields on GLExample and WallpaperRenderer, and gesture callbacks arrive through the
 * GestureDetector built in onCreate.
 */
package galsavio.ganesh_3d_rotate;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.List;

public class WallpaperEngine extends  WallpaperService.Engine
	implements  SharedPreferences.OnSharedPreferenceChangeListener, GestureDetector.OnGestureListener {

	/**
	 * Created once by setRenderer; every lifecycle method below dereferences it.
	 */
	private  RenderThread renderThread;
	
	private  ContextFactory contextFactory;
	private  WindowSurfaceFactory surfaceFactory;
	private  GLWrapper glWrapper;	
	private  ConfigChooser configChooser;
	
	final GLExample example;
	/**
	 * True from surface creation until onDestroy.
	 */
	boolean visible;
	boolean keyguardLocked;
	/**
	 * Position of the last ACTION_DOWN. Moves compare against it, not against the previous move.
	 */
	float touchX; 	float touchY;
	
	int homeSwitchCount;
	
	String ganeshValue;
	float moveDistance;
	
	/**
	 * Needs renderThread, so it only works after setRenderer.
	 */
	public void setRenderMode(int renderMode) {
		renderThread.setRenderMode(renderMode);
	}
	
	
	
	
	public WallpaperEngine(GLExample glExample, Context  context) {  
		// Outer-instance call, because the engine is an inner class of the GLExample service.
		glExample.super();
		
		example = glExample;
		example.preferences = context.getSharedPreferences("files", Context.MODE_PRIVATE);
		example.preferences.registerOnSharedPreferenceChangeListener(this);
		// A null key is fine here, since the listener ignores the key and reapplies every setting.
		onSharedPreferenceChanged(example.preferences, null);
		
		
		// setRenderer must come before setRenderMode, which dereferences renderThread.
		setRenderer(new WallpaperRenderer());
		// continuous rendering
		setRenderMode(1);
	}
	
	
    public void onResume() {
        renderThread.onResume();
    }

    public void onPause() {
        renderThread.onPause();
    }
    
	public void attachPlayerListener() {
		if (WallpaperConfig.musicOn) {
			if (example.mediaPlayer == null) {
				startMusic();
			}
			// MediaPlayer.create returns null on failure; this call then throws, and
			// onVisibilityChanged swallows the exception.
			example.mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
		}
	}
	
	private void startMusic() {
		if (WallpaperConfig.musicOn && example.mediaPlayer == null) {
			example.mediaPlayer = MediaPlayer.create(GLExample.appContext, R.raw.ganeshmantraaudio);
		} 		
	}
	
	public void stopMusic() {
		if (example.mediaPlayer != null) {
			// Order matters: stop, then reset, then release. After release this player instance
			// cannot be used again, so the next show creates a new one.
			example.mediaPlayer.stop();
			example.mediaPlayer.reset();
			example.mediaPlayer.release();
			example.mediaPlayer = null;
		} 		
		System.gc();
	}
	
    private void ensureRendererUnset() {
        if (renderThread != null) {
            // Keeps setRenderer from starting more than one render thread per engine.
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
    }

   /**
	 * Applies the settings when a preference changes.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		
		// The key is not read, so every change reapplies all settings. Defaults: touch and music
		// on, background "30", camera "3", speed "7", tilt "0", picture "1".
		GLExample.touchEnabled = sharedPreferences.getBoolean("soundonoff", true);	
			
			 applyBackground(sharedPreferences.getString("cube2_bg", "30"));
			 applyBackgroundCamera(sharedPreferences.getString("cube2_bg_camera", "3"));
			 applyRotationSpeed(sharedPreferences.getString("speed_Of_rotation", "7"));
			 
			 applyTiltMode(sharedPreferences.getString("tl", "0"));
			
			
			 ganeshValue = sharedPreferences.getString("ganesh", "1");
				applyGaneshMode(ganeshValue);
			 
			 WallpaperConfig.musicOn = sharedPreferences.getBoolean("musiconoff", true);
		
		return;								
	}	

	
	
	
	/**
	 * "1" to "4" map to backgroundPicture 1 to 4. Any other value leaves it unchanged, but touch is
	 * always enabled.
	 */
	private void applyGaneshMode(String picture) {
		// Set even when the value matches none of the cases.
		GLExample.backgroundChanged = true;
		
		if (picture.equals("1")) {	
        	WallpaperConfig.backgroundPicture = 1;
				
		} else if (picture.equals("2")) {
		
			WallpaperConfig.backgroundPicture = 2;
			
		} else if (picture.equals("3")) {
			
			WallpaperConfig.backgroundPicture = 3;

		} else if (picture.equals("4")) {
			
			WallpaperConfig.backgroundPicture = 4;
			
		}
	}


	/**
	 * Sets the rotation mode (spin, swing or frozen).
	 * @param tiltModeSensitivityString
	 */
	private void applyTiltMode(
			String tiltModeSensitivityString) {
		// Values other than "0", "1" and "2" leave all three mode flags as they were.
		if (tiltModeSensitivityString.equals("0")) {
			WallpaperConfig.spinMode = true;
			WallpaperConfig.frozen = false;
			WallpaperConfig.swingMode = false;
			
			WallpaperRenderer.angle = 0;
		}else
			if (tiltModeSensitivityString.equals("1")) {
				WallpaperConfig.swingMode = true;
				WallpaperConfig.spinMode = false;
				WallpaperConfig.frozen = false;
				
				// Swing clamps the stored angle to the range -50 to 50; for example, 72 becomes 50
				// and -80 becomes -50.
				if (WallpaperConfig.rotationAngle > 50.0F) {
					WallpaperConfig.rotationAngle = 50.0F;
				}
				
				if (WallpaperConfig.rotationAngle < -50.0F) {
					WallpaperConfig.rotationAngle = -50.0F;
				}
				
			} else {
				if (tiltModeSensitivityString.equals("2")) {
					WallpaperConfig.frozen = true;
					WallpaperConfig.swingMode = false;
					WallpaperConfig.spinMode = false;
					WallpaperConfig.rotationAngle = 0;
					WallpaperRenderer.angle = 0;
				}
			}
	}
	
	
	public void applyRotationSpeed(
			String rotationSpeed) {
			// Values other than "7", "8" and "9" leave both baseSpeed and speedChanged unchanged.
			if (rotationSpeed.equals("7")) {
				Settings.speedChanged = true;
				WallpaperRenderer.baseSpeed = 0.1F;
			} else if (rotationSpeed.equals("8")) {
				Settings.speedChanged = true;
				WallpaperRenderer.baseSpeed = 0.2F;
			} else if (rotationSpeed.equals("9")) {
				Settings.speedChanged = true;
				WallpaperRenderer.baseSpeed = 0.3F;
			}
	
		}
	
	
	public void applyBackgroundCamera(String bgCamera) {
		// For "1", "2" or "3", exactly one camera flag ends up true; other values change nothing.
		if (bgCamera.equals("1")) {
			Settings.cameraBgOne = true;
			Settings.cameraBgTwo = false;
			Settings.cameraBgThree = false;				
		}
		else
			if (bgCamera.equals("2")) {
				Settings.cameraBgOne = false;
				Settings.cameraBgTwo = true;
				Settings.cameraBgThree = false;				
			}
			else
				if (bgCamera.equals("3")) {
					Settings.cameraBgOne = false;
					Settings.cameraBgTwo = false;
					Settings.cameraBgThree = true;				
				}
	}
	
	/**
	 * Applies the background style.
	 * @param bgStyle
	 */
	protected void applyBackground(String bgStyle) {
		// For "20", "30" or "40", exactly one style flag ends up true; other values change
		// nothing.
		if (bgStyle.equals("20")) {
			Settings.bgStyle20 = true;
			Settings.bgStyle30 = false;
			Settings.bgStyle40 = false;				
		}
		else
			if (bgStyle.equals("30")) {
				Settings.bgStyle20 = false;
				Settings.bgStyle30 = true;
				Settings.bgStyle40 = false;				
			}
			else
				if (bgStyle.equals("40")) {
					Settings.bgStyle20 = false;
					Settings.bgStyle30 = false;
					Settings.bgStyle40 = true;				
				}
	}
	
	

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
    	
    	super.onCreate(surfaceHolder);
    	
    	// Replaces the "files" preferences read in the constructor with the default ones. The
    	// listener stays registered on both.
    	example.preferences = PreferenceManager.getDefaultSharedPreferences(example);
    	example.preferences.registerOnSharedPreferenceChangeListener(this);
    			
        GLExample.touchEnabled = example.preferences.getBoolean("soundonoff", true);

        example.preferences.getString("cube2_mode", "2");
        
        // This engine receives the gesture callbacks. onTouchEvent feeds the detector only while
        // touchEnabled is set.
        example.gestureDetector = new GestureDetector(this);
        
		applyBackground(example.preferences.getString("cube2_bg", "30"));
		applyBackgroundCamera(example.preferences.getString("cube2_bg_camera", "3"));
		applyRotationSpeed(example.preferences.getString("speed_Of_rotation", "7"));
		applyTiltMode(example.preferences.getString("tl", "0"));
        
        WallpaperConfig.musicOn = example.preferences.getBoolean("musiconoff", true);
      
        ganeshValue = example.preferences.getString("ganesh", "1");
        
        applyGaneshMode(ganeshValue);	
		
		 // Without this the engine receives no onTouchEvent calls.
		 setTouchEventsEnabled(true);
        
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		visible = false;		
		// Blocks until the render thread has released EGL and ended.
		renderThread.requestExitAndWait();		
		
	}

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {     
		// Blocks until the render thread releases EGL, so the surface is no longer in use when
		// super handles its destruction.
		renderThread.surfaceDestroyed();		 
        super.onSurfaceDestroyed(holder);
    }
       
    @Override
    public void onVisibilityChanged(boolean visible) {
    	
    	// In this method, visible is the parameter from the system, not the field.
    	KeyguardManager km =
            (KeyguardManager) example.getSystemService(Context.KEYGUARD_SERVICE);
    
    	// true while the screen is locked
    	keyguardLocked = km.inKeyguardRestrictedInputMode();
   	 
	   	 ActivityManager am =
	   	      (ActivityManager) example.getSystemService(Context.ACTIVITY_SERVICE);		   	 	
	   	     
	   	// Asks for the top task only.
	   	List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
	   	// Newer platforms list no task to a service; the wallpaper is then treated as on the home
	   	// screen, and wallpaperShown follows visible.
	   	ComponentName componentName = tasks.isEmpty() ? null : tasks.get(0).topActivity;
	   	Intent intent = new Intent(Intent.ACTION_MAIN, null);
	   	
	   	intent.addCategory(Intent.CATEGORY_HOME);

	   	// Every activity that answers the home intent, one per installed launcher.
	   	List homeActivities = example.getPackageManager().queryIntentActivities(intent, 0);
	   	
	   	// Each home activity is tested on its own. With several launchers installed, the one on top
	   	// decides wallpaperShown and wallpaperActive and ends the loop.
	   	for (int activity = 0; activity < homeActivities.size(); activity++)
	   	{
	   	
	   		ResolveInfo info = (ResolveInfo) homeActivities.get(activity);
	   	
		   	// A null top component goes straight to the else branch on the first pass. Example
		   	// with launchers A and B and B on top: A fails the test and clears wallpaperActive,
		   	// then B matches, sets wallpaperShown from visible and sets wallpaperActive. With no
		   	// home activities, both flags keep their old values.
		   	if (componentName != null && !componentName.getPackageName().equals(info.activityInfo.packageName))
		   	{
		   		
		   		GLExample.wallpaperActive = false;
		   		
		   		// Each pass while locked raises the count. The first unlocked pass after that
		   		// forces wallpaperShown on and clears the count.
		   		if (keyguardLocked) 
		   		{
		   			GLExample.wallpaperShown = false;
		   			homeSwitchCount++;
		   		}
		   		else if (homeSwitchCount >= 1) {
		   			// Clear the accumulated count
		   			homeSwitchCount = 0;
		   			GLExample.wallpaperShown = true;
		   		} 
		   		else 
		   		{
		   			GLExample.wallpaperShown = visible;
		   		}	   		
		   	}
		   	else
		   	{
				GLExample.wallpaperShown = visible;				

		   		GLExample.wallpaperActive = true;
		   		break;
		   	}
	   	}

		// Shown on the home screen: reload settings, start music and resume. Otherwise: stop music
		// and pause.
		if (GLExample.wallpaperShown) {
			example.preferences = PreferenceManager.getDefaultSharedPreferences(example);
	    	example.preferences.registerOnSharedPreferenceChangeListener(this);
			example.preferences = PreferenceManager.getDefaultSharedPreferences(example);
	    	example.preferences.registerOnSharedPreferenceChangeListener(this);    	
	    	
			// Exceptions from MediaPlayer setup are swallowed so that rendering still resumes.
			try 
			{
				startMusic();
				attachPlayerListener(); 
			} catch(Exception ex)
			{
				
			}
			
	        GLExample.touchEnabled = example.preferences.getBoolean("soundonoff", true);	
			
			applyBackground(example.preferences.getString("cube2_bg", "30"));
			applyBackgroundCamera(example.preferences.getString("cube2_bg_camera", "3"));
			applyRotationSpeed(example.preferences.getString("speed_Of_rotation", "7"));
			applyGaneshMode(example.preferences.getString("ganesh", "1"));
			
			applyTiltMode(example.preferences.getString("tl", "0"));
			// Clears paused and requests a frame on the render thread.
			onResume();
			
		   	
		} else {
			
			try 
			{
				// Failures here are swallowed so that rendering still pauses.
				stopMusic();
			} catch (Exception ex)
			{
				
			}
			
			onPause();
	    	
		}
    	
		super.onVisibilityChanged(visible);
    }

	@Override
	public void onTouchEvent(android.view.MotionEvent event) {
		 
		super.onTouchEvent(event);
		
		
		// Touches act only while touchEnabled (read from "soundonoff") is true.
		if (GLExample.touchEnabled) {
			// getAction carries pointer bits for multi-touch, so secondary-pointer events match no
			// case.
			switch (event.getAction()) {
			
			case MotionEvent.ACTION_DOWN:
				touchX = event.getX();
				touchY = event.getY();	
				
				
				// Counts presses since the last drag; any move left or right resets it.
				GLExample.pressCount ++;
				
				// The flags hold the direction of the last drag. After a right drag a press nudges
				// rightSwipeSpeed; after a left drag it nudges leftSwipeSpeed.
				if(GLExample.swipedRight) {
					
					// Each press after a right drag adds 0.1, so three presses add 0.3, and the
					// frame counter restarts.
					GLExample.rightSwipeSpeed += 0.1f;
					
					WallpaperRenderer.rightSwipeFrames = 0;					
				}
				
				if(GLExample.swipedLeft) {
					GLExample.leftSwipeSpeed += 0.1f;
					
					WallpaperRenderer.leftSwipeFrames = 0;					
				}
				break;
			
			case MotionEvent.ACTION_MOVE:
				
				moveDistance += 1;
				float curX = event.getX();	
				// Direction is relative to the down point. With a down at x=100, a move to 140
				// marks a right swipe, a move to 80 a left swipe, and a move at exactly 100
				// neither.
				if (curX > touchX)
				{
					
					GLExample.pressCount = 0;
					
					moveDistance = 0;
					GLExample.tapped = false;						
					GLExample.swipedLeft = false;
					GLExample.swipedRight = true;
					WallpaperConfig.stepCount = 0;
					moveDistance = 0;
	               
	            } else if (curX < touchX)
	            {
	            	GLExample.pressCount = 0;
	            	
					moveDistance = 0;
					GLExample.tapped = false;									
					GLExample.swipedRight = false;
					GLExample.swipedLeft = true;
					WallpaperConfig.stepCount = 0;
					moveDistance = 0;					
	               
	            } else
	            { 
					if (moveDistance >= 1.01F) {
						  moveDistance = 0;
						  
					}
					WallpaperConfig.stepCount = 0;
					moveDistance = 0;
					 
	            }
				
				
				
				break;
			
			case MotionEvent.ACTION_UP:
				
				
				WallpaperConfig.stepCount = 0;
				moveDistance = 0;
				
				break;

			}
			
			// The detector sees the event after the switch, so on a tap onSingleTapUp sets tapped
			// after ACTION_UP's resets.
			example.gestureDetector.onTouchEvent(event);
		}
		
	};

	
	
    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
      visible = true;
	  // Hands the holder over before super, so the loop has it when it creates the EGL surface.
	  renderThread.surfaceCreated(holder);    	
      super.onSurfaceCreated(holder);
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Sets sizeChanged, so the next frame rebuilds the EGL surface and calls onSurfaceChanged.
        renderThread.onWindowResize(width, height);
        super.onSurfaceChanged(holder, format, width, height);
    }
    
    public void setRenderer(Renderer renderer) {
        ensureRendererUnset();
        if (configChooser == null) {
            // Defaults are filled in only for factories not already set; glWrapper is passed on as
            // it is.
            configChooser = new Rgb565ConfigChooser(true);
        }

        if (contextFactory == null) {
        	contextFactory = new DefaultContextFactory();
        }
        if (surfaceFactory == null) {
        	surfaceFactory = new DefaultWindowSurfaceFactory();
        }
        renderThread = new RenderThread(this, renderer, configChooser, contextFactory, surfaceFactory, glWrapper);
        // The thread starts at once and waits for a surface and a positive size before drawing.
        renderThread.start();
    	
    }


	/**
	 * The other gesture callbacks have no effect, and those that return a value return false.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}


	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}


	@Override
	public void onLongPress(MotionEvent e) {
		
	}


	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}


	@Override
	public void onShowPress(MotionEvent e) {
		
	}


	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		
        System.out.println("LLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLL");
        // Cleared again by any left or right move in onTouchEvent.
        GLExample.tapped = true;
		
		return false;
	}


	
    
}
