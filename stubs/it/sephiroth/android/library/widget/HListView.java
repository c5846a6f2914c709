// Stand-in for the HListView library: one horizontal row holding every view of the adapter.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class HListView extends AdapterView<ListAdapter> {
	private final LinearLayout row;

	public HListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addView(row = new LinearLayout(context));
	}

	public void setAdapter(ListAdapter adapter) {
		row.removeAllViews();
		// Builds every item view up front; the library's HListView makes only those on screen.
		for (int i = 0; i < adapter.getCount(); i++) {
			final int p = i;
			View v = adapter.getView(i, null, row);
			v.setOnClickListener(x -> {
				if (listener != null) listener.onItemClick(this, x, p, adapter.getItemId(p));
			});
			row.addView(v);
		}
	}
}
