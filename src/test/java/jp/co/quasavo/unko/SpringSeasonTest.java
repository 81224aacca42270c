package jp.co.quasavo.unko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import java.util.Collections;
import java.util.List;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

/** The game in spring (the build runs it on 5 April). */
@RunWith(RobolectricTestRunner.class)
public class SpringSeasonTest {
	private final MainActivity game = Play.launch().get();
	private final Scene scene = game.getEngine().getScene();
	private final ShadowSoundPool sounds = Play.sounds(game.getEngine());

	@Test
	public void startLoadsTheSpringFacesAndAMatchingBackgroundAndWater() {
		String back = Play.season(game, 9, 110, 354);
		assertTrue(back, back.matches("gfx/4/back[01]\\.png"));
	}

	@Test
	public void faceFourPlaysTheSpringSoundWhenDroppedAndTouched() {
		List<String> drawn = Play.drops(game, 90, 100, 100);
		assertEquals(Collections.frequency(drawn, "gfx/4/4_unko.png"), sounds.getResourcePlaybacks(R.raw.spring).size());
		while (!Play.drops(game, 1, 100, 100).get(0).equals("gfx/4/4_unko.png")) {
			// the face on top, touched first, is a face 4
		}
		int spring = sounds.getResourcePlaybacks(R.raw.spring).size();
		Play.touch(game.findViewById(R.id.xmllayoutexample_rendersurfaceview), MotionEvent.ACTION_DOWN, 132, 132);
		Play.run(0.016);
		assertEquals(spring + 1, sounds.getResourcePlaybacks(R.raw.spring).size());
	}

	@Test
	public void aFlushDrainsToTheSpringPoint() {
		Play.drops(game, 1, 200, 100);
		Sprite face = (Sprite) scene.getChild(MainActivity.LAYER_UNKO).getChild(1);
		shadowOf(game).clickMenuItem(0);
		Play.run(2.95);
		assertEquals(100, face.getX(), 5);
		assertEquals(325, face.getY(), 5);
	}
}
