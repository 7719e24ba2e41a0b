/*
 * Host callbacks from FilterFragment: a filter picked, or close pressed.
 */
package com.nordetix.shapecollage.picker;

import com.nordetix.filter.Filter;

public interface FilterSelectionListener {
	void onFilterSelected(Filter selectedFilter);
	void onCloseRequested();
}
