/*
 * Checks the New Year season: its three faces, water and background, the omikuji menu entry, how
 * often each face is drawn, and that face 1 plays the New Year sound both when dropped and when
 * touched.
 */
package jp.co.quasavo.unko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import java.util.Collections;
import java.util.List;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowSoundPool;

/** The game at New Year (the build runs it on 5 January). */
@RunWith(RobolectricTestRunner.class)
public class NewYearSeasonTest {
	private final MainActivity game = Play.launch().get();
	private final Scene scene = game.getEngine().getScene();
	private final ShadowSoundPool sounds = Play.sounds(game.getEngine());

	@Test
	public void startLoadsTheNewYearFacesArtAndSound() {
		// Three faces, water at (151, 340), and the New Year sound loaded.
		assertEquals("gfx/1/back.png", Play.season(game, 3, 151, 340));
		assertNotNull(Play.field(game, "mSeNewYear"));
	}

	@Test
	public void theMenuOffersTheOmikuji() {
		RoboMenu menu = new RoboMenu(game);
		game.onCreateOptionsMenu(menu);
		assertEquals(3, menu.size());
		assertEquals(game.getString(R.string.menu_omikuji), menu.getItem(1).getTitle());
		// Item id 2 starts the omikuji screen.
		shadowOf(game).clickMenuItem(2);
		assertEquals(OmikujiActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void faceTwoIsRareAndFaceOnePlaysTheNewYearSound() {
		// 303 drops at one point with no update between them, so every face is counted as drawn.
		List<String> drawn = Play.drops(game, 303, 100, 100);
		int plain = Collections.frequency(drawn, "gfx/unko.png");
		int one = Collections.frequency(drawn, "gfx/1/1_unko.png");
		int two = Collections.frequency(drawn, "gfx/1/2_unko.png");
		// Every draw is one of the three images.
		assertEquals(303, plain + one + two);
		assertTrue("face 2 survives 10 draws in 101: " + two, two < 35);
		assertTrue("else face 0: " + plain, plain > 150);
		// Face 1 plays the New Year sound on each drop.
		assertEquals(one, sounds.getResourcePlaybacks(R.raw.newyear).size());
		// Then a face 1 on top is touched once more.
		int[] played = Play.touchTopFace(game, "gfx/1/1_unko.png", R.raw.newyear);
		assertEquals("touching it plays it again", played[0] + 1, played[1]);
	}
}
