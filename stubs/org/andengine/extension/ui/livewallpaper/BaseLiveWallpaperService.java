// Stand-in for AndEngine's live-wallpaper extension: no GL surface. The first time the wallpaper
// shows, it creates the game through the callbacks; then shown resumes it and hidden pauses it.
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseLiveWallpaperService extends WallpaperService {
	protected org.andengine.engine.Engine mEngine;
	protected EngineOptions mEngineOptions;
	private int mCreatedSteps;

	public interface OnCreateResourcesCallback {
		void onCreateResourcesFinished();
	}

	public interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene pScene);
	}

	public interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}

	public abstract EngineOptions onCreateEngineOptions();

	public abstract void onCreateResources(OnCreateResourcesCallback pCallback) throws Exception;

	public abstract void onCreateScene(OnCreateSceneCallback pCallback) throws Exception;

	public abstract void onPopulateScene(Scene pScene, OnPopulateSceneCallback pCallback) throws Exception;

	@Override
	public void onCreate() {
		super.onCreate();
		mEngineOptions = onCreateEngineOptions();
		mEngine = new org.andengine.engine.Engine(mEngineOptions);
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	/** Each step runs only once the one before it has called its callback. */
	private void onCreateGame() throws Exception {
		// Each callback must be called inside its step; one called later leaves creation
		// unfinished until the next time the wallpaper is shown.
		onCreateResources(() -> mCreatedSteps = 1);
		if (mCreatedSteps == 1) {
			onCreateScene(pScene -> {
				mEngine.setScene(pScene);
				mCreatedSteps = 2;
			});
		}
		if (mCreatedSteps == 2) {
			onPopulateScene(mEngine.getScene(), () -> mCreatedSteps = 3);
		}
	}

	/**
	 * Empty here, so nothing restarts the engine unless a subclass does; AndEngine's service
	 * starts its engine when the game resumes.
	 */
	protected void onResume() {
	}

	protected void onPause() {
		mEngine.stop();
	}

	protected void onOffsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep, float pYOffsetStep,
			int pXPixelOffset, int pYPixelOffset) {
	}

	protected void onTouchEvent(MotionEvent pMotionEvent) {
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new WallpaperService.Engine() {
			@Override
			public void onVisibilityChanged(boolean pVisible) {
				if (!pVisible) {
					BaseLiveWallpaperService.this.onPause();
					return;
				}
				if (mCreatedSteps == 0) {
					try {
						onCreateGame();
					} catch (Exception e) {
						throw new IllegalStateException(e);
					}
				}
				BaseLiveWallpaperService.this.onResume();
			}

			@Override
			public void onOffsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep, float pYOffsetStep,
					int pXPixelOffset, int pYPixelOffset) {
				BaseLiveWallpaperService.this.onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep,
						pXPixelOffset, pYPixelOffset);
			}

			@Override
			public void onTouchEvent(MotionEvent pMotionEvent) {
				BaseLiveWallpaperService.this.onTouchEvent(pMotionEvent);
			}
		};
	}
}
