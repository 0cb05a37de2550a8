/*
 * Wraps a GL object. RenderThread hands it to EglHelper.
 */
package galsavio.ganesh_3d_rotate;

import javax.microedition.khronos.opengles.GL;

interface GLWrapper {
    GL wrap(GL gl);
}
