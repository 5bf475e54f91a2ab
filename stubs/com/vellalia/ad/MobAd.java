// Stand-in for the ad SDK: it contacts no server and prints each call.
package com.vellalia.ad;

import android.app.Activity;

import com.vellalia.ad.csj.CSJMobAd;
import com.vellalia.ad.csj.CSJVMobAd;

public class MobAd {
    private static final MobAd INSTANCE = new MobAd();
    private String channel;
    private boolean sdksSet;

    public static MobAd getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String url, String channel, String version) {
        this.channel = channel;
        System.out.println("MobAd init url=" + url + " channel=" + channel + " version=" + version);
    }

    public void setMobAdSdk(CSJMobAd mobAdSdk, CSJVMobAd videoAdSdk) {
        sdksSet = mobAdSdk != null && videoAdSdk != null;
    }

    public void showBanner(String adId) {
        System.out.println("MobAd showBanner " + adId + " channel=" + channel);
    }

    public void showInterstitialAd(String adId) {
        System.out.println("MobAd showInterstitialAd " + adId + " channel=" + channel);
    }

    public void showVideoAd(String adId, MixedAdCallback callback) {
        System.out.println("MobAd showVideoAd " + adId + " channel=" + channel);
        if (sdksSet) {
            callback.playFinished();
        } else {
            callback.playFaild("ad SDKs not set");
        }
    }
}
