/* Stand-in for AndEngine (GLES1), written from this project's calls: it runs the game and draws nothing. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class TextureRegion {
	protected final IBitmapTextureAtlasSource mSource;
	protected final int mWidth, mHeight;

	/**
	 * Keeps no texture or position, only a size, unlike AndEngine's regions.
	 */
	public TextureRegion(final IBitmapTextureAtlasSource pSource, final int pWidth, final int pHeight) {
		this.mSource = pSource;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	@Override
	public TextureRegion clone() {
		return new TextureRegion(this.mSource, this.mWidth, this.mHeight);
	}

	/** The image the region shows. */
	@Override
	public String toString() {
		return String.valueOf(this.mSource);
	}
}
