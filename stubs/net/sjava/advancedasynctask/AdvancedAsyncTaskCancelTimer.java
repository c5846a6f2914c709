// Stand-in for the advancedasynctask library's timer: cancels its task if the time runs out first.
package net.sjava.advancedasynctask;

import android.os.CountDownTimer;

public class AdvancedAsyncTaskCancelTimer extends CountDownTimer {
	AdvancedAsyncTask<?, ?, ?> task;

	public AdvancedAsyncTaskCancelTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		task.cancel(true);
	}
}
