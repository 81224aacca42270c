/* Stand-in for AndEngine (GLES1), written from this project's calls: it runs the game and draws nothing. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/** A region split into columns x rows equal tiles, numbered across the rows. */
public class TiledTextureRegion extends TextureRegion {
	private final int mColumns, mRows;

	public TiledTextureRegion(final IBitmapTextureAtlasSource pSource, final int pWidth, final int pHeight, final int pColumns, final int pRows) {
		super(pSource, pWidth, pHeight);
		this.mColumns = pColumns;
		this.mRows = pRows;
	}

	public int getTileWidth() {
		return this.mWidth / this.mColumns;
	}

	public int getTileHeight() {
		return this.mHeight / this.mRows;
	}

	public int getTileCount() {
		return this.mColumns * this.mRows;
	}
}
