// Stand-in for the AdMob SDK (the old API that the callers use); it reaches no ad service.
// A load hands a UnifiedNativeAd to the native ad listener, or reports the failure to the AdListener.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
	private final Builder mBuilder;

	private AdLoader(Builder builder) {
		mBuilder = builder;
	}

	public void loadAd(AdRequest request) {
		request.load(mBuilder.mAdUnitId, new Runnable() {
			public void run() {
				mBuilder.mNativeAdListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd(mBuilder.mAdListener));
			}
		}, mBuilder.mAdListener::onAdFailedToLoad);
	}

	public static class Builder {
		private final String mAdUnitId;
		private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener mNativeAdListener;
		private AdListener mAdListener;

		/**
		 * The context is dropped; the real builder keeps it to load and show ads.
		 */
		public Builder(Context context, String adUnitId) {
			mAdUnitId = adUnitId;
		}

		public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
			mNativeAdListener = listener;
			return this;
		}

		public Builder withAdListener(AdListener adListener) {
			mAdListener = adListener;
			return this;
		}

		public AdLoader build() {
			return new AdLoader(this);
		}
	}
}
