/*
 * Runs the GL work for one wallpaper on its own thread. Engine callbacks (surface created or
 * destroyed, resize, pause, resume, render mode, exit) set flags under the RenderThreadManager
 * monitor and call notifyAll. guardedRun waits on that same monitor until it has a window surface,
 * EGL ownership, a positive size, and either continuous mode or a render request. It then
 * snapshots the size and leaves the monitor. After that it creates the EGL surface when needed and
 * calls the Renderer's onSurfaceCreated, onSurfaceChanged and onDrawFrame before swapping. The
 * paused and renderRequested flags live on engine.example and are shared with the engine.
 */
package galsavio.ganesh_3d_rotate;

import android.view.SurfaceHolder;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

class RenderThread extends Thread {
	 	
	 	/**
	 	 * Set by surfaceCreated and passed to EglHelper.createSurface whenever a new EGL surface
	 	 * is made.
	 	 */
	 	public SurfaceHolder surfaceHolder;
	 	
	 	
    	/**
    	 * Monitor for every flag below. It is built per thread with this thread as its
    	 * activeThread, so the EGL owner it tracks is this thread's own eglOwner field.
    	 */
    	private final RenderThreadManager lock;
 
    /**
     * Zero until onWindowResize. The loop does not draw while either dimension is zero or less.
     */
    private int width = 0;
    private int height = 0;
    /**
     * 0 draws only when renderRequested is set; 1 draws on every pass.
     */
    private int renderMode;
    private EglHelper eglHelper;
    /**
     * True between surfaceCreated and surfaceDestroyed.
     */
    private boolean hasSurface;
    private Renderer renderer;
    private ConfigChooser configChooser;
    private ContextFactory contextFactory;
    private WindowSurfaceFactory surfaceFactory;
    private GLWrapper glWrapper;
    RenderThread eglOwner;
    
    /**
     * True while this thread owns EGL and has started eglHelper; releaseEgl clears it.
     */
    private boolean hasEglSurface;
    
    /**
     * Set at construction and on each resize, so the next draw pass rebuilds the EGL surface and
     * reports the size.
     */
    private boolean sizeChanged;
    /**
     * Set by the loop once EGL is released after the window surface goes; surfaceDestroyed waits
     * for it. The loop clears it when a surface returns, which forces the EGL surface to be
     * rebuilt.
     */
    private boolean eglReleased;
    private boolean releaseEglRequested;
    
    private ArrayList eventQueue;
    
    final WallpaperEngine engine;
       
    	/**
    	 * Set by requestExitAndWait and threadExited. Both the loop and surfaceDestroyed stop
    	 * waiting once it is set.
    	 */
    	public boolean exited = false;
    	
        public void onWindowResize(int w, int h) {
            synchronized (lock) {
                width = w;
                height = h;
                // The loop reads this to rebuild the EGL surface and call onSurfaceChanged with
                // the new width and height.
                sizeChanged = true;
                lock.notifyAll();
            }
        }
        
