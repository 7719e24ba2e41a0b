package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Stand-in for the horizontal list library's list view (not served by any registry): a horizontal
 * scroll view holding a row of all its adapter's views, rebuilt on every data change, with item
 * clicks.
 */
public class HListView extends AbsHListView {
	private final LinearLayout row;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fill();
		}

		@Override
		public void onInvalidated() {
			fill();
		}
	};

	public HListView(Context context) {
		this(context, null);
	}

	public HListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		fill();
	}

	/** Scrolls the item at position to the start of the list. */
	public void setSelection(int position) {
		View child = row.getChildAt(position);
		// Before layout every left edge is 0, so an early call stays at the start; the library's
		// list keeps the position and applies it at its next layout.
		scrollTo(child == null ? 0 : child.getLeft(), 0);
	}

	/** No item is ever checked here (there is no choice mode), so nothing is left to clear. */
	public void clearChoices() {
	}

	// asks the adapter for each item's view, handing back the old one at that position to reuse
	private void fill() {
		int oldCount = row.getChildCount();
		View[] old = new View[oldCount];
		for (int i = 0; i < oldCount; i++) {
			old[i] = row.getChildAt(i);
		}
		row.removeAllViews();
		// Every item's view is built at once here; the library's list builds only the visible ones
		// and recycles them as it scrolls.
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			final int position = i;
			final View view = adapter.getView(i, i < oldCount ? old[i] : null, row);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					performItemClick(view, position, adapter.getItemId(position));
				}
			});
			row.addView(view);
		}
	}
}
