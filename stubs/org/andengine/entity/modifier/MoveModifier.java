// Stand-in for AndEngine (a game engine and renderer, not served by the registries here): no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveModifier extends EntityModifier {
	private final float mFromX, mToX, mFromY, mToY;

	public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY) {
		super(pDuration);
		mFromX = pFromX;
		mToX = pToX;
		mFromY = pFromY;
		mToY = pToY;
	}

	@Override
	protected void onSetValue(Entity pEntity, float pPercentageDone) {
		pEntity.setPosition(mFromX + (mToX - mFromX) * pPercentageDone,
				mFromY + (mToY - mFromY) * pPercentageDone);
	}
}
