/*
 * Opens the store listing of the running app, using its app_name string and its own package name.
 */
package com.rensalia.appmanager;

import android.app.Activity;
import com.lw.libs.R;

public class AppCommon {
	public static void gotoDetailApp(Activity activity) {
		new AppInstall(activity).goTOAppGP(activity.getString(R.string.app_name), activity.getPackageName());
	}
}
