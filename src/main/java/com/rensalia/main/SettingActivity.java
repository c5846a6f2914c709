/*
 * Settings screen for this wallpaper built on SettingInterface: it supplies limits and defaults
 * from Constants and the speed labels, then applies changes to the running wallpaper through
 * MainActivity.mMainActivity. The background is refreshed on a background choice and when the
 * screen is destroyed, while item count, auto-scroll and main-item changes flagged by
 * SettingInterface are applied in onPause.
 */
package com.rensalia.main;

import android.view.View;
import android.widget.Toast;

import com.rensalia.autumnlivewallpaper.R;

public class SettingActivity extends SettingInterface {

@Override
	public void onLoadFirst() {


		// Limits and defaults used by SettingInterface; they must be set before super.onLoadFirst
		// reads them.
		maxObjmain =4;
		numbg = Constants.bgnum;


		num_def = Constants.num_def;
		num_max = Constants.num_max;


		size_def = Constants.size_def;
		size_max = Constants.size_max;


		speed_def = Constants.speed_def;
		speed_max = Constants.speed_max;

		// Speed labels are assigned in reverse order
		VerySlow = R.string.VeryFast;
		Slow = R.string.Fast;
		Normal = R.string.Normal;
		Fast = R.string.Slow;
		VeryFast = R.string.VerySlow;
		super.onLoadFirst();
	}

	@Override
	public void onClickButton(View v) {
		switch (v.getId()) {

		case R.id.btn_sticker:
			// Only the sticker button is handled; it opens StickerActivity through
			// Config.nextActivity.
			Config.nextActivity(SettingActivity.this, false, StickerActivity.class);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Errors, such as no running wallpaper, are ignored.
			MainActivity.mMainActivity.changeBG();
		} catch (Exception e) {			
		}
	}
	@Override
	public void onBGClickChange() {
		try {
			MainActivity.mMainActivity.changeBG();
			// Auto-scroll is reapplied with the background so both follow the stored preferences.
			MainActivity.mMainActivity.mBackground.setIsAutoScroll(mMySharedPreferences
					.getIsAutoScrollBackground());
		} catch (Exception e) {
		}
		super.onBGClickChange();
			
	}
	@Override
	public void onChangeSetting() {
		super.onChangeSetting();
	}
	@Override
	public void onPause() {

		// Each flag is applied once and then cleared, so a later pause does not repeat it; a
		// settings change removes every scene child and rebuilds the items from the current
		// textures and count.
		if (isChangeSetting == true) {
			Toast.makeText(getBaseContext(), com.lw.libs.R.string.settingchanged, Toast.LENGTH_LONG).show();

			MainActivity.mMainActivity.mCurrentScene.detachChildren();
			MainActivity.mMainActivity.mManagerSnow.addSnow(MainActivity.mMainActivity.listItem,
					MainActivity.mMainActivity.mCurrentScene);
			isChangeSetting = false;

		}
		if (isAutoScroll == true) {
			Toast.makeText(getBaseContext(), com.lw.libs.R.string.settingchanged, Toast.LENGTH_LONG).show();
			// Reads KEY_AUTOBG with false as the default.
			boolean isauto = mMySharedPreferences.getBoolean(Config.KEY_AUTOBG, false);
			MainActivity.mMainActivity.mBackground.setIsAutoScroll(isauto);
			isAutoScroll = false;
		}
		if (isChangeItemMain == true) {
			Toast.makeText(getBaseContext(), com.lw.libs.R.string.settingchanged, Toast.LENGTH_LONG).show();
			MainActivity.mMainActivity.mManagerSnow.resetMainObj();
			isChangeItemMain = false;
		}

		super.onPause();
	}

}
