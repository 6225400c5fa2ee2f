// Stand-in for the AdMob SDK (the old API that the callers use); it reaches no ad service.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * A banner as wide as the screen; the height is in dp. SMART_BANNER's height is the AUTO_HEIGHT
 * sentinel, which getHeightInPixels resolves from the screen's height: 32, 50 or 90 dp.
 */
public class AdSize {
	public static final int AUTO_HEIGHT = -2;
	public static final AdSize SMART_BANNER = new AdSize(AUTO_HEIGHT);

	private final int mHeight;

	/**
	 * Takes only a height in dp; the real constructor takes a width and a height.
	 */
	public AdSize(int height) {
		mHeight = height;
	}

	public int getHeightInPixels(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float screenHeight = metrics.heightPixels / metrics.density;
		int height = mHeight != AUTO_HEIGHT ? mHeight : screenHeight <= 400 ? 32 : screenHeight <= 720 ? 50 : 90;
		return (int) (height * metrics.density + 0.5F);
	}
}
