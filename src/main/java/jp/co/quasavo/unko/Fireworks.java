/*
 * Builds a one-shot particle burst: the emission rate sends the whole particle count out within
 * BURST_SECONDS, and each particle gets a random velocity sized to the screen.
 */
package jp.co.quasavo.unko;

import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.IParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A burst of particles from the emitter's centre, flying out over the screen. The caller detaches
 * it after 2 s.
 */
public class Fireworks extends ParticleSystem {

	/**
	 * All particles leave within a tenth of a second.
	 */
	private static final float BURST_SECONDS = 0.1f;

	public Fireworks(IParticleEmitter emitter, TextureRegion particle, int particleCount, int height, int width) {
		// Example: 50 particles give a rate of 500 per second, so all 50 leave in 0.1 s.
		super(emitter, particleCount / BURST_SECONDS, particleCount, particle);
		// Over one second a particle may travel half the screen in each direction.
		addParticleInitializer(new VelocityInitializer(-width / 2f, width / 2f, -height / 2f, height / 2f));
	}
}
