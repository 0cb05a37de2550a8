/*
 * Requests minimum colour, alpha, depth and stencil sizes through an EGL attribute list, then
 * picks from the offered configs the one whose channel sizes are closest to the targets. The sizes
 * are kept in protected fields, so a subclass can change the colour targets used for scoring
 * without changing the attribute list.
 */
package galsavio.ganesh_3d_rotate;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class RgbConfigChooser extends BaseConfigChooser {

    public RgbConfigChooser(int r, int g, int b, int a, int depth, int stencil) {
        super(new int[] {EGL10.EGL_RED_SIZE, r, EGL10.EGL_GREEN_SIZE, g,
                EGL10.EGL_BLUE_SIZE, b, EGL10.EGL_ALPHA_SIZE, a,
                EGL10.EGL_DEPTH_SIZE, depth, EGL10.EGL_STENCIL_SIZE, stencil, EGL10.EGL_NONE});
        redSize = r; greenSize = g; blueSize = b; alphaSize = a;
        depthSize = depth; stencilSize = stencil;
        
    }

    @Override
    public EGLConfig filterConfigs(EGL10 egl, EGLDisplay display,
            EGLConfig[] configs) {
        EGLConfig closestConfig = null;
        // Starts at 1000; a config replaces the current best only when its score is strictly
        // lower, so ties keep the earlier one. Returns null when no config has enough depth and
        // stencil. With targets 5/6/5/0, an 8/8/8/8 config scores 3+2+3+8 = 16 and a 5/6/5/0
        // config scores 0.
        int score = 1000;
        for(EGLConfig config : configs) {
            int d = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
            int s = getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
            
            if(d >= depthSize && s >= stencilSize) {
                int r = getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
                int g = getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
                int b = getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
                int a = getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
                int newScore = Math.abs(r - redSize) + Math.abs(g - greenSize) + Math.abs(b - blueSize) + Math.abs(a - alphaSize);
                
                if(score <= newScore) continue;
                else {
                    score = newScore;
                    closestConfig = config;
                }

            }
            
            
        } 
        
        return closestConfig;
    }
    
    private int getConfigAttrib(EGL10 egl, EGLDisplay display,
            EGLConfig config, int attribute, int defaultValue) {
        // Reuses one shared array for the result and returns defaultValue when the query fails.
        return egl.eglGetConfigAttrib(display, config, attribute, attribValue) ? attribValue[0] : defaultValue;
    }
    
    private int attribValue[] = new int[1];
    protected int redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize; 
    
}
