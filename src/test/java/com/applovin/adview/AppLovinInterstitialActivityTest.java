/*
 * Checks the interstitial under Robolectric. start() shows an ad through the static entry point
 * and builds the activity from the intent that call started, while the listener logs each callback
 * and whether it got the same ad. The tests then drive the main looper, the Close button and back.
 */
package com.applovin.adview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.impl.sdk.AppLovinAdImpl;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class AppLovinInterstitialActivityTest {
    private final AppLovinAdImpl ad = new AppLovinAdImpl();
    private final List<String> heard = new ArrayList<>();

    /**
     * show gets the application rather than an activity, so the intent gets
     * FLAG_ACTIVITY_NEW_TASK. setup runs onCreate, which already reports the ad displayed.
     */
    private AppLovinInterstitialActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        AppLovinInterstitialActivity.show(app, ad, new AppLovinAdDisplayListener() {
            public void adDisplayed(AppLovinAd shown) {
                heard.add("displayed " + (shown == ad));
            }

            public void adHidden(AppLovinAd hidden) {
                heard.add("hidden " + (hidden == ad));
            }
        });
        return Robolectric.buildActivity(AppLovinInterstitialActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * In the content view, child 0 is the activity's FrameLayout; inside it, child 0 is the grey
     * placeholder and child 1 the Close button, so the order of addView calls in onCreate matters.
     */
    private static View closeButton(AppLovinInterstitialActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return ((ViewGroup) content.getChildAt(0)).getChildAt(1);
    }

    @Test
    public void showReportsTheAdDisplayedOnceAndKeepsIt() {
        AppLovinInterstitialActivity activity = start();
        assertEquals(Arrays.asList("displayed true"), heard);
        assertSame(ad, activity.currentAd);
    }

    @Test
    public void closeButtonAppearsAfterTheDelayOnlyForTheCurrentSession() {
        AppLovinInterstitialActivity activity = start();
        View close = closeButton(activity);
        assertEquals(View.GONE, close.getVisibility());
        // A task carrying a fresh random session id must not show the button, because showView
        // compares that id with the activity's own session.
        new ShowCloseButtonTask(activity, close.getId(), UUID.randomUUID()).run();
        assertEquals(View.GONE, close.getVisibility());
        // Idling the main looper for the full delay runs the task that onCreate posted with the
        // matching session.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppLovinInterstitialActivity.CLOSE_DELAY_MS));
        assertEquals(View.VISIBLE, close.getVisibility());
    }

    @Test
    public void closeAndBackReportHiddenAndStopFurtherDisplays() {
        AppLovinInterstitialActivity activity = start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppLovinInterstitialActivity.CLOSE_DELAY_MS));
        closeButton(activity).performClick();
        assertTrue(activity.isFinishing());
        // After hiding, a late display still reaches the listener but is not forwarded, because
        // notifyAdHidden set adHidden.
        new InterstitialDisplayListener(activity).adDisplayed(ad);
        assertEquals(Arrays.asList("displayed true", "hidden true"), heard);

        AppLovinInterstitialActivity second = start();
        second.onBackPressed();
        assertTrue(second.isFinishing());
        assertEquals(Arrays.asList("displayed true", "hidden true", "displayed true", "hidden true"), heard);
    }
}
