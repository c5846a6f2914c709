/*
 * Lists the feed's apps in a ListView, one row per ObjAdsApp in list order, with the row's
 * position doubling as its id.
 */
package com.rensalia.appmanager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.lw.libs.R;
import com.squareup.picasso.Picasso;
import java.util.List;

public class AdapterStore extends BaseAdapter {
	private final Activity activity;
	private final List<ObjAdsApp> apps;

	public AdapterStore(Activity activity, List<ObjAdsApp> apps) {
		this.activity = activity;
		this.apps = apps;
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Rows are inflated only when there is no recycled view to reuse; a reused row gets its
		// icon and text overwritten below.
		if (view == null) view = activity.getLayoutInflater().inflate(R.layout.item_app, parent, false);
		ObjAdsApp app = apps.get(position);
		// Picasso fetches the icon URL in the background and sets it on the row's ImageView once
		// loaded.
		Picasso.with(activity).load(app.getIcon()).into((ImageView) view.findViewById(R.id.icon));
		((TextView) view.findViewById(R.id.name)).setText(app.getPackageName());
		return view;
	}
}
