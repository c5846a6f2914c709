/*
 * Wraps an activity so that callers can send the user to any package's store listing by its id.
 */
package com.rensalia.appmanager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class AppInstall {
	private final Activity activity;

	public AppInstall(Activity activity) {
		this.activity = activity;
	}

	// The store app, else the web page (name unused).
	public void goTOAppGP(String name, String packageId) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId)));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageId)));
		}
	}
}
