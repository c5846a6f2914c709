/*
 * Runs a live wallpaper on AndEngine: when the engine options are first requested it restores the
 * user's stickers from a serialized file in the app's external data folder, or falls back to the
 * defaults from Config, and sizes a portrait camera to the screen. Scene creation then loads three
 * textures, hands them to ManagerSnow to spawn the falling items, and loads each sticker with a
 * positive count. ManagerSnow's timer is stopped on pause and restarted on resume, while touches
 * and home-screen scroll offsets go to ManagerSnow and Background. The static mMainActivity lets
 * the settings screens reach the scene, background and item manager of the running wallpaper.
 */
package com.rensalia.main;

import android.content.res.Configuration;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.rensalia.bean.Background;
import com.rensalia.bean.Sticker;
import com.rensalia.bean.StickerTemp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;

public class MainActivity extends BaseLiveWallpaperService {
	Camera camera;
	Scene mCurrentScene;
	Background mBackground;
	ManagerSnow mManagerSnow;
	/**
	 * Set in onCreate and again in onCreateEngineOptions; ManagerSnow and SettingActivity read the
	 * wallpaper's state through it, so it refers to the most recent instance.
	 */
	public static MainActivity mMainActivity;
	public MySharedPreferences mySharedPreferences;
	/**
	 * Set true at the end of onCreateEngineOptions so the sticker file is read only the first time
	 * options are built; a non-null listObject also blocks a second load.
	 */
	boolean isFirst = false;
	/**
	 * Textures for the three item kinds at indexes 0, 1 and 2, as ManagerSnow.addSnow picks them;
	 * ManagerSnow.resetMainObj replaces index 0 in place.
	 */
	List<TextureRegion> listItem = new ArrayList<TextureRegion>();
	ArrayList<Sticker> listObject;

	public MainActivity() {
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mMainActivity = this;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		mMainActivity = this;
		if (!isFirst) {
			if (listObject == null) {
				listObject = new ArrayList<Sticker>();
				listObject.clear();
				File dir = new File(Environment.getExternalStorageDirectory()
						.toString() + "/Android/data/" + getPackageName() + "/");
				// mkdirs creates the folder if it is absent; its result is not checked.
				dir.mkdirs();
				File mFile = new File(dir, "data.obj");
				if (mFile.exists()) {
					ObjectInputStream is = null;
					try {
						is = openStickerStream(mFile);
						// Reads saved stickers until the end of the stream
						while (true) {
							// Each StickerTemp record becomes a live Sticker with its name,
							// animation type, alpha, colour and count. The loop stops only when
							// readObject throws, for example EOFException at the end of the file
							// or InvalidClassException from openStickerStream; the catch keeps the
							// stickers read so far.
							StickerTemp item = (StickerTemp) is.readObject();
							Sticker i = new Sticker(this, item.getName(),
									item.getTYPE_ANIMATION());
							i.setAlpha(item.getAlpha());
							i.setRGB(item.getR(), item.getG(), item.getB());
							i.setRandomColor(item.isRandomColor());
							i.setNum(item.getNum());
							listObject.add(i);
							if (item == null) {
								break;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// Reading always ends by an exception, so the stream is closed here.
						try {
							if (is != null) {
								is.close();
							}
						} catch (IOException e) {
						}
					}
					// An empty or unreadable file is treated like a missing one and the Config
					// defaults are used.
					if (listObject.size() == 0) {
						getListObject();
					}
				} else {
					getListObject();
				}
			}
		}
		isFirst = true;
		mySharedPreferences = new MySharedPreferences(this);
		mBackground = new Background(this);

		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		Config.CAMERA_HEIGHT = metrics.heightPixels;
		Config.CAMERA_WIDTH = metrics.widthPixels;
		// In landscape the sides are swapped, so the camera stays portrait-shaped.
		if (metrics.widthPixels > metrics.heightPixels) {
			Config.CAMERA_WIDTH = metrics.heightPixels;
			Config.CAMERA_HEIGHT = metrics.widthPixels;
		}
		// For a 1080x1920 screen the width is 1080 and the height 1920, so SCALEW = 1080/480 =
		// 2.25 and SCALEH = 1920/800 = 2.4.
		Config.SCALEW = (Config.CAMERA_WIDTH / 480f);
		Config.SCALEH = (Config.CAMERA_HEIGHT / 800f);

		// RatioResolutionPolicy keeps this camera's aspect ratio when the surface has a different
		// shape.
		camera = new Camera(0, 0, Config.CAMERA_WIDTH, Config.CAMERA_HEIGHT);
		return new EngineOptions(
				true,
				ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(Config.CAMERA_WIDTH, Config.CAMERA_HEIGHT),
				camera);
	}

	/**
	 * Opens the sticker file with a class filter: only StickerTemp and java.lang classes may be
	 * resolved, and any other class name in the stream throws InvalidClassException before that
	 * class is loaded, which ends the read loop in onCreateEngineOptions.
	 */
	private static ObjectInputStream openStickerStream(File file) throws IOException {
		return new ObjectInputStream(new FileInputStream(file)) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc)
					throws IOException, ClassNotFoundException {
				String name = desc.getName();
				if (!name.equals(StickerTemp.class.getName())
						&& !name.startsWith("java.lang.")) {
					throw new InvalidClassException(name,
							"Unexpected class in sticker data");
				}
				return super.resolveClass(desc);
			}
		};
	}

