/*
 * Drives one falling sprite in an AndEngine scene. The constructor builds the sprite and sizes it
 * from the size and speed preferences. reset then places it just above the top edge with a random
 * speed, scale, spin and rest time, and starts a fade-in. Each move call steps the sprite by its
 * speed times the speed factor and turns it; it respawns the sprite once it passes the right edge,
 * and holds it at the bottom for time_show calls before respawning. onTouchEvent pushes a nearby
 * sprite toward the touch point, and the registerEntityModifier flag, shared with reset, stops a
 * second push from starting while one runs.
 */
package com.rensalia.bean;

import com.rensalia.main.Config;
import com.rensalia.main.Constants;
import com.rensalia.main.MainActivity;
import com.rensalia.main.MySharedPreferences;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;

public class Item {
    /**
     * Current rotation in degrees: reset seeds it at random, and move adds roat on each call and
     * wraps it to 0 once it passes 360.
     */
    float ro = 0;
    float dX = 0.2f;
    float dY = 0.8f;
    /**
     * Counts the move calls spent resting at the bottom; it is compared with time_show and cleared
     * on respawn.
     */
    int dem = 0;
    int time_show = 0;
    private int type = 0;
    /**
     * Lock for the touch push: set when its MoveModifier is registered, and cleared when that
     * finishes or when reset clears all modifiers.
     */
    boolean registerEntityModifier = false;
    /**
     * Multiplier on the sprite's speeds, equal to the speed preference divided by 10, so the
     * default 10 gives 1.0 and the maximum 20 doubles each step.
     */
    float speedChange = 10f;
    int TYPE_OBJECT3 = 2;
    float roat = 0.5f;
    Scene mScene;

    public Item(MainActivity context, TextureRegion mTTR_Snow, Scene mScene, int type) {
        this.mScene = mScene;
        this.type = type;

        mSprite = new Sprite(0, 0, mTTR_Snow.deepCopy(), context.getVertexBufferObjectManager());

        mSprite.setColor(1, 1, 1);

        Sprite.setCAMERA_WIDTH(Config.CAMERA_WIDTH);

        float sizeChange = new MySharedPreferences(context).getInt(Config.KEY_SIZE, Constants.size_def) / 10f;
        speedChange = new MySharedPreferences(context).getInt(Config.KEY_SPEED, Constants.speed_def);
        speedChange = speedChange / 10f;
        // Width comes from Constants.sizeObject and height keeps the texture's aspect ratio, then
        // both scale by the size preference over 10. Example: camera width 720 gives 90; a 135 by
        // 135 texture gives height 90; the default size gives 90 by 90; type 2 cuts that to 30 by
        // 30.
        int w = Constants.sizeObject();
        int h = (int) (mSprite.getHeight() * (w / mSprite.getWidth()));
        float w2 = w * sizeChange;
        float h2 = h * sizeChange;

        if (type == TYPE_OBJECT3) {
            mSprite.setWidth(w2 / 3);
            mSprite.setHeight(h2 / 3);
        } else {
            mSprite.setWidth(w2);
            mSprite.setHeight(h2);
        }
        // reset runs after sizing because it places the sprite using its width and height.
        reset(-1);
        mScene.attachChild(mSprite);
    }


    public void resetTexture(MainActivity context, TextureRegion mTTR_Snow) {
        mSprite.clearEntityModifiers();
        mSprite.clearUpdateHandlers();
        mScene.detachChild(mSprite);
        mSprite = null;
        // A new sprite replaces the old one. Unlike the constructor, it is sized without the
        // one-third rule for type 2, and it keeps the speed factor read earlier.
        mSprite = new Sprite(0, 0, mTTR_Snow.deepCopy(), context.getVertexBufferObjectManager());
        mSprite.setColor(1, 1, 1);

        mScene.attachChild(mSprite);
        mSprite.clearEntityModifiers();
        float sizeChange = new MySharedPreferences(context).getInt(Config.KEY_SIZE, Constants.size_def) / 10f;
        int w = Constants.sizeObject();
        int h = (int) (mSprite.getHeight() * (w / mSprite.getWidth()));
        float w2 = w * sizeChange;
        float h2 = h * sizeChange;
        mSprite.setWidth(w2);
        mSprite.setHeight(h2);
        reset(-1);
    }

    Sprite mSprite;

