// Stand-in for the AdMob SDK (the old API that the callers use); it reaches no ad service.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

public class UnifiedNativeAd {
	final AdListener mAdListener;

	/**
	 * The real class is abstract; only the SDK creates its ads.
	 */
	public UnifiedNativeAd(AdListener adListener) {
		mAdListener = adListener;
	}

	public interface OnUnifiedNativeAdLoadedListener {
		void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
	}
}
