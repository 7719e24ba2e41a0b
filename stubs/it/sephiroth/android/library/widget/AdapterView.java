package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ListAdapter;

/**
 * Stand-in for the horizontal list library's adapter view (not served by any registry): holds the
 * adapter and the item click listener.
 */
public abstract class AdapterView extends HorizontalScrollView {

	public interface OnItemClickListener {
		void onItemClick(AdapterView parent, View view, int position, long id);
	}

	protected ListAdapter adapter;
	protected OnItemClickListener onItemClickListener;

	public AdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	public Object getItemAtPosition(int position) {
		return adapter == null || position < 0 ? null : adapter.getItem(position);
	}

	/**
	 * Hands a click to the listener while the view is enabled; returns whether one heard it.
	 */
	public boolean performItemClick(View view, int position, long id) {
		// The library's adapter view also plays the click sound and hands on clicks while
		// disabled; here a disabled view drops them.
		if (onItemClickListener == null || !isEnabled()) {
			return false;
		}
		onItemClickListener.onItemClick(this, view, position, id);
		return true;
	}
}
