package com.dranenix.tinytaskmanager;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class LoadAd {

	/**
	 * Fills the activity's adView, so the layout must already be set. The ad_unit string is its
	 * ad unit id.
	 */
	public LoadAd(Activity act) {
		AdView adview = (AdView)act.findViewById(R.id.adView);
		adview.setAdUnitId(act.getResources().getString(R.string.ad_unit));
		AdRequest adrequest = new AdRequest.Builder().build();
		adview.loadAd(adrequest);
	}

}
