/* Stand-in for AndEngine (GLES1), written from this project's calls: it runs the game and draws nothing. */
package org.anddev.andengine.sensor.accelerometer;

/** Gravity on the screen: x against the sensor's x (screen x grows rightwards), y as the sensor's y (screen y grows downwards). */
public class AccelerometerData {
	private final float mX, mY;

	public AccelerometerData(final float[] pSensorValues) {
		// Ignores the display rotation, which AndEngine's version applies to the axes.
		this.mX = -pSensorValues[0];
		this.mY = pSensorValues[1];
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}
}
