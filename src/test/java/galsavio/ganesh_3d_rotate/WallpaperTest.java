/*
 * Runs the wallpaper engine through an AndroidHost that shows it on a 480 by 800 surface with a
 * live render thread. Each frame's GL calls come back as Object arrays whose first element is the
 * call name. Several checks compare framesSwapped across short sleeps, so they rely on the thread
 * drawing in real time.
 */
package galsavio.ganesh_3d_rotate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import host.AndroidHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    private AndroidHost host;
    private WallpaperEngine engine;
    private SharedPreferences prefs;

    @Before
    public void showOnHomeScreen() {
        // Swipe and tap state lives in static fields, so it is cleared here or one test's drag
        // would carry into the next.
        GLExample.swipedRight = GLExample.swipedLeft = GLExample.tapped = false;
        GLExample.rightSwipeSpeed = GLExample.leftSwipeSpeed = 0;
        WallpaperRenderer.rightSwipeFrames = WallpaperRenderer.leftSwipeFrames = 0;
        host = new AndroidHost();
        prefs = PreferenceManager.getDefaultSharedPreferences(host.app);
        engine = (WallpaperEngine) host.show(480, 800);
    }

    @After
    public void end() {
        // Only a live thread is ended; destroyEndsTheThread has already stopped it.
        if (renderThread().isAlive()) {
            host.end();
        }
    }

    private RenderThread renderThread() {
        return ReflectionHelpers.getField(engine, "renderThread");
    }

    /** Stops continuous drawing; each frame() then draws one frame on request. */
    private void onRequest() throws InterruptedException {
        engine.setRenderMode(0);
        // Loops until the swapped count stays the same across one 30 ms sleep; seen starting at -1
        // forces at least one read and one sleep. After that no frame from continuous mode can
        // turn up in a later frame().
        for (int seen = -1; seen != AndroidHost.framesSwapped(); Thread.sleep(30)) {
            seen = AndroidHost.framesSwapped();
        }
    }

    private List<Object[]> frame() throws InterruptedException {
        int before = AndroidHost.framesSwapped();
        // onResume is what asks for the frame here; frameAfter returns the calls of the first
        // frame swapped after the count taken just before.
        engine.onResume();
        return AndroidHost.frameAfter(before);
    }

    private static List<Object[]> calls(List<Object[]> frame, String name) {
        List<Object[]> found = new ArrayList<Object[]>();
        for (Object[] call : frame) {
            if (call[0].equals(name)) {
                found.add(call);
            }
        }
        return found;
    }

    /** The y rotation applied last before the model is drawn. */
    private static float modelRotation(List<Object[]> frame) {
        // Index 1 is the model, since the background is drawn first. The rotation is everything
        // after the 9 characters of rotation=, so it must be the last field of the string.
        String draws = AndroidHost.draws(frame).get(1);
        return Float.parseFloat(draws.substring(draws.indexOf("rotation=") + 9));
    }

    private void touch(int action, float x) {
        // Down time 0, event time now, y fixed at 300 and no meta state; only x varies.
        engine.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 300, 0));
    }

    private void dragRight() {
        touch(MotionEvent.ACTION_DOWN, 100);
        touch(MotionEvent.ACTION_MOVE, 300);
        touch(MotionEvent.ACTION_UP, 300);
    }

    @Test
    public void drawsBackgroundThenTexturedModelFrameAfterFrame() throws Exception {
        List<Object[]> frame = AndroidHost.frameAfter(0);
        List<String> draws = AndroidHost.draws(frame);
        assertEquals(2, draws.size());
        // 36 indices are 6 faces of 2 triangles of 3 corners. The space after texture=0 keeps the
        // match to texture 0 alone.
        assertTrue(draws.get(0), draws.get(0).startsWith("glDrawElements count=36 texture=0 "));
        assertTrue(draws.get(1), draws.get(1).startsWith("glDrawElements count=36 texture="));
        assertFalse(draws.get(1).startsWith("glDrawElements count=36 texture=0 "));
        int drawn = AndroidHost.framesSwapped();
        Thread.sleep(50);
        assertTrue(AndroidHost.framesSwapped() > drawn);

        onRequest();
        engine.onSurfaceChanged(host.holder, PixelFormat.RGB_565, 800, 480);
        frame = frame();
        // Element 0 is the call name, so index 3 is glViewport's third argument, the width.
        assertEquals(800, calls(frame, "glViewport").get(0)[3]);
        Object[] frustum = calls(frame, "glFrustumf").get(0);
        // glFrustumf(left, right, bottom, top, near, far): index 2 is right and index 4 is top,
        // whose ratio must match 800 / 480, about 1.667.
        assertEquals(800f / 480f, (Float) frustum[2] / (Float) frustum[4], 0.001f);
    }

    @Test
    public void settingsChangesShowInTheNextFrames() throws Exception {
        onRequest();
        prefs.edit().putString("cube2_bg", "40").putString("cube2_bg_camera", "1")
                .putString("speed_Of_rotation", "9").putString("tl", "0").putString("ganesh", "3").commit();
        List<Object[]> frame = frame();
        // Size 40 scales by 0.7 and camera 1 rotates by 30 in the second glRotatef; glGenTextures
        // shows a texture was made in this frame.
        assertEquals(0.7f, calls(frame, "glScalef").get(0)[1]);
        assertEquals(30f, calls(frame, "glRotatef").get(1)[1]);
        assertFalse(calls(frame, "glGenTextures").isEmpty());
        assertEquals(3, WallpaperConfig.backgroundPicture);
        float spin = modelRotation(frame);
        assertEquals(0.6f, modelRotation(frame()) - spin, 0.001f);
        WallpaperRenderer.angle = 359.8f;
        // 359.8 plus the 0.6 per frame is 360.4, which must wrap to 0.4.
        assertEquals(0.4f, modelRotation(frame()), 0.001f);

        // 99 is not a listed size, so the scale stays 0.7 from 40.
        prefs.edit().putString("cube2_bg", "99").putString("tl", "2").commit();
        frame = frame();
        assertEquals(0.7f, calls(frame, "glScalef").get(0)[1]);
        // Textures are made only in the frame right after a change, not in the one after it.
        assertTrue(calls(frame(), "glGenTextures").isEmpty());
        assertEquals(0f, modelRotation(frame()), 0f);

        prefs.edit().putBoolean("soundonoff", false).putBoolean("musiconoff", false).commit();
        // Checked right after commit with no frame drawn, so the change listener itself must clear
        // these flags.
        assertFalse(GLExample.touchEnabled);
        assertFalse(WallpaperConfig.musicOn);
    }

    @Test
    public void dragsSpinTheModelEachWayAndItSlowsBackToBaseSpeed() throws Exception {
        onRequest();
        frame();
        dragRight();
        frame();
        assertTrue(WallpaperRenderer.velocity >= 1.0f);
        engine.setRenderMode(1);
        // In continuous mode, waits up to 2 seconds for the speed to settle; the exact compare
        // means it must land on 0.1f itself.
        for (long end = System.currentTimeMillis() + 2000; WallpaperRenderer.velocity != 0.1f
                && System.currentTimeMillis() < end; Thread.sleep(5)) {
        }
        assertEquals(0.1f, WallpaperRenderer.velocity, 0f);

        onRequest();
        touch(MotionEvent.ACTION_DOWN, 300);
        touch(MotionEvent.ACTION_MOVE, 100);
        touch(MotionEvent.ACTION_UP, 100);
        frame();
        assertTrue(WallpaperRenderer.velocity <= -1.0f);
        // A tap with no movement, then 12 frames in which the left spin must slow back to a
        // magnitude of 0.1.
        touch(MotionEvent.ACTION_DOWN, 100);
        touch(MotionEvent.ACTION_UP, 100);
        for (int i = 0; i < 12; i++) {
            frame();
        }
        assertEquals(0.1f, Math.abs(WallpaperRenderer.velocity), 0f);
    }

    @Test
    public void touchesChangeNothingWithTouchOff() throws Exception {
        prefs.edit().putBoolean("soundonoff", false).commit();
        int presses = GLExample.pressCount;
        dragRight();
        assertFalse(GLExample.swipedRight);
        assertEquals(presses, GLExample.pressCount);
    }

    @Test
    public void swingStaysWithinItsBounds() throws Exception {
        prefs.edit().putString("tl", "1").commit();
        dragRight();
        for (int i = 0; i < 200; i++) {
            // frameAfter with the current count waits for the next frame; for 200 frames the swing
            // must stay within 50.5 either way.
            assertTrue(Math.abs(modelRotation(AndroidHost.frameAfter(AndroidHost.framesSwapped()))) <= 50.5f);
        }
    }

    @Test
    public void shownPlaysLoopingMusicAndHiddenPausesDrawingAndStopsIt() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowMediaPlayer player = shadowOf(engine.example.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertTrue(engine.example.mediaPlayer.isLooping());

        engine.onVisibilityChanged(false);
        // Hiding releases the player, END in Robolectric's states, and stops drawing; the 30 ms
        // wait lets a frame already under way finish.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        Thread.sleep(30);
        int drawn = AndroidHost.framesSwapped();
        Thread.sleep(50);
        assertEquals(drawn, AndroidHost.framesSwapped());

        engine.onVisibilityChanged(true);
        AndroidHost.frameAfter(drawn);
        assertTrue(AndroidHost.framesSwapped() > drawn);

        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer playing = engine.example.mediaPlayer;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(playing).getState());
        // A second visible call while already visible, then music off and hidden: the player kept
        // above must still be released.
        engine.onVisibilityChanged(true);
        prefs.edit().putBoolean("musiconoff", false).commit();
        engine.onVisibilityChanged(false);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
    }

    @Test
    public void lockedScreenPassesAreCountedAndTheNextUnlockedOneShowsIt() {
        // With the host reporting another package and true, the visible pass is counted and the
        // wallpaper marked neither shown nor active.
        host.showing("com.example.other", true);
        engine.onVisibilityChanged(true);
        assertEquals(1, engine.homeSwitchCount);
        assertFalse(GLExample.wallpaperShown);
        assertFalse(GLExample.wallpaperActive);

        host.showing("com.example.other", false);
        // With false, hiding puts the count back to 0 and marks the wallpaper shown; hiding again
        // clears that.
        engine.onVisibilityChanged(false);
        assertEquals(0, engine.homeSwitchCount);
        assertTrue(GLExample.wallpaperShown);
        engine.onVisibilityChanged(false);
        assertFalse(GLExample.wallpaperShown);

        // With an empty task list, the visible pass marks the wallpaper shown.
        shadowOf((ActivityManager) host.app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(new ArrayList<ActivityManager.RunningTaskInfo>());
        engine.onVisibilityChanged(true);
        assertTrue(GLExample.wallpaperShown);
    }

    @Test
    public void surfaceDestroyedReleasesEglAndANewSurfaceIsDrawnAgain() throws Exception {
        RenderThread thread = renderThread();
        engine.onSurfaceDestroyed(host.holder);
        // A null eglOwner shows the thread gave up EGL, and no frame may be swapped afterwards.
        assertNull(thread.eglOwner);
        int drawn = AndroidHost.framesSwapped();
        Thread.sleep(30);
        assertEquals(drawn, AndroidHost.framesSwapped());

        engine.onSurfaceCreated(host.holder);
        engine.onSurfaceChanged(host.holder, PixelFormat.RGB_565, 480, 800);
        Thread.sleep(50);
        drawn = AndroidHost.framesSwapped();
        Thread.sleep(50);
        assertTrue(AndroidHost.framesSwapped() > drawn);
    }

    @Test
    public void destroyEndsTheThread() {
        engine.onDestroy();
        // Checked right after onDestroy, so the thread must have ended by the time onDestroy
        // returns.
        assertFalse(renderThread().isAlive());
    }

    @Test(expected = IllegalArgumentException.class)
    public void renderModeOutsideZeroToOneIsRefused() {
        engine.setRenderMode(2);
    }
}
