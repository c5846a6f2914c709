/*
 * Checks the sticker list screen and its detail editor against the wallpaper's scene and sticker
 * list. The fields are set for each test: a new wallpaper service from Wallpapers.start(), then a
 * StickerActivity set up through resume. Rows come straight from the activity's adapter. Tests
 * click buttons, seek bars and rows, advance the looper, and then compare scene child counts,
 * sticker fields and the started intent.
 */
package com.rensalia.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.rensalia.autumnlivewallpaper.R;
import com.rensalia.bean.Sticker;

import org.andengine.entity.sprite.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
	MainActivity m = Wallpapers.start();
	ActivityController<StickerActivity> c = Robolectric.buildActivity(StickerActivity.class).setup();

	View row(int i) {
		// A null convertView makes the adapter build a new row on each call, so list keeps one row
		// in r and clicks all three of its buttons.
		return c.get().adapter.getView(i, null, null);
	}

	String all(Sticker s) {
		// Joins seven fields in the order the expected strings use; "1 255 255 255 1.0 true 10" is
		// count 1, red, green and blue 255, alpha 1.0, random colour on, animation 10.
		return s.getNum() + " " + s.getR() + " " + s.getG() + " " + s.getB() + " " + s.getAlpha() + " "
				+ s.getRandomColor() + " " + s.getAnimation();
	}

	@Test
	public void list() {
		int k = m.getmScene().getChildCount();
		View r = row(0);
		r.findViewById(R.id.btn_plus).performClick();
		// Plus adds the sprite at once: the scene grows by one without any looper time.
		assertEquals(k + 1, m.getmScene().getChildCount());
		r.findViewById(R.id.btn_minus).performClick();
		r.findViewById(R.id.btn_minus).performClick();
		// The 100 ms lets Engine run any work queued with runOnUpdateThread before the scene is
		// counted.
		Wallpapers.run(100);
		assertEquals(k, m.getmScene().getChildCount());
		// Two minus clicks from a count of 1 end at 0, not -1.
		assertEquals(0, m.listObject.get(0).getNum());
		r.findViewById(R.id.btn_delete).performClick();
		// Deleting sticker 0 from the six defaults leaves 5.
		assertEquals(5, m.listObject.size());
		row(1).performClick();
		Intent i = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(DetailObject.class.getName(), i.getComponent().getClassName());
		// The default of 0 passed to getIntExtra means a missing extra would fail this check, not
		// pass it.
		assertEquals(1, i.getIntExtra("index", 0));
	}

	@Test
	public void edit() {
		Sticker s = m.listObject.get(0);
		row(0).findViewById(R.id.btn_plus).performClick();
		ActivityController<DetailObject> d = Robolectric.buildActivity(DetailObject.class,
				new Intent().putExtra("index", 0)).setup();
		DetailObject a = d.get();
		a.checkBox_randomcolor.performClick();
		a.findViewById(R.id.radio4).performClick();
		// After one plus, the count is 1; the checkbox turns random colour on and radio4 picks
		// animation 10, while the colour and alpha keep their defaults.
		assertEquals("1 255 255 255 1.0 true 10", all(s));
		a.seekBar_R.setProgress(10);
		a.seekBar_G.setProgress(20);
		a.seekBar_B.setProgress(30);
		a.onStopTrackingTouch(a.seekBar_B);
		a.seekBar_alpha.setProgress(50);
		d.pause().stop().destroy();
		// The values are read only after the detail screen is torn down; a progress of 50 shows up
		// as an alpha of 0.5.
		assertEquals("1 10 20 30 0.5 true 10", all(s));
		c.pause();
		// A new service's sticker 0 must match field for field after the list screen pauses.
		assertEquals(all(s), all(Wallpapers.start().listObject.get(0)));
	}

	@Test
	public void eachAnimationMovesItsOwnWay() {
		float[][] before = new float[6][];
		for (int i = 0; i < 6; i++) {
			Sticker s = m.listObject.get(i); // animations 6, 5, 7, 9, 10, 12
			s.load();
			s.addAndDelete(1);
			s.checkAll();
			// Indices start at 10 because the background and nine leaves take children 0 to 9.
			Sprite p = (Sprite) m.getmScene().getChildByIndex(10 + i);
			// The same starting point for every sprite makes the signs below comparable.
			p.setPosition(100, 100);
			before[i] = new float[] {p.getX(), p.getY(), p.getRotation(), p.getScaleX()};
		}
		m.listObject.get(0).setAlpha(0.5f);
		// The sticker's alpha reaches its sprite with no tick in between.
		assertEquals(0.5f, m.getmScene().getChildByIndex(10).getAlpha(), 0);
		Wallpapers.run(100);
		String ways = "";
		for (int i = 0; i < 6; i++) {
			Sprite p = (Sprite) m.getmScene().getChildByIndex(10 + i);
			float[] after = {p.getX(), p.getY(), p.getRotation(), p.getScaleX()};
			for (int k = 0; k < 4; k++) {
				// Four signs per sprite, for x, y, rotation and scale; "0-100" means only y went
				// down.
				ways += (int) Math.signum(after[k] - before[i][k]);
			}
			ways += " ";
		}
		// In order: y grows, y shrinks, x grows, x shrinks, rotation grows and scale grows, one
		// way per animation.
		assertEquals("0100 0-100 1000 -1000 0010 0001 ", ways);
	}
}
