/*
 * Loads the background mesh from the bg.obj asset into flat arrays, uploads them as GL buffer
 * objects and draws them with a chosen bitmap texture. The constructor parses into static direct
 * buffers, where each face corner becomes its own vertex and the index buffer just counts 0, 1, 2
 * and so on. uploadBuffers must then run with a GL handle to create the buffer objects, record the
 * index count and load the texture; only after that can draw be called. The GL handle, buffers and
 * buffer ids are static, so every instance shares them and the latest parse or upload wins.
 */
package galsavio.ganesh_3d_rotate;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

class BackgroundModel implements Serializable {
    /**
     * Set by uploadBuffers; loadTextures and draw use this handle rather than any argument they
     * are given.
     */
    public static GL11 gl;
    
    public static boolean ready = false;
    public static float scale = .5f;
    /**
     * An instance field, so draw must run on the same instance whose uploadBuffers set it;
     * otherwise it stays 0 and nothing is drawn.
     */
    private int indexCount;
    private static BitmapTexture backgroundTexture;
    private static int vertexBufferId;
    private static int normalBufferId;
    private static int texCoordBufferId;
    private static int indexBufferId;
    private static FloatBuffer vertices;
    private static FloatBuffer texCoords;
    private static FloatBuffer normals;
    private static CharBuffer indices;
    private static Context context;
    
    public final Runnable setupTask = new BackgroundSetupTask(this);


    /**
     * Parses on the calling thread, so the asset is read here; no GL calls are made until
     * uploadBuffers.
     */
    public BackgroundModel(Context c) {
        context = c;
        parseObj();
        Log.e("Model", "LOADED");
    }
    
    int[] textureIds;
    /**
     * backgroundPicture picks the image one-based: 1 → bg2 and 4 → bg_4, and values outside 1–4
     * throw. The static gl must already be set.
     */
    public void loadTextures() {
        textureIds= new int[]{
                R.drawable.bg2,R.drawable.bg_1,R.drawable.bg_3,R.drawable.bg_4
        };
        backgroundTexture = new BitmapTexture(gl,"null");
        backgroundTexture.loadResource(textureIds[WallpaperConfig.backgroundPicture-1]);
    }
    
    /**
     * Does nothing when g is null. Each glGenBuffers reuses the one-slot array, so its id is
     * copied to a field before the next call. Sizes are in bytes, 4 per float and 2 per index: for
     * example 300 face vertices give 3600 bytes of positions, 2400 of texture coordinates and 600
     * of indices.
     */
    public void uploadBuffers(GL10 g) {
        if(g != null) {
            gl = (GL11)g;
            int[] vboIds = new int[1];
            gl.glGenBuffers(1, vboIds, 0);
            vertexBufferId = vboIds[0];
            gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, vertexBufferId);
            gl.glBufferData(GL11.GL_ARRAY_BUFFER, vertices.capacity() * 4, vertices, GL11.GL_STATIC_DRAW);
            
            gl.glGenBuffers(1, vboIds, 0);
            normalBufferId = vboIds[0];
            gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, normalBufferId);
            gl.glBufferData(GL11.GL_ARRAY_BUFFER, normals.capacity() * 4, normals, GL11.GL_STATIC_DRAW);
            
