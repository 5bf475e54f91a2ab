/*
 * Robolectric tests of MergeAdActivity that check its effects through standard output:
 * captureOutput sends System.out into a buffer before each test, and the assertions search that
 * buffer for lines the SDK stubs print. launch builds and fully sets up the activity, after
 * optionally granting both permissions to the application. answerPermissions completes the pending
 * runtime-permission request, which Robolectric records as an activity started for result. AdShow
 * keeps static state between calls, so later tests see whatever channel an earlier call set.
 */
package com.vellalia.pojie;

import static android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES;
import static android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.vellalia.gamex.AdShow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MergeAdActivityTest {
    /**
     * The order matters: answerPermissions compares it element by element with the names in the
     * recorded request.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String TRACKING = "TrackingIO started for com.vellalia.pojie";
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Before
    public void captureOutput() {
        System.setOut(new PrintStream(out, true));
    }

    /** Answers Android's request for both permissions with result for each. */
    static void answerPermissions(Activity activity, int result) {
        // Takes the next recorded request, so each call answers one request. If nothing was
        // requested, the result is null and reading intent throws.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertArrayEquals(PERMISSIONS, request.getStringArrayExtra(EXTRA_REQUEST_PERMISSIONS_NAMES));
        // Sends back every requested name with the same result, e.g. {-1, -1} for a denial.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(EXTRA_REQUEST_PERMISSIONS_NAMES, PERMISSIONS)
                .putExtra(EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {result, result}));
    }

    /**
     * With granted false, both permissions stay missing, so the permission helper starts a request
     * during setup. With true, its callback runs at once and no request is recorded.
     */
    private MergeAdActivity launch(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        return Robolectric.buildActivity(MergeAdActivity.class).setup().get();
    }

    private void assertPrinted(String line) {
        // Searches everything printed since the last reset, so a line printed earlier in the same
        // test still matches.
        assertTrue(out.toString().contains(line));
    }

    @Test
    public void trackingWaitsForPermissions() {
        // -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED, so only the second launch may print
        // the tracking line.
        answerPermissions(launch(false), -1); // denied
        assertFalse(out.toString().contains(TRACKING));
        answerPermissions(launch(false), 0); // granted
        assertPrinted(TRACKING);
        // Clears the buffer so the next assertion can only match output from the third launch.
        out.reset();
        // A target below 23 predates runtime permissions. The activity is expected to start
        // tracking without recording any request.
        RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 22;
        assertNull(shadowOf(launch(false)).getNextStartedActivityForResult());
        assertPrinted(TRACKING);
    }

    /**
     * Lets a test choose the package name that AdShow.init reads, without changing the real
     * application.
     */
    public static class ChannelActivity extends Activity {
        String packageName;

        @Override
        public String getPackageName() {
            return packageName;
        }
    }

    /** Sets the static channel for good, so it alone checks the default. */
    @Test
    public void startInitsAdSdkWithChannelFromPackageName() {
        launch(true);
        assertPrinted("MobAd init url=http://203.0.113.8:8081/Admin/Api channel=toutiao version=1.2.3");
        assertPrinted(TRACKING);
        for (String suffix : new String[] {"mz", "hdgg", "yxdt", "rjdt", "douyin"}) {
            // Built but never set up, so no lifecycle callback runs; only the overridden package
            // name matters here.
            ChannelActivity activity = Robolectric.buildActivity(ChannelActivity.class).get();
            activity.packageName = "com.vellalia.pojie." + suffix;
            AdShow.init(activity);
            // The trailing " version" pins the whole channel value, e.g. "channel=meizu version"
            // for "mz"; every other suffix is expected unchanged.
            assertPrinted("channel=" + (suffix.equals("mz") ? "meizu" : suffix) + " version");
        }
    }

    @Test
    public void splashShowsForTenSeconds() {
        MergeAdActivity activity = launch(true);
        AdShow.showSplash();
        assertTrue(activity.findViewById(R.id.splash).isShown());
        // Advances the main looper's clock by ten seconds and runs the tasks that fall due, after
        // which the splash view should be gone from the hierarchy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(activity.findViewById(R.id.splash));
    }

    private void pressBackThenClick(Activity activity, int button) {
        // Only a key-down event is sent, so the dialog must appear on that event alone.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出吗", shadowOf(dialog).getMessage());
        dialog.getButton(button).performClick();
        // Runs tasks posted by the click, such as dismissing the dialog, before its state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backAsksBeforeExit() {
        MergeAdActivity activity = launch(true);
        pressBackThenClick(activity, AlertDialog.BUTTON_NEGATIVE);
        // ShadowProcess only records the kill, so the test process survives. The negative button
        // must leave both the activity and the process untouched.
        assertFalse(activity.isFinishing() || ShadowProcess.wasKilled(android.os.Process.myPid()));
        pressBackThenClick(activity, AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing() && ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void adButtonsShowTheirAds() {
        MergeAdActivity activity = launch(true);
        activity.findViewById(R.id.banner_btn).performClick();
        assertPrinted("MobAd showBanner BANNER_AD_1");
        activity.findViewById(R.id.inter_btn).performClick();
        assertPrinted("MobAd showInterstitialAd INTER_AD_1");
        activity.findViewById(R.id.video_btn).performClick();
        assertPrinted("MobAd showVideoAd VIDEO_AD_1");
        // The MobAd stub calls playFinished only after setMobAdSdk received two non-null SDKs, so
        // this line also shows that the activity set both.
        assertPrinted("playFinished...................");
    }
}
