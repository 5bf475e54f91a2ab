/*
 * Hosts the Unity player and lays a strip of three buttons over the bottom of the screen that
 * trigger interstitial, video and banner ads through AdShow. onCreate sets up AdShow before wiring
 * the buttons, because every handler relies on the activity AdShow stores.
 */
package com.vellalia.pojie;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.vellalia.gamex.AdShow;
import com.unity3d.player.UnityPlayerActivity;

public class MergeAdActivity extends UnityPlayerActivity {

    private String TAG = "qd";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes ahead of
        // super.onCreate and the button overlay.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        AdShow.init(this);
        // The overlay spans the full width, keeps its own height and sits at the bottom on top of
        // the existing content.
        addContentView(getLayoutInflater().inflate(R.layout.ad_buttons, null),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        initView();
    }

    private void initView() {
        findViewById(R.id.inter_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitialAd("INTER_AD_1");
            }
        });

        findViewById(R.id.video_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVideoAd("VIDEO_AD_1");
            }
        });

        findViewById(R.id.banner_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdShow.showBanner();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // The exit dialog is shown, but the key still goes to super, so the default back
            // handling runs as well.
            AdShow.exit();
        }
        return super.onKeyDown(keyCode,event);
    }

    /**
     * adId is ignored, and AdShow always uses its fixed placement.
     */
    public void showInterstitialAd(String adId) {
        AdShow.showInterstitialAd();
    }

    public void showVideoAd(String adId) {
        AdShow.showVideoAd();
    }
}
