/* Stand-in for AndEngine (GLES1), written from this project's calls: it runs the game and draws nothing. */
package org.anddev.andengine.engine;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

/**
 * While running, updates every 1/60 s on the main looper: touches and runnables waiting for the
 * update thread, its own update handlers, then the scene.
 */
public class Engine implements View.OnTouchListener {
	private static final long UPDATE_INTERVAL_MILLISECONDS = 1000 / 60;

	private final EngineOptions mEngineOptions;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final TextureManager mTextureManager = new TextureManager();
	private SoundManager mSoundManager;
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;
	private SensorManager mSensorManager;
	private SensorEventListener mAccelerometerListener;

	private final Runnable mTick = new Runnable() {
		public void run() {
			final long now = SystemClock.uptimeMillis();
			Engine.this.onUpdate((now - Engine.this.mLastTick) / 1000f);
			Engine.this.mLastTick = now;
			Engine.this.mHandler.postDelayed(this, UPDATE_INTERVAL_MILLISECONDS);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTick = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mTick, UPDATE_INTERVAL_MILLISECONDS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	protected void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
		this.mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		return this.onTouch(pMotionEvent, pView.getWidth(), pView.getHeight());
	}

	/** Hands a touch on a surface of the given size to the scene, in camera coordinates. */
	public boolean onTouch(final MotionEvent pMotionEvent, final float pSurfaceWidth, final float pSurfaceHeight) {
		final float[] xy = this.mEngineOptions.getCamera().convertSurfaceToCameraCoordinates(pMotionEvent.getX(), pMotionEvent.getY(), pSurfaceWidth, pSurfaceHeight);
		final TouchEvent touchEvent = new TouchEvent(pMotionEvent.getActionMasked(), xy[0], xy[1]);
		final Runnable dispatch = new Runnable() {
			public void run() {
				if (Engine.this.mScene != null) {
					Engine.this.mScene.onSceneTouchEvent(touchEvent);
				}
			}
		};
		if (this.mEngineOptions.getTouchOptions().isRunOnUpdateThread()) {
			this.runOnUpdateThread(dispatch);
		} else {
			dispatch.run();
		}
		// Reports every touch as handled and passes it on even while stopped, unlike AndEngine,
		// whose engine returns false and drops touches when it is not running.
		return true;
	}

	public boolean enableAccelerometerSensor(final Context pContext, final IAccelerometerListener pAccelerometerListener) {
		this.disableAccelerometerSensor();
		this.mSensorManager = (SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE);
		this.mAccelerometerListener = new SensorEventListener() {
			public void onSensorChanged(final SensorEvent pEvent) {
				pAccelerometerListener.onAccelerometerChanged(new AccelerometerData(pEvent.values));
			}

			public void onAccuracyChanged(final Sensor pSensor, final int pAccuracy) {
			}
		};
		return this.mSensorManager.registerListener(this.mAccelerometerListener,
				this.mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}

	public void disableAccelerometerSensor() {
		if (this.mAccelerometerListener != null) {
			this.mSensorManager.unregisterListener(this.mAccelerometerListener);
			this.mAccelerometerListener = null;
		}
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public SoundManager getSoundManager() {
		// Made on the first request whatever the options say, unlike AndEngine, which throws an
		// IllegalStateException unless sound was enabled in the engine options.
		if (this.mSoundManager == null) {
			this.mSoundManager = new SoundManager();
		}
		return this.mSoundManager;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}
}
