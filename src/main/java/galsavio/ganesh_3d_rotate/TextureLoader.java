/*
 * Loads one raw image resource into a GL texture and rebinds it for drawing. loadTexture decodes
 * the resource through the application context into a bitmap. uploadTexture then generates a
 * texture name, sets linear filtering, repeat wrapping and modulate mode, uploads the bitmap and
 * recycles it. Its GL calls act on the context current on the calling thread.
 */
package galsavio.ganesh_3d_rotate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

public class TextureLoader {
    private int[]			textureIds;
    private GL10			gl;
    private Bitmap[]		bitmaps;
    /**
     * Static, so the RGB_565 preference set by any constructor is shared by every instance.
     */
    private static BitmapFactory.Options			bitmapOptions = new BitmapFactory.Options();
    
    
    public Context	context;	// Application	

    public TextureLoader(GL10 gl, String fileName) {
        textureIds = new int[1];
        bitmaps = new Bitmap[2];
        
        
        // context is set only when gl is non-null.
        if (gl != null) {
            this.gl = gl;
            bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            context = GLExample.appContext;
        } else
            this.gl = null;
    }
      
    private void uploadTexture() {
        // A new texture name is generated on each load, replacing the one in textureIds[0].
        gl.glGenTextures(1, textureIds, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);

        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glPixelStorei(GL10.GL_UNPACK_ALIGNMENT, 1);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);

        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
        // Only mip level 0 is uploaded. The bitmap is recycled right after, so every load decodes
        // a fresh one.
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmaps[0], 0);
            
        bitmaps[0].recycle();
        int error = gl.glGetError();
    	if (error != GL10.GL_NO_ERROR) {
    		Log.w("",  "" + error);
    	}
            
    }
    
    public void bindTexture() {
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);
    }

   
    public void loadTexture(int resource) {
    	
    	// try-with-resources closes the stream whether or not decoding succeeds.
    	try (InputStream stream = context.getResources().openRawResource(resource)) {
    	
            bitmaps[0] = BitmapFactory.decodeStream(stream);                
        } catch (NullPointerException ex) {
        } catch (IOException ex) {
        }
        
        // Load the texture for the object
        uploadTexture();
    	
    }
    
    
}
