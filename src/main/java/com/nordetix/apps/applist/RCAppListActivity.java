/*
 * Gets the promotion list from AdListSource on the main thread. The list is read from assets on
 * first use and served from cache after that. An inline ArrayAdapter binds each row's icon, title
 * and description itself. Item clicks look the app up by position in that same adapter, so the row
 * tapped and the app opened always match.
 */
package com.nordetix.apps.applist;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetix.apps.data.AdListSource;
import com.nordetix.apps.model.AdItem;
import com.nordetix.apps.tracking.AppClickTracker;
import com.nordetix.common.util.AppInfo;
import com.nordetix.shapecollage.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The maker's other apps, each with its icon, name and description. A tap records the click and
 * opens the app, or its market page when it isn't installed.
 */
public class RCAppListActivity extends Activity implements AdapterView.OnItemClickListener {

	private ArrayAdapter<AdItem> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_nordetix_sdk_more_apps);
		List<AdItem> apps = AdListSource.getInstance(this).getAdList();
		// A null list, which means the data file couldn't be read, becomes an empty list, so the
		// screen opens empty. Resource id 0 is passed because getView inflates every row itself.
		adapter = new ArrayAdapter<AdItem>(this, 0, apps == null ? new ArrayList<AdItem>() : apps) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Rows are recycled: a reused view still shows the old app, so every field must be
				// set again here.
				View view = convertView != null ? convertView
						: getLayoutInflater().inflate(R.layout.com_nordetix_sdk_app_item, parent, false);
				AdItem item = getItem(position);
				ImageLoader.getInstance().displayImage(item.getIconUrl(), (ImageView) view.findViewById(R.id.iv_icon));
				((TextView) view.findViewById(R.id.tv_app_name)).setText(item.getTitle());
				((TextView) view.findViewById(R.id.tv_app_desc)).setText(item.getDescription());
				return view;
			}
		};
		ListView listView = (ListView) findViewById(R.id.lv_apps);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the adapter's list, which is the same list the rows were drawn
		// from.
		String packageName = adapter.getItem(position).getPackageName();
		AppClickTracker.onAppClicked(this, packageName);
		AppInfo.openApp(this, packageName);
	}
}
