/* Stand-in for AndEngine (GLES1), written from this project's calls: it runs the game and draws nothing. */
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The engine's surface: a plain view whose touches the game activity hands to the engine. */
public class RenderSurfaceView extends View {
	/**
	 * Extends View, not GLSurfaceView as AndEngine's does.
	 */
	public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}
}
