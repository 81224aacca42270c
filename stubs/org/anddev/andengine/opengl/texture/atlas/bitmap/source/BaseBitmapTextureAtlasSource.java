/* Stand-in for AndEngine (GLES1), written from this project's calls: it runs the game and draws nothing. */
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.BitmapFactory;

/** An image whose size is read from it; it is named by its path. */
public abstract class BaseBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final String mPath;
	protected final BitmapFactory.Options mBounds = new BitmapFactory.Options();

	protected BaseBitmapTextureAtlasSource(final String pPath) {
		this.mPath = pPath;
		this.mBounds.inJustDecodeBounds = true;
	}

	public int getWidth() {
		return this.mBounds.outWidth;
	}

	public int getHeight() {
		return this.mBounds.outHeight;
	}

	@Override
	public String toString() {
		return this.mPath;
	}
}
