/*
 * Exercises MainActivity after a plain-season launch through its render surface, menu, keys,
 * sensors and gallery result. The faces live in the LAYER_UNKO layer, with the water at child 0,
 * so the newest face is always the last child. Gallery answers the media queries for picked
 * images, and the helpers count sounds, bodies and face positions through Play.
 */
package jp.co.quasavo.unko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ad_stir.AdstirView;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Shape;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

/** The game at a plain-season date. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/** The gallery's answer: one row whose _data column is the picked file's path, or no cursor. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static, so pick can set it before the provider instance exists; null makes query return
		 * no cursor.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			if (path == null) {
				return null;
			}
			// The uri and the other arguments are ignored; every query gets the same one-row
			// answer.
			MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "_display_name", "_data" });
			cursor.addRow(new Object[] { 1, "IMG_1", path });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Gives each test a fresh folder for the written image, removed after the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * JUnit builds a new instance for each test, so every test starts from its own launch.
	 */
	private final MainActivity game = Play.launch().get();
	private final Scene scene = game.getEngine().getScene();
	private final IEntity faces = scene.getChild(MainActivity.LAYER_UNKO);
	private final Sprite water = (Sprite) faces.getChild(0);
	private final View surface = game.findViewById(R.id.xmllayoutexample_rendersurfaceview);
	private final ShadowSoundPool sounds = Play.sounds(game.getEngine());

	private Sprite drop(float x, float y) {
		// A tap on empty space adds a face as the last child of the layer.
		Play.tap(surface, x, y);
		return (Sprite) faces.getChild(faces.getChildCount() - 1);
	}

	private static float centreX(Sprite face) {
		return face.getX() + face.getWidth() / 2;
	}

	private static float centreY(Sprite face) {
		return face.getY() + face.getHeight() / 2;
	}

	/**
	 * Touches down on the face's centre and runs 50 ms so the joint is in place; no up is sent, so
	 * the face stays held.
	 */
	private void grab(Sprite face) {
		Play.touch(surface, MotionEvent.ACTION_DOWN, centreX(face), centreY(face));
		Play.run(0.05);
	}

	/**
	 * Sums the playbacks of onara_1 to onara_9, since each drop or touch plays one of them.
	 */
	private int farts() {
		int played = 0;
		for (int i = 1; i <= 9; i++) {
			played += sounds.getResourcePlaybacks(game.getResources().getIdentifier("onara_" + i, "raw", game.getPackageName())).size();
		}
		return played;
	}

	/**
	 * Looks up the body through its physics connector, reading mPhysicsWorld by reflection on each
	 * call.
	 */
	private Body body(Sprite face) {
		return Play.<PhysicsWorld>field(game, "mPhysicsWorld").getPhysicsConnectorManager().findPhysicsConnectorByShape(face).getBody();
	}

	private int bodies() {
		int count = 0;
		for (Iterator<Body> it = Play.<PhysicsWorld>field(game, "mPhysicsWorld").getBodies(); it.hasNext(); it.next()) {
			count++;
		}
		return count;
	}

	@Test
	public void startLoadsThePlainSeasonAndBuildsTheScene() {
		assertEquals("gfx/main_bg.png", ((Sprite) scene.getChild(MainActivity.LAYER_BACK).getChild(0)).getTextureRegion().toString());
		assertEquals("gfx/water.png", water.getTextureRegion().toString());
		assertEquals(Arrays.asList(159f, 345f), Arrays.asList(water.getX(), water.getY()));
		assertEquals(1, Play.<List<?>>field(game, "mUnkoList").size());
		assertEquals(6, scene.getChildCount()); // two layers and four walls
		assertEquals(5, bodies()); // four walls and the mouse joint's ground
		LinearLayout ads = game.findViewById(R.id.ads_view);
		assertTrue(ads.getChildAt(0) instanceof AdstirView);
	}

	@Test
	public void tapDropsARandomFaceThatFallsInsideTheWalls() {
		Sprite face = drop(100, 100);
		// One drop plays one onara sound and adds one body to the five there at start.
		assertEquals(1, farts());
		assertEquals(6, bodies());
		assertTrue(Arrays.asList(1f, 0.8f, 0.5f).contains(face.getScaleX()));
		assertEquals(Shape.Type.Circle, body(face).getFixtureList().get(0).getType());
		Play.run(5);
		// After 5 s the face rests on the floor: its centre plus half its scaled height reaches
		// 480, the bottom of the 320x480 camera.
		assertEquals(480, face.getY() + face.getHeight() / 2 + face.getHeightScaled() / 2, 1.5f);
	}

	@Test
	public void aHeldFaceFollowsTheFingerAndIsLetGo() {
		Sprite face = drop(60, 100);
		Sprite other = drop(250, 100);
		Play.run(3);
		grab(face);
		// Two drops and the grab make three sounds.
		assertEquals(3, farts());
		assertNotNull(Play.field(game, "mMouseJointActive"));
		// A second down while holding touches the other face but leaves the joint on the first.
		Play.touch(surface, MotionEvent.ACTION_DOWN, centreX(other), centreY(other));
		Play.run(0.05);
		assertEquals("touching another face plays its sound", 4, farts());
		assertTrue(((BodyInfo) body(face).getUserData()).getJointFlag());
		assertFalse(((BodyInfo) body(other).getUserData()).getJointFlag());
		Play.touch(surface, MotionEvent.ACTION_MOVE, 160, 150);
		double nearest = Double.MAX_VALUE;
		// Tracks the closest approach over 1 s, since the joint pulls the face toward the finger
		// rather than pinning it there.
		for (int i = 0; i < 20; i++) {
			Play.run(0.05);
			nearest = Math.min(nearest, Math.hypot(centreX(face) - 160, centreY(face) - 150));
		}
		assertTrue("pulled to the finger", nearest < 15);
		// Lifting the finger removes the joint and clears the held face's flag.
		Play.touch(surface, MotionEvent.ACTION_UP, 160, 150);
		Play.run(0.05);
		assertNull(Play.field(game, "mMouseJointActive"));
		assertFalse(((BodyInfo) body(face).getUserData()).getJointFlag());
		Play.run(4);
		assertTrue("let go, it falls", centreY(face) > 400);
	}

	@Test
	public void aHeldFaceBurstsTheFacesItTouches() {
		Sprite held = drop(40, 100);
		Sprite other = drop(250, 100);
		Play.run(3);
		grab(held);
		// Dragging the held face onto the other one brings the two into contact.
		Play.touch(surface, MotionEvent.ACTION_MOVE, centreX(other), centreY(other));
		Play.run(1);
		assertNull("burst", other.getParent());
		assertSame("walls and the held face stay", faces, held.getParent());
		// Five base bodies plus the held face; the burst face's body is gone.
		assertEquals(6, bodies());
		// One bon sound and a Fireworks system as the last scene child mark the burst; 2 s later
		// the particles are removed, leaving the six base children.
		assertEquals(1, sounds.getResourcePlaybacks(R.raw.bon).size());
		assertTrue(scene.getChild(scene.getChildCount() - 1) instanceof Fireworks);
		Play.run(2);
		assertEquals(6, scene.getChildCount());
	}

	@Test
	public void flushDrainsEveryFaceWhileTheWaterShrinksAndGrowsBack() {
		Sprite face = drop(100, 100);
		Sprite second = drop(220, 100);
		grab(face);
		float size = face.getScaleX();
		// Menu item id 0 is the flush, started while the face is still held.
		assertTrue(shadowOf(game).clickMenuItem(0));
		Play.run(0.02);
		assertNull("a held face is let go first", Play.field(game, "mMouseJointActive"));
		assertEquals(1, sounds.getResourcePlaybacks(R.raw.water_1).size());
		Play.run(1.5);
		// Halfway through, 1.5 s after the start, the water and each face are at half scale.
		assertEquals(0.5f, water.getScaleX(), 0.05f);
		assertEquals(size / 2, face.getScaleX(), 0.05f);
		// A tap and a shake during the flush add no face and start no second flush.
		Play.tap(surface, 200, 100);
		Play.shake();
		assertEquals("no drop while a flush runs", 3, faces.getChildCount());
		assertEquals("a shake is ignored", 1, sounds.getResourcePlaybacks(R.raw.water_1).size());
		// Counting the tap and shake runs, about 2.97 s have passed when the face is near (140,
		// 325).
		Play.run(0.75);
		assertEquals(140, face.getX(), 5);
		assertEquals(325, face.getY(), 5);
		// 0.2 s later every face and its body are gone, leaving the water and the five base
		// bodies.
		Play.run(0.2);
		assertEquals("every face goes", 1, faces.getChildCount());
		assertNull(second.getParent());
		assertEquals(5, bodies());
		Play.run(3);
		// The water is back at full scale by then, exactly.
		assertEquals(1f, water.getScaleX(), 0f);
	}

	@Test
	public void aShakeOrTheFocusKeyFlushesAndOtherKeysPassThrough() {
		Play.shake();
		assertEquals("with no faces only the water moves", 1, sounds.getResourcePlaybacks(R.raw.water_1).size());
		// 2.3 s in, the water is almost gone.
		Play.run(2.3);
		assertTrue(water.getScaleX() < 0.1f);
		// 3.2 s more end the flush, so the focus key can start a second one.
		Play.run(3.2);
		// The focus key's up event is consumed and plays the water sound again.
		assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_FOCUS)));
		Play.run(0.02);
		assertEquals(2, sounds.getResourcePlaybacks(R.raw.water_1).size());
		// Back passes through to the activity, which finishes without a flush.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(game.isFinishing());
		assertEquals(2, sounds.getResourcePlaybacks(R.raw.water_1).size());
	}

	@Test
	public void theMenuHoldsFlushAndSettingOutsideTheHolidays() {
		RoboMenu menu = new RoboMenu(game);
		game.onCreateOptionsMenu(menu);
		assertEquals(2, menu.size());
		assertEquals(game.getString(R.string.menu_flush), menu.getItem(0).getTitle());
		assertEquals(game.getString(R.string.menu_setting), menu.getItem(1).getTitle());
		// A hina extra in a plain season still builds the plain game: the face layer holds only
		// the water.
		Intent hina = new Intent(game, MainActivity.class).putExtra("hina", 1);
		MainActivity restarted = Robolectric.buildActivity(MainActivity.class, hina).setup().get();
		assertEquals("the Hina set only in its season", 1, restarted.getEngine().getScene().getChild(MainActivity.LAYER_UNKO).getChildCount());
	}

	private AlertDialog openBackgroundDialog() {
		// Menu item id 1 opens the background dialog.
		shadowOf(game).clickMenuItem(1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private void press(String button) {
		// Button ids are looked up by name, such as btn_photo or btn_default.
		openBackgroundDialog().findViewById(game.getResources().getIdentifier(button, "id", game.getPackageName())).performClick();
	}

	/**
	 * Writes a blank PNG of the given size and lets Gallery answer with its path. It then presses
	 * the photo button, checks that the request is a GET_CONTENT for images, and returns the
	 * content uri as a successful result.
	 */
	private void pick(int width, int height) throws Exception {
		File image = folder.newFile("pick.png");
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", image);
		Uri uri = Uri.parse("content://media/external/images/media/1");
		Gallery.path = image.getPath();
		// Registers Gallery under the media authority, which the content uri uses.
		Robolectric.setupContentProvider(Gallery.class, "media");
		press("btn_photo");
		ShadowActivity.IntentForResult asked = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
		assertEquals("image/*", asked.intent.getType());
		shadowOf(game).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(uri));
	}

	/** The background once the update thread has run. */
	private String background() {
		Play.run(0.02);
		return ((Sprite) scene.getChild(MainActivity.LAYER_BACK).getChild(0)).getTextureRegion().toString();
	}

	@Test
	public void aPickedImageBecomesTheBackgroundAndDefaultPutsTheSeasonsBack() throws Exception {
		AlertDialog dialog = openBackgroundDialog();
		assertEquals(game.getString(R.string.pref_picture_summary), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertEquals(game.getString(R.string.pref_picture_title), shadowOf(dialog).getTitle().toString());
		dialog.dismiss();
		// A 300x200 image becomes the background and hides the water; default restores the season
		// image and shows the water again.
		pick(300, 200);
		assertTrue(background().endsWith("pick.png"));
		assertFalse(water.isVisible());
		press("btn_default");
		assertEquals("gfx/main_bg.png", background());
		assertTrue(water.isVisible());
	}

	@Test
	public void aTooLargeOrCancelledPickChangesNothing() throws Exception {
		// An image 1025 pixels wide is refused with a toast, and the background stays.
		pick(1025, 100);
		assertEquals("画像が大きすぎます(1024x1024まで)", ShadowToast.getTextOfLatestToast());
		assertEquals("gfx/main_bg.png", background());
		press("btn_photo");
		ShadowActivity.IntentForResult asked = shadowOf(game).getNextStartedActivityForResult();
		// A cancelled pick returns no data and changes nothing.
		shadowOf(game).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
		assertEquals("gfx/main_bg.png", background());
		// With path null, Gallery returns no cursor for the next pick.
		Gallery.path = null;
		press("btn_photo");
		asked = shadowOf(game).getNextStartedActivityForResult();
		shadowOf(game).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/2")));
		assertEquals("a provider with no cursor changes nothing", "gfx/main_bg.png", background());
		assertTrue(water.isVisible());
	}

	@Test
	public void closingTheScreenEndsTheAd() {
		// A separate launch, so this test can take it through pause, stop and destroy.
		ActivityController<MainActivity> controller = Play.launch();
		assertTrue(((LinearLayout) controller.get().findViewById(R.id.ads_view)).getChildAt(0) instanceof AdstirView);
		controller.pause().stop().destroy();
		// Destroying the screen logs the ad's end message.
		assertTrue(ShadowLog.getLogsForTag("SampleCo").stream().anyMatch(log -> log.msg.equals("広告終了")));
	}
}
