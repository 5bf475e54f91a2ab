// Stand-in for the ad SDK's video platform, handed to MobAd.
package com.vellalia.ad.csj;

public class CSJVMobAd {
    public static CSJVMobAd getInstance() {
        return new CSJVMobAd();
    }
}
