/* Stand-in for AndEngine (GLES1), written from this project's calls: it runs the game and draws nothing. */
package org.anddev.andengine.engine.options.resolutionpolicy;

/** The surface is stretched to the camera, which is what the engine does for every policy here. */
public class FillResolutionPolicy implements IResolutionPolicy {
}
