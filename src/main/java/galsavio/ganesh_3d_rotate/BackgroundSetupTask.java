/*
 * Runnable that, when run, loads the background texture of the BackgroundModel it was built with.
 */
package galsavio.ganesh_3d_rotate;

class BackgroundSetupTask implements Runnable {
    BackgroundSetupTask(BackgroundModel owner) {
        this.owner = owner;
    }
    final BackgroundModel owner;
    @Override
    public void run() {
        owner.loadTextures();
    }
    
}
