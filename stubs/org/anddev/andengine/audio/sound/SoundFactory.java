/* Stand-in for AndEngine (GLES1), written from this project's calls: it runs the game and draws nothing. */
package org.anddev.andengine.audio.sound;

import android.content.Context;

public class SoundFactory {
	public static Sound createSoundFromResource(final SoundManager pSoundManager, final Context pContext, final int pSoundResID) {
		return new Sound(pSoundManager, pSoundManager.getSoundPool().load(pContext, pSoundResID, 1));
	}
}
