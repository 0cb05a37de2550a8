/*
 * Process-wide static settings that the renderer reads and changes each frame: frozen, spin and
 * swing flags pick the motion, while the angle, speed and step fields carry animation state
 * between frames.
 */
package galsavio.ganesh_3d_rotate;

public class WallpaperConfig {

	public static boolean musicOn;
	
    public static boolean paused = false;

	public static float rotationAngle = 0.2F;

	static boolean swingMode = true;

	static boolean tiltEnabled = true;

	public static boolean frozen = true;

	static float swingSpeed = 0.3F;

	static int stepCount = 0;

	static float velocityReset = 0.0F;

	static Float threshold = Float.valueOf(0.5F);

	public static boolean spinMode = true;

	public static boolean flipped = false;

	public static float backgroundAngle = 0.1F;

	public static float spinStep = 0.02F;

	public static int backgroundPicture = 1;
		
}