    public void move(int direction) {
        // the passed direction is not used; movement always uses a fixed direction
        int currentDirection = -1;
        {
            if (mSprite.getX() < -mSprite.getWidth() && currentDirection == 1) {
                reset(currentDirection);
                return;
            } else if (mSprite.getX() > Config.CAMERA_WIDTH + mSprite.getWidth() && currentDirection == -1) {
                // With the direction fixed at -1, a sprite that drifts past the right edge by its
                // own width is respawned at the top.
                reset(currentDirection);
                return;
            } else if (mSprite.getY() > Config.CAMERA_HEIGHT - mSprite.getHeightScaled() / 2) {
                // resting at the bottom; respawn after time_show frames
                dem += 1;
                if (dem > time_show) {
                    dem = 0;
                    reset(1);
                }
                return;
            }
            // Example: scale 5 gives speedY 1.8, so with speedChange 1.0 the sprite drops 1.8
            // units per call and drifts right by a multiple of 0.3.
            mSprite.setPosition(mSprite.getX() + mSprite.getSpeedX() * speedChange, mSprite.getY() + mSprite.getSpeedY() * speedChange);
            ro = ro + roat;
            if (ro > 360) {
                ro = 0;
            }
            mSprite.setRotation(ro);
        }
    }

    public void reset(int direction) {
        // Spawns at a random x between half its scaled width off the left edge and mid-screen, one
        // unscaled height above the top.
        float pX = Config.getRandomIndex((int) (-mSprite.getWidthScaled() / 2),
                Config.CAMERA_WIDTH / 2);
        mSprite.setPosition(pX, -mSprite.getHeight());
        int scale = Constants.getScale();
        // The scale picks the speed band; a value outside 4 to 8 matches no case and keeps the
        // previous speeds.
        switch (scale) {
            case 4:
                mSprite.setSpeedX(Config.getRandomIndex(1, 5) * 0.2f);
                mSprite.setSpeedY(1.2f);
                break;
            case 5:
                mSprite.setSpeedX(Config.getRandomIndex(1, 5) * 0.3f);
                mSprite.setSpeedY(1.8f);
                break;
            case 6:
            case 7:
                mSprite.setSpeedX(Config.getRandomIndex(1, 5) * 0.3f);
                mSprite.setSpeedY(2.5f);
                break;
            case 8:
                mSprite.setSpeedX(Config.getRandomIndex(1, 5) * 0.2f);
                mSprite.setSpeedY(0.9f + Config.getRandomIndex(0, 6) / 10f);
                break;
        }

        // The drawn scale is scale/5, so 4 gives 0.8 and 8 gives 1.6 times the set size.
        mSprite.setScale(scale / 5f);

        ro = Config.getRandomIndex(1, 180);
        time_show = Config.getRandomIndex(10 * 20, 10 * 60);
        roat = Config.getRandomIndex(2, 7) / 10f;
        {
            // Fades in from 0 to 1 over one second. Clearing the old modifiers first stops a
            // leftover touch move from running on; its lock is released with it.
            AlphaModifier mAlphaModifier = new AlphaModifier(1, 0, 1);
            mSprite.clearEntityModifiers();
            registerEntityModifier = false;
            mSprite.setVisible(true);
            mSprite.registerEntityModifier(mAlphaModifier);
        }
    }

    public void onTouchEvent(final float pX, float pY) {
        // Reacts only when no modifier is running, so a sprite still fading in after reset ignores
        // touches for its first second.
        if (mSprite.getEntityModifierCount() == 0 && !registerEntityModifier) {

            // A touch counts when the sprite's top-left corner lies in a square of half-side
            // MINDISTANCE around it; with SCALEW 1.5 that is 120 units.
            final int MINDISTANCE = (int) (80 * Config.SCALEW);
            if (mSprite.getX() > pX - MINDISTANCE && mSprite.getX() < pX + MINDISTANCE && mSprite.getY() > pY - MINDISTANCE && mSprite.getY() < pY + MINDISTANCE) {
                MoveModifier moveModifier = new MoveModifier(0.3f,
                        mSprite.getX(),
                        pX - 120,
                        mSprite.getY(),
                        pY - 120) {
                    @Override
                    protected void onModifierFinished(IEntity pItem) {
                        super.onModifierFinished(pItem);
                        registerEntityModifier = false;
                    }

                };
                // The flag is set before registering, so touch events during the 0.3 second move
                // are ignored.
                registerEntityModifier = true;
                mSprite.registerEntityModifier(moveModifier);
            }
        }
    }

    public void onDestroy(Scene mScene) {
        // Hands the sprite to the activity for removal, only when both the sprite and the static
        // activity exist.
        if (mSprite != null && MainActivity.mMainActivity != null)
            MainActivity.mMainActivity.remove(mSprite);
    }

    public Sprite getmSprite() {
        return mSprite;
    }

    public void setmSprite(Sprite mSprite) {
        this.mSprite = mSprite;
    }

    public int getType() {
        return type;
    }
}
