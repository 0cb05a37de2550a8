/*
 * Live wallpaper service that records the application context when created and returns a new
 * WallpaperEngine for each engine request. The static fields are process-wide state that other
 * classes read and write; for example, LunchSettings sets wallpaperActive on each resume.
 */
package galsavio.ganesh_3d_rotate;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;

public class GLExample extends WallpaperService {
  public static Context appContext;
  public Context context;
  static boolean swipedLeft;
  static boolean swipedRight;
  public static int pressCount;
  public static boolean wallpaperShown;
  public static boolean touchEnabled;
  public static boolean tapped;
  public static boolean backgroundChanged;
  /**
   * Starts true, so Settings.onBackPressed shows its interstitial even before LunchSettings has
   * resumed.
   */
  public static boolean wallpaperActive = true;
  public static float rightSwipeSpeed;
  public static float leftSwipeSpeed;
  MediaPlayer mediaPlayer;
  GestureDetector gestureDetector;
  boolean renderRequested;
  boolean paused;
  SharedPreferences preferences;

  public GLExample() {}

  public GLExample(Context context) {
    this.context = context;
  }

  public void onCreate() {
    super.onCreate();
    appContext = getApplicationContext();
  }

  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Each engine receives the application context, not this service instance, as its context.
   */
  public WallpaperService.Engine onCreateEngine() {
    return new WallpaperEngine(this, getApplicationContext());
  }
}
