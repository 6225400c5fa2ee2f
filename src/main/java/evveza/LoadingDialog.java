/*
 * Shows a splash dialog while loading and dismisses it when the first progress value arrives, but
 * not before a minimum display time has passed. showSplash records the start time and starts a
 * once-per-second tick on a main-looper handler. The first setPercent call runs dismissSplash,
 * which hides the dialog at once and schedules message 1 to stop the tick and dismiss the dialog.
 * Back key presses are swallowed while it shows.
 */
package evveza;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

import com.xmtj.kings.R;

public class LoadingDialog extends Dialog {
	private int mPercent = 0;
	private long mStartTime;
	/**
	 * Minimum display time in seconds; dismissSplash multiplies it by 1000.
	 */
	public long mLeastShowTime = 5;
	Handler mSplashHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 0:

				mSplashHandler.sendEmptyMessageDelayed(0, 1000);

				break;
			case 1:

				mSplashHandler.removeMessages(0);
				mSplashHandler.removeMessages(1);

				LoadingDialog.this.dismiss();

				break;
			}
		}
	};

	public LoadingDialog(Context context) {
		super(context, R.style.Splash);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_dialog);
	}

	private boolean mWaitingForFirstPercent = true;

	public void setPercent(int percent) {
		mPercent = percent;

		if (mPercent > 100)
			mPercent = 100;

		if (mPercent < 0)
			mPercent = 0;

		// Only affects dismissal when the first value received is already 100, because
		// dismissSplash runs just once.
		if (mPercent == 100)
			mLeastShowTime = 1;

		if (mWaitingForFirstPercent) {
			dismissSplash();
			mWaitingForFirstPercent = false;
		}

	}

	public void showSplash() {
		show();

		mStartTime = System.currentTimeMillis();
		mSplashHandler.sendEmptyMessage(0);

	}

	public void dismissSplash() {
		long spanTime = System.currentTimeMillis() - mStartTime;
		if (spanTime >= mLeastShowTime * 1000) {
			mSplashHandler.sendEmptyMessage(1);
		} else {
			// Waits out the rest of the minimum, e.g. with 5 seconds and 2300 ms elapsed, message
			// 1 arrives 2700 ms later.
			mSplashHandler.sendEmptyMessageDelayed(1, mLeastShowTime * 1000
					- spanTime);
		}

		hide();

	}

	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

			return true;
		}

		return super.dispatchKeyEvent(event);
	}

}
