/*
 * Owns every sprite of one sticker image and the look they share. load sets up the texture and a
 * 0.02 s timer that calls move, and addAndDelete keeps the sprite count. Each setter stores its
 * value and reapplies the look to all sprites through checkAll. Sprites added by addAndDelete keep
 * the default look until checkAll runs, so callers follow it with checkAll. num is only stored
 * here; the real count is whatever addAndDelete was last given.
 */
package com.rensalia.bean;

import com.rensalia.main.Config;
import com.rensalia.main.MainActivity;

import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * One sticker image (assets/sticker/) shown as num sprites on the wallpaper's scene. The animation
 * ids are DetailObject's: 6 falls, 5 rises, 7 drifts right, 9 drifts left, 10 spins, 12 pulses.
 */
public class Sticker {
    private static final float STEP = 2f;
    private final MainActivity context;
    private final String name;
    private final ArrayList<Sprite> sprites = new ArrayList<Sprite>();
    private int num, animation, r = 255, g = 255, b = 255;
    private float alpha = 1f, time;
    private boolean randomColor;
    private TextureRegion region;
    private TimerHandler handler;

    public Sticker(MainActivity context, String name, int animation) {
        this.context = context;
        this.name = name;
        this.animation = animation;
    }

    /** Loads the image once and starts moving the sprites on the scene. */
    public void load() {
        // region doubles as the loaded flag, so a second call neither reloads the texture nor
        // registers a second timer.
        if (region != null) {
            return;
        }
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("sticker/");
        // The atlas is 64x64, so a sticker image must fit within that size.
        BitmapTextureAtlas atlas = new BitmapTextureAtlas(context.getTextureManager(), 64, 64);
        region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, name, 0, 0);
        atlas.load();
        handler = new TimerHandler(0.02f, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                move();
            }
        });
        context.getmScene().registerUpdateHandler(handler);
    }

    /** Adds or removes sprites until there are count of them. */
    public void addAndDelete(int count) {
        while (sprites.size() < count) {
            // Each new sprite starts anywhere on the camera with its own copy of region. region is
            // set only by load, so load must come first.
            Sprite sprite = new Sprite(Config.getRandomIndex(0, Config.CAMERA_WIDTH),
                    Config.getRandomIndex(0, Config.CAMERA_HEIGHT), region.deepCopy(),
                    context.getVertexBufferObjectManager());
            sprites.add(sprite);
            context.getmScene().attachChild(sprite);
        }
        while (sprites.size() > count) {
            // Removes sprites from the end of the list and takes each one off the scene.
            context.remove(sprites.remove(sprites.size() - 1));
        }
    }

    /** Gives every sprite the sticker's colour, alpha and motion. */
    public void checkAll() {
        for (Sprite sprite : sprites) {
            if (randomColor) {
                sprite.setColor(Config.getRandomIndex(0, 255) / 255f, Config.getRandomIndex(0, 255) / 255f,
                        Config.getRandomIndex(0, 255) / 255f);
            } else {
                sprite.setColor(r / 255f, g / 255f, b / 255f);
            }
            sprite.setAlpha(alpha);
            // Speeds are pixels per 0.02 s tick: 2 px per tick makes 100 px/s. Ids other than 5,
            // 6, 7 and 9 get no drift.
            sprite.setSpeedX(animation == 7 ? STEP : animation == 9 ? -STEP : 0);
            sprite.setSpeedY(animation == 6 ? STEP : animation == 5 ? -STEP : 0);
            // Rotation and scale are reset so that switching away from 10 or 12 does not leave
            // sprites tilted or resized.
            sprite.setRotation(0);
            sprite.setScale(1);
        }
    }

    private void move() {
        // time only grows here and drives the pulse.
        time += 0.02f;
        for (Sprite sprite : sprites) {
            sprite.setPosition(wrap(sprite.getX() + sprite.getSpeedX(), Config.CAMERA_WIDTH, sprite.getWidth()),
                    wrap(sprite.getY() + sprite.getSpeedY(), Config.CAMERA_HEIGHT, sprite.getHeight()));
            if (animation == 10) {
                // 3 degrees per tick is 150 degrees per second, kept within 0 to 360.
                sprite.setRotation((sprite.getRotation() + 3) % 360);
            } else if (animation == 12) {
                // The scale swings between 0.7 and 1.3, one cycle every 2π/4, about 1.57 s.
                sprite.setScale(1 + 0.3f * (float) Math.sin(time * 4));
            }
        }
    }

    // A sprite that leaves one side of the screen comes back at the other.
    private static float wrap(float value, int size, float extent) {
        // Example with size 480 and extent 64: 481 becomes -64, -65 becomes 480, and values in
        // between stay. The sprite is fully off screen before it jumps.
        return value > size ? -extent : value < -extent ? size : value;
    }

    public void onDestroyObject() {
        // The sprites go first; handler is still null if load never ran.
        addAndDelete(0);
        if (handler != null) {
            context.getmScene().unregisterUpdateHandler(handler);
        }
    }

    public String getName() { return name; }
    public int getNum() { return num; }
    public void setNum(int num) { this.num = num; }
    public int getR() { return r; }
    public int getG() { return g; }
    public int getB() { return b; }
    public float getAlpha() { return alpha; }
    public boolean getRandomColor() { return randomColor; }
    public int getAnimation() { return animation; }

    public void setRGB(int r, int g, int b) {
        this.r = r;
        this.g = g;
        this.b = b;
        checkAll();
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        checkAll();
    }

    public void setRandomColor(boolean randomColor) {
        this.randomColor = randomColor;
        checkAll();
    }

    public void setAnimation(int animation) {
        this.animation = animation;
        checkAll();
    }
}
