/*
 * Shows ads in an Android activity and reports each ad event as a JSON string through
 * JSBridge.sendToJS. A shared AdViewTools from getInstance holds the activity set by
 * initContextObj and the current rewarded ad, and initContextObj must run before showAdView,
 * createAdVideo or showAdVideo, since each uses that activity. showAdView loads a banner that
 * joins the window only once loaded, while createAdVideo loads a rewarded ad that showAdVideo
 * later displays. Every event message has a "msg" key from NativeMsg and a "data" key naming the
 * callback, and closing a rewarded ad starts loading the next one.
 */
package evveza;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.json.JSONObject;

public class AdViewTools
{

    /**
     * Sets the ad unit IDs read by showAdView (adViewID) and createAdVideo (adVideoID); as public
     * fields, callers can overwrite them before loading.
     */
    public AdViewTools()
    {
        isTest = false;
        adViewID = "YOUR_BANNER_AD_UNIT_ID";
        adVideoID = "YOUR_REWARDED_AD_UNIT_ID";
        adInterstID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        Ad_nativeX = "YOUR_NATIVE_AD_UNIT_ID";
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards, so
     * the activity set through initContextObj carries over between callers; the public constructor
     * still allows separate instances.
     */
    public static AdViewTools getInstance()
    {
        if(_instance == null)
            _instance = new AdViewTools();
        return _instance;
    }

    /**
     * Stores the activity used to build ads, read the display size, add the banner view and run
     * work on the UI thread; a later call replaces the earlier activity.
     */
    public void initContextObj(Activity activity)
    {
        _context = activity;
    }

    /**
     * Builds a new AdView on each call and starts loading it; the returned view is not yet in any
     * layout, because the listener adds it to the activity's content only when onAdLoaded fires.
     */
    public AdView showAdView()
    {
        AdView adview = new AdView(_context);
        adview.setAdSize(AdSize.SMART_BANNER);
        adview.setAdUnitId(adViewID);
        AdListener adlistener = new AdListener() {

            public void onAdLoaded()
            {
                System.out.println("\u6A2A\u5E45\u5E7F\u544A \u6DFB\u52A0\u5230\u663E\u793A\u8282\u70B9,");
                System.out.println(adview);
                LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The screen height read here sets the banner's top margin: with heightPixels 1920
                // and a banner 150 px high, the margin is 1770, so the banner fills the last 150
                // px of the screen.
                Display display = _context.getWindowManager().getDefaultDisplay();
                DisplayMetrics displaymetrics = new DisplayMetrics();
                display.getMetrics(displaymetrics);
                // push the banner down to the bottom edge of the screen
                layoutparams.setMargins(0, displaymetrics.heightPixels - adview.getAdSize().getHeightInPixels(_context), 0, 0);
                layoutparams.gravity = Gravity.CENTER;
                _context.addContentView(adview, layoutparams);
                // Reports the load as {"msg": NativeMsg.ShowAdView, "data": "onAdLoaded"}; the
                // other banner callbacks send the same shape with their own callback name.
                JSONObject jsonobject = new JSONObject();
                try {
                    jsonobject.put("msg", NativeMsg.ShowAdView);
                    jsonobject.put("data", "onAdLoaded");
                    JSBridge.sendToJS(jsonobject.toString());
                }catch(Exception e) {

                }
            }

            // The error code i goes only to the log; the message sent over the bridge carries just
            // the callback name.
            public void onAdFailedToLoad(int i)
            {
                System.out.println("\u6A2A\u5E45\u5E7F\u544A onAdFailedToLoad " + i);
                JSONObject jsonobject = new JSONObject();
                try {
                    jsonobject.put("msg", NativeMsg.ShowAdView);
                    jsonobject.put("data", "onAdFailedToLoad");
                    JSBridge.sendToJS(jsonobject.toString());
                }
                catch(Exception e) {

                }

            }

            public void onAdOpened()
            {
                System.out.println("\u6A2A\u5E45\u5E7F\u544A onAdOpened");
                JSONObject jsonobject = new JSONObject();
                try {
                    jsonobject.put("msg", NativeMsg.ShowAdView);
                    jsonobject.put("data", "onAdOpened");
                    JSBridge.sendToJS(jsonobject.toString());
                }
                catch (Exception e) {

                }
            }

            public void onAdClicked()
            {
                System.out.println("\u6A2A\u5E45\u5E7F\u544A onAdClicked");
                JSONObject jsonobject = new JSONObject();
                try {
                    jsonobject.put("msg", NativeMsg.ShowAdView);
                    jsonobject.put("data", "onAdClicked");
                    JSBridge.sendToJS(jsonobject.toString());
                }
                catch (Exception e) {

                }
            }

            public void onAdLeftApplication()
            {
                System.out.println("\u6A2A\u5E45\u5E7F\u544A onAdLeftApplication");
                JSONObject jsonobject = new JSONObject();
                try {
                    jsonobject.put("msg", NativeMsg.ShowAdView);
                    jsonobject.put("data", "onAdLeftApplication");
                    JSBridge.sendToJS(jsonobject.toString());
                }
                catch (Exception e) {

                }
            }

            public void onAdClosed()
            {
                System.out.println("\u6A2A\u5E45\u5E7F\u544A onAdClosed");
                JSONObject jsonobject = new JSONObject();
                try {
                    jsonobject.put("msg", NativeMsg.ShowAdView);
                    jsonobject.put("data", "onAdClosed");
                    JSBridge.sendToJS(jsonobject.toString());
                }
                catch(Exception e) {

                }

            }

        };
        // The listener is set before loadAd so the load result and later events reach it.
        adview.setAdListener(adlistener);
        adview.loadAd((new AdRequest.Builder()).build());
        return adview;
    }

    /**
     * Shows the rewarded ad kept by the last createAdVideo call, so createAdVideo must run first;
     * the callbacks report opening, closing, reward and show failure under NativeMsg.ShowAdVideo.
     */
    public void showAdVideo()
    {
        System.out.println("--\u663E\u793A\u6FC0\u52B1\u89C6\u9891");
        RewardedAdCallback rewardedadcallback = new RewardedAdCallback() {

            public void onRewardedAdOpened()
            {
                System.out.println("\u663E\u793A\u6FC0\u52B1\u89C6\u9891 onRewardedAdOpened ");
                JSONObject jsonobject = new JSONObject();
                try {
                    jsonobject.put("msg", NativeMsg.ShowAdVideo);
                    jsonobject.put("data", "onRewardedAdOpened");
                    JSBridge.sendToJS(jsonobject.toString());
                }
                catch (Exception e) {

                }
            }

            // After the close is reported, a new rewarded ad is requested on the getInstance
            // object, replacing rewardedAd_ so the next showAdVideo has a fresh ad.
            public void onRewardedAdClosed()
            {
                System.out.println("\u663E\u793A\u6FC0\u52B1\u89C6\u9891 onRewardedAdClosed ");
                JSONObject jsonobject = new JSONObject();
                try {
                    jsonobject.put("msg", NativeMsg.ShowAdVideo);
                    jsonobject.put("data", "onRewardedAdClosed");
                    JSBridge.sendToJS(jsonobject.toString());
                }
                catch(Exception e) {

                }
                // preload the next rewarded video
                getInstance().createAdVideo();
            }

            // Only the callback name is sent; the RewardItem's type and amount are not passed on.
            public void onUserEarnedReward(@NonNull RewardItem rewarditem)
            {
                System.out.println("\u663E\u793A\u6FC0\u52B1\u89C6\u9891 onUserEarnedReward ");
                JSONObject jsonobject = new JSONObject();
                try {
                    jsonobject.put("msg", NativeMsg.ShowAdVideo);
                    jsonobject.put("data", "onUserEarnedReward");
                    JSBridge.sendToJS(jsonobject.toString());
                }
                catch(Exception e) {

                }
            }

            // The error code is appended to the data value, so code 3 is sent as
            // "onRewardedAdFailedToShow_3", letting the receiving side tell failures apart.
            public void onRewardedAdFailedToShow(int i)
            {
                System.out.println("\u663E\u793A\u6FC0\u52B1\u89C6\u9891 onRewardedAdFailedToShow " + i);
                JSONObject jsonobject = new JSONObject();
                try {
                    jsonobject.put("msg", NativeMsg.ShowAdVideo);
                    jsonobject.put("data", "onRewardedAdFailedToShow_" + i);
                    JSBridge.sendToJS(jsonobject.toString());
                }
                catch(Exception e) {

                }

            }

        };

        // The check and show run through runOnUiThread, which runs the task at once when already
        // on the UI thread and otherwise queues it there.
        Runnable runnable = new Runnable() {
            public void run()
            {
                // isLoaded stays false until the load started by createAdVideo succeeds, so a call
                // made too early, or after a failed load, sends "RewardedAdNotLoaded" instead of
                // showing.
                if(rewardedAd_.isLoaded())
                {
                    rewardedAd_.show(_context, rewardedadcallback);
                    return;
                }
                System.out.println("\u89C6\u9891\u7EC4\u4EF6 \u6682\u672A\u52A0\u8F7D\u6210\u529F");
                JSONObject jsonobject = new JSONObject();
                try {
                    jsonobject.put("msg", NativeMsg.ShowAdVideo);
                    jsonobject.put("data", "RewardedAdNotLoaded");
                    JSBridge.sendToJS(jsonobject.toString());
                }
                catch(Exception e) {

                }
            }
        };
        _context.runOnUiThread(runnable);
    }

    /**
     * Builds a new RewardedAd for adVideoID on the UI thread and starts loading it; load success
     * or failure is reported under NativeMsg.ShowAdVideo.
     */
    public void createAdVideo()
    {
        System.out.println("--\u521B\u5EFA\u4E00\u4E2A\u89C6\u9891\u7EC4\u4EF6");
        Runnable runnable = new Runnable() {
            public void run()
            {
                RewardedAd rewardedad = new RewardedAd(_context, adVideoID);
                RewardedAdLoadCallback rewardedadloadcallback = new RewardedAdLoadCallback() {

                    public void onRewardedAdLoaded()
                    {
                        System.out.println("\u663E\u793A\u6FC0\u52B1\u89C6\u9891 \u52A0\u8F7D\u6210\u529F");
                        JSONObject jsonobject = new JSONObject();
                        try {
                            jsonobject.put("msg", NativeMsg.ShowAdVideo);
                            jsonobject.put("data", "onRewardedAdLoaded");
                            JSBridge.sendToJS(jsonobject.toString());
                        }
                        catch(Exception e) {

                        }
                    }

                    public void onRewardedAdFailedToLoad(int i)
                    {
                        System.out.println("\u663E\u793A\u6FC0\u52B1\u89C6\u9891 \u52A0\u8F7D\u5931\u8D25 " + i);
                        JSONObject jsonobject = new JSONObject();
                        try {
                            jsonobject.put("msg", NativeMsg.ShowAdVideo);
                            jsonobject.put("data", "onRewardedAdFailedToLoad");
                            JSBridge.sendToJS(jsonobject.toString());
                        }
                        catch(Exception e) {

                        }
                    }

                };
                rewardedad.loadAd((new AdRequest.Builder()).build(), rewardedadloadcallback);
                // rewardedAd_ is replaced as soon as loadAd starts, before the load finishes, so
                // an earlier ad held here is dropped even if it was still loaded.
                rewardedAd_ = rewardedad;
            }

        };
        _context.runOnUiThread(runnable);
    }

    public boolean isTest;
    /**
     * Banner unit ID given to each AdView built by showAdView.
     */
    public String adViewID;
    public String adInterstID;
    /**
     * Rewarded unit ID given to each RewardedAd built by createAdVideo.
     */
    public String adVideoID;
    public String Ad_nativeX;
    /**
     * Set by initContextObj and null until then.
     */
    private Activity _context;
    /**
     * Most recent rewarded ad from createAdVideo, null before its first run; it is written and
     * read only inside runnables posted to the UI thread.
     */
    private RewardedAd rewardedAd_;
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static AdViewTools _instance = null;
}
