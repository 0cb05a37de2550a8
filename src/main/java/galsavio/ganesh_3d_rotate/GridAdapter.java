/*
 * Feeds a grid one cell per label, and each cell shows a white label and an image taken from two
 * parallel lists at the same position. A cell view is inflated only when there is none to reuse,
 * and its child views are cached in a holder stored as the view's tag.
 */
package galsavio.ganesh_3d_rotate;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {
	
	private Activity activity;
	/**
	 * Index i of labels and images feeds cell i, but getCount uses only this list's size, so
	 * images must be at least as long.
	 */
	private ArrayList labels;
	/**
	 * Each element is unboxed as an Integer drawable resource id in getView.
	 */
	private ArrayList images;

	public GridAdapter(Activity act, ArrayList labels, ArrayList images) {	
		this.labels = labels;
		this.images = images;
		this.activity = act;
	}
	
	public String getLabel(int position){	
		return (String) labels.get(position);
	}
	
	@Override
	public int getCount() {
		return labels.size();
	}
	
	@Override
	public Object getItem(int position) {
		return getLabel(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so callers cannot tell cells apart by id, only by position.
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater mInflater = activity.getLayoutInflater();
		
		GridViewHolder holder;
		
		// A reused view already holds its holder in the tag, so findViewById runs once per
		// inflated cell rather than once per bind.
		if(convertView == null){
			
			holder = new GridViewHolder();
			
			convertView = mInflater.inflate(R.layout.gridview_row, null);
			
			holder.label = (TextView) convertView.findViewById(R.id.txt);
			holder.image = (ImageView) convertView.findViewById(R.id.img);
			
			holder.label.setTextColor(Color.WHITE);
			convertView.setTag(holder);
			
		} else{
			
			holder = (GridViewHolder) convertView.getTag();
		}
		
		holder.label.setText((CharSequence)labels.get(position));
		holder.image.setImageResource((Integer)images.get(position));
		
		
		return convertView;
	}
	
}
