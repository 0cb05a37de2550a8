/*
 * Caches a grid cell's label and image views so recycled cells skip lookups.
 */
package galsavio.ganesh_3d_rotate;

import android.widget.ImageView;
import android.widget.TextView;

public class GridViewHolder {

	public TextView label;
	public ImageView image;
}
