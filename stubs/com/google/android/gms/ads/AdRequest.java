// Stand-in for the AdMob SDK (the old API that the callers use); it reaches no ad service.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.IntConsumer;

public class AdRequest {
	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Finishes a load later on the main looper: loaded for a non-empty ad unit id, else failed
	 * with ERROR_CODE_INVALID_REQUEST.
	 */
	public void load(final String adUnitId, final Runnable loaded, final IntConsumer failed) {
		sMainHandler.post(new Runnable() {
			public void run() {
				// Only a null or empty id fails here; the real SDK asks its ad service.
				if (adUnitId == null || adUnitId.isEmpty())
					failed.accept(ERROR_CODE_INVALID_REQUEST);
				else
					loaded.run();
			}
		});
	}

	public static void post(Runnable runnable) {
		sMainHandler.post(runnable);
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
