/* Stand-in for AndEngine (GLES1), written from this project's calls: it runs the game and draws nothing. */
package org.anddev.andengine.entity.particle;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.emitter.IParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** Emits up to its maximum of particles, centred on the emitter's points, at a rate per second; they are its children. */
public class ParticleSystem extends Entity {
	private final IParticleEmitter mParticleEmitter;
	private final float mRate;
	private final int mMaxParticles;
	private final TextureRegion mTextureRegion;
	private final ArrayList<IParticleInitializer> mParticleInitializers = new ArrayList<IParticleInitializer>();
	private float mParticlesDue;

	public ParticleSystem(final IParticleEmitter pParticleEmitter, final float pRate, final int pMaxParticles, final TextureRegion pTextureRegion) {
		this.mParticleEmitter = pParticleEmitter;
		this.mRate = pRate;
		this.mMaxParticles = pMaxParticles;
		this.mTextureRegion = pTextureRegion;
	}

	public void addParticleInitializer(final IParticleInitializer pParticleInitializer) {
		this.mParticleInitializers.add(pParticleInitializer);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		this.mParticlesDue += this.mRate * pSecondsElapsed;
		final float[] position = new float[2];
		// Particles are attached as children and never removed here, so emission stops for good
		// once the maximum is reached. AndEngine instead lets particles die and reuses their
		// places.
		while (this.mParticlesDue >= 1 && this.getChildCount() < this.mMaxParticles) {
			this.mParticlesDue--;
			this.mParticleEmitter.getPositionOffset(position);
			final Particle particle = new Particle(position[0] - this.mTextureRegion.getWidth() / 2f,
					position[1] - this.mTextureRegion.getHeight() / 2f, this.mTextureRegion);
			for (final IParticleInitializer particleInitializer : this.mParticleInitializers) {
				particleInitializer.onInitializeParticle(particle);
			}
			this.attachChild(particle);
		}
	}
}
