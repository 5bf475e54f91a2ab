/*
 * Wraps one shared ad SDK instance for a single host activity. init stores the activity and, on
 * targetSdk 23 and up, asks for phone-state and storage permissions before starting tracking. It
 * then picks a channel from the package name suffix and configures the SDK with it. The show
 * methods and exit all read the static activity and SDK that init sets, so init has to run first
 * or they fail with a null reference. Banner, interstitial, video and exit post their work to the
 * UI thread, while showSplash adds its view directly and schedules its own removal.
 */
package com.vellalia.gamex;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.vellalia.ad.MixedAdCallback;
import com.vellalia.ad.MobAd;
import com.vellalia.ad.csj.CSJMobAd;
import com.vellalia.ad.csj.CSJVMobAd;
import com.vellalia.per.LeyoPermissions;
import com.vellalia.per.OnPermission;
import com.vellalia.trackingIO.TrackingUtil;

import java.util.List;

public class AdShow {
    //渠道号
    private static String channel = "toutiao";
    /**
     * Set only by init and read by every other static method; a later init replaces both for all
     * callers.
     */
    private static MobAd mMobAd;
    private static Activity mActivity;

    public static void init(Activity activity) {
        mActivity = activity;

        // From targetSdk 23, dangerous permissions are granted at run time, so tracking starts
        // from the permission callback instead; below that it starts right away.
        if(mActivity.getApplicationInfo().targetSdkVersion >= 23) {
            requestPermission();
        } else {
            TrackingUtil.initTrackingSDK(mActivity);
        }
        String packageName = mActivity.getPackageName();
        // The first matching suffix wins, e.g. a name ending "douyin" gives "douyin". A package
        // matching none of them keeps the "toutiao" channel.
        if(packageName.endsWith("mz")){
            channel = "meizu";
        } else if (packageName.endsWith("hdgg")) {
            channel = "hdgg";
        } else if (packageName.endsWith("yxdt")) {
            channel = "yxdt";
        } else if (packageName.endsWith("rjdt")) {
            channel = "rjdt";
        } else if (packageName.endsWith("douyin")) {
            channel = "douyin";
        }

        mMobAd = MobAd.getInstance();
        // The SDK receives the channel chosen above, so the suffix checks must run before this
        // call.
        mMobAd.init(mActivity, "http://203.0.113.8:8081/Admin/Api", channel, "1.2.3");
        // 设置广告对接平台
        mMobAd.setMobAdSdk(CSJMobAd.getInstance(), CSJVMobAd.getInstance());
    }

    public static void showSplash(){
        // The splash keeps its own size and is centred.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = 0;
        layoutParams.gravity = Gravity.CENTER;
        // getIdentifier returns 0 when there is no layout named splash, and inflating 0 then
        // throws.
        int id = mActivity.getResources().getIdentifier("splash", "layout", mActivity.getPackageName());
        mActivity.addContentView(mActivity.getLayoutInflater().inflate(id, null), layoutParams);

        //延迟10s钟后移除
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Runs 10000 ms later on the looper of the thread that called showSplash, so that
                // thread needs a looper. The view with id splash must be a LinearLayout or this
                // assignment fails with a cast error; null means it is already gone.
                int splash_id = mActivity.getResources().getIdentifier("splash", "id", mActivity.getPackageName());
                LinearLayout layout = mActivity.findViewById(splash_id);
                if (null != layout) {
                    ((ViewGroup) layout.getParent()).removeView(layout);
                }
            }
        }, 10000);
    }

    public static void showBanner(){
        // runOnUiThread runs the call at once when already on the UI thread and otherwise queues
        // it, so this can be called from any thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMobAd.showBanner("BANNER_AD_1");
            }
        });
    }

    public static void showInterstitialAd() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMobAd.showInterstitialAd("INTER_AD_1");
            }
        });
    }

    public static void showVideoAd() {
        System.out.println("............. unity AdShow showVideoAd ......................................");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both callbacks only log, so neither a finished nor a failed play reports
                // anything back to the caller of showVideoAd.
                mMobAd.showVideoAd("VIDEO_AD_1", new MixedAdCallback() {
                    @Override
                    public void playFinished() {
                        // 广告播放完成
                        System.out.println("playFinished...................");
                    }

                    @Override
                    public void playFaild(String msg) {
                        // 广告播放失败
                        System.out.println("playFaild..................." + msg);
                    }
                });
            }
        });
    }

    private static void requestPermission() {
        // hasPermission starts tracking without checking all, so a partial grant is enough;
        // noPermission does nothing, so tracking never starts on that path and no second request
        // is made.
        LeyoPermissions.with(mActivity)
                .permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    // 有权限
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        TrackingUtil.initTrackingSDK(mActivity);
                    }
                    // 没有权限
                    @Override
                    public void noPermission(List<String> denied, boolean quick) {

                    }
                });

    }

    public static void exit(){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("提示");
                builder.setMessage("确定退出吗");
                builder.setIcon(android.R.drawable.ic_dialog_info);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // finish alone would leave the process and its static state alive;
                        // killProcess ends the process right after.
                        mActivity.finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
            }
        });
    }
}
