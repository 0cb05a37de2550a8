// Stand-in for the phone's EGL: Robolectric has none, and the real class is native.
// One display with one RGB565 config that has a 16-bit depth buffer; contexts whose GL is a
// GLImpl; window surfaces on the SurfaceHolder they are given; make current and swap per thread.
// EGLContext loads it outside Robolectric's sandbox, so it names no Android class: the sandbox
// has copies of its own.
package com.google.android.gles_jni;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;

public class EGLImpl implements EGL10 {

    static final class Context extends EGLContext {
        final GLImpl gl = new GLImpl();

        @Override
        public GL getGL() {
            return gl.gl;
        }
    }

    static final class WindowSurface extends EGLSurface {
    }

    private static final int[][] CONFIG = {
        {EGL_RED_SIZE, 5}, {EGL_GREEN_SIZE, 6}, {EGL_BLUE_SIZE, 5}, {EGL_ALPHA_SIZE, 0},
        {EGL_DEPTH_SIZE, 16}, {EGL_STENCIL_SIZE, 0}};

    private final EGLDisplay display = new EGLDisplayImpl(1);
    private final EGLConfig config = new EGLConfig() {};
    private final ThreadLocal<Context> current = new ThreadLocal<Context>();
    private volatile Context latest;

    public EGLImpl() {
    }

    private int attribute(int name) {
        for (int[] pair : CONFIG) {
            if (pair[0] == name) {
                return pair[1];
            }
        }
        return -1;
    }

    @Override
    public EGLDisplay eglGetDisplay(Object nativeDisplay) {
        return display;
    }

    @Override
    public boolean eglInitialize(EGLDisplay d, int[] version) {
        if (version != null) {
            version[0] = 1;
            version[1] = 0;
        }
        return d == display;
    }

    @Override
    public boolean eglChooseConfig(EGLDisplay d, int[] spec, EGLConfig[] configs, int size, int[] count) {
        boolean matches = true;
        // Unlike a real EGL, which lists every config that meets the spec, this stub has one
        // config and answers 1 or 0; any attribute missing from CONFIG, such as EGL_SAMPLES, makes
        // nothing match.
        for (int i = 0; spec != null && spec[i] != EGL_NONE; i += 2) {
            int have = attribute(spec[i]);
            matches &= have >= 0 && have >= spec[i + 1];
        }
        count[0] = matches ? 1 : 0;
        if (matches && configs != null && size > 0) {
            configs[0] = config;
        }
        return true;
    }

    @Override
    public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int name, int[] value) {
        int have = attribute(name);
        if (c != config || have < 0) {
            return false;
        }
        value[0] = have;
        return true;
    }

    @Override
    public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext share, int[] attribs) {
        if (c != config) {
            return EGL_NO_CONTEXT;
        }
        latest = new Context();
        return latest;
    }

    @Override
    public boolean eglDestroyContext(EGLDisplay d, EGLContext context) {
        // Destroys nothing: it only reports whether the context came from this stub.
        return context instanceof Context;
    }

    @Override
    public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object window, int[] attribs) {
        return window == null ? EGL_NO_SURFACE : new WindowSurface();
    }

    @Override
    public boolean eglDestroySurface(EGLDisplay d, EGLSurface surface) {
        return surface instanceof WindowSurface;
    }

    @Override
    public boolean eglMakeCurrent(EGLDisplay d, EGLSurface draw, EGLSurface read, EGLContext context) {
        // Never fails, unlike a real EGL, and ignores the display and surfaces; any other context,
        // EGL_NO_CONTEXT included, leaves this thread with none.
        current.set(context instanceof Context ? (Context) context : null);
        return true;
    }

    @Override
    public boolean eglSwapBuffers(EGLDisplay d, EGLSurface surface) {
        Context context = current.get();
        if (context == null || !(surface instanceof WindowSurface)) {
            return false;
        }
        context.gl.swap();
        return true;
    }

    @Override
    public boolean eglTerminate(EGLDisplay d) {
        current.remove();
        return true;
    }

    // What a run reads, by reflection: the tests' class loader has its own copy of this class.

    /** Frames swapped by the context made last. */
    public int framesSwapped() {
        return latest == null ? 0 : latest.gl.framesSwapped();
    }

    /** The calls of its last frame swapped, each as its name followed by its arguments. */
    public List<Object[]> lastFrame() {
        return latest == null ? new ArrayList<Object[]>() : latest.gl.lastFrame();
    }

    // Not called by the app.
    @Override public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { throw new UnsupportedOperationException(); }
    @Override public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { throw new UnsupportedOperationException(); }
    @Override public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { throw new UnsupportedOperationException(); }
    /**
     * Throws here, where a real EGL returns the last error code.
     */
    @Override public int eglGetError() { throw new UnsupportedOperationException(); }
    @Override public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] c, int s, int[] n) { throw new UnsupportedOperationException(); }
    @Override public EGLContext eglGetCurrentContext() { throw new UnsupportedOperationException(); }
    @Override public EGLDisplay eglGetCurrentDisplay() { throw new UnsupportedOperationException(); }
    @Override public EGLSurface eglGetCurrentSurface(int w) { throw new UnsupportedOperationException(); }
    @Override public boolean eglQueryContext(EGLDisplay d, EGLContext c, int a, int[] v) { throw new UnsupportedOperationException(); }
    @Override public String eglQueryString(EGLDisplay d, int n) { throw new UnsupportedOperationException(); }
    @Override public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int a, int[] v) { throw new UnsupportedOperationException(); }
    @Override public boolean eglReleaseThread() { throw new UnsupportedOperationException(); }
    @Override public boolean eglWaitGL() { throw new UnsupportedOperationException(); }
    @Override public boolean eglWaitNative(int e, Object b) { throw new UnsupportedOperationException(); }
}
