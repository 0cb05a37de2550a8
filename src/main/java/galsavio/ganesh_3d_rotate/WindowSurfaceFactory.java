package galsavio.ganesh_3d_rotate;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Creates and destroys EGL window surfaces for a native window. setRenderer falls back to
 * DefaultWindowSurfaceFactory when none is set.
 */
interface WindowSurfaceFactory {
    EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display,
            EGLConfig config, Object nativeWindow);
    void eglDestroySurface(EGL10 egl, EGLDisplay display,
            EGLSurface surface);
}
