// Stand-in for the phone's OpenGL ES: Robolectric has no GL, and the real class is native.
// A context's GL is a GL10/GL11 that draws nothing. It hands out buffer and texture names,
// answers GL_NO_ERROR, and keeps the calls of the last frame that was swapped, so that a run can
// read what was drawn. Only one frame is kept, so memory stays flat while the render thread loops.
package com.google.android.gles_jni;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class GLImpl implements GL, InvocationHandler {

    public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class, GL11.class}, this);

    private int nextName = 1;
    private List<Object[]> frame = new ArrayList<Object[]>();
    private List<Object[]> lastFrame = Collections.emptyList();
    private int framesSwapped;

    @Override
    public synchronized Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        if (method.getDeclaringClass() == Object.class) {
            return name.equals("equals") ? proxy == args[0]
                    : name.equals("hashCode") ? System.identityHashCode(proxy) : "GL stand-in";
        }
        if (name.equals("glGenBuffers") || name.equals("glGenTextures")) {
            int[] names = (int[]) args[1];
            for (int i = 0; i < (Integer) args[0]; i++) {
                names[(Integer) args[2] + i] = nextName++;
            }
        }
        Object[] call = new Object[1 + (args == null ? 0 : args.length)];
        call[0] = name;
        if (args != null) {
            System.arraycopy(args, 0, call, 1, args.length);
        }
        frame.add(call);
        Class<?> type = method.getReturnType();
        if (type == boolean.class) {
            return false;
        }
        if (type == int.class) {
            return 0;
        }
        return type == String.class ? "" : null;
    }

    synchronized void swap() {
        lastFrame = frame;
        frame = new ArrayList<Object[]>();
        framesSwapped++;
    }

    /** The calls of the last frame swapped, each as its name followed by its arguments. */
    public synchronized List<Object[]> lastFrame() {
        return new ArrayList<Object[]>(lastFrame);
    }

    public synchronized int framesSwapped() {
        return framesSwapped;
    }
}
