/*
 * Renders each wallpaper frame: a background model turning slowly about the vertical axis, then
 * the main mesh placed by Settings' camera and scale flags and moved by WallpaperConfig's mode
 * flags. Flags raised elsewhere are consumed and cleared at the top of onDrawFrame. Spin mode
 * feeds GLExample swipe state through updateRotation into a decaying velocity added to the shared
 * angle; swing mode uses updateSwing and a bouncing step that keeps rotationAngle near ±50
 * degrees.
 */
package galsavio.ganesh_3d_rotate;

import android.content.Context;
import android.opengl.GLU;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class WallpaperRenderer implements Renderer {
	public Context context;
	boolean largeModel;
	private float tiltAngle;
	private BackgroundModel backgroundModel;
	private MeshModel meshModel;
	/**
	 * These are static though read through this, so every renderer in the process shares one
	 * angle, velocity and swipe frame count.
	 */
	public static float baseSpeed;
	public static float angle = 0.0F;
	public static int rightSwipeFrames;
	public static int leftSwipeFrames;
	public static float velocity;
	private boolean bounced;
	int frameCount;

	/**
	 * GLExample.appContext must already be set, since both models are built with it here, before
	 * any surface exists.
	 */
	public WallpaperRenderer() {
		this.tiltAngle = 0.0F;
		this.context = GLExample.appContext;
		this.backgroundModel = new BackgroundModel(this.context);
		this.meshModel = new MeshModel(this.context);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		this.backgroundModel.uploadBuffers(gl);
		this.meshModel.uploadBuffers(gl);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearColor(0.0F, 0.0F, 0.0F, 0.5F);
		gl.glClearDepthf(1.0F);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Fragments with alpha at or below 0.1 are discarded before blending, so they write no
		// depth either.
		gl.glEnable(GL10.GL_ALPHA_TEST);
		gl.glAlphaFunc(GL10.GL_GREATER, 0.1F);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Aspect is width over height, e.g. 1080 by 1920 gives 0.5625; both models sit at z -15 or
		// -20, inside the 0.8 to 100 range. A zero height gives Infinity, not an exception.
		GLU.gluPerspective(gl, 45.0F, (float) width / (float) height, 0.8F,
				100.0F);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		this.frameCount++;

		// Every 70 frames GLExample.pressCount is cleared together with the frame counter.
		if (this.frameCount >= 70) {
			GLExample.pressCount = 0;
			this.frameCount = 0;
		}

		// Consume-and-clear handoff: a speed change resets the shared velocity to baseSpeed once,
		// ending any swipe momentum.
		if (Settings.speedChanged == true) {
			this.velocity = this.baseSpeed;
			Settings.speedChanged = false;
		}
		if (GLExample.backgroundChanged) {
			this.backgroundModel.loadTextures();
			GLExample.backgroundChanged = false;
		}
		if (gl == null) {
			return;
		}
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();

		gl.glPushMatrix();
		gl.glTranslatef(0.0F, -3.0F, -15.0F);
		gl.glRotatef(WallpaperConfig.backgroundAngle, 0.0F, 1.0F, 0.0F);

		this.backgroundModel.draw(gl);

		// Advanced after drawing: 0.02 a frame is one turn per 18,000 frames, and passing 360
		// subtracts a turn, so about 360.01 becomes 0.01.
		WallpaperConfig.backgroundAngle += WallpaperConfig.spinStep;
		if (WallpaperConfig.backgroundAngle > 360.0F) {
			WallpaperConfig.backgroundAngle -= 360.0F;
		}
		gl.glPopMatrix();

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();

		gl.glPushMatrix();

		// Each camera flag is tested on its own, so several set at once would compound; each tilts
		// about x by 30, -10 or 10 degrees, then turns about y by angle.
		if (Settings.cameraBgOne) {
			if (this.largeModel == true) {
				gl.glTranslatef(0.0F, -11.0F, -20.0F);
			} else {
				gl.glTranslatef(0.0F, -3.5F, -20.0F);
			}
			gl.glRotatef(30.0F, 1.0F, 0.0F, 0.0F);
			gl.glRotatef(this.angle, 0.0F, 1.0F, 0.0F);
		}

		if (Settings.cameraBgTwo) {
			if (this.largeModel == true) {
				gl.glTranslatef(0.0F, -11.0F, -20.0F);
			} else {
				gl.glTranslatef(0.0F, -3.5F, -20.0F);
			}
			gl.glRotatef(-10.0F, 1.0F, 0.0F, 0.0F);
			gl.glRotatef(this.angle, 0.0F, 1.0F, 0.0F);
		}

		if (Settings.cameraBgThree) {
			if (this.largeModel == true) {
				gl.glTranslatef(0.0F, -11.0F, -20.0F);
			} else {
				gl.glTranslatef(0.0F, -3.5F, -20.0F);
			}
			gl.glRotatef(10.0F, 1.0F, 0.0F, 0.0F);
			gl.glRotatef(this.angle, 0.0F, 1.0F, 0.0F);
		}

		// largeModel is set after the translations above have read it, so a style change moves
		// the model only from the next frame on.
		if (Settings.bgStyle20) {
			this.largeModel = false;
			gl.glScalef(0.3F, 0.3F, 0.3F);
		} else if (Settings.bgStyle30) {
			this.largeModel = false;
			gl.glScalef(0.41F, 0.41F, 0.41F);
		} else if (Settings.bgStyle40) {
			this.largeModel = true;
			gl.glScalef(0.7F, 0.7F, 0.7F);
		}

		// Only rotationAngle is zeroed; angle is kept, so the camera branch still applies the last
		// spin angle.
		if (WallpaperConfig.frozen) {
			WallpaperConfig.rotationAngle = 0.0F;
		} else if (WallpaperConfig.spinMode) {
			if (GLExample.wallpaperShown) {
				updateRotation();
				if (WallpaperConfig.rotationAngle > 360.0F)
					WallpaperConfig.rotationAngle -= 360.0F;
			} else {
				GLExample.wallpaperShown = false;
				this.angle += this.velocity;
			}
			if (Settings.touchOn) {
				updateRotation();
			} else
				this.angle += this.velocity;
			// Kept within one turn, so the angle keeps its float precision however long it spins.
			this.angle %= 360.0F;
			// Java's float remainder keeps the sign, so reverse spin stays negative, e.g. -370
			// becomes -10, the same turn for glRotatef.
			gl.glRotatef(this.angle, 0.0F, 1.0F, 0.0F);
		} else if (WallpaperConfig.swingMode) {
			if (GLExample.wallpaperShown) {
				updateSwing();
				// Step first, flip after: the sign reverses only once the angle passes ±50, e.g.
				// 49.9 + 0.3 = 50.2 flips swingSpeed to -0.3.
				WallpaperConfig.rotationAngle += WallpaperConfig.swingSpeed;
				if ((WallpaperConfig.rotationAngle > 50.0F)
						|| (WallpaperConfig.rotationAngle < -50.0F)) {
					WallpaperConfig.swingSpeed *= -1.0F;
				}

			} else {
				GLExample.wallpaperShown = false;
				WallpaperConfig.rotationAngle += WallpaperConfig.swingSpeed;
				if ((WallpaperConfig.rotationAngle > 50.0F)
						|| (WallpaperConfig.rotationAngle < -50.0F)) {
					WallpaperConfig.swingSpeed *= -1.0F;
				}
			}
			if (this.tiltAngle > 10.0F) {
				this.tiltAngle = 10.0F;
			}
			if (this.tiltAngle < 0.0F) {
				this.tiltAngle = 0.0F;
			}
			gl.glRotatef(WallpaperConfig.rotationAngle, 0.0F, 1.0F, 0.0F);
			if (WallpaperConfig.tiltEnabled) {
				gl.glRotatef(this.tiltAngle, 1.0F, 0.0F, 0.0F);
			}
		} else
			GLExample.wallpaperShown = false;

		this.meshModel.draw(gl, false);
		gl.glPopMatrix();
	}

	// Applies swipe-driven velocity (clamped to +/-1.1) to the spin angle.
	public void updateRotation() {
		// Without touch angle just grows by velocity; with it a swipe flag sets velocity to 1 plus
		// the stored swipe speed, capped at ±1.1 (0.05 gives 1.05), and counts frames while the
		// flag stays up.
		if (GLExample.touchEnabled) {
			if (GLExample.swipedRight) {
				this.velocity = (1.0F + GLExample.rightSwipeSpeed);
				if (this.velocity >= 1.1F)
					this.velocity = 1.1F;
				rightSwipeFrames += 1;
			}
			if (GLExample.swipedLeft) {
				this.velocity = (-(1.0F + GLExample.leftSwipeSpeed));
				if (this.velocity <= -1.1F)
					this.velocity = -1.1F;
				leftSwipeFrames += 1;
			}
			// After 10 frames the flag drops and velocity shrinks by 1/300 each frame while the
			// count stays, so from -1.1 it reaches -0.1 after about 718 frames; then the count
			// resets and velocity becomes -baseSpeed. leftSwipeSpeed keeps the magnitude for the
			// next swipe.
			if (leftSwipeFrames >= 10) {
				if (this.velocity >= -0.1D) {
					leftSwipeFrames = 0;
					this.velocity = (-this.baseSpeed);
				} else {
					if (GLExample.tapped == true) {
						this.velocity = this.baseSpeed;
					} else
						this.velocity += -(this.velocity / 300.0F);
					GLExample.leftSwipeSpeed = (-this.velocity);
					GLExample.swipedLeft = false;
				}
			}
			// Mirror of the left case: positive velocity decays until at most 0.1, then resets to
			// baseSpeed.
			if (rightSwipeFrames >= 10) {
				if (this.velocity <= 0.1D) {
					rightSwipeFrames = 0;
					this.velocity = this.baseSpeed;
				} else {
					if (GLExample.tapped) {
						this.velocity = this.baseSpeed;
					} else
						this.velocity -= this.velocity / 300.0F;
					GLExample.rightSwipeSpeed = this.velocity;
					GLExample.swipedRight = false;
				}
			}
			this.angle += this.velocity;
		} else {
			this.angle += this.velocity;
		}
	}

	// Applies swipe-driven velocity to the swing angle, stopping it at +/-50 degrees.
	private void updateSwing() {
		// Without touch velocity is added straight to rotationAngle; with it, swipes set velocity
		// as in updateRotation but capped at ±7.
		WallpaperConfig.flipped = false;
		if (GLExample.touchEnabled) {
			if (GLExample.swipedRight) {
				this.velocity = (1.0F + GLExample.rightSwipeSpeed);
				if (this.velocity >= 7.0F)
					this.velocity = 7.0F;
				rightSwipeFrames += 1;
			}
			if (GLExample.swipedLeft) {
				this.velocity = (-(1.0F + GLExample.leftSwipeSpeed));
				if (this.velocity <= -7.0F)
					this.velocity = -7.0F;
				leftSwipeFrames += 1;
			}
			if (leftSwipeFrames >= 10) {
				if (this.velocity >= -0.1D) {
					leftSwipeFrames = 0;
					this.velocity = (-this.baseSpeed);
				} else {
					if (WallpaperConfig.paused) {
						this.velocity = this.baseSpeed;
					} else
						this.velocity += -(this.velocity / 300.0F);
					// During decay velocity moves rotationAngle directly; passing -50 pins it
					// there, zeroes velocity and sets swingSpeed to +0.2, heading back toward
					// zero.
					WallpaperConfig.rotationAngle += this.velocity;
					if (WallpaperConfig.rotationAngle < -50.0F) {
						this.velocity = 0.0F;
						WallpaperConfig.rotationAngle = -50.0F;
						WallpaperConfig.swingSpeed = 0.2F;
						if ((!WallpaperConfig.swingMode))
							this.bounced = true;
					}
					GLExample.leftSwipeSpeed = (-this.velocity);
					GLExample.swipedLeft = false;
				}
			}
			if (rightSwipeFrames >= 10) {
				if (this.velocity <= 0.1D) {
					rightSwipeFrames = 0;
					this.velocity = this.baseSpeed;
				} else {
					if (WallpaperConfig.paused) {
						this.velocity = this.baseSpeed;
					} else {
						this.velocity -= this.velocity / 300.0F;
					}
					WallpaperConfig.rotationAngle += this.velocity;
					// swingSpeed becomes +0.2 here too; the next swing step reaches 50.2, which
					// flips it to -0.2.
					if (WallpaperConfig.rotationAngle > 50.0F) {
						WallpaperConfig.rotationAngle = 50.0F;
						this.velocity = 0.0F;
						WallpaperConfig.swingSpeed = 0.2F;
						if ((!WallpaperConfig.swingMode)) {
							this.bounced = true;
						}
					}
					GLExample.rightSwipeSpeed = this.velocity;
					GLExample.swipedRight = false;
				}
			}
		} else
			WallpaperConfig.rotationAngle += this.velocity;
	}
}
