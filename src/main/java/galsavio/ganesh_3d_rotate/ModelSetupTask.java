/*
 * Runnable that runs MeshModel.loadResources when executed, loading the mesh texture.
 */
package galsavio.ganesh_3d_rotate;

class ModelSetupTask implements Runnable {

    @Override
    public void run() {
       MeshModel.loadResources();
    }
    
}
