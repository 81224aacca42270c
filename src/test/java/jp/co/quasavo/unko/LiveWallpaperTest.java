/*
 * Drives the live wallpaper through its service engine: the wallpaper is built with an
 * accelerometer present, touches go to the engine's onTouchEvent, and the scene and physics world
 * are read back to check the background, drops, jumps, the shake flush and tilt. The background,
 * the water and the faces are direct children of the scene, with the newest face last.
 */
package jp.co.quasavo.unko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.Arrays;
import java.util.Iterator;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {
	/**
	 * Field order matters: the engine, scene and world are all read from the wallpaper built on
	 * this line.
	 */
	private final LiveWallpaper wallpaper = create();
	private final WallpaperService.Engine host = wallpaper.onCreateEngine();
	private final Scene scene = wallpaper.getEngine().getScene();
	private final PhysicsWorld world = Play.field(wallpaper, "mPhysicsWorld");

	private static LiveWallpaper create() {
		// Adds the sensor before the service is created, so the sensor is there when the service
		// starts.
		Play.accelerometer();
		return Robolectric.buildService(LiveWallpaper.class).create().get();
	}

	private void tap(float x, float y) {
		DisplayMetrics screen = wallpaper.getResources().getDisplayMetrics();
		long now = SystemClock.uptimeMillis();
		// Scales 320x480 camera coordinates to screen pixels; for example, x 160 on a
		// 480-pixel-wide screen becomes 240.
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x * screen.widthPixels / 320f, y * screen.heightPixels / 480f, 0);
		host.onTouchEvent(down);
		Play.run(0.016);
	}

	private Sprite drop(float x, float y) {
		tap(x, y);
		// The newest face is the last scene child.
		return (Sprite) scene.getChild(scene.getChildCount() - 1);
	}

	private int bodies() {
		int count = 0;
		for (Iterator<Body> it = world.getBodies(); it.hasNext(); it.next()) {
			count++;
		}
		return count;
	}

	@Test
	public void startBuildsTheSceneAndListens() {
		float[] sky = scene.getBackground().getColor();
		assertEquals(Arrays.asList(0.09804f, 0.6274f, 0.8784f), Arrays.asList(sky[0], sky[1], sky[2]));
		assertEquals("gfx/main_bg.png", ((Sprite) scene.getChild(0)).getTextureRegion().toString());
		Sprite water = (Sprite) scene.getChild(1);
		assertEquals("gfx/water.png", water.getTextureRegion().toString());
		assertEquals(Arrays.asList(159f, 345f), Arrays.asList(water.getX(), water.getY()));
		assertEquals(4, bodies());
		assertEquals("tilt and shake", 2, shadowOf(Play.sensors()).getListeners().size());
	}

	@Test
	public void aTapDropsARandomFace() {
		Sprite face = drop(100, 100);
		// Six children at start plus the new face.
		assertEquals(7, scene.getChildCount());
		assertEquals(5, bodies());
		assertTrue(Arrays.asList(1f, 0.8f, 0.5f).contains(face.getScaleX()));
		Play.run(3);
		assertTrue(face.getY() > 300);
	}

	@Test
	public void aTapOnAFaceMakesItJumpByTheTilt() {
		Sprite face = drop(100, 300);
		Play.run(2);
		Play.accelerate(-2, 9.8f, 0);
		// A tap on the centre of a resting face moves that face instead of dropping another, so
		// the child count stays 7.
		tap(face.getX() + face.getWidth() / 2, face.getY() + face.getHeight() / 2);
		Body body = world.getPhysicsConnectorManager().findPhysicsConnectorByShape(face).getBody();
		// A tilt x of -2 gives a horizontal velocity of 20.
		assertEquals(20, body.getLinearVelocity().x, 0.5f);
		assertEquals(-98.0665f, body.getLinearVelocity().y, 0.5f);
		assertEquals(7, scene.getChildCount());
	}

	@Test
	public void aShakeFlushesEveryFaceToTheDrain() {
		Sprite face = drop(100, 100);
		Sprite second = drop(220, 100);
		Play.shake();
		tap(250, 100);
		assertEquals("no drop while a flush runs", 8, scene.getChildCount());
		Play.run(2.35);
		// After 2.35 s the face sits near (140, 325); 0.2 s later it is gone, along with its body.
		assertEquals(140, face.getX(), 5);
		assertEquals(325, face.getY(), 5);
		Play.run(0.2);
		assertNull(face.getParent());
		assertNull("every face goes", second.getParent());
		assertEquals(6, scene.getChildCount());
		assertEquals(4, bodies());
	}

	@Test
	public void tiltSetsTheGravity() {
		Play.accelerate(3, 5, 0);
		// Gravity takes the negated x reading and the y reading unchanged.
		assertEquals(Arrays.asList(-3f, 5f), Arrays.asList(world.getGravity().x, world.getGravity().y));
	}
}
