/*
 * Creates and destroys the EGL context for a display and configuration. WallpaperEngine defaults
 * to DefaultContextFactory and hands it on to RenderThread.
 */
package galsavio.ganesh_3d_rotate;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

interface ContextFactory {
    EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config);
    void destroyContext(EGL10 egl, EGLDisplay display,
            EGLContext context);
}
