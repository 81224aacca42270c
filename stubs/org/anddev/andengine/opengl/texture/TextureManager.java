/* Stand-in for AndEngine (GLES1), written from this project's calls: it runs the game and draws nothing. */
package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * In this stub the manager keeps no atlases and loads nothing. AndEngine's TextureManager queues
 * the atlases passed to loadTextures so they are loaded into OpenGL.
 */
public class TextureManager {
	/** Nothing to send the atlases to: there is no hardware here. */
	public void loadTextures(final BitmapTextureAtlas... pTextures) {
	}
}
