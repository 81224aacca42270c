/*
 * Turns accelerometer readings into shake callbacks: each reading is compared with the one before,
 * and a large change fires onShake at most once per SHAKE_INTERVAL. Call onResume to start
 * readings and onPause to stop them.
 */
package jp.co.quasavo.unko;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Calls onShake() once for a sharp swing of the accelerometer; gentle motion and a device at rest
 * call nothing.
 */
public class ShakeListener implements SensorEventListener {

	public interface OnShakeListener {
		void onShake();
	}

	/**
	 * Change of acceleration between two readings, in m/s², that counts as a shake.
	 */
	private static final float SHAKE_THRESHOLD = 15.0f;
	/**
	 * Readings this soon after a shake belong to the same swing.
	 */
	private static final long SHAKE_INTERVAL = 500;

	private SensorManager mSensorManager;
	private OnShakeListener mOnShakeListener;
	private float[] mLastValues;
	/**
	 * Starting at minus the interval lets the first shake count whenever uptime is at least 0.
	 */
	private long mLastShakeTime = -SHAKE_INTERVAL;

	public ShakeListener(Context context) {
		mSensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void setOnShakeListener(OnShakeListener listener) {
		mOnShakeListener = listener;
	}

	public void onResume() {
		// Forgets the reading from before the pause, so the first new reading is only stored, not
		// compared.
		mLastValues = null;
		mSensorManager.registerListener(this,
			mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}

	public void onPause() {
		mSensorManager.unregisterListener(this);
	}

	public void onSensorChanged(SensorEvent event) {
		float[] values = event.values.clone();
		if (mLastValues != null) {
			float dx = values[0] - mLastValues[0];
			float dy = values[1] - mLastValues[1];
			float dz = values[2] - mLastValues[2];
			long now = SystemClock.uptimeMillis();
			// Example: (0, 9.8, 0) then (25, 9.8, 0) differ by 25, which is over 15, and fire; the
			// swing back, also 25, comes within 500 ms and is ignored.
			if ((Math.sqrt(dx * dx + dy * dy + dz * dz) > SHAKE_THRESHOLD) && (now - mLastShakeTime >= SHAKE_INTERVAL)) {
				mLastShakeTime = now;
				if (mOnShakeListener != null) {
					mOnShakeListener.onShake();
				}
			}
		}
		mLastValues = values;
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
