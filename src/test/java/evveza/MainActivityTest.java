/*
 * Runs MainActivity under Robolectric and talks to it only as the game's JS does. Messages go in
 * through JSBridge.callByJS, and replies are read back from ConchJNI.scripts, where RunJS keeps
 * them. Ad loads and shows finish as posts to the main looper, so callByJS idles it after every
 * message, and each reply list holds all that the message set off. Ad unit ids sit in the shared
 * AdViewTools instance and are reset after every test.
 */
package evveza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import layaair.game.browser.ConchJNI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as Android does and drives it as the game's JS does, reading what JS gets. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	@Before
	public void start() {
		// Start-up replies are left in scripts; callByJS and received clear them after collecting.
		ConchJNI.scripts.clear();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void restoreAdUnitIds() {
		// A new AdViewTools supplies the default ids, undoing tests that blank them.
		AdViewTools defaults = new AdViewTools();
		AdViewTools.getInstance().adVideoID = defaults.adVideoID;
		AdViewTools.getInstance().adInterstID = defaults.adInterstID;
		AdViewTools.getInstance().Ad_nativeX = defaults.Ad_nativeX;
	}

	/** Sends each message as JS would, runs the due UI work after each, and returns the replies. */
	private static List<String> callByJS(String... messages) {
		ConchJNI.scripts.clear();
		for (String message : messages) {
			JSBridge.callByJS(message);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return received();
	}

	private static List<String> received() {
		List<String> replies = new ArrayList<String>();
		for (String script : ConchJNI.scripts) {
			// 31 is the length of window.loadingView.callBynaive( and 2 that of the closing );, so
			// only the JSON object is kept, e.g. {"msg":"getLanguage","data":"fr"}.
			assertTrue(script, script.startsWith("window.loadingView.callBynaive({") && script.endsWith("});"));
			replies.add(script.substring(31, script.length() - 2));
		}
		ConchJNI.scripts.clear();
		return replies;
	}

	/**
	 * Data is always quoted here; replies with other data types, like copyStr's boolean, are
	 * written out in full.
	 */
	private static String reply(String msg, String data) {
		return "{\"msg\":\"" + msg + "\",\"data\":\"" + data + "\"}";
	}

	private <T extends View> T contentChild(Class<T> type) {
		// The banner and the native ad view are added here, beside the engine's view.
		ViewGroup content = activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++)
			if (type.isInstance(content.getChildAt(i)))
				return type.cast(content.getChildAt(i));
		throw new AssertionError("no " + type.getSimpleName() + " in the content view");
	}

	@Test
	public void startBringsUpEngineSplashAndAds() {
		ConchJNI.scripts.clear();
		// A second Activity, checked before the looper idles: the engine and splash are up at
		// once, while the ad replies come only after idle(), banner first.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertSame(activity, JSBridge.mMainActivity);
		assertTrue(ConchJNI.g_bInitialized);
		assertTrue(MainActivity.mloadingDialog.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(reply("ShowAdView", "onAdLoaded"), reply("ShowAdVideo", "onRewardedAdLoaded")),
				received());
	}

	@Test
	public void loadedBannerIsAttachedAlongTheScreenBottom() {
		AdView banner = contentChild(AdView.class);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// Fully on screen, along its bottom edge.
		View content = (View) banner.getParent();
		// The height equals the AdSize in pixels and the bottom equals the content's height, so
		// the banner is neither clipped nor raised.
		assertEquals(banner.getAdSize().getHeightInPixels(activity), banner.getHeight());
		assertEquals(content.getHeight(), banner.getBottom());
	}

	@Test
	public void getDeviceNoRepliesMd5OfFingerprint() throws Exception {
		// %032x keeps the leading zeros that BigInteger drops, so the hash is always 32 hex
		// digits.
		byte[] digest = MessageDigest.getInstance("MD5").digest(Build.FINGERPRINT.getBytes("UTF-8"));
		assertEquals(Arrays.asList(reply("getDeviceNo", String.format("%032x", new BigInteger(1, digest)))),
				callByJS("{\"msg\":\"getDeviceNo\"}"));
	}

	@Test
	public void copyStrPutsTextOnClipboard() {
		// The data is a JSON boolean, so reply, which quotes data, can't build it.
		assertEquals(Arrays.asList("{\"msg\":\"copyStr\",\"data\":true}"),
				callByJS("{\"msg\":\"copyStr\",\"data\":\"code 42\"}"));
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void getLanguageRepliesDefaultLocale() {
		Locale before = Locale.getDefault();
		// The default locale is global, so it is put back in finally.
		Locale.setDefault(Locale.FRENCH);
		try {
			assertEquals(Arrays.asList(reply("getLanguage", "fr")), callByJS("{\"msg\":\"getLanguage\"}"));
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	public void rewardedVideoLoadsShowsAndLoadsTheNext() {
		assertEquals(Arrays.asList(reply("ShowAdVideo", "onRewardedAdLoaded")),
				callByJS("{\"msg\":\"ShowAdVideo\",\"data\":\"create\"}"));
		// One show gives opened, reward and closed, then a new load's onRewardedAdLoaded, so
		// another video is ready at once.
		assertEquals(Arrays.asList(reply("ShowAdVideo", "onRewardedAdOpened"), reply("ShowAdVideo", "onUserEarnedReward"),
				reply("ShowAdVideo", "onRewardedAdClosed"), reply("ShowAdVideo", "onRewardedAdLoaded")),
				callByJS("{\"msg\":\"ShowAdVideo\",\"data\":\"show\"}"));
	}

	@Test
	public void interstitialLoadsAndShowsOnce() {
		assertEquals(Arrays.asList(reply("ShowInterstitialAd", "onAdLoaded")),
				callByJS("{\"msg\":\"ShowInterstitialAd\",\"data\":\"create\"}"));
		// Two shows after one create: the first opens and closes the ad, the second finds it used
		// up.
		assertEquals(Arrays.asList(reply("ShowInterstitialAd", "onAdOpened"), reply("ShowInterstitialAd", "onAdClosed"),
				reply("ShowInterstitialAd", "InterstitialAdNotLoaded")),
				callByJS("{\"msg\":\"ShowInterstitialAd\",\"data\":\"show\"}", "{\"msg\":\"ShowInterstitialAd\",\"data\":\"show\"}"));
	}

	@Test
	public void nativeAdLoadsHiddenShowsAtPointReportsClickAndHides() {
		assertEquals(Arrays.asList(reply("CreateNativeAdInfo", "onAdLoaded")), callByJS("{\"msg\":\"CreateNativeAdInfo\"}"));
		UnifiedNativeAdView adView = contentChild(UnifiedNativeAdView.class);
		assertEquals(View.GONE, adView.getVisibility());

		callByJS("{\"msg\":\"nativeAdShow\",\"px\":40,\"py\":120}");
		assertEquals(View.VISIBLE, adView.getVisibility());
		assertEquals(40f, adView.getX(), 0f);
		assertEquals(120f, adView.getY(), 0f);
		// The click reaches the loader's AdListener and is reported under NativeAdOnClick, not
		// CreateNativeAdInfo.
		adView.performClick();
		assertEquals(Arrays.asList(reply("NativeAdOnClick", "onAdClicked")), received());

		callByJS("{\"msg\":\"nativeAdHid\"}");
		assertEquals(View.GONE, adView.getVisibility());
	}

	@Test
	public void badInputGetsNoReplyAndTheNextMessageStillAnswers() {
		// Each message is bad in its own way: not JSON, no msg, a msg in the wrong case, or
		// copyStr, ShowAdVideo or nativeAdShow missing a field. None of them replies, and none
		// stops later messages.
		assertEquals(new ArrayList<String>(), callByJS("not json", "{\"data\":\"x\"}", "{\"msg\":\"getdeviceno\"}",
				"{\"msg\":\"copyStr\"}", "{\"msg\":\"ShowAdVideo\"}", "{\"msg\":\"nativeAdShow\",\"py\":3}"));
		assertEquals(Arrays.asList(reply("getLanguage", Locale.getDefault().getLanguage())),
				callByJS("{\"msg\":\"getLanguage\"}"));
	}

	@Test
	public void failedLoadsReachJsAndShowsSayNothingIsLoaded() {
		// Empty ids make every later load fail; restoreAdUnitIds puts them back.
		AdViewTools.getInstance().adVideoID = "";
		AdViewTools.getInstance().adInterstID = "";
		AdViewTools.getInstance().Ad_nativeX = "";
		assertEquals(Arrays.asList(reply("ShowAdVideo", "onRewardedAdFailedToLoad"), reply("ShowAdVideo", "RewardedAdNotLoaded")),
				callByJS("{\"msg\":\"ShowAdVideo\",\"data\":\"create\"}", "{\"msg\":\"ShowAdVideo\",\"data\":\"show\"}"));
		// No interstitial was created on this Activity, so show replies without any load event.
		assertEquals(Arrays.asList(reply("ShowInterstitialAd", "InterstitialAdNotLoaded")),
				callByJS("{\"msg\":\"ShowInterstitialAd\",\"data\":\"show\"}"));
		assertEquals(Arrays.asList(reply("ShowInterstitialAd", "onAdFailedToLoad")),
				callByJS("{\"msg\":\"ShowInterstitialAd\",\"data\":\"create\"}"));
		assertEquals(Arrays.asList(reply("CreateNativeAdInfo", "onAdFailedToLoad")),
				callByJS("{\"msg\":\"CreateNativeAdInfo\"}"));
	}

	@Test
	public void replyBeforeEngineIsInitialisedIsDropped() {
		// Left false: the next test's setup runs engine init, which sets it again.
		ConchJNI.g_bInitialized = false;
		assertEquals(new ArrayList<String>(), callByJS("{\"msg\":\"getDeviceNo\"}"));
	}
}
