/*
 * Drives the app's start-up path and every ad call with no assertions, so it passes unless a step
 * throws; the lines the stubs print are its only output.
 */
package com.vellalia.pojie;

import android.content.pm.PackageManager;

import com.vellalia.gamex.AdShow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Start: launches MergeAdActivity, grants the permissions, then makes the game's ad calls. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MergeAdActivity activity = Robolectric.buildActivity(MergeAdActivity.class).setup().get();
        // Answers the request that setup left pending with granted for both permissions, which
        // lets tracking start.
        MergeAdActivityTest.answerPermissions(activity, PackageManager.PERMISSION_GRANTED);
        AdShow.showSplash();
        AdShow.showBanner();
        AdShow.showInterstitialAd();
        AdShow.showVideoAd();
    }
}
