/*
 * Watches Box2D contacts and marks a face for removal when the face under the finger touches it.
 * beginContact checks the pair both ways through burst. burst acts only when both bodies carry
 * BodyInfo user data, so other bodies are ignored, and the other three callbacks do nothing.
 */
package jp.co.quasavo.unko;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

/**
 * A face held by the finger bursts every other face it touches. This only clears the other face's
 * alive flag: bodies are removed after the step, by the update handlers.
 */
public class NewContactListener implements ContactListener {

	/**
	 * The name that marks wall bodies; walls never burst.
	 */
	private static final String WALL = "back";

	public void beginContact(Contact contact) {
		Body bodyA = contact.getFixtureA().getBody();
		Body bodyB = contact.getFixtureB().getBody();
		// Called in both orders because either fixture may belong to the held face.
		burst(bodyA, bodyB);
		burst(bodyB, bodyA);
	}

	private void burst(Body held, Body other) {
		// instanceof is false for null user data, so such bodies pass untouched.
		if ((held.getUserData() instanceof BodyInfo) && (other.getUserData() instanceof BodyInfo)) {
			BodyInfo heldInfo = (BodyInfo)held.getUserData();
			BodyInfo otherInfo = (BodyInfo)other.getUserData();
			// The held face itself never bursts: its mouse joint would die with its body.
			if (heldInfo.getJointFlag() && !otherInfo.getJointFlag() && !WALL.equals(otherInfo.getName())) {
				otherInfo.setAliveFlag(false);
			}
		}
	}

	public void endContact(Contact contact) {
	}

	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	public void postSolve(Contact contact, ContactImpulse impulse) {
	}
}
