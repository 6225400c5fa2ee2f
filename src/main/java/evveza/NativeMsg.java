/*
 * String keys for the "msg" field exchanged with JavaScript. JSBridge.callByJS compares incoming
 * messages against them with equals, and replies reuse the request's key so the script can tell
 * which request was answered. The comments split them into JS-to-native, native-to-JS and
 * native-ad kinds.
 */
package evveza;

public class NativeMsg {

	// js向native发信息类型
	public static String getDeviceNo = "getDeviceNo";
	public static String copyStr = "copyStr";

	public static String goLogin = "goLogin";
	public static String showAccountCenter = "showAccountCenter";

	public static String createUser = "createUser";
	public static String changeUser = "changeUser";
	public static String loginSucc = "loginSucc";
	public static String enterGame = "enterGame";
	public static String outLogin = "outLogin";
	public static String roleUpLevel = "roleUpLevel";

	public static String pay = "pay";

	public static String ShowAdView = "ShowAdView";

	public static String ShowAdVideo = "ShowAdVideo";

	public static String getLanguage = "getLanguage";

	public static String ShowInterstitialAd = "ShowInterstitialAd";

	// native回传给JS信息类型
	public static String userInfo = "userInfo";
	public static String toGame = "toGame";
	public static String toStop = "toStop";

	public static String nativeAdOnClick = "NativeAdOnClick";

	// js向native发送的原生广告信息类型
	public static String showAd_nativeX = "CreateNativeAdInfo";
	public static String nativeAdHid = "nativeAdHid";
	public static String nativeAdShow = "nativeAdShow";
}
