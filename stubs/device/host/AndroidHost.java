// Stand-in for Android's part around the app under Robolectric: the launcher, the lock screen,
// the task list and the media files that a phone answers with, set through Robolectric's shadows,
// and the calls with which the wallpaper picker drives a live wallpaper. It holds no app logic.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import javax.microedition.khronos.egl.EGLContext;

import galsavio.ganesh_3d_rotate.GLExample;
import galsavio.ganesh_3d_rotate.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class AndroidHost {
    public static final String LAUNCHER = "com.example.launcher";

    public final Application app = RuntimeEnvironment.getApplication();
    public final SurfaceHolder holder = new SurfaceView(app).getHolder();
    public WallpaperService.Engine engine;

    public AndroidHost() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = LAUNCHER;
        launcher.activityInfo.name = LAUNCHER + ".Home";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(home, launcher);
        Uri audio = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.ganeshmantraaudio);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, audio),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        showing(LAUNCHER, false);
    }

    /** The task on top is the given package's, and the screen is locked or not. */
    public void showing(String packageName, boolean locked) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(packageName, packageName + ".Top");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(new ArrayList<ActivityManager.RunningTaskInfo>(Collections.singletonList(task)));
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setInRestrictedInputMode(locked);
    }

    /** What the wallpaper picker does to show the live wallpaper on a width x height screen. */
    public WallpaperService.Engine show(int width, int height) {
        GLExample service = Robolectric.setupService(GLExample.class);
        engine = service.onCreateEngine();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGB_565, width, height);
        engine.onVisibilityChanged(true);
        return engine;
    }

    /** Hides the wallpaper, then ends its surface and its engine. */
    public void end() {
        engine.onVisibilityChanged(false);
        engine.onSurfaceDestroyed(holder);
        engine.onDestroy();
    }

    /** The device's EGL, read by reflection: EGLContext loads it outside Robolectric's sandbox. */
    @SuppressWarnings("unchecked")
    private static <T> T device(String method) {
        Object egl = EGLContext.getEGL();
        try {
            return (T) egl.getClass().getMethod(method).invoke(egl);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Frames that the render thread has drawn and swapped. */
    public static int framesSwapped() {
        return AndroidHost.<Integer>device("framesSwapped");
    }

    /** The calls of the last frame swapped, each as its name followed by its arguments. */
    public static List<Object[]> lastFrame() {
        return device("lastFrame");
    }

    /** Waits until the render thread has swapped more than the given frames, at most two seconds. */
    public static List<Object[]> frameAfter(int frames) throws InterruptedException {
        long end = System.currentTimeMillis() + 2000;
        while (framesSwapped() <= frames && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        return lastFrame();
    }

    /** The glDrawElements calls of a frame, each with the texture bound and the last y rotation. */
    public static List<String> draws(List<Object[]> frame) {
        List<String> draws = new ArrayList<String>();
        Object texture = 0;
        Object rotation = 0f;
        for (Object[] call : frame) {
            if (call[0].equals("glBindTexture")) {
                texture = call[2];
            } else if (call[0].equals("glRotatef") && call[3].equals(1f)) {
                rotation = call[1];
            } else if (call[0].equals("glDrawElements")) {
                draws.add("glDrawElements count=" + call[2] + " texture=" + texture + " rotation=" + rotation);
            }
        }
        return draws;
    }
}
