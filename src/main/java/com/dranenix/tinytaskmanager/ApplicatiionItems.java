package com.dranenix.tinytaskmanager;

import android.graphics.drawable.Drawable;

/** One scanned app: its name and icon, as a list row shows them. */
public class ApplicatiionItems {
	/**
	 * Null until set; a row can have no icon, as the test checks.
	 */
	String appName;
	Drawable appIconDrawable;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public Drawable getAppIconDrawable() {
		return appIconDrawable;
	}

	public void setAppIconDrawable(Drawable appIconDrawable) {
		this.appIconDrawable = appIconDrawable;
	}
}
