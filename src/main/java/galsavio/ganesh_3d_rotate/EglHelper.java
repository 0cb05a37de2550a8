package galsavio.ganesh_3d_rotate;

import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;

/**
 * Holds the EGL display, config, context and window surface of one render thread. All calls run
 * on that thread.
 */
class EglHelper {

    private final ConfigChooser configChooser;
    private final ContextFactory contextFactory;
    private final WindowSurfaceFactory surfaceFactory;
    private final GLWrapper glWrapper;

    EGL10 egl;
    EGLDisplay eglDisplay;
    EGLConfig eglConfig;
    EGLContext eglContext;
    EGLSurface eglSurface;

    EglHelper(ConfigChooser configChooser, ContextFactory contextFactory,
            WindowSurfaceFactory surfaceFactory, GLWrapper glWrapper) {
        this.configChooser = configChooser;
        this.contextFactory = contextFactory;
        this.surfaceFactory = surfaceFactory;
        this.glWrapper = glWrapper;
    }

    /**
     * Opens the display and creates a context for the chosen config. The config is chosen once
     * and kept; a context is made again after finish.
     */
    public void start() {
        if (egl == null) {
            egl = (EGL10) EGLContext.getEGL();
        }
        if (eglDisplay == null) {
            eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            egl.eglInitialize(eglDisplay, new int[2]);
        }
        if (eglConfig == null) {
            eglConfig = configChooser.chooseConfig(egl, eglDisplay);
        }
        if (eglContext == null) {
            eglContext = contextFactory.createContext(egl, eglDisplay, eglConfig);
        }
        eglSurface = null;
    }

    /**
     * Replaces any earlier window surface with one on the holder, makes it current and returns
     * the GL to draw with, wrapped by glWrapper when one is set.
     */
    public GL createSurface(SurfaceHolder holder) {
        destroySurface();
        eglSurface = surfaceFactory.createWindowSurface(egl, eglDisplay, eglConfig, holder);
        egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
        GL gl = eglContext.getGL();
        if (glWrapper != null) {
            gl = glWrapper.wrap(gl);
        }
        return gl;
    }

    /**
     * Shows the frame just drawn.
     */
    public boolean swap() {
        return egl.eglSwapBuffers(eglDisplay, eglSurface);
    }

    public void destroySurface() {
        if (eglSurface != null && eglSurface != EGL10.EGL_NO_SURFACE) {
            egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_CONTEXT);
            surfaceFactory.eglDestroySurface(egl, eglDisplay, eglSurface);
        }
        eglSurface = null;
    }

    /**
     * Destroys the context and closes the display. It may be called more than once.
     */
    public void finish() {
        if (eglContext != null) {
            contextFactory.destroyContext(egl, eglDisplay, eglContext);
            eglContext = null;
        }
        if (eglDisplay != null) {
            egl.eglTerminate(eglDisplay);
            eglDisplay = null;
        }
    }
}
