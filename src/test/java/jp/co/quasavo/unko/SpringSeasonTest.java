/*
 * Runs the spring season under Robolectric and checks the images it loads, how often the spring
 * sound plays and where a flush drains. JUnit builds a new instance for each test, so each test
 * launches its own activity and gets its own sound pool shadow.
 */
package jp.co.quasavo.unko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

/** The game in spring (the build runs it on 5 April). */
@RunWith(RobolectricTestRunner.class)
public class SpringSeasonTest {
	private final MainActivity game = Play.launch().get();
	private final ShadowSoundPool sounds = Play.sounds(game.getEngine());

	@Test
	public void startLoadsTheSpringFacesAndAMatchingBackgroundAndWater() {
		String back = Play.season(game, 9, 110, 354);
		assertTrue(back, back.matches("gfx/4/back[01]\\.png"));
	}

	@Test
	public void faceFourPlaysTheSpringSoundWhenDroppedAndTouched() {
		List<String> drawn = Play.drops(game, 90, 100, 100);
		// Each drawn copy of 4_unko.png must match one playback of R.raw.spring: for example,
		// three copies among the drops need exactly three playbacks.
		assertEquals(Collections.frequency(drawn, "gfx/4/4_unko.png"), sounds.getResourcePlaybacks(R.raw.spring).size());
		int[] played = Play.touchTopFace(game, "gfx/4/4_unko.png", R.raw.spring);
		assertEquals("touching it plays it again", played[0] + 1, played[1]);
	}

	@Test
	public void aFlushDrainsToTheSpringPoint() {
		float[] drain = Play.drain(game);
		// Both coordinates may miss by up to 5, so x from 95 to 105 and y from 320 to 330 pass.
		assertEquals(100, drain[0], 5);
		assertEquals(325, drain[1], 5);
	}
}
