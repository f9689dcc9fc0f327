// Stand-in for the ad SDK's banner view, which is not on Maven Central: it shows no ad and only keeps
// its ad unit id and the last request it was given.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public String adUnitId;
	public AdRequest request;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/**
	 * Only keeps the request; the real view fetches and shows an ad.
	 */
	public void loadAd(AdRequest request) {
		this.request = request;
	}
}
