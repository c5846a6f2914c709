/*
 * Keeps the one background sprite of MainActivity's scene. changeBackgroundImage builds it from
 * the saved choice and applies the saved auto-scroll setting last. change places it from the page
 * offset, and setIsAutoScroll switches between the two modes. xOffset is stored even while
 * auto-scroll runs, so turning auto-scroll off puts the sprite back where the pages left it.
 */
package com.rensalia.bean;

import com.rensalia.main.Config;
import com.rensalia.main.Constants;
import com.rensalia.main.MainActivity;
import com.rensalia.main.MySharedPreferences;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * The chosen background, as tall as the camera and wider than it: swiping between home pages
 * scrolls it across its extra width, or with auto-scroll it slides to and fro by itself.
 */
public class Background {
    private final MainActivity context;
    private final TimerHandler autoScroll;
    private Sprite sprite;
    private boolean isAutoScroll;
    private float xOffset, step = 1f;

    public Background(MainActivity context) {
        this.context = context;
        // Every 0.02 s the sprite moves by step within the range CAMERA_WIDTH - width to 0. When
        // the next x would leave that range, only the direction flips and the sprite stays put, so
        // the next tick moves it back. Example: width 800, camera 480, range -320 to 0. The
        // callback reads sprite, so it may only run once one exists.
        autoScroll = new TimerHandler(0.02f, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                float x = sprite.getX() + step;
                if (x > 0 || x < Config.CAMERA_WIDTH - sprite.getWidth()) {
                    step = -step;
                } else {
                    sprite.setX(x);
                }
            }
        });
    }

    /** Shows the KEY_BG image behind everything, in place of the one before. */
    public void changeBackgroundImage() {
        MySharedPreferences preferences = context.getMySharedPreferences();
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(Constants.getbgFolder());
        BitmapTextureAtlas atlas = new BitmapTextureAtlas(context.getTextureManager(), 1024, 1024);
        TextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context,
                preferences.getInt(Config.KEY_BG, 1) + ".png", 0, 0);
        atlas.load();
        // The old sprite is destroyed before its replacement is made, so only one background stays
        // on the scene.
        if (sprite != null) {
            context.destroy(sprite);
        }
        sprite = new Sprite(0, 0, region, context.getVertexBufferObjectManager());
        sprite.setHeight(Config.CAMERA_HEIGHT);
        // Keeps the image's aspect ratio at full camera height. Example: a 600x400 image with
        // camera height 800 gets width 1200.
        sprite.setWidth(region.getWidth() * Config.CAMERA_HEIGHT / region.getHeight());
        sprite.setZIndex(-1);
        context.getmScene().attachChild(sprite);
        // The scene is sorted again because attachChild adds the sprite on top; with z-index -1
        // the sort puts it behind everything else.
        context.sortchildren();
        setIsAutoScroll(preferences.getIsAutoScrollBackground());
    }

    /** Scrolls with the home-page offset, 0 to 1, unless auto-scroll is on. */
    public void change(float xOffset) {
        this.xOffset = xOffset;
        if (!isAutoScroll && sprite != null) {
            // Offset 0 shows the left edge and 1 the right edge. Example: width 1200, camera 480,
            // offset 0.5 gives x = -0.5 * 720 = -360.
            sprite.setX(-xOffset * (sprite.getWidth() - Config.CAMERA_WIDTH));
        }
    }

    public void setIsAutoScroll(boolean on) {
        isAutoScroll = on;
        // Unregistering first means that turning it on twice still leaves only one timer running.
        context.getmScene().unregisterUpdateHandler(autoScroll);
        if (on) {
            context.getmScene().registerUpdateHandler(autoScroll);
        } else {
            change(xOffset);
        }
    }

    public Sprite getSprite() {
        return sprite;
    }
}
