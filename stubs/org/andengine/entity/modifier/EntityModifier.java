// Stand-in for AndEngine (a game engine and renderer, not served by the registries here): no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

/** Interpolates from 0 to 1 over its duration, then calls onModifierFinished once. */
public abstract class EntityModifier {
	private final float mDuration;
	private float mSecondsElapsed;

	protected EntityModifier(float pDuration) {
		mDuration = pDuration;
	}

	/** Returns true once finished, so the entity drops it. */
	public boolean onUpdate(float pSecondsElapsed, Entity pEntity) {
		mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
		onSetValue(pEntity, mDuration == 0 ? 1 : mSecondsElapsed / mDuration);
		if (mSecondsElapsed < mDuration) {
			return false;
		}
		onModifierFinished(pEntity);
		return true;
	}

	protected abstract void onSetValue(Entity pEntity, float pPercentageDone);

	protected void onModifierFinished(IEntity pItem) {
	}
}
