package galsavio.ganesh_3d_rotate;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * One SeekBar is created per preference and reused across every view the list binds. The stored
 * value equals the bar's progress plus minValue.
 */
public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

	/*
	 * Logger tag
	 */
	private final String logTag = getClass().getName();
	/*
	 * Maximal value of seek bar
	 */
	private int maxValue = 100;
	/*
	 * Minimal value of seek bar
	 */
	private int minValue = 0;
	/*
	 * Interval between values
	 */
	private int interval = 1;
	/*
	 * Saved value of seek bar
	 */
	private int value;
	/*
	 * Seek bar widget
	 */
	private SeekBar seekBar;

	/*
	 * Constructor
	 */
	public SeekBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Disable view when preference is disabled
		setShouldDisableView(true);
		// Initialize seek bar
		initSeekBar(context, attrs);
	}

	/*
	 * Constructor
	 */
	public SeekBarPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Disable view when preference is disabled
		setShouldDisableView(true);
		// Initialize seek bar
		initSeekBar(context, attrs);
	}

	/**
	 * Initialize seek bar
	 * 
	 * @param context
	 *            Context of preference
	 * @param attrs
	 *            Attributes of preference
	 */
	private void initSeekBar(Context context, AttributeSet attrs) {
		// Load seek bar attributes
		readAttributes(attrs);
		// Initialize seek bar
		seekBar = new SeekBar(context, attrs);
		// The bar runs from 0 to maxValue - minValue. For example, min 10 and max 60 give a bar of
		// 0..50, where progress 20 means value 30.
		seekBar.setMax(maxValue - minValue);
		seekBar.setOnSeekBarChangeListener(this);
	}

	/**
	 * Read attributes from resource
	 * 
	 * @param attrs
	 *            Attributes of preference
	 */
	private void readAttributes(AttributeSet attrs) {
		// Obtain maximal seek bar value
		maxValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 100);
		// Obtain minimal seek bar value
		minValue = attrs.getAttributeIntValue("http://flatworld.eu", "min", 0);

		// If the interval attribute is missing or not an integer, the interval stays 1 and the
		// error is only logged.
		try {
			// Obtain interval between values
			String interval = attrs.getAttributeValue("http://flatworld.eu", "interval");
			if (interval != null) {
				this.interval = Integer.parseInt(interval);
			}
		} catch (Exception e) {
			Log.e(logTag, "Invalid interval value", e);
		}
	}

	/**
	 * Update view of preference
	 * 
	 * @param view
	 *            View of preference
	 */
	protected void updateSeekBar(View view) {
		// If the view is not a LinearLayout, the cast throws. The exception is caught, and the
		// progress is left unset.
		try {
			// Access top level view
			LinearLayout layout = (LinearLayout) view;
			// Assign value to seek bar
			seekBar.setProgress(value - minValue);
		} catch (Exception e) {
			Log.e(logTag, "Error updating seek bar preference", e);
		}
	}

	@Override
	public void onBindView(View view) {
		super.onBindView(view);
		try {
			// Move seek bar into user layout
			ViewParent oldContainer = seekBar.getParent();
			// A view can have only one parent. The shared bar must therefore leave its old
			// container before it is added here.
			ViewGroup newContainer = (ViewGroup) view.findViewById(R.id.seekBarPrefBarContainer);
			if (oldContainer != newContainer) {
				if (oldContainer != null) {
					((ViewGroup) oldContainer).removeView(seekBar);
				}
				// The container is cleared so it holds only the seek bar.
				newContainer.removeAllViews();
				// Add seek bar into user layout
				newContainer.addView(seekBar, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			// Set enabled title
			((TextView) view.findViewById(android.R.id.title)).setEnabled(isEnabled());
			// Set enabled summary
			((TextView) view.findViewById(android.R.id.summary)).setEnabled(isEnabled());
			// Set enabled seek bar
			seekBar.setEnabled(isEnabled());
		} catch (Exception ex) {
			// Failures here are logged rather than thrown, so updateSeekBar below still runs.
			Log.e(logTag, "Error binding view", ex);
		}
		// Update view
		updateSeekBar(view);
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		LinearLayout layout = null;
		try {
			// Inflate layout from XML
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layout = (LinearLayout) inflater.inflate(R.layout.seek_bar_preference, parent, false);
		} catch (Exception e) {
			Log.e(logTag, "Error creating seek bar preference", e);
		}
		// This returns null if inflation or the cast fails.
		return layout;
	}

	/**
	 * If the XML gives no integer default, this falls back to 50.
	 */
	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		// Default value from attribute. Fallback value is set to 50.
		return a.getInt(index, 50);
	}

	public void onProgressChanged(SeekBar seek, int value, boolean fromTouch) {
		// Calculate new value
		int newValue = value + minValue;
		// Clamp new value to range, or round it according to interval
		if (newValue > maxValue) {
			newValue = maxValue;
		} else if (newValue < minValue) {
			newValue = minValue;
		} else if (interval != 1 && newValue % interval != 0) {
			// Rounds to the nearest multiple of interval. For example, interval 5 and value 37
			// give 37/5 = 7.4, which rounds to 7, giving 35.
			newValue = Math.round(((float)newValue)/interval)*interval;
		}
		// Change rejected, revert to the previous value
		if (!callChangeListener(newValue)) {
			// On a veto the bar moves back to the last accepted value, and nothing is persisted.
			seek.setProgress(this.value - minValue);
			return;
		}

		// Change accepted, store it
		this.value = newValue;
		// Save to persistent storage
		persistInt(this.value);
	}

	@Override
	protected void onSetInitialValue(boolean restore, Object defaultValue) {
		// On restore, the current field value is the fallback when nothing is stored.
		if(restore) {
			// Restore existing state
			value = this.getPersistedInt(this.value);
		} else {
			// Set default state from attribute
			int temp = 0;
			try {
				temp = (Integer)defaultValue;
			} catch(Exception e) {
				// A non-Integer default leaves temp at 0, and 0 is then persisted.
				Log.e(logTag, "Invalid default value: " + defaultValue.toString(), e);
			}
			persistInt(temp);
			this.value = temp;
		}
	}

	public void onStartTrackingTouch(SeekBar seek) {
	}

	/**
	 * Values are persisted on every move, but dependents are only notified once the drag ends.
	 */
	public void onStopTrackingTouch(SeekBar seek) {
		/*
		 * Notify the Preference object's dependents that a change has occurred in
		 * this Preference object
		 */
		notifyChanged();
	}

}
