// Stand-in for the advancedasynctask library: an AsyncTask whose timer runs while it does.
// Overrides of onPostExecute/onCancelled call super to stop the timer.
package net.sjava.advancedasynctask;

import android.os.AsyncTask;
import java.util.concurrent.Executor;

public abstract class AdvancedAsyncTask<P, G, R> extends AsyncTask<P, G, R> {
	private final AdvancedAsyncTaskCancelTimer timer;

	public AdvancedAsyncTask(AdvancedAsyncTaskCancelTimer timer) {
		this.timer = timer;
		timer.task = this;
	}

	public static Executor getThreadPoolExecutor() {
		return THREAD_POOL_EXECUTOR;
	}

	@Override
	protected void onPreExecute() {
		timer.start();
	}

	@Override
	protected void onPostExecute(R result) {
		timer.cancel();
	}

	@Override
	protected void onCancelled(R result) {
		timer.cancel();
	}
}
