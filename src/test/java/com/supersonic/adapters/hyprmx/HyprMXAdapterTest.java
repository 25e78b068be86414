/*
 * Tests for the HyprMX adapter, its config and its offer screen, run under Robolectric. The config
 * and the adapter come from static accessors, and setUp resets both ids and removes
 * maxVideosPerSession, which one test writes straight into the JSON. Adapter callbacks are
 * recorded in order as strings, and log lines are read back through ShadowLog by tag. Most
 * assertions therefore compare event lists or logged lines.
 */
package com.supersonic.adapters.hyprmx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.hyprmx.android.sdk.HyprMXHelper;
import com.hyprmx.android.sdk.HyprMXPresentation;
import com.supersonic.mediationsdk.AbstractAdapter;
import com.supersonic.mediationsdk.config.AbstractAdapterConfig;
import com.supersonic.mediationsdk.config.ConfigValidationResult;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.model.PlacementsHolder;
import com.supersonic.mediationsdk.sdk.RewardedVideoManagerListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HyprMXAdapterTest {
    /**
     * Tests clear this list before the step they check, so earlier init events do not appear in
     * the result.
     */
    private final List<String> heard = new ArrayList<>();
    private final HyprMXConfig config = HyprMXConfig.getConfigObj();
    private HyprMXAdapter adapter;
    private Activity activity;

    /**
     * The error and the placement are appended through their toString, so an expected value such
     * as "rewarded Home: 10 coins" depends on Placement's text form.
     */
    private final RewardedVideoManagerListener host = new RewardedVideoManagerListener() {
        public void onRewardedVideoInitSuccess(AbstractAdapter a) {
            heard.add("init success");
        }

        public void onRewardedVideoInitFail(SupersonicError error, AbstractAdapter a) {
            heard.add("init fail " + error);
        }

        public void onVideoAvailabilityChanged(boolean available, AbstractAdapter a) {
            heard.add("available " + available);
        }

        public void onRewardedVideoAdOpened(AbstractAdapter a) {
            heard.add("opened");
        }

        public void onRewardedVideoAdRewarded(Placement placement, AbstractAdapter a) {
            heard.add("rewarded " + placement);
        }

        public void onRewardedVideoAdClosed(AbstractAdapter a) {
            heard.add("closed");
        }
    };

    @Before
    public void setUp() throws Exception {
        // Removing the key keeps the cap of one video, set by the show test, from reaching any
        // later test.
        settings().remove("maxVideosPerSession");
        config.setPropertyId("property-1");
        config.setDistributorId("distributor-1");
        adapter = HyprMXAdapter.getInstance("HyprMX", "com.hyprmx.android.sdk.HyprMXHelper");
        // One placement, Home, worth 10 coins; the reward test expects it printed back as "Home:
        // 10 coins".
        adapter.mPlacementHolder = new PlacementsHolder(new Placement("Home", "coins", 10));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Reads the private mJsonSettings of AbstractAdapterConfig by reflection, so tests can put raw
     * values or remove keys without going through the config's setters.
     */
    private JSONObject settings() throws Exception {
        Field field = AbstractAdapterConfig.class.getDeclaredField("mJsonSettings");
        field.setAccessible(true);
        return (JSONObject) field.get(config);
    }

    /**
     * Idling the main looper runs whatever init posted, so the init callbacks are already in heard
     * when the caller asserts.
     */
    private void initWithOffers() {
        adapter.setRewardedVideoListener(host);
        adapter.initRewardedVideo(activity, "app-key", "user-1");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clears heard first, so only the screen's own callbacks are checked; the screen is built
     * without an intent of its own.
     */
    private MediationHMXActivity startOfferScreen() {
        heard.clear();
        return Robolectric.buildActivity(MediationHMXActivity.class).setup().get();
    }

    /**
     * Returns only the message text, in log order; each call reads the whole log for the tag
     * again.
     */
    private List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void configValidatesBothIdsAsNonEmptyStrings() throws Exception {
        assertEquals("property-1", config.getPropertyId());
        assertEquals("distributor-1", config.getDistributorId());
        assertTrue(config.isConfigValid().isValid());

        config.setDistributorId(null);
        assertInvalid("distributorId");
        config.setDistributorId(" ");
        assertInvalid("distributorId");
        // Put bypasses the setter to store the number 7, so validation has to check the value's
        // type and not only whether it is empty.
        settings().put("propertyId", 7);
        assertInvalid("propertyId");
    }

    private void assertInvalid(String key) {
        ConfigValidationResult result = config.isConfigValid();
        assertFalse(result.isValid());
        assertTrue(result.getSupersonicError().toString().contains(key));
    }

    @Test
    public void initSetsUpTheNetworkAndReportsOffersOnce() {
        initWithOffers();
        adapter.onOffersAvailable(null);
        // Advances the looper clock by INIT_TIMEOUT_MS, running any delayed main-looper tasks that
        // fall due within that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AbstractAdapter.INIT_TIMEOUT_MS));
        assertEquals(Arrays.asList("init success", "available true"), heard);
        assertTrue(logged("HyprMX").contains("setup distributor distributor-1, property property-1, user user-1"));
        assertTrue(logged("Events").contains("HyprMX init"));
        assertTrue(adapter.isRewardedVideoAvailable());
    }

    @Test
    public void invalidConfigOnlyFailsInit() {
        config.setPropertyId("");
        heard.clear();
        initWithOffers();
        assertEquals(1, heard.size());
        assertTrue(heard.get(0).startsWith("init fail"));
    }

    @Test
    public void noOffersAndErrorsReportUnavailableOnlyWhenItChanged() {
        initWithOffers();
        heard.clear();
        adapter.onNoOffersAvailable(null);
        adapter.onError(500);
        assertEquals(Arrays.asList("available false"), heard);
        assertFalse(adapter.isRewardedVideoAvailable());
    }

    @Test
    public void showCountsTheVideoAndStartsTheOfferActivity() throws Exception {
        settings().put("maxVideosPerSession", "1");
        initWithOffers();
        heard.clear();
        adapter.showRewardedVideo();
        // getNextStartedActivity consumes the intent, so each check sees only what was started
        // since the previous check.
        assertNull(shadowOf(activity).getNextStartedActivity());
        adapter.showRewardedVideo("Home");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediationHMXActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Home", adapter.getPlacement().getPlacementName());
        adapter.showRewardedVideo("Home");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Arrays.asList("available false", "available false"), heard);
    }

    @Test
    public void showAfterReleaseOnlyRecordsTheEvent() {
        initWithOffers();
        adapter.release(activity);
        heard.clear();
        adapter.showRewardedVideo("Home");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(heard.isEmpty());
        assertTrue(logged("Events").contains("HyprMX show Home"));
    }

    @Test
    public void onResumeReplacesTheActivityThatShows() {
        initWithOffers();
        ResumedActivity resumed = Robolectric.buildActivity(ResumedActivity.class).setup().get();
        adapter.onResume(resumed);
        adapter.showRewardedVideo("Home");
        assertEquals(MediationHMXActivity.class.getName(), resumed.started.getComponent().getClassName());
    }

    /**
     * Keeps the last intent instead of starting it, so the test can read it straight from the
     * field.
     */
    public static class ResumedActivity extends Activity {
        Intent started;

        @Override
        public void startActivity(Intent intent) {
            started = intent;
        }
    }

    @Test
    public void ageAndGenderReachTheNetworkAsMapped() {
        initWithOffers();
        adapter.setAge(30);
        adapter.setGender("female");
        adapter.setGender("male");
        adapter.setGender("Male");
        assertEquals(Arrays.asList("required information {age=30}", "required information {gender=f}", "required information {gender=m}"),
                logged("HyprMX").subList(1, logged("HyprMX").size()));
    }

    @Test
    public void offerScreenOpensAndACompletedOfferRewardsTheShownPlacement() {
        initWithOffers();
        adapter.showRewardedVideo("Home");
        MediationHMXActivity screen = startOfferScreen();
        Intent offer = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(HyprMXPresentation.ACTION_SHOW_OFFER, offer.getAction());
        shadowOf(screen).receiveResult(offer, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("opened", "rewarded Home: 10 coins", "closed"), heard);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void otherOfferResultsClose() {
        initWithOffers();
        assertEquals(Arrays.asList("opened", "closed"), result(Activity.RESULT_CANCELED));
        assertEquals(Arrays.asList("opened", "closed", "available false"), result(HyprMXHelper.RESULT_NO_CONTENT));
        assertEquals(Arrays.asList("opened", "closed"), result(HyprMXHelper.RESULT_NO_CONTENT));
        assertEquals(Arrays.asList("opened", "closed"), result(HyprMXHelper.RESULT_OPTED_OUT));
    }

    /**
     * Returns a copy, because the next call clears the shared heard list.
     */
    private List<String> result(int resultCode) {
        MediationHMXActivity screen = startOfferScreen();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, resultCode, null);
        assertTrue(screen.isFinishing());
        return new ArrayList<>(heard);
    }

    @Test
    public void offerScreenWithoutAdapterFinishesAtOnce() throws Exception {
        Field instance = HyprMXAdapter.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        Object kept = instance.get(null);
        instance.set(null, null);
        try {
            MediationHMXActivity screen = startOfferScreen();
            assertTrue(screen.isFinishing());
            assertNull(shadowOf(screen).getNextStartedActivityForResult());
        } finally {
            instance.set(null, kept);
        }
    }
}
