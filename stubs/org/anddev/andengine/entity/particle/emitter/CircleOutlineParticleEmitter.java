/* Stand-in for AndEngine (GLES1), written from this project's calls: it runs the game and draws nothing. */
package org.anddev.andengine.entity.particle.emitter;

/** Starts particles on the outline of an ellipse around its centre. */
public class CircleOutlineParticleEmitter implements IParticleEmitter {
	private float mCenterX, mCenterY;
	private final float mRadiusX, mRadiusY;

	public CircleOutlineParticleEmitter(final float pCenterX, final float pCenterY, final float pRadiusX, final float pRadiusY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
		this.mRadiusX = pRadiusX;
		this.mRadiusY = pRadiusY;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}

	public void getPositionOffset(final float[] pOffset) {
		final double angle = Math.random() * 2 * Math.PI;
		pOffset[0] = this.mCenterX + (float) Math.cos(angle) * this.mRadiusX;
		pOffset[1] = this.mCenterY + (float) Math.sin(angle) * this.mRadiusY;
	}
}
