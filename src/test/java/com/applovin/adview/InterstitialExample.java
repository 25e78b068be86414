/*
 * Walks the app's side end to end and prints each step. It shows an ad with a printing listener,
 * builds the started activity, waits out the close delay, clicks Close and prints whether the
 * activity is finishing.
 */
package com.applovin.adview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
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

/** The app's part: shows an interstitial, waits for the Close button and presses it. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialExample {
    @Test
    public void showAndClose() {
        Application app = RuntimeEnvironment.getApplication();
        AppLovinInterstitialActivity.show(app, new AppLovinAdImpl(), new AppLovinAdDisplayListener() {
            public void adDisplayed(AppLovinAd ad) {
                System.out.println("app: ad displayed");
            }

            public void adHidden(AppLovinAd ad) {
                System.out.println("app: ad hidden");
            }
        });
        // Robolectric does not launch the activity on its own, so the test builds it from the
        // intent that show started. setup runs onCreate, which prints "ad displayed".
        AppLovinInterstitialActivity activity = Robolectric.buildActivity(AppLovinInterstitialActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Waiting out CLOSE_DELAY_MS lets the posted task make the Close button visible. Its click
        // then prints "ad hidden" and finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppLovinInterstitialActivity.CLOSE_DELAY_MS));
        ViewGroup content = activity.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
        System.out.println("app: interstitial finished: " + activity.isFinishing());
    }
}
