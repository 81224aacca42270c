/*
 * Drives OmikujiActivity: three shakes drop one face from the top centre, and a tap on it drains
 * it and shows a result tile. A tap on the result opens a fresh omikuji. Layers are read by their
 * index constants, and each activity is built with an accelerometer present.
 */
package jp.co.quasavo.unko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.Arrays;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OmikujiActivityTest {
	/**
	 * Not final: one test replaces it with fresh activities in a loop.
	 */
	private OmikujiActivity omikuji = start();

	private static OmikujiActivity start() {
		Play.accelerometer();
		return Robolectric.buildActivity(OmikujiActivity.class).setup().get();
	}

	private IEntity layer(int index) {
		return omikuji.getEngine().getScene().getChild(index);
	}

	private View surface() {
		return omikuji.findViewById(R.id.xmllayoutexample_rendersurfaceview);
	}

	private Sprite face() {
		// Play.shake waits 0.6 s after each swing, so all three count as separate shakes.
		Play.shake();
		Play.shake();
		Play.shake();
		return (Sprite) layer(OmikujiActivity.LAYER_UNKO).getChild(0);
	}

	private void tap(Sprite sprite) {
		Play.tap(surface(), sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2);
	}

	/** Draws: three shakes, a tap on the face, the drain; returns the result tile. */
	private AnimatedSprite draw() {
		tap(face());
		// 3.1 s covers the drain before the result is read.
		Play.run(3.1);
		IEntity results = layer(OmikujiActivity.LAYER_RESULT);
		return (AnimatedSprite) results.getChild(results.getChildCount() - 1);
	}

	@Test
	public void startShowsTheInstructionTheBackgroundAndTheWater() {
		assertEquals(omikuji.getString(R.string.toast_omikuji1), ShadowToast.getTextOfLatestToast());
		Sprite back = (Sprite) layer(OmikujiActivity.LAYER_BACK).getChild(0);
		Sprite water = (Sprite) layer(OmikujiActivity.LAYER_BACK).getChild(1);
		assertEquals("gfx/omikuji/back.png", back.getTextureRegion().toString());
		assertEquals("gfx/water.png", water.getTextureRegion().toString());
		assertEquals(Arrays.asList(128f, 375f, 0.8f), Arrays.asList(water.getX(), water.getY(), water.getScaleX()));
	}

	@Test
	public void tiltSetsTheGravity() {
		Play.accelerate(3, 5, 0);
		PhysicsWorld world = Play.field(omikuji, "mPhysicsWorld");
		assertEquals(Arrays.asList(-3f, 5f), Arrays.asList(world.getGravity().x, world.getGravity().y));
	}

	@Test
	public void theThirdShakeDropsOneFaceFromTheTopCentre() {
		Play.shake();
		Play.shake();
		// Two shakes drop nothing yet.
		assertEquals(0, layer(OmikujiActivity.LAYER_UNKO).getChildCount());
		Play.shake();
		IEntity faces = layer(OmikujiActivity.LAYER_UNKO);
		assertEquals(1, faces.getChildCount());
		Sprite face = (Sprite) faces.getChild(0);
		// The face's centre is at the middle of the 320-wide camera.
		assertEquals(160, face.getX() + face.getWidth() / 2, 1);
		assertTrue(face.getY() < 100);
		ShadowSoundPool sounds = Play.sounds(omikuji.getEngine());
		int farts = 0;
		for (int i = 1; i <= 9; i++) {
			farts += sounds.getResourcePlaybacks(omikuji.getResources().getIdentifier("onara_" + i, "raw", omikuji.getPackageName())).size();
		}
		// One onara sound for the drop.
		assertEquals(1, farts);
		Play.shake();
		// A fourth shake adds no face.
		assertEquals(1, faces.getChildCount());
	}

	@Test
	public void tappingTheFaceDrainsItAndShowsAResultSpinningFor0And1() {
		boolean spun = false, plain = false;
		// Results are random, so fresh activities are drawn, up to 40 of them, until both a
		// spinning and a plain result have been seen.
		for (int i = 0; i < 40 && !(spun && plain); i++) {
			omikuji = start();
			Sprite face = face();
			tap(face);
			tap(face);
			assertEquals("a second tap does nothing", 1, Play.sounds(omikuji.getEngine()).getResourcePlaybacks(R.raw.water_1).size());
			Play.run(3.1);
			// After the drain the face has shrunk to zero scale.
			assertEquals(0, face.getScaleX(), 0);
			IEntity results = layer(OmikujiActivity.LAYER_RESULT);
			int tile = ((AnimatedSprite) results.getChild(results.getChildCount() - 1)).getCurrentTileIndex();
			assertTrue(tile <= 4);
			// Tiles 0 and 1 add a rotating back image under the tile; the other tiles stand alone.
			if (tile <= 1) {
				assertEquals(2, results.getChildCount());
				Sprite back = (Sprite) results.getChild(0);
				assertEquals(tile == 0 ? "gfx/omikuji/dai_back.png" : "gfx/omikuji/tyu_back.png", back.getTextureRegion().toString());
				float turned = back.getRotation();
				Play.run(1.25);
				// 1.25 s turn the back 90 degrees, a quarter of the full turn in 5 s.
				assertEquals("a turn in 5 s", 90, back.getRotation() - turned, 3);
				spun = true;
			} else {
				assertEquals(1, results.getChildCount());
				plain = true;
			}
		}
		assertTrue(spun && plain);
	}

	@Test
	public void tappingTheResultOpensAFreshOmikuji() {
		// Tapping the result starts a new OmikujiActivity and finishes this one.
		tap(draw());
		Intent next = shadowOf(omikuji).getNextStartedActivity();
		assertEquals(OmikujiActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(omikuji.isFinishing());
	}
}
