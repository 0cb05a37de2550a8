/*
 * Decodes a drawable resource into a bitmap and uploads it as a single GL texture, which bind
 * later makes current. The constructor stores the GL handle and context only when given a non-null
 * GL, and loadResource and bind rely on them. loadResource decodes and then calls uploadTexture,
 * which sets filtering and wrapping before handing the bitmap to GL and recycling it.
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

public class BitmapTexture {
    public BitmapTexture(GL10 g, String file) {
        if(g != null) {
            gl = g;
            textureIds = new int[5];
            decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            context = GLExample.appContext; 
        }
    }

    private void uploadTexture() {
        gl.glGenTextures(1, textureIds, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[WallpaperConfig.backgroundPicture]);
        
        //MAGNIFYING FLTER
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
        
        //MINIFYING FILTER
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
       
        // Alignment 1 lets rows of any byte width upload without padding.
        gl.glPixelStorei(GL10.GL_UNPACK_ALIGNMENT, 1);
        
        //S TEXTURE WRAP
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
        
        //T TEXTURE WRAP
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
        
        // Modulate multiplies each texel by the current colour, which is why BackgroundModel sets
        // white before drawing.
        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
        
        
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        // Recycled right after upload, so the same bitmap cannot be uploaded again; loadResource
        // must decode anew.
        bitmap.recycle();
        int error = gl.glGetError();
        if(error != GL10.GL_NO_ERROR) Log.w("", "" + error);
    }

    public void bind() {
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[WallpaperConfig.backgroundPicture]);
    }
    public int textureIds[];
    private Bitmap bitmap;
    private static BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    private GL10 gl;
    public Context context;

    public void loadResource(int id) {

        // Null-pointer and I/O exceptions are swallowed, and uploadTexture runs either way.
        try (InputStream stream = context.getResources().openRawResource(id)) {
            bitmap = BitmapFactory.decodeStream(stream);
        }
        catch (NullPointerException e) {
        }
        catch (IOException e) {
        }
        uploadTexture();
    }
}
