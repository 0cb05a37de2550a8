package galsavio.ganesh_3d_rotate;

/**
 * Its own monitor is the lock the render thread waits on. EGL ownership is stored in
 * activeThread.eglOwner.
 */
class RenderThreadManager {
	final RenderThread activeThread;
	RenderThreadManager(RenderThread rnt){
		activeThread = rnt;
	}
	
    public synchronized void threadExited(RenderThread thread) {
        thread.exited = true;
        if (activeThread.eglOwner == thread) {
        	activeThread.eglOwner = null;
        }
        notifyAll();
    }

    /*
     * Try to acquire the right to use an EGL surface. Does not block. If
     * another surface is already current, this call will fail.
     * 
     * @return true if the lock was acquired.
     */
    public synchronized boolean tryAcquireEgl(RenderThread thread) {
        // Does not block. The current owner may acquire again, and the call fails only when
        // another thread owns EGL.
        if (activeThread.eglOwner == thread || activeThread.eglOwner == null) {
        	activeThread.eglOwner = thread;
            notifyAll();
            return true;
        }
        return false;
    }
    
    public synchronized void releaseEgl(RenderThread thread) {
        if (activeThread.eglOwner == thread) {
        	activeThread.eglOwner = null;
        }
        notifyAll();
    }
	
}
