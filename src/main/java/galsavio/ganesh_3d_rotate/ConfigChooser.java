/*
 * Picks the EGL configuration for a display. RenderThread hands it to EglHelper.
 */
package galsavio.ganesh_3d_rotate;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

interface ConfigChooser {
    EGLConfig chooseConfig(EGL10 egl, EGLDisplay display);
}
