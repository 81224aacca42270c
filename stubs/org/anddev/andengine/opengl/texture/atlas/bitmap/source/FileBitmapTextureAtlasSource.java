/* Stand-in for AndEngine (GLES1), written from this project's calls: it runs the game and draws nothing. */
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.BitmapFactory;

import java.io.File;

/** An image file. */
public class FileBitmapTextureAtlasSource extends BaseBitmapTextureAtlasSource {
	public FileBitmapTextureAtlasSource(final File pFile) {
		super(pFile.getPath());
		BitmapFactory.decodeFile(pFile.getPath(), this.mBounds);
	}
}
