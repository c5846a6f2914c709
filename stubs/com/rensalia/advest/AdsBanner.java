// Stand-in for the ad network's banner: a grey "Ad" placeholder; with no ad network, show() reports onFail.
package com.rensalia.advest;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdsBanner extends TextView {
	private ReadyListener listener;

	public AdsBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Ad");
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
	}

	public void setReadyListener(ReadyListener l) {
		listener = l;
	}

	public void show() {
		if (listener != null) listener.onFail();
	}

	public interface ReadyListener {
		void onShowComplete();

		void onFail();

		void onATBannerComplete();
	}
}
