// Stand-in for the AdMob SDK (the old API that the callers use); it reaches no ad service.
// The native ad's view is a plain solid placeholder; a click on it reaches the loader's AdListener.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
	public UnifiedNativeAdView(Context context) {
		super(context);
		setBackgroundColor(0xFF2E8B57);
		float density = getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (300 * density));
		setMinimumHeight((int) (150 * density));
	}

	/**
	 * Any click on the view reports here; the real view reports only clicks on registered asset
	 * views.
	 */
	public void setNativeAd(final UnifiedNativeAd nativeAd) {
		setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				nativeAd.mAdListener.onAdClicked();
			}
		});
	}
}
