/* Stand-in for the AdStir ad SDK: ending the ad service, of which there is none here. */
package com.ad_stir;

import android.app.Activity;

public class AdstirTerminate {
	public static void init(final Activity pActivity) {
	}
}
