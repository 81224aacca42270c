/* Stand-in for AndEngine (GLES1), written from this project's calls: it runs the game and draws nothing. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Moves two values linearly from their start to their end over its duration. */
public abstract class DoubleValueSpanEntityModifier extends DurationEntityModifier {
	private final float mFromA, mToA, mFromB, mToB;

	protected DoubleValueSpanEntityModifier(final float pDuration, final float pFromA, final float pToA, final float pFromB, final float pToB) {
		super(pDuration);
		this.mFromA = pFromA;
		this.mToA = pToA;
		this.mFromB = pFromB;
		this.mToB = pToB;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
		this.onSetValues(pItem, this.mFromA + (this.mToA - this.mFromA) * pPercentage, this.mFromB + (this.mToB - this.mFromB) * pPercentage);
	}

	protected abstract void onSetValues(IEntity pItem, float pValueA, float pValueB);
}
