/*
 * Fetches a file on a background thread and then asks the system to install it from its saved
 * copy.
 */
package com.rensalia.downfuns;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class StartDownload {
	// Downloads url into folder off the main thread, then opens the system installer (className unused).
	public void startDownload(Activity activity, String url, String folder, String className) {
		new Thread(() -> {
			new File(folder).mkdirs();
			// The file is named after the URL's last path segment; for example .../files/demo.apk
			// becomes folder/demo.apk.
			File file = new File(folder, Uri.parse(url).getLastPathSegment());
			try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
				byte[] buf = new byte[8192];
				// read returns -1 at the end of the stream, which stops the loop.
				for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
			} catch (IOException e) {
				// A partly written file is removed, and no installer opens.
				file.delete();
				return;
			}
			// The installer is started on the UI thread once the file is complete.
			activity.runOnUiThread(() -> activity.startActivity(new Intent(Intent.ACTION_VIEW)
					.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
		}).start();
	}
}
