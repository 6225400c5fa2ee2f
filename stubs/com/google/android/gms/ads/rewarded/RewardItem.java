// Stand-in for the AdMob SDK (the old API that the callers use); it reaches no ad service.
package com.google.android.gms.ads.rewarded;

/**
 * Empty here; the real interface gives the reward's type and amount.
 */
public interface RewardItem {
}
