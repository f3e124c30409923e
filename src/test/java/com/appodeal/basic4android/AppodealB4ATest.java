/*
 * Checks the wrapper from the side of a B4A caller. A BA subclass records each raised event as its
 * name plus argument list and keeps the last raw arguments. The Appodeal class's static fields are
 * read back to see what reached the SDK. The loaded and shown masks are cleared before each test
 * because those statics outlive a single test. The three tests cover callback events, ad calls,
 * and settings.
 */
package com.appodeal.basic4android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import anywheresoftware.b4a.BA;

import com.appodeal.ads.Appodeal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** AppodealB4A's jobs, as a B4A caller module makes them, through the SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppodealB4ATest {
    /**
     * Filled by raiseEvent in call order. JUnit makes a new instance per test, so each test starts
     * with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * The last event's raw arguments, kept so their types can be checked; the string form in
     * events hides those types.
     */
    private Object[] args;
    private BA ba;

    @Before
    public void caller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The caller's events as its subs would get them: name and arguments.
        ba = new BA(activity, null, null, "uk.JalraLor", "uk.JalraLor.caller") {
            @Override
            public Object raiseEvent(Object sender, String event, Object... params) {
                events.add(event + (params.length > 0 ? Arrays.asList(params).toString() : ""));
                args = params;
                return null;
            }
        };
        // Statics persist across tests in one JVM, so these two masks start clear. Other statics
        // are not reset here.
        Appodeal.loaded = Appodeal.shown = 0;
    }

    @Test
    public void everyCallbackRaisesThePrefixedEventNamedAtFiringTime() throws Exception {
        // Registering under "First" and then switching to "Ads" shows that the prefix is looked up
        // when a callback fires, not captured when the callback is set.
        AppodealB4A.setEventHandler(ba, "First");
        AppodealB4A.setInterstitialCallbacks(ba);
        AppodealB4A.setSkippableVideoCallbacks(ba);
        AppodealB4A.setNonSkippableVideoCallbacks(ba);
        AppodealB4A.setBannerCallbacks(ba);
        AppodealB4A.setRewardedVideoCallbacks(ba);
        AppodealB4A.setEventHandler(ba, "Ads");
        List<String> expected = new ArrayList<>();
        for (Object callbacks : new Object[] {Appodeal.interstitialCallbacks, Appodeal.skippableVideoCallbacks,
                Appodeal.nonSkippableVideoCallbacks, Appodeal.bannerCallbacks, Appodeal.rewardedVideoCallbacks}) {
            // Calls every method of each listener interface by reflection, with arguments chosen
            // by arity: two parameters get (7, null), one gets (false), none gets nothing.
            for (Method method : callbacks.getClass().getInterfaces()[0].getMethods()) {
                Object[] args = method.getParameterCount() == 2 ? new Object[] {7, null} : method.getParameterCount() == 1 ? new Object[] {false} : new Object[0];
                method.invoke(callbacks, args);
                // The expected name is "ads_" plus the method name without its leading "on",
                // lower-cased: onInterstitialLoaded becomes ads_interstitialloaded. Only
                // two-argument calls show their arguments.
                expected.add("ads_" + method.getName().substring(2).toLowerCase() + (args.length == 2 ? "[7, null]" : ""));
            }
        }
        assertEquals(expected, events);
        // 24 pins the total count of callbacks across the five interfaces, so a callback added or
        // lost fails here.
        assertEquals(24, events.size());
        Appodeal.rewardedVideoCallbacks.onRewardedVideoFinished(3, null);
        // A null reward name arrives as the string "null", and the amount as an Integer.
        assertEquals(Arrays.asList(3, "null"), Arrays.asList(args));
    }

    @Test
    public void adCallsReachTheSdkAndItsAnswersComeBack() {
        AppodealB4A.setEventHandler(ba, "Ads");
        AppodealB4A.setInterstitialCallbacks(ba);
        AppodealB4A.initialize(ba, "key", AppodealB4A.INTERSTITIAL | AppodealB4A.BANNER);
        assertEquals("key", Appodeal.appKey);
        // 5 is the OR of the INTERSTITIAL and BANNER flags as the SDK recorded it.
        assertEquals(5, Appodeal.initializedTypes);
        // Before cache nothing is loaded, so show returns false and raises no event.
        assertFalse(AppodealB4A.isLoaded(ba, AppodealB4A.INTERSTITIAL));
        assertFalse(AppodealB4A.show(ba, AppodealB4A.INTERSTITIAL));
        AppodealB4A.cache(ba, AppodealB4A.INTERSTITIAL | AppodealB4A.BANNER);
        assertTrue(AppodealB4A.isLoaded(ba, AppodealB4A.INTERSTITIAL));
        assertTrue(AppodealB4A.isLoadedWithPriceFloor(ba, AppodealB4A.BANNER));
        assertFalse(AppodealB4A.isPrecache(ba, AppodealB4A.INTERSTITIAL));
        assertTrue(AppodealB4A.showWithPriceFloor(ba, AppodealB4A.INTERSTITIAL));
        // Only the interstitial raises events, since only its callbacks were set; the banner loads
        // without any event.
        assertEquals(Arrays.asList("ads_interstitialloaded", "ads_interstitialshown"), events);
        assertTrue(AppodealB4A.show(ba, AppodealB4A.BANNER_TOP));
        assertEquals(AppodealB4A.INTERSTITIAL | AppodealB4A.BANNER, Appodeal.shown);
        AppodealB4A.hide(ba, AppodealB4A.BANNER_TOP);
        // shown is a mask: hiding BANNER_TOP clears the banner bit and leaves the interstitial bit
        // set.
        assertEquals(AppodealB4A.INTERSTITIAL, Appodeal.shown);
        AppodealB4A.confirm(AppodealB4A.SKIPPABLE_VIDEO);
        // Checked through a mask, so other bits already set in confirmed do not affect the result.
        assertEquals(AppodealB4A.SKIPPABLE_VIDEO, Appodeal.confirmed & AppodealB4A.SKIPPABLE_VIDEO);
        AppodealB4A.setAutoCache(AppodealB4A.BANNER, true);
        AppodealB4A.setOnLoadedTriggerBoth(AppodealB4A.INTERSTITIAL, true);
        assertEquals(AppodealB4A.BANNER, Appodeal.autoCache & AppodealB4A.BANNER);
        assertEquals(AppodealB4A.INTERSTITIAL, Appodeal.triggerBoth & AppodealB4A.INTERSTITIAL);
    }

    @Test
    public void settingsReachTheSdkAndLoggingLeavesTestAdsOff() {
        AppodealB4A.disableNetwork(ba, "all-types");
        AppodealB4A.disableNetworkForAdType(ba, "one-type", AppodealB4A.BANNER);
        // A network disabled for every ad type is stored as -1, which has all bits set.
        assertEquals(-1, (int) Appodeal.disabledNetworks.get("all-types"));
        assertEquals(AppodealB4A.BANNER, (int) Appodeal.disabledNetworks.get("one-type"));
        AppodealB4A.disableLocationPermissionCheck("any");
        assertFalse(Appodeal.locationPermissionCheck);
        // Testing is set false before logging is turned on, to show that logging does not switch
        // test ads on.
        AppodealB4A.setTesting(false);
        AppodealB4A.setLogging(true);
        assertTrue(Appodeal.logging);
        assertFalse(Appodeal.testing);
        AppodealB4A.setTesting(true);
        assertTrue(Appodeal.testing);
        assertEquals(Appodeal.getVersion(), AppodealB4A.getVersion());
        Appodeal.purchases.clear();
        // Purchases add up per currency: 1.5 + 2 = 3.5 EUR. The map is static, so it is cleared
        // first.
        AppodealB4A.trackInAppPurchase(ba, 1.5, "EUR");
        AppodealB4A.trackInAppPurchase(ba, 2, "EUR");
        assertEquals(3.5, Appodeal.purchases.get("EUR"), 0);
    }
}
