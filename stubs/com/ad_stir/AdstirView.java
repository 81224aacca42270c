/* Stand-in for the AdStir ad SDK: a plain view in the banner's place; no ad service is reached. */
package com.ad_stir;

import android.content.Context;
import android.view.View;

public class AdstirView extends View {
	public AdstirView(final Context pContext, final String pMediaId, final int pSpotNo) {
		super(pContext);
	}
}
