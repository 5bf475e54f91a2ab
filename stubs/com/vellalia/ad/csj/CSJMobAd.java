// Stand-in for the ad SDK's banner and interstitial platform, handed to MobAd.
package com.vellalia.ad.csj;

public class CSJMobAd {
    public static CSJMobAd getInstance() {
        return new CSJMobAd();
    }
}