            gl.glGenBuffers(1, vboIds, 0);
            texCoordBufferId = vboIds[0];
            gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, texCoordBufferId);
            gl.glBufferData(GL11.GL_ARRAY_BUFFER, texCoords.capacity() * 4, texCoords, GL11.GL_STATIC_DRAW);
            
            gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
            
            gl.glGenBuffers(1, vboIds, 0);
            indexBufferId = vboIds[0];
            gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, indexBufferId);
            gl.glBufferData(GL11.GL_ELEMENT_ARRAY_BUFFER, indices.capacity() * 2, indices, GL11.GL_STATIC_DRAW);
            
            gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0);
            
            // The index count equals the number of face vertices, since each one gets its own
            // sequential index.
            indexCount = indices.capacity();
            // Done last because the texture load uses the gl field assigned above.
            loadTextures();
        }
      
    }
    
    short posIndex;
    short texIndex;
    short normIndex;
    /**
     * Reads the asset line by line, keeping only v, vn, vt and f records, compared
     * case-insensitively; anything else, including blank lines, is skipped. Fields are split on
     * single spaces, so doubled spaces yield empty tokens and Float.parseFloat throws; that
     * NumberFormatException is not caught here, while I/O errors are only printed and leave the
     * static buffers as they were.
     */
    public void parseObj(){
         try {
            AssetManager assetManager = context.getAssets();
            InputStream is = assetManager.open("bg.obj");
             ArrayList<Float> positions = new ArrayList<Float>();
             ArrayList<Float> texCoords = new ArrayList<Float>();
             ArrayList<Float> normals = new ArrayList<Float>();
             ArrayList<BackgroundFaceVertex> vertices = new ArrayList<BackgroundFaceVertex>();
             String line;
             BufferedReader reader = new BufferedReader(new InputStreamReader(is), 1024);
             while((line = reader.readLine()) != null) {
                 
                 String[] tokens = line.split(" ");
                 
                 // Positions and normals take three floats each and texture coordinates two, so
                 // record k starts at float k*3 or k*2 in its list.
                 if(tokens[0].equalsIgnoreCase("v")) for(int i = 1; i < 4; i++)
                         positions.add(Float.parseFloat(tokens[i]));
                 if(tokens[0].equalsIgnoreCase("vn")) for(int i = 1; i < 4; i++)
                         normals.add(Float.parseFloat(tokens[i]));
                 if(tokens[0].equalsIgnoreCase("vt")) for(int i = 1; i < 3; i++)
                     texCoords.add(Float.parseFloat(tokens[i]));
                 if(tokens[0].equalsIgnoreCase("f")) {
                     String[] temp = line.split(" ");
                     Vector<Short> vi = new Vector<Short>();
                     Vector<Short> ti = new Vector<Short>();
                     Vector<Short> ni = new Vector<Short>();
                     for(int i = 1; i < temp.length; i++) {
                        // Each face token must have all three parts, position/texture/normal; a
                        // missing part throws ArrayIndexOutOfBoundsException and an empty or
                        // over-32767 part makes Short.valueOf throw. OBJ indices start at 1, so 1
                        // is subtracted: token 5/3/2 becomes position 4, texture coordinate 2 and
                        // normal 1.
                        String posInd = temp[i].split("/")[0]; 
                        String texInd = temp[i].split("/")[1];
                        String nrmInd = temp[i].split("/")[2];

                        vi.add((short)(Short.valueOf(posInd) - 1));
                        ti.add((short)(Short.valueOf(texInd) - 1));
                        ni.add((short)(Short.valueOf(nrmInd) - 1));

                     }
                     // These fill TriangleIndexBuilder's static lists, which the loop below reads
                     // at the same position i, so the three lists must come out the same length.
                     TriangleIndexBuilder.triangulatePositions(vi); 
                     TriangleIndexBuilder.triangulateTexCoords(ti);
                     TriangleIndexBuilder.triangulateNormals(ni);

                     for(int i =0; i < TriangleIndexBuilder.positionIndices.size(); i ++) {
                        posIndex = TriangleIndexBuilder.positionIndices.get(i);
                        texIndex = TriangleIndexBuilder.texCoordIndices.get(i);
                        normIndex = TriangleIndexBuilder.normalIndices.get(i); 
                        vertices.add(new BackgroundFaceVertex(this, posIndex, texIndex, normIndex));
                     }
                 }
             }
             reader.close();
                 // Direct buffers in native byte order, 4 bytes per float: three floats per vertex
                 // for positions and normals, two for texture coordinates.
                 ByteBuffer buf = ByteBuffer.allocateDirect(vertices.size() * 4 * 3);
                 buf.order(ByteOrder.nativeOrder());
                 BackgroundModel.vertices = buf.asFloatBuffer();
                 buf = ByteBuffer.allocateDirect(vertices.size() * 4 * 2);
                 buf.order(ByteOrder.nativeOrder());
                 BackgroundModel.texCoords = buf.asFloatBuffer();
                 buf = ByteBuffer.allocateDirect(vertices.size() * 4 * 3);
                 buf.order(ByteOrder.nativeOrder());
                 BackgroundModel.normals = buf.asFloatBuffer();
                 // Expands the indices into flat arrays: a vertex with position index 4 copies
                 // positions 12, 13 and 14.
                 for(int i = 0; i < vertices.size(); i++) {
                     BackgroundModel.vertices.put(positions.get(vertices.get(i).positionIndex * 3));
                     BackgroundModel.vertices.put(positions.get(vertices.get(i).positionIndex * 3 + 1));
                     BackgroundModel.vertices.put(positions.get(vertices.get(i).positionIndex * 3 + 2));
                     BackgroundModel.texCoords.put(texCoords.get(vertices.get(i).texCoordIndex * 2));
                     BackgroundModel.texCoords.put(texCoords.get(vertices.get(i).texCoordIndex * 2 + 1));
                     BackgroundModel.normals.put(normals.get(vertices.get(i).normalIndex * 3));
                     BackgroundModel.normals.put(normals.get(vertices.get(i).normalIndex * 3 + 1));
                     BackgroundModel.normals.put(normals.get(vertices.get(i).normalIndex * 3 + 2));
                 }
                
                // Indices are cast to char, so they stay distinct only up to 65536 vertices, the
                // range GL_UNSIGNED_SHORT can address.
                BackgroundModel.indices = CharBuffer.allocate(vertices.size());
                for(int i = 0; i < vertices.size(); i++) {
                    BackgroundModel.indices.put((char)i);

                }
                 // Rewinding to 0 makes glBufferData read each buffer from its start.
                 BackgroundModel.vertices.position(0);
                 BackgroundModel.texCoords.position(0);
                 BackgroundModel.normals.position(0);
                 BackgroundModel.indices.position(0);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
    }
    
  
    
    /**
     * Uses the static gl, not g. White colour keeps the texture's own colours under the modulate
     * mode BitmapTexture sets. Each array buffer is bound just before its pointer call so that
     * offset 0 refers to it, and the sequential indices draw the face vertices in file order as
     * triangles.
     */
    public void draw(GL10 g) {
           gl.glPushMatrix();
           gl.glColor4f(1, 1, 1, 1);
            gl.glEnable(GL10.GL_TEXTURE_2D);
            gl.glEnableClientState(GL11.GL_VERTEX_ARRAY);
            gl.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
            gl.glEnableClientState(GL11.GL_NORMAL_ARRAY);
            backgroundTexture.bind();
            
            gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, texCoordBufferId);
            gl.glTexCoordPointer(2, GL11.GL_FLOAT, 0, 0);
            gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, vertexBufferId);
            gl.glVertexPointer(3, GL11.GL_FLOAT, 0, 0);
            gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, normalBufferId);
            gl.glNormalPointer(GL11.GL_FLOAT, 0, 0);
            gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, indexBufferId);
            gl.glDrawElements(GL10.GL_TRIANGLES, indexCount, GL10.GL_UNSIGNED_SHORT, 0);
            gl.glDisableClientState(GL11.GL_VERTEX_ARRAY);
            gl.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
            gl.glDisableClientState(GL11.GL_NORMAL_ARRAY);
            gl.glPopMatrix();
        
    }
    
}
