package com.applovin.adview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.applovin.impl.sdk.AppLovinAdImpl;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

import java.util.UUID;

/**
 * Shows one ad full screen. The Close button appears after a short delay, and closing (or back)
 * reports the ad hidden to the app's listener through InterstitialDisplayListener.
 */
public class AppLovinInterstitialActivity extends Activity {
    /**
     * Milliseconds before the Close button turns visible; the tests idle the main looper for
     * exactly this long.
     */
    static final long CLOSE_DELAY_MS = 3000;

    /**
     * Handed from show() to onCreate through static fields, not through the intent. onCreate
     * clears them, so a later onCreate without a new show() gets null for both.
     */
    private static AppLovinAd nextAd;
    private static AppLovinAdDisplayListener nextListener;

    /** The ad on screen, set by InterstitialDisplayListener when it is displayed. */
    volatile AppLovinAdImpl currentAd;
    /** True once the ad is hidden, so a later display is not forwarded. */
    volatile boolean adHidden;

    private AppLovinAd ad;
    private AppLovinAdDisplayListener appListener;
    private AppLovinAdDisplayListener displayListener;
    private UUID session;

    /**
     * Starts the interstitial for the ad; the app's listener hears it displayed and hidden.
     */
    public static void show(Context context, AppLovinAd ad, AppLovinAdDisplayListener listener) {
        nextAd = ad;
        nextListener = listener;
        Intent intent = new Intent(context, AppLovinInterstitialActivity.class);
        // Starting an activity from a non-Activity context, such as the Application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = nextAd;
        appListener = nextListener;
        nextAd = null;
        nextListener = null;

        FrameLayout root = new FrameLayout(this);
        View placeholder = new View(this);
        placeholder.setBackgroundColor(Color.DKGRAY);
        root.addView(placeholder, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Button close = new Button(this);
        // A generated id lets the delayed task find the button again through findViewById.
        close.setId(View.generateViewId());
        close.setText("Close");
        close.setTextColor(Color.BLACK);
        close.setBackgroundColor(Color.WHITE);
        // Hidden until ShowCloseButtonTask runs after CLOSE_DELAY_MS.
        close.setVisibility(View.GONE);
        close.setOnClickListener(v -> displayListener.adHidden(ad));
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);

        // Each onCreate gets a fresh session, so a delayed task carrying an older UUID shows
        // nothing.
        session = UUID.randomUUID();
        // The listener must exist before adDisplayed below, and before Close or back can call it.
        displayListener = new InterstitialDisplayListener(this);
        displayListener.adDisplayed(ad);
        new Handler(getMainLooper()).postDelayed(new ShowCloseButtonTask(this, close.getId(), session), CLOSE_DELAY_MS);
    }

    @Override
    public void onBackPressed() {
        // This does not call super, so back finishes the activity only through notifyAdHidden.
        displayListener.adHidden(ad);
    }

    /** Shows the view with that id, unless the call belongs to an earlier session. */
    static void showView(AppLovinInterstitialActivity activity, int id, UUID sessionId) {
        if (sessionId.equals(activity.session)) {
            activity.findViewById(id).setVisibility(View.VISIBLE);
        }
    }

    static void notifyAdDisplayed(AppLovinInterstitialActivity activity, AppLovinAd appLovinAd) {
        if (activity.appListener != null) {
            activity.appListener.adDisplayed(appLovinAd);
        }
    }

    static void notifyAdHidden(AppLovinInterstitialActivity activity, AppLovinAd appLovinAd) {
        // Set before the app is told, so an adDisplayed arriving afterwards is not forwarded.
        activity.adHidden = true;
        // A null app listener is skipped, and the activity still finishes.
        if (activity.appListener != null) {
            activity.appListener.adHidden(appLovinAd);
        }
        activity.finish();
    }
}
