/*
 * Config chooser that asks for at least 4-bit colour but scores candidates against 5/6/5 RGB.
 */
package galsavio.ganesh_3d_rotate;

public class Rgb565ConfigChooser extends RgbConfigChooser {

    public Rgb565ConfigChooser(boolean useDepthBuffer) {
        super(4, 4, 4, 0, useDepthBuffer ? 16 : 0, 0);
        redSize = 5;
        greenSize = 6;
        blueSize = 5;
    }

}
