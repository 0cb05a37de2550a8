/*
 * Loads the main mesh from the ganesh.obj asset, uploads it as GL buffer objects and draws it with
 * the ganesh texture. The constructor parses on the calling thread into static direct buffers,
 * turning every face corner into its own vertex with a sequential index. uploadBuffers, given a
 * non-null GL handle, stores it, loads the texture through loadResources and creates the four
 * buffer objects; draw then binds them and issues one indexed draw. All GL state and buffers are
 * static and shared by every instance, while indexCount belongs to the instance that uploaded.
 */
package galsavio.ganesh_3d_rotate;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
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

public class MeshModel implements Serializable {
    /**
     * Assigned in uploadBuffers; loadResources and draw use this static handle.
     */
    public static GL11 gl;
    
    private static String tag;
    
    public static boolean ready = false;
    public static float scale = .5f;
    private int indexCount;
    private float angleX = 0;
    private float angleY = 0;
    /**
     * Holds the last value given to setModelIndex; after loadResources it is 1.
     */
    private static int index;
    private static TextureLoader texture;
    private static int vertexBufferId;
    private static int normalBufferId;
    private static int texCoordBufferId;
    private static int indexBufferId;
    private static FloatBuffer vertices;
    private static FloatBuffer texCoords;
    private static FloatBuffer normals;
    private static CharBuffer indices;
    private static Context context;
    private static int faceCount = 0;
    
    public static final Runnable loadTask = new ModelSetupTask();


    public MeshModel(Context c) {
        context = c;
        parseObj();
        Log.e("Model", "LOADED");
    }

    /**
     * Needs gl assigned first, since the TextureLoader is built from it. index is set to 3 and
     * then to 1 by setModelIndex, so 1 is the value kept.
     */
    public static void loadResources() {
        index = 3;
        setModelIndex(1);
        texture = new TextureLoader(gl,"null");
        texture.loadTexture(R.drawable.ganesh);
    }
    
    public static void setModelIndex(int i) {
        index = i;
        // switches on a fixed value, so only the default branch runs
        switch(1) {
            case 0:
                tag = "0";
                break;
            default:
                break;
        }
    }
    
    short posIndex;
    short texIndex;
    short normIndex;
    /**
     * Handles records the same way as the background parser: v and vn give three floats, vt two,
     * and f lines list corners as position/texture/normal with 1-based indices. Unknown or blank
     * lines are skipped; a malformed number or an index above 32767 throws an uncaught
     * NumberFormatException, while I/O errors are printed and leave the static buffers unchanged.
     */
    private void parseObj(){
         try {
            AssetManager assetManager = context.getAssets();
             ArrayList<Float> positions = new ArrayList<Float>();
             ArrayList<Float> texCoords = new ArrayList<Float>();
             ArrayList<Float> normals = new ArrayList<Float>();
             ArrayList<FaceVertex> vertices = new ArrayList<FaceVertex>();
             String line;
             BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open("ganesh.obj")), 1024);
             while((line = reader.readLine()) != null) {
                 
                 String[] tokens = line.split(" ");
                 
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
                        String posInd = temp[i].split("/")[0]; 
                        String texInd = temp[i].split("/")[1];
                        String nrmInd = temp[i].split("/")[2];

                        // Subtracting 1 converts OBJ's 1-based numbering: corner 12/7/3 gives
                        // position 11, texture coordinate 6 and normal 2.
                        vi.add((short)(Short.valueOf(posInd) - 1));
                        ti.add((short)(Short.valueOf(texInd) - 1));
                        ni.add((short)(Short.valueOf(nrmInd) - 1));

                     }
                     // These fill TriangleIndexBuilder's shared static lists; the loop below pairs
                     // their entries by position, so all three calls must have run before it and
                     // the lists must be equal in length.
                     TriangleIndexBuilder.triangulatePositions(vi); 
                     TriangleIndexBuilder.triangulateTexCoords(ti);
                     TriangleIndexBuilder.triangulateNormals(ni);

