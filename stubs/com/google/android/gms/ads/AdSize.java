// Stand-in for the AdMob SDK (the old API that the callers use); it reaches no ad service.
package com.google.android.gms.ads;

/** A banner as wide as the screen; the height is in dp. */
public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize(50);

	private final int mHeight;

	public AdSize(int height) {
		mHeight = height;
	}

	public int getHeight() {
		return mHeight;
	}
}
