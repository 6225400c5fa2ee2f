// Stand-in for the AdMob SDK (the old API that the callers use); it reaches no ad service.
// The banner is a plain solid placeholder as wide as its parent and as high as its AdSize.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdSize mAdSize;
	private String mAdUnitId;
	private AdListener mAdListener;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(0xFFE0A000);
	}

	public void setAdSize(AdSize adSize) {
		mAdSize = adSize;
	}

	public AdSize getAdSize() {
		return mAdSize;
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	/**
	 * A null listener throws here; the real AdView loads without one.
	 */
	public void loadAd(AdRequest request) {
		request.load(mAdUnitId, new Runnable() {
			public void run() {
				mAdListener.onAdLoaded();
			}
		}, mAdListener::onAdFailedToLoad);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(mAdSize.getHeightInPixels(getContext()), heightMeasureSpec));
	}
}
