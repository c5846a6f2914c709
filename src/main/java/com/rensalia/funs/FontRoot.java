/*
 * Applies one font from the app's assets to a whole view tree.
 */
package com.rensalia.funs;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontRoot {
	// The asset font on every TextView (buttons too) under rootId.
	public static void setFont(Activity activity, int rootId, String path) {
		setFont(activity.findViewById(rootId), Typeface.createFromAsset(activity.getAssets(), path));
	}

	private static void setFont(View v, Typeface font) {
		// Buttons are TextViews and get the font directly. A missing root arrives as null, matches
		// neither branch, and nothing changes.
		if (v instanceof TextView) ((TextView) v).setTypeface(font);
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) setFont(((ViewGroup) v).getChildAt(i), font);
	}
}
