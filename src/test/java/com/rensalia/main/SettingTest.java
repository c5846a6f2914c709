/*
 * Changes every setting in SettingActivity while a wallpaper runs. It checks the saved values, the
 * background that changes at once, and what pausing the screen applies to the scene.
 */
package com.rensalia.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rensalia.autumnlivewallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	@Test
	public void settings() {
		MainActivity m = Wallpapers.start();
		MySharedPreferences p = m.mySharedPreferences;
		// This is saved before the screen opens, so the size bar must start at 15.
		p.putInt(Config.KEY_SIZE, 15);
		ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
		SettingActivity a = c.get();
		SeekBar n = a.findViewById(R.id.seek_number), s = a.findViewById(R.id.seek_size),
				v = a.findViewById(R.id.seek_speed);
		TextView w = a.findViewById(R.id.txt_speed);
		assertEquals("10 15 10 Normal", n.getProgress() + " " + s.getProgress() + " " + v.getProgress()
				+ " " + w.getText());
		// The speed bar is inverted: thumb 0 stores the maximum, 20.
		v.setProgress(0);
		assertEquals("Very fast", w.getText().toString());
		assertEquals(20, p.getInt(Config.KEY_SPEED, 0));
		n.setProgress(20);
		Object bg = m.mBackground.getSprite(), leaf = m.listItem.get(0);
		((ViewGroup) a.findViewById(R.id.row_bg)).getChildAt(2).performClick();
		assertEquals(3, p.getInt(Config.KEY_BG, 1));
		assertNotSame(bg, m.mBackground.getSprite());
		((ViewGroup) a.findViewById(R.id.row_main)).getChildAt(1).performClick();
		assertEquals("im12.png", p.getString(Config.KEY_OBJMAINNAME, ""));
		a.findViewById(R.id.check_auto).performClick();
		a.findViewById(R.id.btn_sticker).performClick();
		assertEquals(StickerActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Pausing applies the changed settings: 20 items, 5 of them of type 2, and a new main
		// leaf.
		c.pause();
		assertEquals("Setting changed", ShadowToast.getTextOfLatestToast());
		assertEquals(20, m.mManagerSnow.mArrayList.size());
		assertEquals(5, m.mManagerSnow.mArrayList.stream().filter(i -> i.getType() == 2).count());
		assertNotSame(leaf, m.listItem.get(0));
		float x = m.mBackground.getSprite().getX();
		Wallpapers.run(500);
		// Auto-scroll was switched on, so the background keeps moving by itself.
		assertNotEquals(x, m.mBackground.getSprite().getX(), 0);
	}
}
