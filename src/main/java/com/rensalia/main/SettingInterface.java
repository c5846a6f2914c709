/*
 * Builds the settings screen and writes each change straight to MySharedPreferences. The limit
 * fields and the five speed-word string ids must be set before onLoadFirst runs from onCreate. The
 * three flags record which kind of setting changed; SettingInterface itself only sets them.
 */
package com.rensalia.main;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rensalia.autumnlivewallpaper.R;

// Base of SettingActivity: fills the settings screen from the limits the subclass sets.
public class SettingInterface extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	int maxObjmain, numbg, num_def, num_max, size_def, size_max, speed_def, speed_max;
	int VerySlow, Slow, Normal, Fast, VeryFast;
	MySharedPreferences mMySharedPreferences;
	boolean isChangeSetting, isAutoScroll, isChangeItemMain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		mMySharedPreferences = new MySharedPreferences(this);
		onLoadFirst();
	}

	public void onLoadFirst() {
		MySharedPreferences prefs = mMySharedPreferences;
		// Each bar is filled before its listener is attached, so loading the screen writes nothing
		// back.
		bar(R.id.seek_number, num_max, prefs.getInt(Config.KEY_NUMBER, num_def));
		bar(R.id.seek_size, size_max, prefs.getInt(Config.KEY_SIZE, size_def));
		// The left end is the fastest.
		int speed = speed_max - prefs.getInt(Config.KEY_SPEED, speed_def);
		bar(R.id.seek_speed, speed_max, speed);
		word(speed);
		thumbs(R.id.row_bg, "bglow/", numbg, prefs.getInt(Config.KEY_BG, 1));
		// Main leaves are im1<i>.png.
		thumbs(R.id.row_main, "item/im1", maxObjmain, prefs.getString(Config.KEY_OBJMAINNAME, "im11.png").charAt(3) - '0');
		((CheckBox) findViewById(R.id.check_auto)).setChecked(prefs.getIsAutoScrollBackground());
	}

	void bar(int id, int max, int progress) {
		SeekBar bar = findViewById(id);
		bar.setMax(max);
		bar.setProgress(progress);
		bar.setOnSeekBarChangeListener(this);
	}

	void word(int progress) {
		int[] words = {VerySlow, Slow, Normal, Fast, VeryFast};
		((TextView) findViewById(R.id.txt_speed)).setText(words[Math.min(4, progress * 5 / speed_max)]);
	}

	void thumbs(int id, String path, int count, int chosen) {
		ViewGroup row = findViewById(id);
		BitmapFactory.Options o = new BitmapFactory.Options();
		// inSampleSize 2 decodes each thumbnail at half width and height.
		o.inSampleSize = 2;
		int h = (int) (64 * getResources().getDisplayMetrics().density);
		for (int i = 1; i <= count; i++) {
			ImageView v = new ImageView(this);
			try {
				// Paths are 1-based, such as bglow/3.png. A failed load leaves the image empty,
				// but the view is still added so that child index + 1 stays equal to the number.
				v.setImageBitmap(BitmapFactory.decodeStream(getAssets().open(path + i + ".png"), null, o));
			} catch (Exception e) {
			}
			v.setAdjustViewBounds(true);
			v.setPadding(8, 8, 8, 8);
			v.setOnClickListener(this);
			// -2 is WRAP_CONTENT width; the height is 64 dp.
			row.addView(v, -2, h);
			if (i == chosen)
				mark(v);
		}
	}

	// Frames the chosen thumbnail of its row.
	void mark(View v) {
		ViewGroup row = (ViewGroup) v.getParent();
		for (int i = 0; i < row.getChildCount(); i++)
			row.getChildAt(i).setBackgroundColor(row.getChildAt(i) == v ? 0xff33b5e5 : 0);
	}

	// Thumbnails, the auto-scroll box and (by android:onClick) the buttons.
	@Override
	public void onClick(View v) {
		ViewGroup row = (ViewGroup) v.getParent();
		// The child index + 1 gives the 1-based number that thumbs used, so the third thumbnail
		// saves 3.
		int i = row.indexOfChild(v) + 1;
		if (row.getId() == R.id.row_bg) {
			mark(v);
			mMySharedPreferences.putInt(Config.KEY_BG, i);
			onBGClickChange();
		} else if (row.getId() == R.id.row_main) {
			mark(v);
			mMySharedPreferences.putString(Config.KEY_OBJMAINNAME, "im1" + i + ".png");
			isChangeItemMain = true;
		} else if (v instanceof CheckBox) {
			mMySharedPreferences.putBoolean(Config.KEY_AUTOBG, ((CheckBox) v).isChecked());
			// The flag records that the box changed; its value is already saved.
			isAutoScroll = true;
		} else
			onClickButton(v);
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		int id = bar.getId();
		if (id == R.id.seek_speed) {
			word(progress);
			progress = speed_max - progress;
		}
		// Any bar other than number or size is saved under KEY_SPEED. The speed value was inverted
		// above, so 0 stores speed_max.
		mMySharedPreferences.putInt(id == R.id.seek_number ? Config.KEY_NUMBER
				: id == R.id.seek_size ? Config.KEY_SIZE : Config.KEY_SPEED, progress);
		onChangeSetting();
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
	}

	public void onClickButton(View v) {
	}

	public void onBGClickChange() {
	}

	public void onChangeSetting() {
		isChangeSetting = true;
	}
}
