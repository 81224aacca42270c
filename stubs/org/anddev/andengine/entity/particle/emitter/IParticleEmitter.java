/* Stand-in for AndEngine (GLES1), written from this project's calls: it runs the game and draws nothing. */
package org.anddev.andengine.entity.particle.emitter;

public interface IParticleEmitter {
	/** Writes where the next particle starts into pOffset[0] and pOffset[1]. */
	void getPositionOffset(float[] pOffset);
}
