package galsavio.ganesh_3d_rotate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;

import org.junit.Test;

/**
 * Tests rendering rules without a device. Config choice runs against a fake EGL10 built with a
 * dynamic proxy. It also covers window surface creation when EGL fails and how faces are split
 * into triangles.
 */
public class RenderingRulesTest {

    /** A display whose configs have these red, green, blue, alpha, depth and stencil sizes. */
    private static EGL10 display(final Map<EGLConfig, int[]> configs) {
        // An attribute's index here is also its index in each config's int[] of sizes.
        final int[] names = {EGL10.EGL_RED_SIZE, EGL10.EGL_GREEN_SIZE, EGL10.EGL_BLUE_SIZE,
                EGL10.EGL_ALPHA_SIZE, EGL10.EGL_DEPTH_SIZE, EGL10.EGL_STENCIL_SIZE};
        return (EGL10) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class<?>[] {EGL10.class},
                (proxy, method, args) -> {
                    // eglChooseConfig(display, spec, configs, size, numConfig): the count goes to
                    // args[4], and args[2] is filled only when an array is passed, so a chooser
                    // may first ask with null for the count.
                    if (method.getName().equals("eglChooseConfig")) {
                        ((int[]) args[4])[0] = configs.size();
                        if (args[2] != null) {
                            configs.keySet().toArray((EGLConfig[]) args[2]);
                        }
                        return true;
                    }
                    // Any other call is taken as eglGetConfigAttrib(display, config, attribute,
                    // value); an attribute not in names runs the index past the array and throws
                    // ArrayIndexOutOfBoundsException.
                    int attribute = 0;
                    while (names[attribute] != (Integer) args[2]) {
                        attribute++;
                    }
                    ((int[]) args[3])[0] = configs.get(args[1])[attribute];
                    return true;
                });
    }

    private static EGLConfig config() {
        return new EGLConfig() {};
    }

    @Test
    public void chooserTakesNearestColourSizesWithEnoughDepthAndStencil() {
        EGLConfig rgba8888 = config();
        EGLConfig rgb565Depth16 = config();
        EGLConfig rgba8888Depth24Stencil8 = config();
        Map<EGLConfig, int[]> configs = new HashMap<EGLConfig, int[]>();
        configs.put(rgba8888, new int[] {8, 8, 8, 8, 0, 0});
        configs.put(rgb565Depth16, new int[] {5, 6, 5, 0, 16, 0});
        configs.put(rgba8888Depth24Stencil8, new int[] {8, 8, 8, 8, 24, 8});
        EGL10 egl = display(configs);

        assertSame(rgb565Depth16, new Rgb565ConfigChooser(true).chooseConfig(egl, null));
        // Depth 16 leaves rgb565Depth16 and rgba8888Depth24Stencil8; the one whose colour sizes
        // match 8888 is expected.
        assertSame(rgba8888Depth24Stencil8, new RgbConfigChooser(8, 8, 8, 8, 16, 0).chooseConfig(egl, null));
        // Stencil 4 rules out every config but the one with stencil 8, though rgb565Depth16
        // matches the colours exactly.
        assertSame(rgba8888Depth24Stencil8, new RgbConfigChooser(5, 6, 5, 0, 0, 4).chooseConfig(egl, null));
        try {
            // Configs exist but none has depth 32, which gives a different message from the empty
            // display below.
            new RgbConfigChooser(5, 6, 5, 0, 32, 0).chooseConfig(egl, null);
            fail("no config has a 32-bit depth buffer");
        } catch (IllegalArgumentException expected) {
            assertEquals("No config chosen", expected.getMessage());
        }
        try {
            new Rgb565ConfigChooser(true).chooseConfig(display(new HashMap<EGLConfig, int[]>()), null);
            fail("the display has no config");
        } catch (IllegalArgumentException expected) {
            assertEquals("No configs match configSpec", expected.getMessage());
        }
    }

    @Test(timeout = 2000)
    public void windowSurfaceCreationEndsWhenTheWindowIsInvalidOrTheThreadInterrupted() {
        EGL10 invalidWindow = (EGL10) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
                new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                    throw new IllegalArgumentException("Make sure the SurfaceView has a valid Surface");
                });
        // The proxy throws on every call, and the factory must return EGL_NO_SURFACE instead of
        // passing the exception on.
        assertSame(EGL10.EGL_NO_SURFACE,
                new DefaultWindowSurfaceFactory().createWindowSurface(invalidWindow, null, null, "window"));
        EGL10 noSurfaceYet = (EGL10) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
                new Class<?>[] {EGL10.class}, (proxy, method, args) -> null);
        // Every call on this proxy returns null; with the thread already interrupted the factory
        // must stop and return EGL_NO_SURFACE, and the timeout fails the test if it never does.
        Thread.currentThread().interrupt();
        assertSame(EGL10.EGL_NO_SURFACE,
                new DefaultWindowSurfaceFactory().createWindowSurface(noSurfaceYet, null, null, "window"));
        // interrupted() checks and clears the flag, so it shows the interrupt survived creation
        // and leaves the thread clear afterwards.
        assertTrue(Thread.interrupted());
    }

    @Test
    public void facesAreTriangulatedAsFansAroundTheFirstCorner() {
        // Corners 4, 5, 6, 7 give triangles (4, 5, 6) and (4, 6, 7), so n corners give n minus 2
        // triangles.
        assertEquals(Arrays.asList((short) 4, (short) 5, (short) 6, (short) 4, (short) 6, (short) 7),
                TriangleIndexBuilder.triangulatePositions(
                        new Vector<Short>(Arrays.asList((short) 4, (short) 5, (short) 6, (short) 7))));
        // Two entries are too few for a triangle, so the result is empty.
        assertTrue(TriangleIndexBuilder.triangulateTexCoords(
                new Vector<Short>(Arrays.asList((short) 0, (short) 1))).isEmpty());
    }
}
