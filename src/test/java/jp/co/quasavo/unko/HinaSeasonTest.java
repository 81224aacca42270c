/*
 * Runs the game in the Hina season and checks its faces, water, background, menu restart and drain
 * point, each test starting from its own launch in the game field.
 */
package jp.co.quasavo.unko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.physics.box2d.Shape;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** The game in the Hina season (the build runs it on 20 February). */
@RunWith(RobolectricTestRunner.class)
public class HinaSeasonTest {
	private final MainActivity game = Play.launch().get();

	@Test
	public void startLoadsTheHinaFacesAndAMatchingBackgroundAndWater() {
		// Eleven faces and water at (106, 280); the background may be either of two images, each
		// paired with its own water by Play.season.
		String back = Play.season(game, 11, 106, 280);
		assertTrue(back, back.matches("gfx/3/back[01]\\.png"));
	}

	@Test
	public void theHinaMenuRestartsTheGameWithTheHinaSet() {
		RoboMenu menu = new RoboMenu(game);
		game.onCreateOptionsMenu(menu);
		assertEquals(3, menu.size());
		assertEquals(game.getString(R.string.menu_hina), menu.getItem(1).getTitle());
		// Item id 3 is the Hina entry; it starts a new MainActivity and finishes this one.
		shadowOf(game).clickMenuItem(3);
		Intent restart = shadowOf(game).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		assertTrue(game.isFinishing());

		MainActivity hina = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
		IEntity faces = hina.getEngine().getScene().getChild(MainActivity.LAYER_UNKO);
		// Child 0 is the water; children 1 to 10 are the Hina faces.
		assertEquals(11, faces.getChildCount());
		List<Float> rows = new ArrayList<Float>();
		PhysicsWorld world = Play.field(hina, "mPhysicsWorld");
		for (int i = 1; i <= 10; i++) {
			Sprite face = (Sprite) faces.getChild(i);
			// Child i holds image 11 - i, so child 1 shows 10_unko and child 10 shows 1_unko.
			assertEquals("gfx/3/" + (11 - i) + "_unko.png", face.getTextureRegion().toString());
			assertEquals(Shape.Type.Polygon, world.getPhysicsConnectorManager().findPhysicsConnectorByShape(face).getBody().getFixtureList().get(0).getType());
			rows.add((float) Math.round(face.getY()));
		}
		// The rounded tops give rows of five, three and two faces, 70 apart.
		assertEquals(Arrays.asList(408f, 408f, 408f, 408f, 408f, 338f, 338f, 338f, 268f, 268f), rows);
	}

	@Test
	public void aFlushDrainsToTheHinaPoint() {
		float[] drain = Play.drain(game);
		assertEquals(100, drain[0], 5);
		assertEquals(260, drain[1], 5);
	}
}
