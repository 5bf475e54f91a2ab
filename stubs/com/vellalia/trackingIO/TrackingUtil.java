// Stand-in for the tracking SDK: it only prints that tracking started.
package com.vellalia.trackingIO;

import android.app.Activity;

public class TrackingUtil {

    public static void initTrackingSDK(Activity activity) {
        System.out.println("TrackingIO started for " + activity.getPackageName());
    }
}
