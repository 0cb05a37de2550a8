/*
 * Opens the system live wallpaper picker on click: newer releases go straight to the preview of
 * the GLExample service, older ones get the general chooser list.
 */
package galsavio.ganesh_3d_rotate;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.View;

class WallpaperChooserListener implements View.OnClickListener {
    LunchSettings activity;

    WallpaperChooserListener(LunchSettings lunchsettings) {
        activity = lunchsettings;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onClick(View view) {
        // From API 16 on, CHANGE_LIVE_WALLPAPER with the component extra preselects this
        // wallpaper; earlier releases only get LIVE_WALLPAPER_CHOOSER below.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            // GLExample's package and canonical class name form the ComponentName the picker
            // previews.
            String packageName = GLExample.class.getPackage().getName();
            String className = GLExample.class.getCanonicalName();
            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(packageName, className));
            activity.startActivityForResult(intent, 0);
            return;
        }
        Intent chooserIntent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
        activity.startActivityForResult(chooserIntent, 0);
    }
}
