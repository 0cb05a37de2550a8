/*
 * Starts a MediaPlayer once it is prepared and makes it loop. WallpaperEngine attaches it while
 * music is on.
 */
package galsavio.ganesh_3d_rotate;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
	
    final WallpaperEngine engine;
    PlayerPreparedListener(WallpaperEngine wp){
    	engine = wp;
    }
    
    @Override
    public void onPrepared(MediaPlayer player) {
       // Start the media player
            player.start();
            player.setLooping(true);            
    }
	
}
