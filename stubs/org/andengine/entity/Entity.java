// Stand-in for AndEngine (a game engine and renderer, not served by the registries here): no drawing.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.EntityModifier;

/** Keeps what the code sets; an update runs its handlers, then its modifiers, then its children's. */
public class Entity implements IEntity {
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<EntityModifier> mEntityModifiers = new ArrayList<EntityModifier>();
	private float mX, mY, mRotation, mScale = 1, mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private boolean mVisible = true, mDisposed;
	private int mZIndex;

	public float getX() { return mX; }
	public float getY() { return mY; }
	public float getRotation() { return mRotation; }
	public float getScaleX() { return mScale; }
	public float getRed() { return mRed; }
	public float getGreen() { return mGreen; }
	public float getBlue() { return mBlue; }
	public float getAlpha() { return mAlpha; }
	public boolean isVisible() { return mVisible; }
	public boolean isDisposed() { return mDisposed; }
	public int getZIndex() { return mZIndex; }

	public void setX(float pX) { mX = pX; }
	public void setPosition(float pX, float pY) { mX = pX; mY = pY; }
	public void setRotation(float pRotation) { mRotation = pRotation; }
	public void setScale(float pScale) { mScale = pScale; }
	public void setColor(float pRed, float pGreen, float pBlue) { mRed = pRed; mGreen = pGreen; mBlue = pBlue; }
	public void setAlpha(float pAlpha) { mAlpha = pAlpha; }
	public void setVisible(boolean pVisible) { mVisible = pVisible; }
	public void setZIndex(int pZIndex) { mZIndex = pZIndex; }
	public void dispose() { mDisposed = true; }

	/**
	 * No parent check here; AndEngine throws when the entity is already attached to a parent.
	 */
	public void attachChild(Entity pEntity) {
		mChildren.add(pEntity);
	}

	public boolean detachChild(Entity pEntity) {
		return mChildren.remove(pEntity);
	}

	public void detachChildren() {
		mChildren.clear();
	}

	public int getChildCount() { return mChildren.size(); }
	public Entity getChildByIndex(int pIndex) { return mChildren.get(pIndex); }

	/** Stable: children with the same z-index keep their order. */
	public void sortChildren() {
		Collections.sort(mChildren, Comparator.comparingInt(Entity::getZIndex));
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) { return mUpdateHandlers.remove(pUpdateHandler); }
	public void clearUpdateHandlers() { mUpdateHandlers.clear(); }
	public void registerEntityModifier(EntityModifier pEntityModifier) { mEntityModifiers.add(pEntityModifier); }
	public int getEntityModifierCount() { return mEntityModifiers.size(); }
	public void clearEntityModifiers() { mEntityModifiers.clear(); }

	public void onUpdate(float pSecondsElapsed) {
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (EntityModifier modifier : new ArrayList<EntityModifier>(mEntityModifiers)) {
			if (mEntityModifiers.contains(modifier) && modifier.onUpdate(pSecondsElapsed, this)) {
				mEntityModifiers.remove(modifier);
			}
		}
		for (Entity child : new ArrayList<Entity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