        /**
         * Called when the wallpaper surface has been created.
         */
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
        	// The holder is stored before the monitor is entered, so the loop sees it once it sees
        	// hasSurface.
        	this.surfaceHolder = surfaceHolder;
    	 		synchronized (lock) {
                    hasSurface = true;
                    lock.notifyAll();
                }   	 
        }


        /**
         * Called when the wallpaper surface has been destroyed; waits until
         * the EGL surface has been released.
         */
         public void surfaceDestroyed() {
        	synchronized (lock) {
                hasSurface = false;
                
                lock.notifyAll();
                // isAlive and exited keep this wait from hanging when the thread never ran or has
                // ended. An interrupt is restored and the wait goes on.
                while(!eglReleased && isAlive() && !exited) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                    	Thread.currentThread().interrupt();
                    }
                }
            }
        }
    
        /**
         * Resumes rendering.
         */
        public void onResume() {
        	synchronized (lock) {
                // onPause sets paused and onResume clears it; the loop waits while it is set.
                engine.example.paused = false;
                // Requesting a frame makes sure one is drawn on resume, even in render mode 0.
                engine.example.renderRequested = true;
                lock.notifyAll();
            }
        }

        /**
         * Pauses rendering.
         */
        public void onPause() {
        	 synchronized (lock) {
                 engine.example.paused = true;
                 lock.notifyAll();
             }
        }
      
      RenderThread(WallpaperEngine wp, Renderer renderer, ConfigChooser configChooser, ContextFactory contextFactory
              , WindowSurfaceFactory surfaceFactory, GLWrapper glWrapper) {
    	eventQueue = new ArrayList();    
    	lock = new RenderThreadManager(this);
    	// Starting true makes the first draw pass create the EGL surface and draw even in mode 0.
    	sizeChanged = true;
		engine = wp;
		engine.example.renderRequested = true;
		// continuous rendering
		renderMode = 1;

	    this.renderer = renderer;
        this.configChooser = configChooser;
        this.contextFactory = contextFactory;
        this.surfaceFactory = surfaceFactory;        
        this.glWrapper = glWrapper;
	}
      
      /**
       * Requests that the thread exit normally, and waits for it to exit.
       */
      public void requestExitAndWait() {
          // don't call this from the GL thread or it is a guaranteed
          // deadlock!
    	  synchronized (lock) {
              exited = true;
              lock.notifyAll();
          }
          // join runs outside the monitor because the render thread needs the monitor to see
          // exited and leave its loop.
          try {
              join();
          } catch (InterruptedException ex) {
        	  Thread.currentThread().interrupt();
          }
      }
      
    private boolean shouldExit() {
        synchronized(lock) {
            return exited;
        }
    }
    
    private Runnable takeEvent() {
        // Removes and returns the oldest queued event, or null when the queue is empty.
        synchronized(this) {
            Runnable r = null;
            if (eventQueue.size() > 0) {
                r = (Runnable) eventQueue.remove(0);
            }
            return r;
        }
    }
    
    private void releaseEgl() {
        // Does nothing unless this thread holds EGL, so a second call is a no-op.
        if (hasEglSurface) {
            hasEglSurface = false;
            eglHelper.destroySurface();
            lock.releaseEgl(this);
            eglHelper.finish();
        }
    }

    /**
     * Sets the rendering mode: 0 renders only on request, 1 renders
     * continuously.
     *
     * @param rMode the rendering mode
     */
    public void setRenderMode(int rMode) {
        if ( (0 > rMode) || (rMode > 1) ) {
            throw new IllegalArgumentException("renderMode");
        }
        synchronized (lock) {
            renderMode = rMode;
            // Only a switch to continuous mode has to wake the loop; mode 0 takes effect at the
            // loop's next check.
            if (rMode == 1) {
                lock.notifyAll();
            }
        }
    }
    
    private void guardedRun() throws InterruptedException {

    	// Each run builds its own EglHelper. gl stays null until the first EGL surface is created.
    	eglHelper = new EglHelper(configChooser, contextFactory, surfaceFactory, glWrapper);  
    	GL10 gl = null;
    	// Starts true so the first drawn pass calls onSurfaceCreated.
    	boolean createEglContext = true;
        boolean notifySurfaceChanged = true;
                
        try {
            outer:
            while (true) {
                if (this.shouldExit()) {
                    return;
                }
                boolean acquiredEglSurface;
                boolean createEglSurface;
                boolean eventsWaiting;
                int w;
                int h;
                synchronized (lock) {
                	// Reset once per outer pass and kept across waits in the inner loop, so an
                	// acquisition made before a wait still forces surface and context creation.
                	acquiredEglSurface = false;
                	while (true) {
                		// Manage the EGL surface first
                		if (!hasSurface) {
                           if (!eglReleased) {
                                releaseEgl();
                                eglReleased = true;
                                lock.notifyAll();
                            }
                        } else if (!hasEglSurface && lock.tryAcquireEgl(this)) {
                            hasEglSurface = true;
                            acquiredEglSurface = true;
                            eglHelper.start();
                            engine.example.renderRequested = true;
                    	}
                		if (this.exited) {                			
                            return;  
                        }
                        if (releaseEglRequested) {
                            releaseEglRequested = false;
                            eventsWaiting = true;
                            createEglSurface = false;
                            h = 0;
                            w = 0;
                            break;
                         }
                		
                		// Wait until there is something to draw
                		if (engine.example.paused || !hasSurface || !hasEglSurface
                				|| width <= 0 || height <= 0
                				|| !engine.example.renderRequested && renderMode != 1) {
                			// A wait releases the monitor, and any notifyAll restarts the checks
                			// from the top. Example: in mode 1, not paused, at 1080 by 1920 with
                			// EGL held, the loop never waits and draws every pass. In mode 0 it
                			// draws once per renderRequested.
                			lock.wait();
                			continue;
                		}
                
                        // Size and flags are snapshotted under the monitor. Drawing happens after
                        // the monitor is left, so engine callbacks are not blocked by a frame.
                        createEglSurface = sizeChanged;
                        w = width;
                        h = height;
                        sizeChanged = false;
                        engine.example.renderRequested = false;
                        // A window surface that came back after EGL was released needs a new EGL
                        // surface.
                        if (hasSurface && eglReleased) {
                            eglReleased = false;
                            lock.notifyAll();
                            createEglSurface = true;
                        }
                        eventsWaiting = false;
                        break;
                	}
                }

                if (eventsWaiting) {
                    // Run queued events until the queue is empty or the thread exits
                    do {
                        Runnable event = takeEvent();
                        if (event == null) {
                            continue outer;
                        }
                        event.run();
                    } while (!shouldExit());
                    return;
                }
            
                // A fresh acquisition needs both a new surface and a new onSurfaceCreated call.
                if (acquiredEglSurface) {
                    createEglSurface = true;
                    createEglContext = true;
                }
                if (createEglSurface) {
                    // Each new surface also triggers onSurfaceChanged below, even when the size is
                    // unchanged.
                    gl = (GL10) eglHelper.createSurface(surfaceHolder);
                    notifySurfaceChanged = true;
                }
                if (createEglContext) {
                    renderer.onSurfaceCreated(gl, eglHelper.eglConfig);                                
                    createEglContext = false;
                }
                if (notifySurfaceChanged) {
                	    renderer.onSurfaceChanged(gl, w, h);
                    notifySurfaceChanged = false;
                }
                // The snapshot size guards drawing, not the live fields.
                if (w > 0 && h > 0) {
                        renderer.onDrawFrame(gl);            	
                        eglHelper.swap();
                }
            }
        
        } finally {
            // Runs on return and on an InterruptedException from a wait, so EGL is released
            // however the loop ends.
            synchronized (lock) {
                releaseEgl();
                eglHelper.finish();
            }
        }
        
    }
    
    @Override
	public void run() {
		
    	// The thread id in the name tells several GL threads apart.
    	setName("GLThread " + getId());

        try {
            guardedRun();            
        } catch (InterruptedException e) {
            // fall thru and exit normally
        } finally {
            // Marks exited, drops EGL ownership and wakes waiters such as surfaceDestroyed, even
            // when guardedRun threw.
            lock.threadExited(this);
        }  
    
    	
	}
    
}
