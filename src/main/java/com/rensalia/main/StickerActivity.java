/*
 * Edits the sticker list shared with the running wallpaper. Rows show each sticker's image and
 * count, and minus, plus, delete or a tap on the row acts on the sticker at that position. Changes
 * act on the scene at once, and onPause saves the whole list.
 */
package com.rensalia.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rensalia.autumnlivewallpaper.R;
import com.rensalia.bean.Sticker;
import com.rensalia.bean.StickerTemp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

// The wallpaper's stickers: count, delete, edit; saved to data.obj on pause.
public class StickerActivity extends Activity implements View.OnClickListener {
	/**
	 * This is the live wallpaper's own list, not a copy, so edits here change the scene directly.
	 */
	ArrayList<Sticker> list = MainActivity.mMainActivity.listObject;
	ArrayAdapter<Sticker> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView lv = new ListView(this);
		lv.setAdapter(adapter = new ArrayAdapter<Sticker>(this, 0, list) {
			@Override
			public View getView(int p, View v, ViewGroup parent) {
				if (v == null)
					v = getLayoutInflater().inflate(R.layout.sticker_item, parent, false);
				Sticker s = list.get(p);
				try {
					((ImageView) v.findViewById(R.id.img_sticker))
							.setImageDrawable(Drawable.createFromStream(getAssets().open("sticker/" + s.getName()), null));
				} catch (Exception e) {
				}
				((TextView) v.findViewById(R.id.txt_num)).setText("" + s.getNum());
				// 0 stands for the row view itself. Every target gets its position as a tag, which
				// onClick reads back.
				for (int id : new int[] {R.id.btn_minus, R.id.btn_plus, R.id.btn_delete, 0}) {
					View b = id == 0 ? v : v.findViewById(id);
					b.setTag(p);
					b.setOnClickListener(StickerActivity.this);
				}
				return v;
			}
		});
		setContentView(lv);
	}

	@Override
	public void onClick(View v) {
		int p = (Integer) v.getTag(), id = v.getId();
		Sticker s = list.get(p);
		if (id == R.id.btn_delete)
			MainActivity.mMainActivity.deleteObject(p);
		else if (id == R.id.btn_minus || id == R.id.btn_plus) {
			// The count never goes below 0. load runs first because addAndDelete needs the loaded
			// image, and checkAll styles any new sprites.
			int n = Math.max(0, s.getNum() + (id == R.id.btn_plus ? 1 : -1));
			s.setNum(n);
			s.load();
			s.addAndDelete(n);
			s.checkAll();
		} else
			startActivity(new Intent(this, DetailObject.class).putExtra("index", p));
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the rows on return, for example after DetailObject has changed a sticker.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onPause() {
		super.onPause();
		File dir = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/");
		dir.mkdirs();
		try {
			// Each save overwrites data.obj with one StickerTemp per sticker, in list order.
			ObjectOutputStream o = new ObjectOutputStream(new FileOutputStream(new File(dir, "data.obj")));
			for (Sticker s : list)
				o.writeObject(new StickerTemp(s.getName(), s.getAnimation(), s.getNum(), s.getR(), s.getG(),
						s.getB(), s.getAlpha(), s.getRandomColor()));
			o.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
