// Stand-in for the ad SDK's video callback.
package com.vellalia.ad;

public interface MixedAdCallback {

    void playFinished();

    void playFaild(String msg);
}
