/* Stand-in for AndEngine (GLES1), written from this project's calls: it runs the game and draws nothing. */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	/**
	 * In this stub the constant holds no settings at all. AndEngine's TextureOptions carry OpenGL
	 * filter and wrap modes and a premultiply-alpha flag.
	 */
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
