/* Stand-in for AndEngine (GLES1), written from this project's calls: it runs the game and draws nothing. */
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.BitmapFactory;

import java.io.File;

/** An image file; its size is read from the file. */
public class FileBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final File mFile;
	private final BitmapFactory.Options mBounds = new BitmapFactory.Options();

	public FileBitmapTextureAtlasSource(final File pFile) {
		this.mFile = pFile;
		this.mBounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pFile.getPath(), this.mBounds);
	}

	public int getWidth() {
		return this.mBounds.outWidth;
	}

	public int getHeight() {
		return this.mBounds.outHeight;
	}

	@Override
	public String toString() {
		return this.mFile.getPath();
	}
}
