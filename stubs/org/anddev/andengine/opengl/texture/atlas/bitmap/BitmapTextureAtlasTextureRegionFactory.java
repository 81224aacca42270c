/* Stand-in for AndEngine (GLES1), written from this project's calls: it runs the game and draws nothing. */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	/**
	 * In this stub any string is accepted. AndEngine's factory throws IllegalStateException unless
	 * the base path is empty or ends with '/'.
	 */
	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY) {
		final IBitmapTextureAtlasSource source = new AssetBitmapTextureAtlasSource(pContext, sAssetBasePath + pAssetPath);
		return new TextureRegion(place(pAtlas, source, pX, pY), source.getWidth(), source.getHeight());
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY, final int pColumns, final int pRows) {
		return createTiledFromSource(pAtlas, new AssetBitmapTextureAtlasSource(pContext, sAssetBasePath + pAssetPath), pX, pY, pColumns, pRows);
	}

	public static TiledTextureRegion createTiledFromSource(final BitmapTextureAtlas pAtlas, final IBitmapTextureAtlasSource pSource, final int pX, final int pY, final int pColumns, final int pRows) {
		return new TiledTextureRegion(place(pAtlas, pSource, pX, pY), pSource.getWidth(), pSource.getHeight(), pColumns, pRows);
	}

	/** A source must lie wholly inside its atlas. */
	private static IBitmapTextureAtlasSource place(final BitmapTextureAtlas pAtlas, final IBitmapTextureAtlasSource pSource, final int pX, final int pY) {
		if (pSource.getWidth() <= 0 || pSource.getHeight() <= 0 || pX < 0 || pY < 0
				|| pX + pSource.getWidth() > pAtlas.getWidth() || pY + pSource.getHeight() > pAtlas.getHeight()) {
			throw new IllegalArgumentException("Supplied source " + pSource + " does not fit the atlas at " + pX + "," + pY);
		}
		return pSource;
	}
}
