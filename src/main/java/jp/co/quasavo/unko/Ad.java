/*
 * Builds an AdStir banner view in the constructor and adds it, horizontally centred, to the given
 * linear layout, so the ad is live once the object exists; destroy() later passes the same stored
 * activity to AdstirTerminate.init.
 */
package jp.co.quasavo.unko;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ad_stir.AdstirTerminate;
import com.ad_stir.AdstirView;

public class Ad{
	
	private Activity _activity;
	
	private AdstirView adView;
	
	 private static final String ADSTIR_MEDIA_ID = "YOUR_ADSTIR_MEDIA_ID";

	 private static final int ADSTIR_SPOT_NO = 1;
	
	private final int WC = RelativeLayout.LayoutParams.WRAP_CONTENT;
	
	private static final String TAG ="SampleCo";
	
	public Ad(Activity activity, LinearLayout layout){
		this._activity = activity;
		initAd(layout);
    }
	
	private void initAd(LinearLayout layout){
	        // The view is bound to the stored activity, media ID and spot number, and both sizes
	        // wrap content below.
	        adView = new AdstirView(_activity, ADSTIR_MEDIA_ID, ADSTIR_SPOT_NO);
	     
	        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(WC, WC);
	        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
	        layout.addView(adView, lp);
	        Log.d(TAG, "広告初期化完了");
	}
	

	
	public void destroy(){
		AdstirTerminate.init(_activity);
		Log.d(TAG, "広告終了");
	}

}
