/*
 * Shared by all the test classes. It adds the accelerometer the apps listen to and launches
 * MainActivity from the launcher intent. It turns camera coordinates into surface touches, sends
 * accelerometer readings and advances time by idling the main looper. Touch and sensor helpers
 * deliver their events at once; only run, and the helpers that call it, let scheduled work
 * proceed.
 */
package jp.co.quasavo.unko;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;


import java.lang.reflect.Field;
import java.time.Duration;

import org.anddev.andengine.engine.Engine;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSoundPool;

/** Drives the app as its users and hosts do: launcher intent, touches on the surface, sensor events, time. */
final class Play {
	private Play() {
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	static SensorManager sensors() {
		return (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
	}

	/** The device has an accelerometer; call before the program starts. */
	static void accelerometer() {
		shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	static ActivityController<MainActivity> launch() {
		accelerometer();
		// The launcher intent, as a tap on the app's icon would send it.
		Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}

	/** Downs on empty screen at (x, y), handed to the game's scene listener with no update between them. */
	static java.util.List<String> drops(MainActivity game, int count, float x, float y) {
		java.util.List<String> images = new java.util.ArrayList<String>();
		org.anddev.andengine.entity.IEntity faces = game.getEngine().getScene().getChild(MainActivity.LAYER_UNKO);
		for (int i = 0; i < count; i++) {
			// Goes straight to onSceneTouchEvent, skipping the surface and the update thread, so
			// every drop lands at the same spot.
			game.onSceneTouchEvent(game.getEngine().getScene(), new org.anddev.andengine.input.touch.TouchEvent(MotionEvent.ACTION_DOWN, x, y));
			images.add(((org.anddev.andengine.entity.sprite.Sprite) faces.getChild(faces.getChildCount() - 1)).getTextureRegion().toString());
		}
		return images;
	}

	/** Checks a season's face count and its water's spot and image, which pairs with the background's; returns the background's image. */
	static String season(MainActivity game, int faces, float waterX, float waterY) {
		org.junit.Assert.assertEquals(faces, Play.<java.util.List<?>>field(game, "mUnkoList").size());
		org.anddev.andengine.entity.scene.Scene scene = game.getEngine().getScene();
		String back = ((org.anddev.andengine.entity.sprite.Sprite) scene.getChild(MainActivity.LAYER_BACK).getChild(0)).getTextureRegion().toString();
		org.anddev.andengine.entity.sprite.Sprite water = (org.anddev.andengine.entity.sprite.Sprite) scene.getChild(MainActivity.LAYER_UNKO).getChild(0);
		// The water image is the background path with back replaced by water; for example,
		// gfx/1/back.png gives gfx/1/water.png.
		org.junit.Assert.assertEquals(back.replace("back", "water"), water.getTextureRegion().toString());
		org.junit.Assert.assertEquals(java.util.Arrays.asList(waterX, waterY), java.util.Arrays.asList(water.getX(), water.getY()));
		return back;
	}

	/** Drops faces at (100, 100) until the top one shows the image, then touches it; returns how often the sound has played before and after. */
	static int[] touchTopFace(MainActivity game, String image, int sound) {
		// Each pass drops one face; the loop ends when the newest face shows the image.
		while (!drops(game, 1, 100, 100).get(0).equals(image)) {
			// the face on top is touched first
		}
		int before = sounds(game.getEngine()).getResourcePlaybacks(sound).size();
		// Touches at (132, 132), on the faces dropped at (100, 100), with 16 ms for the touch to
		// be handled.
		touch(game.findViewById(R.id.xmllayoutexample_rendersurfaceview), MotionEvent.ACTION_DOWN, 132, 132);
		run(0.016);
		return new int[] { before, sounds(game.getEngine()).getResourcePlaybacks(sound).size() };
	}

	/** Where a face dropped at (200, 100) is when the menu's flush is nearly over. */
	static float[] drain(MainActivity game) {
		drops(game, 1, 200, 100);
		// Child 1 is the dropped face and child 0 the water, so the face layer must hold no other
		// faces.
		org.anddev.andengine.entity.IEntity face = game.getEngine().getScene().getChild(MainActivity.LAYER_UNKO).getChild(1);
		shadowOf(game).clickMenuItem(0);
		// 2.95 s after the flush starts, the face is near the drain point.
		run(2.95);
		return new float[] { face.getX(), face.getY() };
	}

	static void run(double seconds) {
		// Milliseconds are truncated: 0.016 s is 16 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** A touch at camera coordinates (320x480) on the render surface. */
	static void touch(View surface, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Scales from the 320x480 camera to the surface's pixels; for example, x 160 on a
		// 480-pixel surface becomes 240.
		MotionEvent event = MotionEvent.obtain(now, now, action,
				x * surface.getWidth() / 320f, y * surface.getHeight() / 480f, 0);
		surface.dispatchTouchEvent(event);
		// The event is recycled once dispatched and must not be kept.
		event.recycle();
	}

	static void tap(View surface, float x, float y) {
		// Down and up 50 ms apart, then 50 ms more, so a tap takes 0.1 s.
		touch(surface, MotionEvent.ACTION_DOWN, x, y);
		run(0.05);
		touch(surface, MotionEvent.ACTION_UP, x, y);
		run(0.05);
	}

	static void accelerate(float x, float y, float z) {
		// Delivers one reading to every registered listener, tilt and shake alike.
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { x, y, z }).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
	}

	/** A sharp swing from rest and back. */
	static void shake() {
		accelerate(0, 9.8f, 0);
		// The step to 25 exceeds ShakeListener's threshold of 15; the 0.6 s wait passes its 500 ms
		// interval, so the next shake counts too.
		accelerate(25, 9.8f, 0);
		accelerate(0, 9.8f, 0);
		run(0.6);
	}

	static ShadowSoundPool sounds(Engine engine) {
		return shadowOf(engine.getSoundManager().getSoundPool());
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		try {
			// Only fields declared on the owner's own class are found, not inherited ones.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			// A missing field fails the test as an assertion; a wrong T shows up as a
			// ClassCastException at the caller.
			throw new AssertionError(e);
		}
	}
}
