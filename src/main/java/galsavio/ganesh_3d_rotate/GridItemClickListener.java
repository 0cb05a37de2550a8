/*
 * Maps a tapped grid position to a fixed store listing URI and writes it into the activity's
 * linkUri field. It then builds an ACTION_VIEW intent from that field and starts it through the
 * same activity. The field is written before the intent reads it back, so the URI chosen in the
 * switch is the one that opens. The activity is both where the result is stored and the context
 * that launches it.
 */
package galsavio.ganesh_3d_rotate;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Shared with the caller: its linkUri field is the output of the switch and the input of the
     * intent.
     */
    final GridViewExampleActivity activity;

    GridItemClickListener(GridViewExampleActivity activity){
        this.activity = activity;
    }

    /**
     * Only position is read, while parent, view and id are ignored, so the order of cells in the
     * grid's adapter must line up with the case numbers below.
     */
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        // Positions 0 through 18 each pick one listing. Any other position matches no case and
        // leaves linkUri as it was, so the intent then carries whatever value was stored before.
        switch(position){

            case 0:
                this.activity.linkUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.hungry_monkey_game");
                break;
            case 1:
                this.activity.linkUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.scary_ghost_in_pictures");
                break;
            case 2:
                // Unlike its neighbours, this URI also carries an hl query parameter alongside the
                // id.
                this.activity.linkUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.neon_flowers_live_wallpaper&hl=en");
                break;
            case 3:
                this.activity.linkUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.love_photos_live_wallpaper");
                break;
            case 4:
                this.activity.linkUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.my_photo_aquarium_wallpaper");
                break;
            case 5:
                this.activity.linkUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.analog_clock_live_wallpaper");
                break;
            case 6:
                this.activity.linkUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.feather_live_wallpaper");
                break;
            case 7:
                this.activity.linkUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.woodpecker_3d_live_wallpaper");
                break;
            case 8:
                this.activity.linkUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.christmas_magic_touch");
                break;
            case 9:
                this.activity.linkUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.aquarium_live_wallpaper");
                break;
            case 10:
                this.activity.linkUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.bubbles_live_wallpaper");
                break;
            case 11:
                this.activity.linkUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.flowers_3d_live_wallpaper");
                break;
            case 12:
                this.activity.linkUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.photo_hoardings_wallpaper");
                break;
            case 13:
                this.activity.linkUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.love_wallpaper");
                break;
            case 14:
                this.activity.linkUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.butterfly_3d_live_wallpaper");
                break;
            case 15:
                this.activity.linkUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.galaxy_s6_live_wallpaper");
                break;
            case 16:
                this.activity.linkUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.new_year_2015_fireworks");
                break;
            case 17:
                this.activity.linkUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.christmas_fireworks_wallpaper");
                break;
            case 18:
                this.activity.linkUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.my_photo_clock_wallpaper");
                break;
        }

        // Setting the URI as data lets whichever installed app handles ACTION_VIEW for it open the
        // listing.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(this.activity.linkUri);
        // Launching goes through the activity, so the listener needs no context of its own beyond
        // that reference.
        this.activity.startActivity(intent);
    }
}
