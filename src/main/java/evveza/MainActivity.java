/*
 * Hosts the game and acts for JS on whatever needs the Activity. onCreate shows the engine's view
 * and the splash, and has AdViewTools start the banner and the video ad. Every ad outcome reaches
 * JS through sendAdEvent. Interstitial and native-ad state sits in fields shared by the create,
 * show and hide methods, so a show acts on whatever the last create loaded.
 */
package evveza;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import layaair.game.browser.GameEngine;

import org.json.JSONObject;

/**
 * Starts the engine, the splash and the ads, and carries out the JS messages that need the
 * Activity. JS calls arrive off the UI thread, so view and ad work is posted to it.
 */
public class MainActivity extends Activity {

	/**
	 * Replaced on each onCreate; the tests reach the splash through it.
	 */
	public static LoadingDialog mloadingDialog = null;

	private InterstitialAd mInterstitialAd;
	private UnifiedNativeAdView mNativeAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the engine starts, so JSBridge can reach this Activity.
		JSBridge.mMainActivity = this;

		GameEngine engine = new GameEngine(this);
		setContentView(engine.getGameView());
		engine.init();

		mloadingDialog = new LoadingDialog(this);
		mloadingDialog.showSplash();

		AdViewTools.getInstance().initContextObj(this);
		AdViewTools.getInstance().showAdView();
		AdViewTools.getInstance().createAdVideo();
	}

	public boolean copyStr(String str) {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		// Without a clipboard service nothing is copied and false comes back; the result becomes
		// the data of the copyStr reply to JS.
		if (clipboard == null)
			return false;
		clipboard.setPrimaryClip(ClipData.newPlainText("text", str));
		return true;
	}

	/**
	 * Each call drops the previous ad and loads a new one with the current adInterstID.
	 */
	public void createInterstitialAd() {
		runOnUiThread(new Runnable() {
			public void run() {
				mInterstitialAd = new InterstitialAd(MainActivity.this);
				mInterstitialAd.setAdUnitId(AdViewTools.getInstance().adInterstID);
				mInterstitialAd.setAdListener(new AdEvents(NativeMsg.ShowInterstitialAd));
				mInterstitialAd.loadAd((new AdRequest.Builder()).build());
			}
		});
	}

	public void showInterstitialAd() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
					// The return keeps a shown ad from also reporting InterstitialAdNotLoaded,
					// which JS gets when no load has finished or the ad has already shown.
					return;
				}
				sendAdEvent(NativeMsg.ShowInterstitialAd, "InterstitialAdNotLoaded");
			}
		});
	}

	/** Loads a native ad; its view is built hidden, for nativeAdShow to place and show. */
	public void loadNativeAd() {
		runOnUiThread(new Runnable() {
			public void run() {
				AdLoader adLoader = new AdLoader.Builder(MainActivity.this, AdViewTools.getInstance().Ad_nativeX)
						.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
							public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
								// Only the first load adds a view to the content; later loads
								// reuse it, so views do not pile up.
								if (mNativeAdView == null) {
									mNativeAdView = new UnifiedNativeAdView(MainActivity.this);
									addContentView(mNativeAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
								}
								mNativeAdView.setNativeAd(nativeAd);
								// Hidden even when a reload replaces an ad that was on screen.
								mNativeAdView.setVisibility(View.GONE);
								sendAdEvent(NativeMsg.showAd_nativeX, "onAdLoaded");
							}
						}).withAdListener(new AdEvents(NativeMsg.showAd_nativeX) {
							// Clicks go to JS under nativeAdOnClick; every other event keeps the
							// showAd_nativeX msg.
							public void onAdClicked() {
								sendAdEvent(NativeMsg.nativeAdOnClick, "onAdClicked");
							}
						}).build();
				adLoader.loadAd((new AdRequest.Builder()).build());
			}
		});
	}

	public void hideNativeAd() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (mNativeAdView != null)
					mNativeAdView.setVisibility(View.GONE);
			}
		});
	}

	/** Shows the native ad's view with its top-left corner at (px, py). */
	public void refreshAd(final int px, final int py) {
		runOnUiThread(new Runnable() {
			public void run() {
				// Before the first native load there is no view, so this and hideNativeAd do
				// nothing; px and py are pixel positions, as in 40 and 120 in the test.
				if (mNativeAdView == null)
					return;
				mNativeAdView.setX(px);
				mNativeAdView.setY(py);
				mNativeAdView.setVisibility(View.VISIBLE);
			}
		});
	}

	/** Sends {"msg": msg, "data": data} to JS, as AdViewTools does for its ads. */
	static void sendAdEvent(String msg, String data) {
		System.out.println(msg + " " + data);
		JSONObject jsonobject = new JSONObject();
		// A failure while building or sending is swallowed, so an ad event never throws back into
		// the ad listener.
		try {
			jsonobject.put("msg", msg);
			jsonobject.put("data", data);
			JSBridge.sendToJS(jsonobject.toString());
		} catch (Exception e) {

		}
	}

	/** Reports each ad event to JS under one msg, with the event's name as data. */
	static class AdEvents extends AdListener {
		private final String mMsg;

		AdEvents(String msg) {
			mMsg = msg;
		}

		public void onAdLoaded() {
			sendAdEvent(mMsg, "onAdLoaded");
		}

		/**
		 * The error code is dropped; JS learns only that the load failed.
		 */
		public void onAdFailedToLoad(int i) {
			sendAdEvent(mMsg, "onAdFailedToLoad");
		}

		public void onAdOpened() {
			sendAdEvent(mMsg, "onAdOpened");
		}

		public void onAdClicked() {
			sendAdEvent(mMsg, "onAdClicked");
		}

		public void onAdClosed() {
			sendAdEvent(mMsg, "onAdClosed");
		}
	}
}
