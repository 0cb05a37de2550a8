package galsavio.ganesh_3d_rotate;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Default factory used by setRenderer. Creation blocks the calling thread until EGL returns a
 * non-null window surface, however long that takes.
 */
class DefaultWindowSurfaceFactory  implements WindowSurfaceFactory {

    @Override
    public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display,
            EGLConfig config, Object nativeWindow) {
      
    	EGLSurface result = null;
        // Keep retrying until a window surface is obtained
        while (result == null) {
            try {
            	// Any throwable is swallowed and handled like a null result, so the loop tries
            	// again.
            	result = egl.eglCreateWindowSurface(display, config, nativeWindow,
                        null);               
            } catch (Throwable e){
            } 
            if (result == null) {
                try {                    	
                    // Waits 1 ms between attempts. An interrupt is swallowed and does not end the
                    // loop.
                    Thread.sleep(1);
                } catch (InterruptedException ee) {
                	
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
