/*
 * Downloads the app-center feed named by url_appcenter and parses it into an ObjMenuAppCenter. The
 * listener hears of it on the main thread: onReady after a normal finish, onTimeOutOrCancel when
 * the timer passed to the constructor cancels the task.
 */
package com.rensalia.appmanager;

import android.content.Context;
import com.lw.libs.R;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;
import net.sjava.advancedasynctask.AdvancedAsyncTask;
import net.sjava.advancedasynctask.AdvancedAsyncTaskCancelTimer;

// Reads the feed off the main thread; onReady gets null on any failure.
public class UpdateChecker extends AdvancedAsyncTask<String, Void, ObjMenuAppCenter> {
	private final String url;
	private final ReadyListener listener;

	public UpdateChecker(Context context, ReadyListener listener, AdvancedAsyncTaskCancelTimer timer) {
		super(timer);
		url = context.getString(R.string.url_appcenter);
		this.listener = listener;
	}

	@Override
	protected ObjMenuAppCenter doInBackground(String... params) {
		try {
			URLConnection con = new URL(url).openConnection();
			// Connecting and reading get 5000 ms each, so a dead server fails within seconds
			// instead of hanging the task.
			con.setConnectTimeout(5000);
			con.setReadTimeout(5000);
			try (InputStream in = con.getInputStream()) {
				// The \A delimiter makes the whole body a single token. An empty body makes next()
				// throw, which ends in null. The feed URL is passed so relative paths resolve
				// against it.
				return new ObjMenuAppCenter(new Scanner(in, "UTF-8").useDelimiter("\\A").next(), url);
			}
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(ObjMenuAppCenter result) {
		super.onPostExecute(result);
		listener.onReady(result);
	}

	@Override
	protected void onCancelled(ObjMenuAppCenter result) {
		super.onCancelled(result);
		listener.onTimeOutOrCancel(result);
	}

	public interface ReadyListener {
		void onTimeOutOrCancel(ObjMenuAppCenter o);

		void onReady(ObjMenuAppCenter o);
	}
}
