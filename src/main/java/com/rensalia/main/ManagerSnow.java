/*
 * Creates and animates the falling items of the wallpaper scene. addSnow builds the item list from
 * the three textures in MainActivity.listItem, scaled by a preference; move registers a repeating
 * timer that steps each item and periodically flips the shared drift direction, and stopSnow
 * unregisters it. resetMainObj swaps the type-0 texture in place after the user picks a new one,
 * and touches are forwarded to every item.
 */
package com.rensalia.main;

import com.rensalia.bean.Item;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;

public class ManagerSnow {

	public MainActivity context;
	public ArrayList<Item> mArrayList;
	public static final int DIRECTION_RIGHT_TO_LEFT = -1;
	public static final int DIRECTION_LEFT_TO_RIGHT = 1;
	/**
	 * Static, so every ManagerSnow shares the drift direction and it survives rebuilding the
	 * items; it only holds 1 or -1.
	 */
	public static int direction = DIRECTION_LEFT_TO_RIGHT;

	public float ratio = 0;
	TimerHandler mTimerHandler;

	public ManagerSnow(MainActivity context, float ratio) {
		this.context = context;

		this.ratio = ratio;
		this.mArrayList = new ArrayList<Item>();
	}

	public void addSnow(List<TextureRegion> listItem, Scene mScene) {

	
		MySharedPreferences mySharedPreferences = new MySharedPreferences(context);
		// The preference holds tenths: with numObject() at 40 and a stored 5, sizeChange is 0.5
		// and TOTAL_SNOW is 20, giving 20/4 = 5 items of type 2 and 20*3/4 = 15 split at random
		// between types 0 and 1. Integer division can drop one item, as 21 gives 5 + 15.
		float sizeChange = mySharedPreferences.getInt(Config.KEY_NUMBER, Constants.num_def) / 10f;
		int TOTAL_SNOW = Constants.numObject();
		TOTAL_SNOW = (int) (TOTAL_SNOW * sizeChange);
		// Only the list is cleared; SettingActivity detaches the old sprites from the scene before
		// calling this.
		mArrayList.clear();
		int i = 0;
		for (i = 0; i < TOTAL_SNOW / 4; i++) {
			mArrayList.add(new Item(context, listItem.get(2), mScene, 2));
		}
		for (i = 0; i < TOTAL_SNOW * 3 / 4; i++) {
			Random rand = new Random();
			int value = rand.nextInt(2);
			switch (value) {
			case 0:
				mArrayList.add(new Item(context, listItem.get(0), mScene, 0));
				break;
			case 1:
				mArrayList.add(new Item(context, listItem.get(1), mScene, 1));
				break;
			}
		}

	}

	public void resetMainObj() {
		if (mArrayList != null) {
			MySharedPreferences mySharedPreferences = new MySharedPreferences(context);
			String itemmain = mySharedPreferences.getString(Config.KEY_OBJMAINNAME, "im11.png");

			TextureRegion item;
			BitmapTextureAtlas mBitmapTextureAtlas1;
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("item/");
			mBitmapTextureAtlas1 = new BitmapTextureAtlas(context.getTextureManager(), Constants.w_objmain, Constants.h_objmain);
			item = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas1, context, itemmain, 0,
					0);
			mBitmapTextureAtlas1.load();
			// Replacing slot 0 of the shared listItem lets a later addSnow use the new texture.
			TextureRegion old = MainActivity.mMainActivity.listItem.set(0, item);
			for (Item i : mArrayList) {
				if (i.getType() == 0) {
					i.resetTexture(context, item);
				}
			}
			// No sprite shows the previous main texture any more.
			old.getTexture().unload();
		}
	}

	public void move(Scene mScene) {
		stopSnow(mScene);
		// Fires every 0.01 s and steps each item in the current direction; after 1001 ticks the
		// counter resets and the direction is negated.
		mTimerHandler = new TimerHandler(0.01f, true, new ITimerCallback() {
			int dem = 0;

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {

				for (Item mSnow : mArrayList) {
					mSnow.move(direction);
				}
				dem++;
				if (dem > 1000) {
					dem = 0;
					direction = (direction) * (DIRECTION_RIGHT_TO_LEFT);
				}

			}
		});
		mScene.registerUpdateHandler(mTimerHandler);

	}

	/**
	 * Does nothing before the first move; move calls this first, so this instance never has two
	 * timers registered.
	 */
	public void stopSnow(Scene mScene) {
		if (mTimerHandler != null) {
			mScene.unregisterUpdateHandler(mTimerHandler);
		}
	}

	public void onTouchEvent(float pX, float pY) {
		for (Item mSnow : mArrayList) {
			mSnow.onTouchEvent(pX, pY);
		}
	}
}