                     for(int i =0; i < TriangleIndexBuilder.positionIndices.size(); i ++) {
                        posIndex = TriangleIndexBuilder.positionIndices.get(i);
                        texIndex = TriangleIndexBuilder.texCoordIndices.get(i);
                        normIndex = TriangleIndexBuilder.normalIndices.get(i); 
                        vertices.add(new FaceVertex(this, posIndex, texIndex, normIndex));
                     }

                     // Counted once per f line, however many vertices that face produced.
                     faceCount++;
                     
                 }
             }
             reader.close();
                 // Sized per face vertex: 12 bytes of position, 8 of texture coordinate and 12 of
                 // normal; native order lets GL read the memory as it is.
                 ByteBuffer buf = ByteBuffer.allocateDirect(vertices.size() * 4 * 3);
                 buf.order(ByteOrder.nativeOrder());
                 MeshModel.vertices = buf.asFloatBuffer();
                 buf = ByteBuffer.allocateDirect(vertices.size() * 4 * 2);
                 buf.order(ByteOrder.nativeOrder());
                 MeshModel.texCoords = buf.asFloatBuffer();
                 buf = ByteBuffer.allocateDirect(vertices.size() * 4 * 3);
                 buf.order(ByteOrder.nativeOrder());
                 MeshModel.normals = buf.asFloatBuffer();
                 // For a face vertex with texture index 6, the texture floats copied are those at
                 // 12 and 13.
                 for(int i = 0; i < vertices.size(); i++) {
                     MeshModel.vertices.put(positions.get(vertices.get(i).positionIndex * 3));
                     MeshModel.vertices.put(positions.get(vertices.get(i).positionIndex * 3 + 1));
                     MeshModel.vertices.put(positions.get(vertices.get(i).positionIndex * 3 + 2));
                     MeshModel.texCoords.put(texCoords.get(vertices.get(i).texCoordIndex * 2));
                     MeshModel.texCoords.put(texCoords.get(vertices.get(i).texCoordIndex * 2 + 1));
                     MeshModel.normals.put(normals.get(vertices.get(i).normalIndex * 3));
                     MeshModel.normals.put(normals.get(vertices.get(i).normalIndex * 3 + 1));
                     MeshModel.normals.put(normals.get(vertices.get(i).normalIndex * 3 + 2));
                 }
                
                // Each face vertex gets index i, so the index buffer just counts 0 to n-1; the
                // char cast limits distinct values to 65536.
                MeshModel.indices = CharBuffer.allocate(vertices.size());
                for(int i = 0; i < vertices.size(); i++) {
                    MeshModel.indices.put((char)i);

                }
                 MeshModel.vertices.position(0);
                 MeshModel.texCoords.position(0);
                 MeshModel.normals.position(0);
                 MeshModel.indices.position(0);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
    }

    
    /**
     * Ignored when g is null. Texture loading comes first; then each glGenBuffers result is moved
     * out of the shared one-element array before it is overwritten. Byte sizes use 4 per float and
     * 2 per index entry.
     */
    public void uploadBuffers(GL10 g) {
        if(g != null) {
           gl = (GL11)g;
            MeshModel.loadResources();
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
            
            // Unbound so later pointer calls made elsewhere read client memory, not this buffer.
            gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
            
            gl.glGenBuffers(1, vboIds, 0);
            indexBufferId = vboIds[0];
            gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, indexBufferId);
            gl.glBufferData(GL11.GL_ELEMENT_ARRAY_BUFFER, indices.capacity() * 2, indices, GL11.GL_STATIC_DRAW);
            
            gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0);
            
            // Set here only, so drawing on an instance that never uploaded passes a count of 0.
            indexCount = indices.capacity();
        }
    }
    
    /**
     * Draws only when g is non-null, yet issues its calls through the static gl. The texture is
     * bound before the buffers, and each array buffer is bound just before its pointer call so
     * that pointer's offset 0 addresses it.
     */
    public void draw(GL10 g, boolean useIndices) {
        if(g != null) {
            
            gl.glPushMatrix();
            gl.glEnable(GL10.GL_TEXTURE_2D);
            gl.glEnableClientState(GL11.GL_VERTEX_ARRAY);
            gl.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
            gl.glEnableClientState(GL11.GL_NORMAL_ARRAY);
            texture.bindTexture();
            
            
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
    
}
