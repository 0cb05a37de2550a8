/*
 * Home-screen widget provider that, on each update, gives every widget id one layout whose image
 * opens LunchSettings when tapped.
 */
package galsavio.ganesh_3d_rotate;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class WatchWidget extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{
		RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget);
		
		
		Intent intent=new Intent(context, LunchSettings.class);
		// Uses request code 0 and no flags, so repeated updates get back the same PendingIntent
		// for this matching intent rather than new ones.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		rv.setOnClickPendingIntent(R.id.image, pendingIntent);
		appWidgetManager.updateAppWidget(appWidgetIds, rv);
	}
}
