/* Stand-in for AndEngine (GLES1), written from this project's calls: it runs the game and draws nothing. */
package org.anddev.andengine.engine.camera;

public class Camera {
	private final float mMinX, mMinY, mWidth, mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mMinX = pX;
		this.mMinY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	/** Maps a point on a surface of the given size onto the camera, stretched to fill it. */
	public float[] convertSurfaceToCameraCoordinates(final float pX, final float pY, final float pSurfaceWidth, final float pSurfaceHeight) {
		return new float[] { this.mMinX + pX * this.mWidth / pSurfaceWidth, this.mMinY + pY * this.mHeight / pSurfaceHeight };
	}
}
