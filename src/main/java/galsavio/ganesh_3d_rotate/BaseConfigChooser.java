package galsavio.ganesh_3d_rotate;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Abstract base config chooser. Finds supported config which matches specification and calls
 * subclass to choose the actual one.
 */
abstract class BaseConfigChooser implements ConfigChooser {
  
    /**
     * Our specification of the configuration we desire.
     */
    protected int[] configSpec;

    /**
     * Create base configuration chooser.
     * 
     * @param configSpec
     *            Our specification of the configuration we desire.
     */
    public BaseConfigChooser(int[] configSpec) {
        // The array is stored without copying, so later changes by the caller affect chooseConfig.
        this.configSpec = configSpec;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        // Get the number of minimally matching EGL configurations
        int[] num_config = new int[1];
        // The first call passes no array and only counts the matching configs.
        egl.eglChooseConfig(display, configSpec, null, 0, num_config);
        // Get all matching configurations
        int numConfigs = num_config[0];
        // If no config matches, this fails early instead of allocating an empty array.
        if (numConfigs <= 0) {
            throw new IllegalArgumentException("No configs match configSpec");
        }

        EGLConfig[] configs = new EGLConfig[numConfigs];
        // The second call fills an array sized to the count from the first call.
        egl.eglChooseConfig(display, configSpec, configs, numConfigs, num_config);

        // Call subclass implementation to actually choose config
        EGLConfig config = filterConfigs(egl, display, configs);

        // A subclass that finds no suitable config must return null, which is turned into an
        // exception here.
        if (config == null) {
            throw new IllegalArgumentException("No config chosen");
        }

        return config;
    }

    /**
     * Choose config from list of available configs.
     * 
     * @param egl
     *            Interface to EGL system.
     * @param display
     *            Interface to EGL display connection.
     * @param possibleConfigs
     *            Array with available EGL configs.
     * @return Best matching EGL config.
     */
    abstract EGLConfig filterConfigs(EGL10 egl, EGLDisplay display, EGLConfig[] possibleConfigs);
}
