/*
 * Checks the splash that MainActivity leaves in mloadingDialog. Each test starts an Activity and
 * drives the dialog by JSBridge.loading or setPercent. It then idles the main looper for set times
 * before asking Robolectric's shadow whether the dialog was dismissed.
 */
package evveza;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash that MainActivity shows at start, driven as the engine's JS drives it. */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

	private LoadingDialog splash;

	@Before
	public void start() {
		Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		splash = MainActivity.mloadingDialog;
	}

	private boolean dismissedAfter(Duration wait) {
		shadowOf(Looper.getMainLooper()).idleFor(wait);
		return shadowOf(splash).hasBeenDismissed();
	}

	@Test
	public void loadingHidesSplashAndFullPercentDismissesItAfterOneSecond() {
		assertTrue(splash.isShowing());
		JSBridge.loading(100.0);
		shadowOf(Looper.getMainLooper()).idle();
		// Hiding is immediate; the dismissal comes between 0.9 and 1.1 s later.
		assertFalse(splash.isShowing());
		assertFalse(dismissedAfter(Duration.ofMillis(900)));
		// idleFor adds up across calls, so this makes 1.1 s in all, just past the delay.
		assertTrue(dismissedAfter(Duration.ofMillis(200)));
	}

	@Test
	public void backKeyIsConsumedWhileSplashShows() {
		assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(splash.isShowing());
	}

	@Test
	public void percentOverHundredIsClampedToHundred() {
		splash.setPercent(250);
		assertTrue(dismissedAfter(Duration.ofMillis(1100)));
	}

	@Test
	public void onlyTheFirstPercentStartsTheDismissal() {
		splash.setPercent(40);
		splash.setPercent(100);
		// The second percent starts no new dismissal, so the dialog is still there after two
		// seconds.
		assertFalse(dismissedAfter(Duration.ofSeconds(2)));
	}
}
