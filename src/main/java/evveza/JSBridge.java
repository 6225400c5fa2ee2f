/*
 * Connects the game's JavaScript runtime to native Android code. JavaScript calls callByJS with a
 * JSON string whose "msg" field selects a native action. Replies go back through sendToJS, which
 * wraps a JSON object in a call to window.loadingView.callBynaive and runs it through ConchJNI.
 * Work that touches the UI, such as loading progress, is posted to a main-looper Handler so it
 * runs on the UI thread whatever thread the call arrives on. The ad and clipboard actions depend
 * on mMainActivity being assigned first, and loading depends on MainActivity.mloadingDialog
 * existing.
 */
package evveza;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.security.MessageDigest;
import java.util.Locale;

import layaair.game.browser.ConchJNI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {

	/**
	 * Bound to the main looper, so anything posted here runs on the UI thread even when the
	 * JavaScript engine calls in from another thread.
	 */
	public static Handler m_Handler = new Handler(Looper.getMainLooper());
	/**
	 * Must be assigned before JavaScript sends copyStr, ShowInterstitialAd or native-ad messages;
	 * otherwise the exception from dereferencing it is only printed by callByJS's catch.
	 */
	public static MainActivity mMainActivity = null;

	public static void hideSplash() {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	public static void setFontColor(String fontColor) {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	public static void setTips(final JSONArray value) {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					// Copies each array element into a String array in order; a JSONException from
					// any element is printed and ends the copy.
					String tips[] = new String[value.length()];
					for (int i = 0; i < value.length(); i++) {
						tips[i] = value.getString(i);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void bgColor(String bgColor) {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
			}
		});

	}

	public static void loading(double value) {
		System.out.println("loading view value " + value + "%");
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				// The double is truncated to int, e.g. 42.9 becomes 42, and setPercent then clamps
				// the result to 0..100.
				MainActivity.mloadingDialog.setPercent((int) value);
			}
		});
	}

	public static void callByJS(String value) {

		System.out.println("callByJS value " + value);

		try {
			// Malformed JSON or a missing "msg" key throws here, and the outer catch prints it, so
			// no reply is sent.
			JSONObject info = new JSONObject(value);
			String str = info.getString("msg");

			// Messages are matched by exact string against the NativeMsg constants; a msg that
			// matches no branch passes through and nothing happens.
			if (str.equals(NativeMsg.getDeviceNo)) {

				System.out.println(getDeviceInfo());
				// The device number is the MD5 hex of the build fingerprint, so it stays the same
				// across calls on one firmware build.
				String deviceNo = Build.FINGERPRINT;

				JSONObject param = new JSONObject();
				try {

					param.put("msg", NativeMsg.getDeviceNo);
					param.put("data", md5Hex(deviceNo));

				} catch (Exception e) {
				}

				System.out.println("设备号：" + md5Hex(deviceNo));
				sendToJS(param.toString());

			} else if (str.equals(NativeMsg.copyStr)) {

				System.out.println("复制内容");

				String data = info.getString("data");
				// Whatever MainActivity.copyStr returns is sent back as "data", so the script gets
				// the result of the clipboard request.
				boolean isCopyStr = copy(data);
				JSONObject param = new JSONObject();

				try {
					param.put("msg", NativeMsg.copyStr);
					param.put("data", isCopyStr);
					sendToJS(param.toString());

				} catch (Exception e) {
				}

			} else if (str.equals(NativeMsg.goLogin)) {

				System.out.println("调用登陆--");

			} else if (str.equals(NativeMsg.showAccountCenter)) {

				System.out.println("显示个人用户中心");

			} else if (str.equals(NativeMsg.createUser)) {

			} else if (str.equals(NativeMsg.enterGame)) {

			} else if (str.equals(NativeMsg.roleUpLevel)) {

			} else if (str.equals(NativeMsg.pay)) {

			} else if (str.equals(NativeMsg.ShowAdView)) {

				System.out.println("显示广告View " + value);

			} else if (str.equals(NativeMsg.ShowAdVideo)) {

				System.out.println("显示广告视频 " + value);
				String data = info.getString("data");
				// Any data other than "create", including unexpected values, falls into the show
				// call.
				if (data.equals("create")) {
					AdViewTools.getInstance().createAdVideo();
				} else
					AdViewTools.getInstance().showAdVideo();

			} else if (str.equals(NativeMsg.ShowInterstitialAd)) {

				// 插屏广告
				System.out.println("插屏广告 " + value);
				String data = info.getString("data");
				// Unlike the video branch, values other than "create" and "show" do nothing here.
				if (data.equals("create")) {
					mMainActivity.createInterstitialAd();
				} else if (data.equals("show")) {

					mMainActivity.showInterstitialAd();
				}
			} else if (str.equals(NativeMsg.getLanguage)) {

				System.out.println("获取语言 " + value);
				// Default locale's language code, e.g. "en", which is returned to JavaScript as
				// "data".
				String language = Locale.getDefault().getLanguage();
				JSONObject param = new JSONObject();
				try {

					param.put("msg", NativeMsg.getLanguage);
					param.put("data", language);
					sendToJS(param.toString());

				} catch (Exception e) {
				}

			} else if (str.equals(NativeMsg.showAd_nativeX)) {

				System.out.println("showAd_nativeX " + value);
				mMainActivity.loadNativeAd();

			} else if (str.equals(NativeMsg.nativeAdHid)) {

				System.out.println("hidNativeAd");
				mMainActivity.hideNativeAd();

			} else if (str.equals(NativeMsg.nativeAdShow)) {
				System.out.println("nativeAdShow");
				// getInt throws if px or py is missing or not numeric, and the outer catch then
				// skips the refresh.
				int px = info.getInt("px");
				int py = info.getInt("py");
				mMainActivity.refreshAd(px, py);
			}

		} catch (Exception e) {
			System.out.println(e);
		}

	}

	private static boolean copy(String data) {

		return mMainActivity.copyStr(data);
	}

	private static String md5Hex(String content) {
		byte[] hash;

		try {
			// Hashes the UTF-8 bytes; any failure is rethrown unchecked, and callByJS's outer
			// catch prints it.
			hash = MessageDigest.getInstance("MD5").digest(
					content.getBytes("UTF-8"));

		} catch (Exception e) {
			throw new RuntimeException("NoSuchAlgorithmException", e);
		}

		StringBuilder hex = new StringBuilder(hash.length * 2);
		for (byte b : hash) {
			// Values below 0x10 get a leading zero so each byte yields two hex digits, e.g. 0x0A
			// gives "0a" rather than "a", which keeps the digest 32 characters long.
			if ((b & 0xFF) < 0x10)
				hex.append("0");
			hex.append(Integer.toHexString(b & 0xFF));
		}

		return hex.toString();
	}

	private static String getDeviceInfo() {

		// Builds a labelled, newline-separated dump of Build fields; the getDeviceNo branch only
		// prints it.
		StringBuffer buffer = new StringBuffer();

		buffer.append("主板： " + android.os.Build.BOARD);
		buffer.append("\n系统启动程序版本号： " + android.os.Build.BOOTLOADER);

		buffer.append("\n系统定制商： " + android.os.Build.BRAND);

		buffer.append("\ncpu指令集： " + android.os.Build.CPU_ABI);

		buffer.append("\ncpu指令集2 " + android.os.Build.CPU_ABI2);

		buffer.append("\n设置参数： " + android.os.Build.DEVICE);

		buffer.append("\n显示屏参数：" + android.os.Build.DISPLAY);

		buffer.append("\n无线电固件版本：" + android.os.Build.getRadioVersion());

		buffer.append("\n硬件识别码： " + android.os.Build.FINGERPRINT);

		buffer.append("\n硬件名称： " + android.os.Build.HARDWARE);

		buffer.append("\nHOST: " + android.os.Build.HOST);

		buffer.append("\nBuild.ID;" + android.os.Build.ID);

		buffer.append("\n硬件制造商： " + android.os.Build.MANUFACTURER);

		buffer.append("\n版本： " + android.os.Build.MODEL);

		buffer.append("\n硬件序列号：" + android.os.Build.SERIAL);

		buffer.append("\n手机制造商：" + android.os.Build.PRODUCT);

		buffer.append("\n 描述Build的标签： " + android.os.Build.TAGS);

		buffer.append("\nTIME: " + android.os.Build.TIME);

		buffer.append("\nbuilder类型" + android.os.Build.TYPE);

		buffer.append("\nUSER: " + android.os.Build.USER);

		return buffer.toString();
	}

	public static void sendToJS(String value) {

		System.out.println("callToJS value " + value);

		// value is spliced in as JavaScript source, so it must be a valid JS expression; each
		// caller here passes JSONObject.toString().
		String jsStr = "window.loadingView.callBynaive(" + value + ");";

		try {
			// Before ConchJNI is initialized the message is dropped, not queued; the catch only
			// handles exceptions thrown by RunJS itself.
			if (ConchJNI.g_bInitialized)
				ConchJNI.RunJS(jsStr);
		} catch (Exception e) {
			System.out.println("暂未创建好 ConchJNI");
		}

	}

	public static void showTextInfo(boolean bShowInfo) {

		m_Handler.post(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

}
