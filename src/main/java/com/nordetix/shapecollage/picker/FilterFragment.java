/*
 * Fragment that shows a horizontal strip of filters and reports picks and close presses to the
 * host activity when that activity implements FilterSelectionListener. onActivityCreated builds
 * the list from the built-in filters followed by the default filters, sets each default filter's
 * progress to 90, and sizes the strip from the size argument. Every pick also logs an analytics
 * event named after the filter.
 */
package com.nordetix.shapecollage.picker;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nordetix.analytics.EventLogger;
import com.nordetix.filter.Filter;
import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.adapter.ShapeItemAdapter;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

public class FilterFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	private HListView filterList;
	private Filter[] filters;
	private ShapeItemAdapter adapter;
	private int selectedPosition = -1;
	private FilterSelectionListener callback;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof FilterSelectionListener) {
			callback = (FilterSelectionListener)activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_filter_default, container, false);
		filterList = (HListView)view.findViewById(R.id.filter_list);
		view.findViewById(R.id.close_button).setOnClickListener(this);
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (filterList != null) {
			filterList.setSelection(0);
			filterList.clearChoices();
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Bundle bundle = getArguments();
		int width = bundle.getInt("size", 0);
		
		Filter[] defaultFilters = null;
		// If loading the default filters fails, the error is printed and defaultFilters stays
		// null. Setup then stops, and no adapter or item listener is set.
		try {
			defaultFilters = Filter.getDefaultFilters(getActivity());
		} catch (Exception e) {
			e.printStackTrace();
		}
		Filter[] builtinFilters = Filter.getBuiltinFilters();
		if (defaultFilters == null || builtinFilters == null) {
			return;
		}
		// Built-in filters fill the first positions and default filters follow. For example, 3
		// built-in and 5 default filters give 8 slots, with the defaults at 3 to 7.
		filters = new Filter[defaultFilters.length + builtinFilters.length];
		for(int i = 0; i < builtinFilters.length; i++) {
			filters[i] = builtinFilters[i];
		}
		for(int i = 0; i < defaultFilters.length; i++) {
			defaultFilters[i].setProgress(90);
			filters[builtinFilters.length + i] = defaultFilters[i];
		}
		adapter = new ShapeItemAdapter(getActivity(), filters);
		filterList.setAdapter(adapter);
		filterList.setOnItemClickListener(this);
		if (width != 0) {
			// Strip height and item size are 70% of the size argument in integer math, so 500
			// gives 350. A size of 0 keeps the layout's own height.
			int filterSize = width *7 /10;
			filterList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, filterSize));
			adapter.setItemSize(filterSize);
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		selectedPosition = position;
		adapter.setSelectedPosition(position);
		Filter filter = (Filter) parent.getItemAtPosition(position);
		if (callback != null) {
			callback.onFilterSelected(filter);
		}
		Resources resources = getResources();

        String filterName = resources.getString(filter.getNameRes());
        // The event value is "filter_" plus the localized name in lowercase, so a name of Vivid
        // gives filter_vivid, and the value depends on the device language.
        filterName = filterName.toLowerCase();
        String actionValue = "filter_" + filterName;
        
        EventLogger.logEvent(getActivity(), "filter", actionValue);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.close_button:
			if (callback != null) {
				callback.onCloseRequested();
			}
			break;

		default:
			break;
		}
	}
}
