/*
 * Callbacks made on the render thread: once per new context, after each new surface with its size,
 * and every frame before the swap.
 */
package galsavio.ganesh_3d_rotate;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public interface Renderer {
    void onSurfaceCreated(GL10 gl, EGLConfig config);
    void onSurfaceChanged(GL10 gl, int width, int height);
    void onDrawFrame(GL10 gl);
}