	/**
	 * Appends a Sticker for each default StickerTemp from Config with only its name and animation
	 * type; alpha, colour and count are not set here. It adds without clearing, so listObject must
	 * already exist.
	 */
	public void getListObject() {
		for (StickerTemp i : new Config().getListObject()) {
			listObject.add(new Sticker(mMainActivity, i.getName(), i
					.getTYPE_ANIMATION()));
		}
	}

	@Override
	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		mCurrentScene = new Scene();
		// Needs mBackground, which onCreateEngineOptions creates.
		changeBG();

		BitmapTextureAtlas mBitmapTextureAtlas1;
		BitmapTextureAtlas mBitmapTextureAtlas2;
		BitmapTextureAtlas mBitmapTextureAtlas3;
		TextureRegion mTTR_Snow1;
		TextureRegion mTTR_Snow2;
		TextureRegion mTTR_Snow3;

		// All three assets come from the item/ asset folder; the first one's file name is read
		// from preferences under Config.KEY_OBJMAINNAME, defaulting to im11.png, and its atlas
		// size comes from Constants.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("item/");
		String objmainname = mySharedPreferences.getString(
				Config.KEY_OBJMAINNAME, "im11.png");
		mBitmapTextureAtlas1 = new BitmapTextureAtlas(getTextureManager(),
				Constants.w_objmain, Constants.h_objmain);
		mTTR_Snow1 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas1, mMainActivity,
						objmainname, 0, 0);
		mBitmapTextureAtlas1.load();

		mBitmapTextureAtlas2 = new BitmapTextureAtlas(getTextureManager(), 100,
				100);
		mTTR_Snow2 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas2, mMainActivity,
						"itemmain2.png", 0, 0);
		mBitmapTextureAtlas2.load();

		mBitmapTextureAtlas3 = new BitmapTextureAtlas(getTextureManager(), 41,
				60);
		mTTR_Snow3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlas3, mMainActivity, "itemmain3.png", 0, 0);
		mBitmapTextureAtlas3.load();

		// Cleared first so a repeated scene creation leaves no stale regions; the order matters
		// because ManagerSnow picks textures by index.
		listItem.clear();
		listItem.add(mTTR_Snow1);
		listItem.add(mTTR_Snow2);
		listItem.add(mTTR_Snow3);

		mManagerSnow = new ManagerSnow(this, 0);
		mManagerSnow.addSnow(listItem, mCurrentScene);

		pOnCreateSceneCallback.onCreateSceneFinished(mCurrentScene);

		// Stickers load only after the scene is handed to the engine, and only those with a count
		// above zero, which addAndDelete then receives.
		if (listObject != null && listObject.size() > 0) {
			for (Sticker i : listObject) {

				if (i.getNum() > 0) {
					i.load();
					i.addAndDelete(i.getNum());
					i.checkAll();
				}
			}
		}
		mEngineOptions.getRenderOptions().setDithering(true);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		pOnPopulateSceneCallback.onPopulateSceneFinished();

		// Starts ManagerSnow's timer once the scene is populated; onResume restarts it the same
		// way.
		mManagerSnow.move(mCurrentScene);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	@Override
	protected void onOffsetsChanged(float pXOffset, float pYOffset,
			float pXOffsetStep, float pYOffsetStep, int pXPixelOffset,
			int pYPixelOffset) {
		super.onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep,
				pXPixelOffset, pYPixelOffset);

		// The home screen's horizontal scroll offset, from 0 to 1, drives Background.change.
		mBackground.change(pXOffset);
	}

	/**
	 * Any failure, such as a scene not yet created, is ignored.
	 */
	public void sortchildren() {
		try {
			mCurrentScene.sortChildren();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		try {
			// Exceptions, including a null mManagerSnow before the scene exists, are swallowed.
			mManagerSnow.onTouchEvent(event.getX(), event.getY());
		} catch (Exception e) {
		}
	}

	public void changeBG() {
		mBackground.changeBackgroundImage();
	}

	/**
	 * Defers destroy to the engine's update thread so the scene graph is changed on the thread
	 * that updates it.
	 */
	public void remove(final Entity mEntity) {
		mEngine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				destroy(mEntity);
			}
		});
	}

	/**
	 * Modifiers and handlers are cleared before detaching and disposing so nothing keeps running
	 * on a disposed entity; errors are only printed.
	 */
	public void destroy(Entity mEntity) {
		try {
			mEntity.clearEntityModifiers();
			mEntity.clearUpdateHandlers();
			mCurrentScene.detachChild(mEntity);
			mEntity.dispose();
		} catch (Exception e) {
			System.out.println("destroy e = " + e.toString());
		}
	}

	public Scene getmScene() {
		return mCurrentScene;
	}

	public MySharedPreferences getMySharedPreferences() {
		return mySharedPreferences;
	}

	/**
	 * Locks listObject while the sticker at index is destroyed and removed; an out-of-range index
	 * only prints the exception.
	 */
	public void deleteObject(int index) {
		try {
			synchronized (listObject) {
				listObject.get(index).onDestroyObject();
				listObject.remove(index);
			}
		} catch (Exception e) {
			System.out.println("deleteObject e = "+e.toString());
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		if (mManagerSnow != null) {
			// The null check covers a pause that comes before onCreateScene.
			mManagerSnow.stopSnow(mCurrentScene);
		}
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
		// Restarts a stopped engine, then registers a fresh item timer; ManagerSnow.move first
		// unregisters the old one so two never run together.
		if (!mEngine.isRunning()) {

			mEngine.start();
		}
		if (mManagerSnow != null) {
			mManagerSnow.move(mCurrentScene);
		}
	}

}
