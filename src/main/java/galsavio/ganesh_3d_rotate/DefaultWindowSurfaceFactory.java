package galsavio.ganesh_3d_rotate;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Default factory used by setRenderer. Creation blocks the calling thread until EGL returns a
 * non-null window surface, unless the window is invalid or the thread is interrupted; both give
 * EGL_NO_SURFACE.
 */
class DefaultWindowSurfaceFactory  implements WindowSurfaceFactory {

    @Override
    public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display,
            EGLConfig config, Object nativeWindow) {
      
    	EGLSurface result = null;
        // Keep retrying until a window surface is obtained
        while (result == null) {
            try {
            	// EGL throws this for a window that is not or no longer valid; retrying on it
            	// would never end, and the render thread could not see the surface go.
            	result = egl.eglCreateWindowSurface(display, config, nativeWindow,
                        null);               
            } catch (IllegalArgumentException e){
            	return EGL10.EGL_NO_SURFACE;
            } 
            if (result == null) {
                try {                    	
                    // Waits 1 ms between attempts. An interrupt ends the loop and stays set.
                    Thread.sleep(1);
                } catch (InterruptedException ee) {
                	Thread.currentThread().interrupt();
                	return EGL10.EGL_NO_SURFACE;
                }
            }
        }
        return result;
    }

    @Override
    public void eglDestroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface) {
        egl.eglDestroySurface(display, surface);
    }
}
