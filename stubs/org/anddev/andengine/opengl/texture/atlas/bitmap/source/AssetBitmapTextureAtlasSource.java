/* Stand-in for AndEngine (GLES1), written from this project's calls: it runs the game and draws nothing. */
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** An image in the app's assets. */
public class AssetBitmapTextureAtlasSource extends BaseBitmapTextureAtlasSource {
	/**
	 * Throws for a missing asset, where AndEngine only logs it.
	 */
	public AssetBitmapTextureAtlasSource(final Context pContext, final String pAssetPath) {
		super(pAssetPath);
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, this.mBounds);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading asset " + pAssetPath, e);
		}
	}
}
